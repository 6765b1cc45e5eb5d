/*
 * View side of the score screen, which shows loaded data or a message.
 */
package com.zenvevio.course.am.usercenter.myintergral.view;

import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;

public interface IntegralView {
    void loadedGetData(GetScoreBean detailBean);

    void showMessage(String msg);

}
