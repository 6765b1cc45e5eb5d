/*
 * Holds the details of one package order: grade, hours, several prices, minute amounts, discount,
 * and the coupon and activity-code flags. All fields are public and are read or written directly.
 */
package com.zenvevio.course.am.usercenter.bean;

public class PackageOrderDataBean {
    public String grade;
    public int hours;
    public double originPrice;
    public double money;
    public boolean enableCouponCode;
    public boolean useCoupon;
    public double mins;
    public double giftMins;
    public double extraMins;
    public double discount;
    public String extraMinsTerm;
    public boolean enableActivityCode;
    public String mark;
    public String totalInfo;
    public double unitPrice;

    @Override
    public String toString() {
        // Writes the fields in order as name=value pairs. The string fields plus hours,
        // originPrice and money are wrapped in single quotes. totalInfo and unitPrice are not
        // included in the output.
        return "PackageOrderDataBean{" +
                "grade='" + grade + '\'' +
                ", hours='" + hours + '\'' +
                ", originPrice='" + originPrice + '\'' +
                ", money='" + money + '\'' +
                ", enableCouponCode=" + enableCouponCode +
                ", useCoupon=" + useCoupon +
                ", mins=" + mins +
                ", giftMins=" + giftMins +
                ", extraMins=" + extraMins +
                ", discount=" + discount +
                ", extraMinsTerm='" + extraMinsTerm + '\'' +
                ", enableActivityCode=" + enableActivityCode +
                ", mark='" + mark + '\'' +
                '}';
    }
}
