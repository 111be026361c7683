/* Stand-in for the WindMill (ToBid / Sigmob) ad SDK: an ad service that cannot be had here. */
package com.windmill.sdk.reward;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/** Rewarded-video life cycle callbacks. */
public interface WMRewardAdListener {
    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdLoadError(WindMillError error, String placementId);

    void onVideoAdPlayStart(AdInfo info);

    void onVideoAdPlayEnd(AdInfo info);

    void onVideoAdPlayError(WindMillError error, String placementId);

    void onVideoAdClicked(AdInfo info);

    void onVideoRewarded(AdInfo info, WMRewardInfo rewardInfo);

    void onVideoAdClosed(AdInfo info);
}
