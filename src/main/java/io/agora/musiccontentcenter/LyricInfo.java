/*
 * Describes a whole lyric: name, singer, prelude end position, duration, whether pitch data is
 * present, the Sentence array and a source type code. The annotated constructor fills every field,
 * and each getter returns the stored value or reference directly, so all callers share the same
 * sentences array.
 */
package io.agora.musiccontentcenter;

import io.agora.base.internal.CalledByNative;

public class LyricInfo {
    @CalledByNative
    public LyricInfo(String name, String singer, int preludeEndPosition, int duration, boolean hasPitch, Sentence[] sentences, int sourceType) {
        this.name = name;
        this.singer = singer;
        this.preludeEndPosition = preludeEndPosition;
        this.duration = duration;
        this.hasPitch = hasPitch;
        // The array is kept, not copied, so changes made through sentences or getSentences() are
        // seen by every holder of this object.
        this.sentences = sentences;
        this.sourceType = sourceType;
    }

    @CalledByNative
    public String getName() {
        return name;
    }

    @CalledByNative
    public String getSinger() {
        return singer;
    }

    @CalledByNative
    public int getPreludeEndPosition() {
        return preludeEndPosition;
    }

    @CalledByNative
    public int getDuration() {
        return duration;
    }

    @CalledByNative
    public boolean getHasPitch() {
        return hasPitch;
    }

    @CalledByNative
    public Sentence[] getSentences() {
        return sentences;
    }

    @CalledByNative
    public int getSourceType() {
        return sourceType;
    }

    @Override
    public java.lang.String toString() {
        // sentences prints through the array's default toString, giving its type and hash code
        // rather than the Sentence entries.
        return "LyricInfo{" +
                "name='" + name + '\'' +
                ", singer='" + singer + '\'' +
                ", preludeEndPosition=" + preludeEndPosition +
                ", duration=" + duration +
                ", hasPitch=" + hasPitch +
                ", sentences=" + sentences +
                ", sourceType=" + sourceType +
                '}';
    }

    public String name;
    public String singer;
    public int preludeEndPosition;
    public int duration;
    public boolean hasPitch;
    public Sentence[] sentences;
    /**
     * sourceType stays a plain int, with no mapping or range check in this class.
     */
    public int sourceType;
}
