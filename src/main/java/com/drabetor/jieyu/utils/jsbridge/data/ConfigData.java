/*
 * Plain mutable holder of request parameters with no behaviour; roomId is a boxed Long, so unlike
 * the int fields it can be null.
 */
package com.drabetor.jieyu.utils.jsbridge.data;

public class ConfigData {
    public String url;
    public String method;
    public String hash;
    public String key;
    public int time;
    public int userId;
    public int characterId;
    public Long roomId;
    public int payItem;
    public String page;
    public int portrayId;
    public int type;
    public String adType;
    //金币
    public int coin;
}
