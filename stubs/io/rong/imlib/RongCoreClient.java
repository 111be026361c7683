/* Stand-in for RongCloud IMLib's io.rong.imlib.RongCoreClient (unread counts etc.), served by LocalMessageHub. */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();

    protected RongCoreClient() {
    }

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    /** The stand-in always runs in the app's process. */
    public void enableSingleProcess(boolean enable) {
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return LocalMessageHub.getStatus();
    }

    /** Sum of the unread counts of the stored conversations of these types; answered on the main thread. */
    public void getUnreadCount(final Conversation.ConversationType[] conversationTypes,
                               final IRongCoreCallback.ResultCallback<Integer> callback) {
        LocalMessageHub.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(LocalMessageHub.getUnreadCount(conversationTypes));
                }
            }
        });
    }
}
