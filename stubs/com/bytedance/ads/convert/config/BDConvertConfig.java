/* Stand-in for ByteDance BDConvert's config (com.bytedance.ads.convert): an ad-conversion reporting
 * service that cannot be had here. Holds the options the app sets. */
package com.bytedance.ads.convert.config;

public class BDConvertConfig {

    private boolean autoSendLaunchEvent;
    private boolean enableLog;

    public void setAutoSendLaunchEvent(boolean autoSendLaunchEvent) {
        this.autoSendLaunchEvent = autoSendLaunchEvent;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    @Override
    public String toString() {
        return "BDConvertConfig{autoSendLaunchEvent=" + autoSendLaunchEvent + ", enableLog=" + enableLog + "}";
    }
}
