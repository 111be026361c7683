/* Stand-in for Tencent Mars Xlog (com.tencent.mars:mars-xlog): the native file appender cannot load on the
 * JVM, so open() only sets the level filter and lines go to android.util.Log; no log files are written
 * and the file-size / alive-time settings are no-ops. */
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_ERROR = 4;

    public static final int AppednerModeAsync = 0;

    private static volatile int level = LEVEL_VERBOSE;

    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String nameprefix, String pubkey) {
        Xlog.level = level;
    }

    /** No files are written, so there is nothing to cap. */
    public void setMaxFileSize(long logInstancePtr, long maxFileSize) {
    }

    /** No files are written, so there is nothing to expire. */
    public void setMaxAliveTime(long logInstancePtr, long aliveSeconds) {
    }

    @Override
    public void logD(String tag, String log) {
        if (level <= LEVEL_DEBUG) {
            android.util.Log.d(tag, log);
        }
    }

    @Override
    public void logI(String tag, String log) {
        if (level <= LEVEL_INFO) {
            android.util.Log.i(tag, log);
        }
    }

    @Override
    public void logE(String tag, String log, Throwable tr) {
        if (level <= LEVEL_ERROR) {
            android.util.Log.e(tag, log, tr);
        }
    }

    @Override
    public void appenderFlush() {
    }
}
