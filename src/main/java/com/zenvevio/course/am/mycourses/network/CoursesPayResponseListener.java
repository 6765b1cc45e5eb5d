/*
 * Fixes the base listener's types to CoursesPayBean with Integer data, so CoursesPayRequest has a
 * concrete listener.
 */
package com.zenvevio.course.am.mycourses.network;

import android.content.Context;

import com.zenvevio.course.am.mycourses.bean.CoursesPayBean;
import com.zenvevio.lib.signal.apiservices.ZenveVioBaseResponseListener;

/**
 * Answer of CoursesPayRequest: code 1 hands the data to onFinalDataSuccess.
 */
public class CoursesPayResponseListener extends ZenveVioBaseResponseListener<CoursesPayBean, Integer> {

    /**
     * The context is handed on unchanged.
     */
    public CoursesPayResponseListener(Context context) {
        super(context);
    }
}
