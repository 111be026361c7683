/*
 * Represents one lyric sentence with its text, begin position, duration, Word array and integer
 * score. The annotated constructor fills the fields and the getters return them unchanged.
 */
package io.agora.musiccontentcenter;

import io.agora.base.internal.CalledByNative;

public class Sentence {
    @CalledByNative
    public Sentence(String content, int begin, int duration, Word[] words, int score) {
        this.content = content;
        this.begin = begin;
        this.duration = duration;
        // The words array is stored by reference, with no check that its entries fall between
        // begin and begin plus duration.
        this.words = words;
        this.score = score;
    }

    @CalledByNative
    public String getContent() {
        return content;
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
    public Word[] getWords() {
        return words;
    }

    @CalledByNative
    public int getScore() {
        return score;
    }

    @Override
    public String toString() {
        // words appears as the array's type and hash code, not its entries.
        return "Sentence{" +
                "content='" + content + '\'' +
                ", begin=" + begin +
                ", duration=" + duration +
                ", words=" + words +
                ", score=" + score +
                '}';
    }

    public String content;
    public int begin;
    public int duration;
    public Word[] words;
    public int score;
}
