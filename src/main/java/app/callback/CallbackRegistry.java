/*
 * Holds pending result callbacks keyed by method name and delivers each one at most once. Any
 * exception thrown by a callback goes to ErrorReporter instead of reaching the caller of
 * dispatchResult.
 */
package app.callback;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import util.ErrorReporter;

/**
 * 异步结果回调注册表
 */
public final class CallbackRegistry {
    public static final Map<String, ResultCallback> callbacks = new ConcurrentHashMap<>();
    public static long lastId = -1L;

    public static void dispatchResult(String method, int resultCode, String errMsg, Bundle data) {
        // Removing the entry before invoking it means a repeated result for the same method finds
        // nothing and is dropped.
        ResultCallback resultCallback = callbacks.remove(method);
        if (resultCallback != null) {
            try {
                resultCallback.onResult(resultCode, errMsg, data);
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
    }

    public interface ResultCallback {
        void onResult(int resultCode, String error, Bundle body);
    }
}
