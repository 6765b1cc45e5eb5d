/*
 * Response type whose payload is a TeacherInfoDataBean holding one teacher's profile.
 */
package com.zenvevio.course.am.mycourses.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

public class TeacherInfoBean extends ZenveVioBaseResponseBean<TeacherInfoDataBean> {
}
