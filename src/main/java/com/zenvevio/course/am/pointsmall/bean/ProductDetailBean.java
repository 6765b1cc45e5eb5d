/*
 * Holds one product's detail as read-only values. Nothing here computes or checks them, so callers
 * interpret the price, the sale period and the type themselves.
 */
package com.zenvevio.course.am.pointsmall.bean;

/**
 * A product's detail (ProductDetailActivity): its name, pictures, price in points (expenseOne2OneHours, shown with
 * expenseDesc), the sale period (inTime..expireTime, ms), the detail page (details, a URL) and its type
 * (commodityType: 1 is confirmed on the spot, any other type goes to a delivery address).
 */
public class ProductDetailBean {
    private String commodityName;
    private String pics;
    private float expenseOne2OneHours;
    private String expenseDesc;
    /**
     * The times are long because millisecond timestamps are around 10^12, far beyond the int limit
     * of 2,147,483,647. Both read 0 when unset.
     */
    private long inTime;
    private long expireTime;
    private String details;
    private int commodityType;

    public String getCommodityName() {
        return commodityName;
    }

    public String getPics() {
        return pics;
    }

    public float getExpenseOne2OneHours() {
        return expenseOne2OneHours;
    }

    public String getExpenseDesc() {
        return expenseDesc;
    }

    public long getInTime() {
        return inTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getDetails() {
        return details;
    }

    public int getCommodityType() {
        return commodityType;
    }
}
