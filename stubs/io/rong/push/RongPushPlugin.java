/* Stand-in for RongCloud Push's io.rong.push.RongPushPlugin (registers vendor push channels; there are none here,
 * so init only remembers that it ran). */
package io.rong.push;

import android.content.Context;

public final class RongPushPlugin {
    private static volatile boolean initialized;

    private RongPushPlugin() {
    }

    public static void init(Context context) {
        initialized = context != null;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
