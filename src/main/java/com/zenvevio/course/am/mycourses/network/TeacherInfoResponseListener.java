/*
 * Adds no behaviour: it only fixes the base listener's types to TeacherInfoBean and
 * TeacherInfoDataBean for TeacherInfoRequest.
 */
package com.zenvevio.course.am.mycourses.network;

import android.content.Context;

import com.zenvevio.course.am.mycourses.bean.TeacherInfoBean;
import com.zenvevio.course.am.mycourses.bean.TeacherInfoDataBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseResponseListener;

/**
 * Answer of TeacherInfoRequest: code 1 hands the data to onFinalDataSuccess.
 */
public class TeacherInfoResponseListener extends ZenveVioBaseResponseListener<TeacherInfoBean, TeacherInfoDataBean> {

    /**
     * The context goes straight to the base listener.
     */
    public TeacherInfoResponseListener(Context context) {
        super(context);
    }
}
