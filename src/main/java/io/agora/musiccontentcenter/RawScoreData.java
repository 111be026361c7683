/*
 * Holds one per-pitch sample passed to the @CalledByNative constructor: progress as a long, the
 * speaker pitch and its pitch score. Values are stored unchecked and read through getters or the
 * public fields.
 */
package io.agora.musiccontentcenter;

import io.agora.base.internal.CalledByNative;

public class RawScoreData {
    @CalledByNative
    public RawScoreData(long progressInMs, float speakerPitch, float pitchScore) {
        this.progressInMs = progressInMs;
        this.speakerPitch = speakerPitch;
        this.pitchScore = pitchScore;
    }

    @CalledByNative
    public long getProgressInMs() {
        return progressInMs;
    }

    @CalledByNative
    public float getSpeakerPitch() {
        return speakerPitch;
    }

    @CalledByNative
    public float getPitchScore() {
        return pitchScore;
    }

    @Override
    public String toString() {
        return "RawScoreData{" +
                "progressInMs=" + progressInMs +
                ", speakerPitch=" + speakerPitch +
                ", pitchScore=" + pitchScore +
                '}';
    }

    /**
     * These public fields can be reassigned, and any assignment shows up in later getter calls and
     * toString.
     */
    public long progressInMs;
    public float speakerPitch;
    public float pitchScore;
}
