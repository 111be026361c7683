/* Stand-in for RongCloud IMLib's io.rong.imlib.chatroom.base.RongChatRoomClient. Rooms live in-process
 * (LocalMessageHub): joining needs a connection; chat-room messages then arrive through LocalMessageHub.deliver. */
package io.rong.imlib.chatroom.base;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.LocalMessageHub;
import io.rong.imlib.model.JoinChatRoomResponse;

public class RongChatRoomClient {
    private static final RongChatRoomClient INSTANCE = new RongChatRoomClient();

    protected RongChatRoomClient() {
    }

    public static RongChatRoomClient getInstance() {
        return INSTANCE;
    }

    /** defMessageCount (history to fetch on join) has nothing to fetch here. */
    public void joinExistChatRoom(final String chatRoomId, int defMessageCount,
                                  final IRongCoreCallback.ResultCallback<JoinChatRoomResponse> callback) {
        LocalMessageHub.post(new Runnable() {
            @Override
            public void run() {
                JoinChatRoomResponse response = LocalMessageHub.joinChatRoom(chatRoomId);
                if (callback == null) {
                    return;
                }
                if (response == null) {
                    callback.onError(IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE);
                } else {
                    callback.onSuccess(response);
                }
            }
        });
    }

    public void quitChatRoom(final String chatRoomId, final IRongCoreCallback.OperationCallback callback) {
        LocalMessageHub.post(new Runnable() {
            @Override
            public void run() {
                boolean wasIn = LocalMessageHub.quitChatRoom(chatRoomId);
                if (callback == null) {
                    return;
                }
                if (wasIn) {
                    callback.onSuccess();
                } else {
                    callback.onError(IRongCoreEnum.CoreErrorCode.NOT_IN_CHATROOM);
                }
            }
        });
    }
}
