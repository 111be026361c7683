/*
 * Collects seven integer-coded enums for lyric source, play mode, score level, cache status,
 * state, state reason and vendor id. Each enum stores its own code and exposes it through value().
 * Each converts codes back with fromValue, which scans values() for a match and falls back to a
 * fixed constant when none is found. fromNativeIndex, annotated @CalledByNative, just delegates to
 * fromValue.
 */
package io.agora.musiccontentcenter;

import io.agora.base.internal.CalledByNative;

public class MccConstants {

    /**
     * Codes 0 to 3 follow declaration order, so for this enum value() equals ordinal().
     */
    public enum LyricSourceType {
        LYRIC_SOURCE_XML(0),
        LYRIC_SOURCE_LRC(1),
        LYRIC_SOURCE_LRC_WITH_PITCHS(2),
        LYRIC_SOURCE_KRC(3);

        private final int value;
        private LyricSourceType(int value) {
            this.value = value;
        }
        public int value() {
            return this.value;
        }
        /**
         * Despite its name, the lookup is by stored code, not by ordinal. The two agree here but
         * not for ScoreLevel, MusicCacheStatusType or MusicContentCenterState.
         */
        @CalledByNative
        public static LyricSourceType fromNativeIndex(int value) {
            return LyricSourceType.fromValue(value);
        }

        public static LyricSourceType fromValue(int value) {
            // values() returns a fresh array on every call and the scan is linear, which is cheap
            // for four constants.
            for (LyricSourceType entry : LyricSourceType.values()) {
                if (entry.value() == value) {
                    return entry;
                }
            }
            // Unknown codes map to LYRIC_SOURCE_XML, so fromValue(7) and fromValue(-1) both return
            // XML; the result cannot tell a genuine 0 from an unmatched code.
            return LYRIC_SOURCE_XML;
        }
    }

    public enum MusicPlayMode {
        MUSIC_PLAY_MODE_ORIGINAL(0),
        MUSIC_PLAY_MODE_ACCOMPANY(1),
        MUSIC_PLAY_MODE_LEAD_SING(2);

        private final int value;
        private MusicPlayMode(int value) {
            this.value = value;
        }
        public int value() {
            return this.value;
        }
        @CalledByNative
        public static MusicPlayMode fromNativeIndex(int value) {
            return MusicPlayMode.fromValue(value);
        }

        public static MusicPlayMode fromValue(int value) {
            for (MusicPlayMode entry : MusicPlayMode.values()) {
                if (entry.value() == value) {
                    return entry;
                }
            }
            // An unmatched code such as 5 yields MUSIC_PLAY_MODE_ORIGINAL, the same as code 0.
            return MUSIC_PLAY_MODE_ORIGINAL;
        }
    }

    /**
     * Codes start at 1, so value() is ordinal()+1: SCORE_LEVEL_3 has ordinal 2 and code 3.
     */
    public enum ScoreLevel {
        SCORE_LEVEL_1(1),
        SCORE_LEVEL_2(2),
        SCORE_LEVEL_3(3),
        SCORE_LEVEL_4(4),
        SCORE_LEVEL_5(5);

        private final int value;
        private ScoreLevel(int value) {
            this.value = value;
        }
        public int value() {
            return this.value;
        }
        @CalledByNative
        public static ScoreLevel fromNativeIndex(int value) {
            return ScoreLevel.fromValue(value);
        }

        public static ScoreLevel fromValue(int value) {
            for (ScoreLevel entry : ScoreLevel.values()) {
                if (entry.value() == value) {
                    return entry;
                }
            }
            // Unmatched input falls back to the lowest level: fromValue(0) and fromValue(6) both
            // return SCORE_LEVEL_1.
            return SCORE_LEVEL_1;
        }
    }

    public enum MusicCacheStatusType {
        /**
         * Codes and ordinals are offset by one here: MUSIC_CACHE_STATUS_TYPE_CACHED has code 0 but
         * ordinal 1.
         */
        UNKNOWN(-1),
        MUSIC_CACHE_STATUS_TYPE_CACHED(0),
        MUSIC_CACHE_STATUS_TYPE_CACHING(1),
        MUSIC_CACHE_STATUS_TYPE_NO_CACHED(2),
        MUSIC_CACHE_STATUS_TYPE_NO_RESOURCE(3);

        private final int value;
        private MusicCacheStatusType(int value) {
            this.value = value;
        }
        public int value() {
            return this.value;
        }

