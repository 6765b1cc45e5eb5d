/*
 * Model contract that fetches a page of score data and reports the outcome through a listener.
 */
package com.zenvevio.course.am.usercenter.myintergral.model;

import android.content.Context;

public interface IntegralModel {

    void getScore(Context context, String pageNo, String type, OnGetScoreListener onGetScoreListener);

}
