/*
 * Response wrapper whose data payload is a TimeGapDataBean.
 */
package com.zenvevio.course.am.mycourses.bean;

import com.zenvevio.course.am.apiservices.ZenveVioBaseResponseBean;

public class TimeGapBean extends ZenveVioBaseResponseBean<TimeGapDataBean>{
}
