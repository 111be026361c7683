/*
 * Plain holder with no behaviour; its times are primitive longs, so an unset value reads as 0, and
 * userId is kept as a String rather than a number.
 */
package com.drabetor.jieyu.utils.net.data;

public class CharacterData {
    public String cover;
    public long createTime;
    public int id;
    public String intro;
    public String mobile;
    public String name;
    public int status;
    public String tag;
    public long updateTime;
    public long wakeUpTime;
    public String userId;
    public String userName;
    public String characterName;
    public int characterId;
}
