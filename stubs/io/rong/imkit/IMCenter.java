/* Stand-in for RongCloud IMKit's io.rong.imkit.IMCenter (kit entry: init, sending, click listener), served
 * in-process by io.rong.imlib.LocalMessageHub. */
package io.rong.imkit;

import android.app.Application;
import android.content.Context;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.LocalMessageHub;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();

    protected IMCenter() {
    }

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, String appKey, InitOption option) {
        // The InitOption is never read in this stub; the real kit takes its initialisation
        // settings from it.
        LocalMessageHub.init(application, appKey);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongConfigCenter.conversationConfig().setConversationClickListener(listener);
    }

    public Context getContext() {
        return LocalMessageHub.getContext();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return LocalMessageHub.getStatus();
    }

    /** Stores the message, shows it in open conversation screens and reports the result through callback.
     * pushContent / pushData would shape the receiver's push notification; there is no push here. */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        LocalMessageHub.send(message, callback);
    }
}
