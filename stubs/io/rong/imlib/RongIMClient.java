/* Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (the SDK is not on Maven Central and talks to
 * RongCloud's servers). Connection, message types and receive listeners are served in-process by
 * LocalMessageHub; see there for how the current user id is taken from the token. */
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    protected RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        LocalMessageHub.registerType(type);
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        if (types == null) {
            return;
        }
        for (Class<? extends MessageContent> type : types) {
            LocalMessageHub.registerType(type);
        }
    }

    /** timeLimit is accepted for the SDK's shape; the in-process connection never times out. */
    public static void connect(String token, int timeLimit, ConnectCallback callback) {
        LocalMessageHub.connect(token, callback);
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        LocalMessageHub.addReceiveListener(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        LocalMessageHub.removeReceiveListener(listener);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        LocalMessageHub.addStatusListener(listener);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return LocalMessageHub.getStatus();
    }

    public String getCurrentUserId() {
        return LocalMessageHub.getCurrentUserId();
    }

    /** Closes the connection; the user stays known so a later connect resumes the same store. */
    public void disconnect() {
        LocalMessageHub.disconnect(false);
    }

    /** Closes the connection and forgets the current user. */
    public void logout() {
        LocalMessageHub.disconnect(true);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /**
         * @param left       how many more messages of the same batch follow
         * @param hasPackage whether more batches are waiting on the server (never, here)
         * @param offline    whether the message waited for the connection
         * @return whether the listener consumed the message (not used by the stand-in)
         */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "Network is unavailable."),
            CONNECTED(0, "Connect Success."),
            CONNECTING(1, "Connecting"),
            UNCONNECTED(2, "Unconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "Login on the other device, and be kicked offline."),
            TOKEN_INCORRECT(4, "Token incorrect."),
            CONN_USER_BLOCKED(6, "User blocked by admin"),
            SIGN_OUT(12, "user sign out"),
            SUSPEND(13, "Suspend"),
            TIMEOUT(14, "Timeout");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS(0),
        DATABASE_OPEN_ERROR(33002);

        private final int code;

        DatabaseOpenStatus(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CONN_TOKEN_EXPIRE(31020),
        RC_CLIENT_NOT_INIT(33001),
        RC_CONNECTION_EXIST(34001),
        RC_CONNECT_TIMEOUT(34006);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002, "Not connected"),
        NOT_IN_CHATROOM(23406, "Not in the chat room"),
        PARAMETER_ERROR(33003, "Invalid parameter");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }
}
