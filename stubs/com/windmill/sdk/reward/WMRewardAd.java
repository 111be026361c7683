/* Stand-in for the WindMill (ToBid / Sigmob) ad SDK: an ad service that cannot be had here.
 * There is no ad unless a test's own call puts one in with offerAd(...). Without one, loadAd() fails through
 * onVideoAdLoadError. With one, loadAd() reports success and show() plays it through the listener:
 * onVideoAdPlayStart, onVideoAdPlayEnd, onVideoRewarded, onVideoAdClosed. Callbacks are posted to the main looper. */
package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.AutoAdLoadListener;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayDeque;
import java.util.HashMap;

public class WMRewardAd {
    private static final int NO_AD = 2001;
    private static final int NOT_READY = 2002;

    /** Ads put in by tests, handed out one per successful loadAd(). */
    private static final ArrayDeque<AdInfo> offeredAds = new ArrayDeque<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private AutoAdLoadListener autoLoadListener;
    private AdInfo loadedAd;

    /** Gives the stand-in one ad to serve; each ad serves one load. */
    public static synchronized void offerAd(AdInfo ad) {
        if (ad == null) {
            throw new IllegalArgumentException("ad == null");
        }
        offeredAds.add(ad);
    }

    /** Forgets ads that were offered and not yet loaded. */
    public static synchronized void clearOfferedAds() {
        offeredAds.clear();
    }

    private static synchronized AdInfo takeOfferedAd() {
        return offeredAds.poll();
    }

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void setAutoLoadListener(AutoAdLoadListener listener) {
        this.autoLoadListener = listener;
    }

    private String getPlacementId() {
        return request == null ? null : request.getPlacementId();
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void loadAd() {
        final String placementId = getPlacementId();
        if (loadedAd == null) {
            loadedAd = takeOfferedAd();
        }
        if (loadedAd != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onVideoAdLoadSuccess(placementId);
                    }
                }
            });
        } else {
            final WindMillError error = new WindMillError(NO_AD, "no ad to show");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onVideoAdLoadError(error, placementId);
                    }
                }
            });
        }
    }

    /** Plays the loaded ad to the end and grants the reward; with no loaded ad it reports onVideoAdPlayError. */
    public void show(Activity activity, HashMap<String, String> options) {
        // The activity and options are ignored in this stub, while the real SDK uses the activity
        // to put its full-screen ad on screen.
        final String placementId = getPlacementId();
        final AdInfo ad = loadedAd;
        loadedAd = null;
        if (ad == null) {
            final WindMillError error = new WindMillError(NOT_READY, "ad not ready");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onVideoAdPlayError(error, placementId);
                    }
                }
            });
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                // All four callbacks run back to back in one posted task, with no playing time and
                // no click. In the real SDK they are spread over the video's playback and the
                // user's closing of it.
                listener.onVideoAdPlayStart(ad);
                listener.onVideoAdPlayEnd(ad);
                listener.onVideoRewarded(ad, new WMRewardInfo(true));
                listener.onVideoAdClosed(ad);
            }
        });
    }
}
