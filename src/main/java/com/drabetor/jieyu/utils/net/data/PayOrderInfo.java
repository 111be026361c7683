/*
 * Plain holder of nine String fields describing a payment order; even timeStamp is kept as text
 * rather than a number.
 */
package com.drabetor.jieyu.utils.net.data;

public class PayOrderInfo {
    public String appId;
    public String nonceStr;
    public String orderId;
    public String orderStr;
    public String packageValue;
    public String partnerId;
    public String prepayId;
    public String sign;
    public String timeStamp;
}
