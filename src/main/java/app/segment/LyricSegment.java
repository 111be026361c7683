package app.segment;

/**
 * One segment of a lyric (a line, a sentence or a word), as LyricTrack hands them out by index.
 */
public interface LyricSegment {
}
