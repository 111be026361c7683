/*
 * Contract for a timed lyric: song metadata, prelude end and duration, counts of lines, sentences,
 * words and pitches, and index-based access to the segments and their text. It also offers
 * string-keyed value lookups per index and a bulk applyScores that takes a key-to-score map.
 */
package app.lyric;

import app.segment.LyricSegment;

import java.util.Map;

public interface LyricTrack {

    String getTitle();
    String getArtist();
    String getSinger();
    String getLyricText();

    int getPreludeEnd();
    int getDuration();

    int getLineCount();
    int getSentenceCount();
    int getWordCount();
    int getPitchCount();

    LyricSegment getLineAt(int index);
    LyricSegment getSentenceAt(int index);
    LyricSegment getWordAt(int index);
    String getSentenceText(int index);
    String getSentenceTextAt(int index);
    String getWordTextAt(int index);
    String getWordBeginAt(int index);
    String getWordSource(int index);

    float getFloatScore(String key, int index);
    float getFloatValue(String key, int index);
    String getStringValue(String key, int index);

    String getStringField(String key, int index);

    int indexOfKey(String key);

    boolean applyScores(Map<String, Float> scores);
}
