/* Stand-in for MobTech FlyVerify's OperationCallback (cn.fly.verify): result callback of preVerify/verify. */
package cn.fly.verify.common.callback;

import cn.fly.verify.common.exception.VerifyException;

public interface OperationCallback<T> {

    void onComplete(T result);

    void onFailure(VerifyException e);
}
