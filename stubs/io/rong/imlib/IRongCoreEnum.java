/* Stand-in for RongCloud IMLib's io.rong.imlib.IRongCoreEnum: the error codes its core callbacks report.
 * Only the codes the app and this stand-in use; values follow the SDK's published error-code table where known
 * (the translation codes are not published there and are this stand-in's own). */
package io.rong.imlib;

public interface IRongCoreEnum {

    enum CoreErrorCode {
        SUCCESS(0, "Success"),
        RC_NET_UNAVAILABLE(30002, "Not connected"),
        RC_CLIENT_NOT_INIT(33001, "SDK not initialised"),
        PARAMETER_ERROR(33003, "Invalid parameter"),
        NOT_IN_CHATROOM(23406, "Not in the chat room"),
        RC_TRANSLATION_CODE_SUCCESS(10000, "Translation succeeded"),
        RC_TRANSLATION_CODE_INVALID_DATA(26101, "Translation response without data"),
        UNKNOWN(-1, "Unknown error");

        public final int code;
        public final String msg;

        CoreErrorCode(int code, String msg) {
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
