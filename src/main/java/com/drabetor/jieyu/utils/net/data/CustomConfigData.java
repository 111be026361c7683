/*
 * Holds a type code with config left as an unparsed Gson JsonElement; the nested ConfigItem is a
 * separate plain holder.
 */
package com.drabetor.jieyu.utils.net.data;

import com.google.gson.JsonElement;

public class CustomConfigData {
    public int type;
    public JsonElement config;

    public static class ConfigItem {
        public long roomId;
        public int characterId;
        public String icon;
        public String defaultText;
        public int type;
        public int num;

        public int albumId;

        public String bgUrl;
    }
}
