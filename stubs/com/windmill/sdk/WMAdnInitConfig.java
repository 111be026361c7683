/* Stand-in for the WindMill (ToBid / Sigmob) ad SDK: an ad service that cannot be had here. */
package com.windmill.sdk;

/** App id of one mediated ad network, to be initialised along with WindMill. */
public class WMAdnInitConfig {
    private final int adnId;
    private final String appId;

    public WMAdnInitConfig(int adnId, String appId) {
        this.adnId = adnId;
        this.appId = appId;
    }

    public int getAdnId() {
        return adnId;
    }

    public String getAppId() {
        return appId;
    }
}
