/* Stand-in for RongCloud Push's io.rong.push.notification.PushMessageReceiver: the app's manifest-declared
 * receiver for push notification events. No push server exists here; the receiver reacts to the SDK's broadcast
 * actions when something on this machine sends them:
 *   "io.rong.push.intent.MESSAGE_ARRIVED" / "io.rong.push.intent.MESSAGE_CLICKED",
 *   extras "message" (PushNotificationMessage) and "pushType" (PushType name, default RONG).
 * A click goes first to the PushEventListener set on RongPushClient, then to onNotificationMessageClicked; when
 * neither handles it the app's launcher activity is opened. */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushEventListener;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    /** @return true when the app shows the notification itself */
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }

    /** @return true when the app handled the click */
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        PushNotificationMessage message = intent.getParcelableExtra("message");
        if (message == null) {
            return;
        }
        String typeName = intent.getStringExtra("pushType");
        PushType pushType = typeName == null ? PushType.RONG : PushType.getType(typeName);
        PushEventListener listener = RongPushClient.getPushEventListener();
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            boolean handled = listener != null && listener.preNotificationMessageArrived(context, pushType, message);
            if (!handled) {
                onNotificationMessageArrived(context, pushType, message);
            }
            if (listener != null) {
                listener.afterNotificationMessageArrived(context, pushType, message);
            }
        } else if (ACTION_MESSAGE_CLICKED.equals(intent.getAction())) {
            boolean handled = listener != null && listener.onNotificationMessageClicked(context, pushType, message);
            if (!handled && !onNotificationMessageClicked(context, pushType, message)) {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launch);
                }
            }
        }
    }
}
