/*
 * Adds no behaviour: it only fixes the base listener's types to CurrentLessonBean and
 * CurrentLessonDataBean for CurrentLessonRequest.
 */
package com.zenvevio.course.am.mycourses.network;

import android.content.Context;

import com.zenvevio.course.am.mycourses.bean.CurrentLessonBean;
import com.zenvevio.course.am.mycourses.bean.CurrentLessonDataBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseResponseListener;

/**
 * Answer of CurrentLessonRequest: code 1 hands the data to onFinalDataSuccess.
 */
public class CurrentLessonResponseListener extends ZenveVioBaseResponseListener<CurrentLessonBean, CurrentLessonDataBean> {

    /**
     * The context goes straight to the base listener.
     */
    public CurrentLessonResponseListener(Context context) {
        super(context);
    }
}
