/*
 * Maps an order status code to its display label: 1 means awaiting shipment, 2 means shipped, and
 * any other value gets an abnormal-status label.
 */
package com.zenvevio.course.am.pointsmall;

public class OrderStateUtil {
    public static String toString(int orderStates) {
        String state = "";
        switch (orderStates) {
            case 1:
                state = "待发货";
                break;
            case 2:
                state = "已发货";
                break;
            default:
                state = "状态异常";
        }
        return state;
    }


}
