/* Stand-in for the WindMill (ToBid / Sigmob) ad SDK: an ad service that cannot be had here. */
package com.windmill.sdk;

/** The user's answer to the privacy-consent question. */
public enum WindMillConsentStatus {
    UNKNOWN,
    ACCEPT
}
