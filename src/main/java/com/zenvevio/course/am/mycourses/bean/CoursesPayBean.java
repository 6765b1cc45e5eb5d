/*
 * Response type with an Integer payload; PayConfirmDialog treats values above zero as success.
 */
package com.zenvevio.course.am.mycourses.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

public class CoursesPayBean extends ZenveVioBaseResponseBean<Integer> {
}
