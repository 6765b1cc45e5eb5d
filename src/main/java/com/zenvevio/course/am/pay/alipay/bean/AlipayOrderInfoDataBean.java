package com.zenvevio.course.am.pay.alipay.bean;

/**
 * The data part of AlipayOrderInfoBean (the older order-info answer; PayActivity reads AliPayBean).
 */
public class AlipayOrderInfoDataBean {
}
