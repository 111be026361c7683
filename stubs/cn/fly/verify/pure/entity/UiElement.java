/* Stand-in for MobTech FlyVerify's UiElement (cn.fly.verify): the operator's terms link shown on the login page. */
package cn.fly.verify.pure.entity;

public class UiElement {

    private final String privacyName;
    private final String privacyUrl;
    private final String slogan;

    UiElement(String privacyName, String privacyUrl, String slogan) {
        this.privacyName = privacyName;
        this.privacyUrl = privacyUrl;
        this.slogan = slogan;
    }

    public String getPrivacyName() {
        return privacyName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getSlogan() {
        return slogan;
    }
}
