/*
 * Binds the generic response base's payload type to PackageOrderDataBean.
 */
package com.zenvevio.course.am.usercenter.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

public class PackageOrderBean extends ZenveVioBaseResponseBean<PackageOrderDataBean> {
}
