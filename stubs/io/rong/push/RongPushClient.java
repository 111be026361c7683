/* Stand-in for RongCloud Push's io.rong.push.RongPushClient. Push is a service that cannot be had here: no
 * channel registers and no token is issued. The listener set here is called by PushMessageReceiver when a push
 * broadcast reaches the app (see there). */
package io.rong.push;

public final class RongPushClient {
    private static volatile PushEventListener pushEventListener;

    private RongPushClient() {
    }

    public static void setPushEventListener(PushEventListener listener) {
        pushEventListener = listener;
    }

    public static PushEventListener getPushEventListener() {
        return pushEventListener;
    }
}
