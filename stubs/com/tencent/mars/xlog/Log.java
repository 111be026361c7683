/* Stand-in for Tencent Mars xlog's Log facade (com.tencent.mars:mars-xlog): the real one writes through a
 * native appender that cannot load on the JVM. This facade hands each line to the LogImp set with
 * setLogImp (by default straight to android.util.Log). */
package com.tencent.mars.xlog;

public class Log {

    /** Receives the log lines; Xlog is the one the app installs. */
    public interface LogImp {
        void logD(String tag, String log);

        void logI(String tag, String log);

        void logE(String tag, String log, Throwable tr);

        void appenderFlush();
    }

    private static final LogImp CONSOLE = new LogImp() {
        @Override
        public void logD(String tag, String log) {
            android.util.Log.d(tag, log);
        }

        @Override
        public void logI(String tag, String log) {
            android.util.Log.i(tag, log);
        }

        @Override
        public void logE(String tag, String log, Throwable tr) {
            android.util.Log.e(tag, log, tr);
        }

        @Override
        public void appenderFlush() {
        }
    };

    private static volatile LogImp logImp = CONSOLE;
    private static volatile boolean consoleLogOpen;

    public static void setLogImp(LogImp imp) {
        logImp = imp == null ? CONSOLE : imp;
    }

    /** Recorded only: lines always go to android.util.Log, the only sink here. */
    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    public static void appenderFlush() {
        logImp.appenderFlush();
    }

    public static void d(String tag, String msg) {
        logImp.logD(safe(tag), safe(msg));
    }

    public static void i(String tag, String msg) {
        logImp.logI(safe(tag), safe(msg));
    }

    public static void e(String tag, String msg) {
        logImp.logE(safe(tag), safe(msg), null);
    }

    /** Formats like String.format; a lone Throwable argument with nothing to fill in is logged with its stack. */
    public static void e(String tag, String format, Object... obj) {
        Throwable tr = null;
        String msg = safe(format);
        if (obj != null && obj.length > 0) {
            if (obj.length == 1 && obj[0] instanceof Throwable && !msg.contains("%")) {
                tr = (Throwable) obj[0];
            } else {
                try {
                    msg = String.format(msg, obj);
                } catch (RuntimeException ignored) {
                    // an unformattable message is logged as it is
                }
            }
        }
        logImp.logE(safe(tag), msg, tr);
    }

    private static String safe(String s) {
        return s == null ? "null" : s;
    }
}
