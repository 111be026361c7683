/* Stand-in for MobTech FlyVerify's PreVerifyResult (cn.fly.verify): masked number and operator of the SIM. */
package cn.fly.verify.pure.entity;

public class PreVerifyResult {

    private final String securityPhone;
    private final String operator;
    private final UiElement uiElement;

    public PreVerifyResult(String securityPhone, String operator, String privacyName, String privacyUrl, String slogan) {
        this.securityPhone = securityPhone;
        this.operator = operator;
        this.uiElement = new UiElement(privacyName, privacyUrl, slogan);
    }

    public String getSecurityPhone() {
        return securityPhone;
    }

    public String getOperator() {
        return operator;
    }

    public UiElement getUiElement() {
        return uiElement;
    }
}
