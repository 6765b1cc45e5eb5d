/*
 * Declares a class holding one package-private boolean flag, closepay.
 */
package com.zenvevio.course.am.pay.bean;

public class ClosePayBean {
    boolean closepay;
}
