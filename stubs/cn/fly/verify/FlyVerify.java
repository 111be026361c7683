/* Stand-in for MobTech FlyVerify (cn.fly:FlyVerify one-tap login): a sign-in service that cannot be had here.
 * The "SIM" is the phone number in the system property flyverify.phone (default 13800000000); an empty
 * value means there is no usable SIM, and both calls fail. preVerify reports the masked number,
 * verify hands out random tokens for operator CMCC. Callbacks arrive on the main thread, as posted
 * messages, like the real SDK's asynchronous answers. */
package cn.fly.verify;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.PreVerifyResult;
import cn.fly.verify.pure.entity.VerifyResult;

public class FlyVerify {

    private static final String OPERATOR = "CMCC";
    private static final int ERROR_NO_SIM = 1;

    public static void preVerify(final OperationCallback<PreVerifyResult> callback) {
        final String phone = currentPhone();
        post(new Runnable() {
            @Override
            public void run() {
                if (phone.isEmpty()) {
                    callback.onFailure(noSim());
                    return;
                }
                callback.onComplete(new PreVerifyResult(mask(phone), OPERATOR,
                        "中国移动认证服务条款",
                        System.getProperty("flyverify.privacyUrl", "about:blank"),
                        "中国移动提供认证服务"));
            }
        });
    }

    public static void verify(final OperationCallback<VerifyResult> callback) {
        final String phone = currentPhone();
        post(new Runnable() {
            @Override
            public void run() {
                if (phone.isEmpty()) {
                    callback.onFailure(noSim());
                    return;
                }
                callback.onComplete(new VerifyResult(randomToken(), randomToken(), OPERATOR));
            }
        });
    }

    private static String currentPhone() {
        return System.getProperty("flyverify.phone", "13800000000").trim();
    }

    private static String mask(String phone) {
        if (phone.length() <= 7) {
            return phone;
        }
        StringBuilder sb = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < phone.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(phone.substring(phone.length() - 4)).toString();
    }

    private static String randomToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static VerifyException noSim() {
        return new VerifyException(ERROR_NO_SIM, "no SIM card or mobile data (flyverify.phone is empty)");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
