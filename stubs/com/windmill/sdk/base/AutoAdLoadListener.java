/* Stand-in for the WindMill (ToBid / Sigmob) ad SDK: an ad service that cannot be had here. */
package com.windmill.sdk.base;

import com.windmill.sdk.WindMillError;

/** Callbacks for the SDK's own background reloads; the stand-in never reloads on its own. */
public interface AutoAdLoadListener {
    void onAutoAdLoadFail(WindMillError error, String placementId);

    void onAutoAdLoadSuccess(String placementId);
}
