/* Stand-in for MobTech FlyVerify's VerifyResult (cn.fly.verify): the one-tap login tokens the app sends to its server. */
package cn.fly.verify.pure.entity;

public class VerifyResult {

    private final String token;
    private final String opToken;
    private final String operator;

    public VerifyResult(String token, String opToken, String operator) {
        this.token = token;
        this.opToken = opToken;
        this.operator = operator;
    }

    public String getToken() {
        return token;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getOperator() {
        return operator;
    }
}
