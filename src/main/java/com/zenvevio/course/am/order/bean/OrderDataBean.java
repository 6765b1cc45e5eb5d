/*
 * Carries the created order: orderNo and price are public fields, while payType and its two
 * booleans have only getters, so nothing shown here sets them.
 */
package com.zenvevio.course.am.order.bean;

/**
 * The order that OrderConfirmActivity creates: its number, its price and the channels it may be paid by.
 */
public class OrderDataBean {
    public String orderNo;
    public String price;
    private PayTypeBean payType;

    public PayTypeBean getPayType() {
        return payType;
    }

    public static class PayTypeBean {
        private boolean aliPay;
        private boolean jdBaiTiao;

        public boolean isAliPay() {
            return aliPay;
        }

        public boolean isJdBaiTiao() {
            return jdBaiTiao;
        }
    }
}
