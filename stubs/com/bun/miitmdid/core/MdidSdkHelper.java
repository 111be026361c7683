/* Stand-in for MSA OAID's MdidSdkHelper (com.bun.miitmdid, 移动安全联盟 device-id SDK): a device-id service
 * that cannot be had here (it needs a phone maker's id provider and a native library). No certificate
 * can be checked, and InitSdk answers "device not supported" without calling the listener; the app
 * then reports an empty supplier itself. */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private static volatile long globalTimeout = 5000;

    /** No certificate can be verified here, so it never succeeds. */
    public static boolean InitCert(Context context, String certPem) {
        return false;
    }

    /**
     * The timeout is stored, but nothing reads it, because InitSdk returns at once without waiting
     * for any id.
     */
    public static void setGlobalTimeout(long timeoutMillis) {
        globalTimeout = timeoutMillis;
    }

    public static int InitSdk(Context context, boolean isSDKLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
