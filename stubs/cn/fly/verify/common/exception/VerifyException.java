/* Stand-in for MobTech FlyVerify's VerifyException (cn.fly.verify): an error code and message. */
package cn.fly.verify.common.exception;

public class VerifyException extends Exception {

    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
