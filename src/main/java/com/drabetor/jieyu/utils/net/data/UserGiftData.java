/*
 * Plain data holder with no behaviour: user identity and status fields, wealth and coin numbers, a
 * nested GiftData, a numeric type and text.
 */
package com.drabetor.jieyu.utils.net.data;

public class UserGiftData {
    public String nickName;
    public String avatar;
    public String gender;
    public boolean vip;
    public boolean vipIdentity;
    public boolean colorfulNickname;
    public boolean wearGoodNum;
    public int wealth;
    public long userId;
    public long coin;
    public GiftData gift;
    public boolean sing;//唱歌礼物
    public int type;
    public String content;
}
