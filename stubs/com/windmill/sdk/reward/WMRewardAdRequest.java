/* Stand-in for the WindMill (ToBid / Sigmob) ad SDK: an ad service that cannot be had here. */
package com.windmill.sdk.reward;

import java.util.Map;

/** Placement, user and extra options of a rewarded-video request. */
public class WMRewardAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;

    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }
}
