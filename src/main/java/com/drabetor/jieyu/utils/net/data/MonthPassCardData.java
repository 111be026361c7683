/*
 * Plain holder for one card option, keeping ids, prices and coin counts as ints.
 */
package com.drabetor.jieyu.utils.net.data;

public class MonthPassCardData {
    public int coin;
    public int type;
    public String name;
    public int id;
    public int price;
    public String remark;

}
