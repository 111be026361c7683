/*
 * Plain holder with no behaviour: six ints, two strings and a long createTime, all public and
 * mutable.
 */
package com.drabetor.jieyu.utils.net.data;

public class GiftWallData {
    public long createTime;
    public int giftId;
    public String giftIcon;
    public String giftName;
    public int giftNumber;
    public int giftPrice;
    public int id;
    public int type;
    public int userId;
}
