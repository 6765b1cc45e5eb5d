/*
 * Presenter contract that asks for one page of scores of a given type.
 */
package com.zenvevio.course.am.usercenter.myintergral.presenters;

import android.content.Context;

public interface IntegralPresenter {
    void getScore(Context mContext, String pageNo, String type);

}
