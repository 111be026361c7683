/*
 * Plain data holder for a user's setting record: ids, nickname, sex and timestamps.
 */
package com.drabetor.jieyu.utils.net.data;

public class UserSettingData {

    public int id;
    public long userId;
    public int characterId;
    public String nickName;
    public int sex;
    public long createTime;
    public long updateTime;
}
