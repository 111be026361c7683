/* Stand-in for the WindMill (ToBid / Sigmob) ad SDK: an ad service that cannot be had here.
 * Keeps the settings it is given and reports init success at once; it contacts no ad network. */
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {

    /** Result of startWithAppId. */
    public interface WindMillAdInitListener {
        void onInitSuccess();

        void onInitFailed(int errorCode, String errorMsg);
    }

    private static final int INIT_FAILED = 1;

    private static WindMillAd instance;

    private boolean adult;
    private boolean personalizedAdvertisingOn;
    private WindMillConsentStatus consentStatus = WindMillConsentStatus.UNKNOWN;
    private boolean debugEnable;
    private WMNetworkConfig initNetworkConfig;
    private WMNetworkInitListener networkInitListener;
    private String appId;

    public static synchronized WindMillAd sharedAds() {
        if (instance == null) {
            instance = new WindMillAd();
        }
        return instance;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.personalizedAdvertisingOn = on;
    }

    public void setUserGDPRConsentStatus(WindMillConsentStatus status) {
        this.consentStatus = status;
    }

    public void setDebugEnable(boolean debugEnable) {
        this.debugEnable = debugEnable;
    }

    public void setInitNetworkConfig(WMNetworkConfig config) {
        this.initNetworkConfig = config;
    }

    public void setNetworkInitListener(WMNetworkInitListener listener) {
        this.networkInitListener = listener;
    }

    /** Records the app id and reports success; an empty app id or a missing context is reported as a failure. */
    public void startWithAppId(Context context, String appId, WindMillAdInitListener listener) {
        if (context == null || appId == null || appId.isEmpty()) {
            if (listener != null) {
                listener.onInitFailed(INIT_FAILED, "app id or context missing");
            }
            return;
        }
        // Only the app id is kept and success is reported at once. No mediated network from
        // initNetworkConfig is started, so the network init listener set above is never called.
        this.appId = appId;
        if (listener != null) {
            listener.onInitSuccess();
        }
    }
}
