/*
 * Adds no behaviour: it only fixes the base listener's types to CourseDetailBean and
 * CourseDetailDataBean so CourseDetailRequest can name it.
 */
package com.zenvevio.course.am.mycourses.network;

import android.content.Context;

import com.zenvevio.course.am.mycourses.bean.CourseDetailBean;
import com.zenvevio.course.am.mycourses.bean.CourseDetailDataBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseResponseListener;

/**
 * Answer of CourseDetailRequest: code 1 hands the data to onFinalDataSuccess.
 */
public class CourseDetailResponseListener extends ZenveVioBaseResponseListener<CourseDetailBean, CourseDetailDataBean> {

    /**
     * The context goes straight to the base listener.
     */
    public CourseDetailResponseListener(Context context) {
        super(context);
    }
}
