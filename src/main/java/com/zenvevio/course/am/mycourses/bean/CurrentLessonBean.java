/*
 * Response type whose typed payload is a CurrentLessonDataBean.
 */
package com.zenvevio.course.am.mycourses.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

public class CurrentLessonBean extends ZenveVioBaseResponseBean<CurrentLessonDataBean> {
}
