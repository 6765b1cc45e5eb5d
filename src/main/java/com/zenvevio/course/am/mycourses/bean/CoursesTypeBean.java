/*
 * Response wrapper whose data payload is a CoursesTypeDataBean.
 */
package com.zenvevio.course.am.mycourses.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

public class CoursesTypeBean extends ZenveVioBaseResponseBean<CoursesTypeDataBean> {
}
