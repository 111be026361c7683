/*
 * Plain data holder with no logic: coin amount, price text, platform, sort order and flags.
 */
package com.drabetor.jieyu.utils.net.data;

public class WalletData {
    public int id;
    public boolean select;
    public int coin;
    public int platform;
    public String price;
    public int sort;
    public boolean recommend;

}
