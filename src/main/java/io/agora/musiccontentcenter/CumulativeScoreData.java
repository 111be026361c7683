/*
 * Holds one cumulative score sample: progress, cumulative pitch score and energy score. The
 * constructor stores them exactly as given, with no validation, and the constructor and getters
 * are all marked @CalledByNative.
 */
package io.agora.musiccontentcenter;

import io.agora.base.internal.CalledByNative;

public class CumulativeScoreData {
    @CalledByNative
    public CumulativeScoreData(int progressInMs, float cumulativePitchScore, float energyScore) {
        this.progressInMs = progressInMs;
        this.cumulativePitchScore = cumulativePitchScore;
        this.energyScore = energyScore;
    }

    @CalledByNative
    public int getProgressInMs() {
        return progressInMs;
    }

    @CalledByNative
    public float getCumulativePitchScore() {
        return cumulativePitchScore;
    }

    @CalledByNative
    public float getEnergyScore() {
        return energyScore;
    }

    @Override
    public String toString() {
        return "CumulativeScoreData{" +
                "progressInMs=" + progressInMs +
                ", cumulativePitchScore=" + cumulativePitchScore +
                ", energyScore=" + energyScore +
                '}';
    }

    /**
     * The fields are public, so writes to them change what the getters and toString report.
     * Progress here is an int, unlike the long used by LineScoreData and RawScoreData.
     */
    public int progressInMs;
    public float cumulativePitchScore;
    public float energyScore;
}
