/* Stand-in for the WindMill (ToBid / Sigmob) ad SDK: an ad service that cannot be had here. */
package com.windmill.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The list of ad networks to initialise along with WindMill. */
public class WMNetworkConfig {
    private final List<WMAdnInitConfig> initConfigs;

    private WMNetworkConfig(List<WMAdnInitConfig> initConfigs) {
        this.initConfigs = Collections.unmodifiableList(new ArrayList<>(initConfigs));
    }

    public List<WMAdnInitConfig> getInitConfigs() {
        return initConfigs;
    }

    public static class Builder {
        private final List<WMAdnInitConfig> initConfigs = new ArrayList<>();

        public Builder addInitConfig(WMAdnInitConfig config) {
            if (config != null) {
                initConfigs.add(config);
            }
            return this;
        }

        public WMNetworkConfig build() {
            return new WMNetworkConfig(initConfigs);
        }
    }
}
