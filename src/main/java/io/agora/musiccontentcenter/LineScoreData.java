/*
 * Carries the score for one lyric line as passed to the @CalledByNative constructor: progress, the
 * line's index out of totalLines, its pitch score, a cumulative pitch score and an energy score.
 * Values are stored unchanged and exposed both through getters and public fields.
 */
package io.agora.musiccontentcenter;

import io.agora.base.internal.CalledByNative;

public class LineScoreData {
    @CalledByNative
    public LineScoreData(long progressInMs, int index, int totalLines, float pitchScore, float cumulativePitchScore, float energyScore) {
        this.progressInMs = progressInMs;
        // No range check ties index to totalLines; index 12 with totalLines 10 is kept as given.
        this.index = index;
        this.totalLines = totalLines;
        this.pitchScore = pitchScore;
        this.cumulativePitchScore = cumulativePitchScore;
        this.energyScore = energyScore;
    }

    @CalledByNative
    public long getProgressInMs() {
        return progressInMs;
    }

    @CalledByNative
    public int getIndex() {
        return index;
    }

    @CalledByNative
    public int getTotalLines() {
        return totalLines;
    }

    @CalledByNative
    public float getPitchScore() {
        return pitchScore;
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
        return "LineScoreData{" +
                "progressInMs=" + progressInMs +
                ", index=" + index +
                ", totalLines=" + totalLines +
                ", pitchScore=" + pitchScore +
                ", cumulativePitchScore=" + cumulativePitchScore +
                ", energyScore=" + energyScore +
                '}';
    }

    public long progressInMs;

    public int index;

    public int totalLines;

    /**
     * pitchScore and cumulativePitchScore are separate inputs; nothing in this class derives one
     * from the other.
     */
    public float pitchScore;

    public float cumulativePitchScore;

    public float energyScore;
}
