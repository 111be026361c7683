/* Stand-in for Tencent Mars Xlog (com.tencent.mars:mars-xlog): the native file appender cannot load on the
 * JVM. open() sets the level filter and the log folder; lines go to android.util.Log and, held in memory until
 * appenderFlush() (or 64 KB), to <logDir>/<nameprefix>_<yyyyMMdd>.xlog as plain text (not mars' compressed
 * format). The file-size / alive-time settings are not applied. */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_ERROR = 4;

    public static final int AppednerModeAsync = 0;

    private static volatile int level = LEVEL_VERBOSE;
    private static volatile String logDir;
    private static volatile String namePrefix = "";
    private static final StringBuilder pending = new StringBuilder();
    // Used only while holding pending's lock.
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyyMMdd", Locale.US);

    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String nameprefix, String pubkey) {
        Xlog.level = level;
        Xlog.logDir = logDir;
        Xlog.namePrefix = nameprefix;
    }

    /** Not applied: files are not capped. */
    public void setMaxFileSize(long logInstancePtr, long maxFileSize) {
    }

    /** Not applied: files do not expire. */
    public void setMaxAliveTime(long logInstancePtr, long aliveSeconds) {
    }

    @Override
    public void logD(String tag, String log) {
        if (level <= LEVEL_DEBUG) {
            android.util.Log.d(tag, log);
            append("D", tag, log);
        }
    }

    @Override
    public void logI(String tag, String log) {
        if (level <= LEVEL_INFO) {
            android.util.Log.i(tag, log);
            append("I", tag, log);
        }
    }

    @Override
    public void logE(String tag, String log, Throwable tr) {
        if (level <= LEVEL_ERROR) {
            android.util.Log.e(tag, log, tr);
            append("E", tag, tr == null ? log : log + '\n' + android.util.Log.getStackTraceString(tr));
        }
    }

    @Override
    public void appenderFlush() {
        synchronized (pending) {
            writePending();
        }
    }

    private static void append(String mark, String tag, String log) {
        if (logDir == null) {
            return;
        }
        synchronized (pending) {
            pending.append(TIME.format(new Date())).append(' ').append(mark).append('/').append(tag).append(": ").append(log).append('\n');
            if (pending.length() > 64 * 1024) {
                writePending();
            }
        }
    }

    private static void writePending() {
        if (logDir == null || pending.length() == 0) {
            return;
        }
        File dir = new File(logDir);
        dir.mkdirs();
        String day = DAY.format(new Date());
        try (FileOutputStream out = new FileOutputStream(new File(dir, namePrefix + "_" + day + ".xlog"), true)) {
            out.write(pending.toString().getBytes(StandardCharsets.UTF_8));
            pending.setLength(0);
        } catch (IOException e) {
            android.util.Log.e("Xlog", "cannot write the log file", e);
        }
    }
}
