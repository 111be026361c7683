/*
 * Holds a single timed word: begin, duration, reference pitch, text and score. The @CalledByNative
 * constructor sets them, and they are read back through getters or the public fields.
 */
package io.agora.musiccontentcenter;

import io.agora.base.internal.CalledByNative;

public class Word {
    @CalledByNative
    public Word(int begin, int duration, double refPitch, String content, int score) {
        this.begin = begin;
        this.duration = duration;
        // refPitch is a double, while the pitch values in RawScoreData are float; no conversion
        // happens here.
        this.refPitch = refPitch;
        this.content = content;
        // score is an int, unlike the float scores in LineScoreData and RawScoreData.
        this.score = score;
    }

    @CalledByNative
    public int getBegin() {
        return begin;
    }

    @CalledByNative
    public int getDuration() {
        return duration;
    }

    @CalledByNative
    public double getRefPitch() {
        return refPitch;
    }

    @CalledByNative
    public String getContent() {
        return content;
    }

    @CalledByNative
    public int getScore() {
        return score;
    }

    @Override
    public String toString() {
        return "Word{" +
                "begin=" + begin +
                ", duration=" + duration +
                ", refPitch=" + refPitch +
                ", content='" + content + '\'' +
                ", score=" + score +
                '}';
    }

    public int begin;
    public int duration;
    public double refPitch;
    public String content;
    public int score;
}
