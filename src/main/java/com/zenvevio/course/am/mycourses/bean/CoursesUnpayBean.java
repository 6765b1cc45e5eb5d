package com.zenvevio.course.am.mycourses.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

/**
 * 花费课时网络请求数据解析类
 */
public class CoursesUnpayBean extends ZenveVioBaseResponseBean<CoursesUnpayDataBean> {
}
