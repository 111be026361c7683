/* Stand-in for AlphaPlayer (com.github.bytedance:AlphaPlayer): a GL video renderer that cannot run on the JVM. */
package com.ss.ugc.android.alpha_player.model;

import java.io.File;

/** A base directory plus the portrait and landscape file names, each with its scale type (an index into ScaleType). */
public class DataSource {
    private String baseDir;
    private String portraitPath;
    private int portraitScaleType;
    private String landscapePath;
    private int landscapeScaleType;

    public DataSource setBaseDir(String baseDir) {
        this.baseDir = baseDir;
        return this;
    }

    public DataSource setPortraitPath(String portraitPath, int portraitScaleType) {
        this.portraitPath = portraitPath;
        this.portraitScaleType = portraitScaleType;
        return this;
    }

    public DataSource setLandscapePath(String landscapePath, int landscapeScaleType) {
        this.landscapePath = landscapePath;
        this.landscapeScaleType = landscapeScaleType;
        return this;
    }

    public String getBaseDir() {
        return baseDir;
    }

    /** Full path of the file for the given orientation (true = portrait). */
    public String getPath(boolean portrait) {
        String name = portrait ? portraitPath : landscapePath;
        if (name == null) {
            return null;
        }
        return baseDir == null ? name : new File(baseDir, name).getPath();
    }

    public ScaleType getScaleType(boolean portrait) {
        int index = portrait ? portraitScaleType : landscapeScaleType;
        ScaleType[] values = ScaleType.values();
        return index >= 0 && index < values.length ? values[index] : ScaleType.ScaleToFill;
    }

    /** Both file names are set and not empty. */
    public boolean isValid() {
        return portraitPath != null && !portraitPath.isEmpty()
                && landscapePath != null && !landscapePath.isEmpty();
    }
}
