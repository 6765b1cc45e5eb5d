package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * Response wrapper whose data payload is a RechargeDetailDataBean.
 */
public class RechargeDetailBean extends ZenveVioBaseResponseBean<RechargeDetailDataBean> {
}
