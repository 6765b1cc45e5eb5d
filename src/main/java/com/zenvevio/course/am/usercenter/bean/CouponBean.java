package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 *  优惠码
 */
public class CouponBean extends ZenveVioBaseResponseBean<CouponDataBean> {
}
