/*
 * Describes how an order is to be paid. The fields have getters only. yunPay carries two strings
 * for the link-based way: urlString and qrcode.
 */
package com.zenvevio.course.am.pay.alipay.bean;

/**
 * How an order is paid (PayActivity): payType "1" through the Alipay SDK with the signed sdkPay string, "2" through
 * a payment link (yunPay).
 */
public class AliPayBean {
    private String payType;
    private String sdkPay;
    private YunPayBean yunPay;

    public String getPayType() {
        return payType;
    }

    public String getSdkPay() {
        return sdkPay;
    }

    public YunPayBean getYunPay() {
        return yunPay;
    }

    public static class YunPayBean {
        private String urlString;
        private String qrcode;

        public String getUrlString() {
            return urlString;
        }

        public String getQrcode() {
            return qrcode;
        }
    }
}
