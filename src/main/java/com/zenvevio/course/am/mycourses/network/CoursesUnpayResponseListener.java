/*
 * Adds no behaviour: it only fixes the base listener's types to CoursesUnpayBean and
 * CoursesUnpayDataBean for CoursesUnpayRequest.
 */
package com.zenvevio.course.am.mycourses.network;

import android.content.Context;

import com.zenvevio.course.am.mycourses.bean.CoursesUnpayBean;
import com.zenvevio.course.am.mycourses.bean.CoursesUnpayDataBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseResponseListener;

/**
 * Answer of CoursesUnpayRequest: code 1 hands the data to onFinalDataSuccess.
 */
public class CoursesUnpayResponseListener extends ZenveVioBaseResponseListener<CoursesUnpayBean, CoursesUnpayDataBean> {

    /**
     * The context goes straight to the base listener.
     */
    public CoursesUnpayResponseListener(Context context) {
        super(context);
    }
}
