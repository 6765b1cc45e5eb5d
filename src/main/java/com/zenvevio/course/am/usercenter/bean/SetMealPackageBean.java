/*
 * Response wrapper whose payload type is fixed to SetMealPackageDataBean.
 */
package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

public class SetMealPackageBean extends ZenveVioBaseResponseBean<SetMealPackageDataBean> {

}
