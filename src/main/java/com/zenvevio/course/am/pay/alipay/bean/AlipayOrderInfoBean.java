/*
 * Typed Alipay order-info response whose data payload is AlipayOrderInfoDataBean.
 */
package com.zenvevio.course.am.pay.alipay.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

public class AlipayOrderInfoBean extends ZenveVioBaseResponseBean<AlipayOrderInfoDataBean> {

}
