/* Stand-in for RongCloud IMLib's io.rong.imlib.IRongCoreCallback: result/operation callbacks of RongCoreClient
 * and RongChatRoomClient. */
package io.rong.imlib;

public interface IRongCoreCallback {

    abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }

    abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(IRongCoreEnum.CoreErrorCode errorCode);
    }
}
