/*
 * Plain holder with no behaviour: two ints and three strings, all public.
 */
package com.drabetor.jieyu.utils.net.data;

public class MonthPassConfigData {
    public int status;
    public String icon;
    public String name;
    public int monthlyId;
    public String remark;
}
