/* Stand-in for the WindMill (ToBid / Sigmob) ad SDK: an ad service that cannot be had here. */
package com.windmill.sdk;

/** Callbacks for the initialisation of each mediated ad network. */
public interface WMNetworkInitListener {
    void onNetworkInitBefore(int networkId, Object initInstance);

    void onNetworkInitFailed(int networkId, int errorCode, String errorMsg);

    void onNetworkInitSuccess(int networkId);
}
