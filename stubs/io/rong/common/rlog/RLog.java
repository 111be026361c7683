/* Stand-in for RongCloud IMLib's io.rong.common.rlog.RLog (the SDK's logger; the SDK is not on Maven Central).
 * Writes to android.util.Log. */
package io.rong.common.rlog;

import android.util.Log;

public final class RLog {
    private RLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
