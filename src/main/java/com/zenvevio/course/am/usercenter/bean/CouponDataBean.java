/*
 * Payload of CouponBean with two numeric fields, which toString prints as name=value pairs.
 */
package com.zenvevio.course.am.usercenter.bean;

public class CouponDataBean {
    public double discount;
    public double discountPrice;

    @Override
    public String toString() {
        return "CouponDataBean{" +
                "discount=" + discount +
                ", discountPrice=" + discountPrice +
                '}';
    }
}
