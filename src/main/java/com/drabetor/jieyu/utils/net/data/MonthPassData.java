/*
 * Groups two lists, of MonthPassCardData and MonthPassConfigData, into one object.
 */
package com.drabetor.jieyu.utils.net.data;

import java.util.List;

public class MonthPassData {
    public List<MonthPassCardData> cards;
    public List<MonthPassConfigData> configs;
}
