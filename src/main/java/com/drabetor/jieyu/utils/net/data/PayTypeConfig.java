/*
 * Plain holder pairing a display name with an id and a type code.
 */
package com.drabetor.jieyu.utils.net.data;

public class PayTypeConfig {
    public int id;
    public String name;
    public int type;
}
