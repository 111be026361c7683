/* Stand-in for the WindMill (ToBid / Sigmob) ad SDK: an ad service that cannot be had here. */
package com.windmill.sdk.models;

/** What is known about one ad: its load id, the network that served it and its eCPM. */
public class AdInfo {
    private final String loadId;
    private final String networkName;
    private final String eCPM;

    public AdInfo(String loadId, String networkName, String eCPM) {
        this.loadId = loadId;
        this.networkName = networkName;
        this.eCPM = eCPM;
    }

    public String getLoadId() {
        return loadId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String geteCPM() {
        return eCPM;
    }

    @Override
    public String toString() {
        return "AdInfo{loadId='" + loadId + "', networkName='" + networkName + "', eCPM='" + eCPM + "'}";
    }
}