        @CalledByNative
        public static MusicCacheStatusType fromNativeIndex(int value) {
            return MusicCacheStatusType.fromValue(value);
        }

        public static MusicCacheStatusType fromValue(int value) {
            for (MusicCacheStatusType entry : MusicCacheStatusType.values()) {
                if (entry.value() == value) {
                    return entry;
                }
            }
            // Any unmatched code, for example 4 or -2, returns UNKNOWN, as does -1 itself.
            return UNKNOWN;
        }
    }

    public enum MusicContentCenterStateReason {
        MUSIC_CONTENT_CENTER_STATE_REASON_OK(0),
        MUSIC_CONTENT_CENTER_STATE_REASON_ERROR(1),
        MUSIC_CONTENT_CENTER_STATE_REASON_GATEWAY(2),
        MUSIC_CONTENT_CENTER_STATE_REASON_PERMISSION_AND_RESOURCE(3),
        MUSIC_CONTENT_CENTER_STATE_REASON_INTERNAL_DATA_PARSE(4),
        MUSIC_CONTENT_CENTER_STATE_REASON_MUSIC_LOADING(5),
        MUSIC_CONTENT_CENTER_STATE_REASON_MUSIC_DECRYPTION(6),
        MUSIC_CONTENT_CENTER_STATE_REASON_HTTP_INTERNAL(7);

        private final int value;
        private MusicContentCenterStateReason(int value) {
            this.value = value;
        }
        public int value() {
            return this.value;
        }
        @CalledByNative
        public static MusicContentCenterStateReason fromNativeIndex(int value) {
            return MusicContentCenterStateReason.fromValue(value);
        }

        public static MusicContentCenterStateReason fromValue(int value) {
            for (MusicContentCenterStateReason entry : MusicContentCenterStateReason.values()) {
                if (entry.value() == value) {
                    return entry;
                }
            }
            // The fallback is the ERROR reason, not OK, so an unrecognized code such as 8 reads as
            // a failure.
            return MUSIC_CONTENT_CENTER_STATE_REASON_ERROR;
        }
    }

    public enum MusicContentCenterState {
        /**
         * UNKNOWN (-1) is both a listed state and the fallback, with codes one below ordinals as
         * in MusicCacheStatusType.
         */
        UNKNOWN(-1),
        MUSIC_CONTENT_CENTER_STATE_PRELOAD_OK(0),
        MUSIC_CONTENT_CENTER_STATE_PRELOAD_FAILED(1),
        MUSIC_CONTENT_CENTER_STATE_PRELOADING(2),
        MUSIC_CONTENT_CENTER_STATE_PRELOAD_REMOVED(3),
        MUSIC_CONTENT_CENTER_STATE_START_SCORE_COMPLETED(4),
        MUSIC_CONTENT_CENTER_STATE_START_SCORE_FAILED(5);

        private final int value;
        private MusicContentCenterState(int value) {
            this.value = value;
        }
        public int value() {
            return this.value;
        }
        @CalledByNative
        public static MusicContentCenterState fromNativeIndex(int value) {
            return MusicContentCenterState.fromValue(value);
        }

        public static MusicContentCenterState fromValue(int value) {
            for (MusicContentCenterState entry : MusicContentCenterState.values()) {
                if (entry.value() == value) {
                    return entry;
                }
            }
            return UNKNOWN;
        }
    }

    public enum MusicContentCenterVendorId {
        /**
         * Codes begin at 1; anything else, including 0, falls back to
         * MUSIC_CONTENT_CENTER_VENDOR_DEFAULT.
         */
        MUSIC_CONTENT_CENTER_VENDOR_DEFAULT(1),
        MUSIC_CONTENT_CENTER_VENDOR_2(2);

        private final int value;
        private MusicContentCenterVendorId(int value) {
            this.value = value;
        }
        public int value() {
            return this.value;
        }
        @CalledByNative
        public static MusicContentCenterVendorId fromNativeIndex(int value) {
            return MusicContentCenterVendorId.fromValue(value);
        }

        public static MusicContentCenterVendorId fromValue(int value) {
            for (MusicContentCenterVendorId entry : MusicContentCenterVendorId.values()) {
                if (entry.value() == value) {
                    return entry;
                }
            }
            return MUSIC_CONTENT_CENTER_VENDOR_DEFAULT;
        }
    }
}
