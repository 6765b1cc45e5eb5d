/*
 * Binds the generic response base's payload type to AboutZMLPhoneDataBean.
 */
package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

public class AboutZMLPhoneBean extends ZenveVioBaseResponseBean<AboutZMLPhoneDataBean> {
}
