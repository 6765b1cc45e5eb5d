/*
 * Binds the generic response base's payload type to AutoSchoolInfoDataBean.
 */
package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

public class AutoSchoolInfoBean extends ZenveVioBaseResponseBean<AutoSchoolInfoDataBean>{
}
