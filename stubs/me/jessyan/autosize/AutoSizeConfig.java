/* Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan:autosize): the design width comes, as in
 * the library, from the manifest <meta-data android:name="design_width_in_dp">, read lazily from the
 * running Application (the library's own init provider does not run on the JVM host). */
package me.jessyan.autosize;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import me.jessyan.autosize.external.ExternalAdaptManager;

public final class AutoSizeConfig {

    private static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    private static volatile AutoSizeConfig instance;

    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();
    private int designWidthInDp;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        if (instance == null) {
            synchronized (AutoSizeConfig.class) {
                if (instance == null) {
                    instance = new AutoSizeConfig();
                }
            }
        }
        return instance;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    /**
     * A failed read leaves the field at zero, so each call reads the manifest again until one
     * succeeds; the library reads it once, at startup.
     */
    public synchronized int getDesignWidthInDp() {
        if (designWidthInDp <= 0) {
            designWidthInDp = readDesignWidth();
        }
        if (designWidthInDp <= 0) {
            throw new IllegalArgumentException("you must set design_width_in_dp in your AndroidManifest file");
        }
        return designWidthInDp;
    }

    private static int readDesignWidth() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return 0;
        }
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null || !meta.containsKey(KEY_DESIGN_WIDTH_IN_DP)) {
                return 0;
            }
            return Integer.parseInt(String.valueOf(meta.get(KEY_DESIGN_WIDTH_IN_DP)));
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            return 0;
        }
    }
}
