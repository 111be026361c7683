/*
 * Gson maps the JSON key channel_name onto channelName; token and uid keep their own field names.
 */
package com.drabetor.jieyu.utils.net.data;

import com.google.gson.annotations.SerializedName;

public class ChannelData {
    @SerializedName("channel_name")
    public String channelName;

    public String token;

    public int uid;
}
