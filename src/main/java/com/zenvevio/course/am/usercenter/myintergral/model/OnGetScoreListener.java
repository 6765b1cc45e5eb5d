/*
 * Callback for a score fetch that gets the parsed bean on success and a message on failure.
 */
package com.zenvevio.course.am.usercenter.myintergral.model;

import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;

public interface OnGetScoreListener {
    void onGetSuccess(GetScoreBean detailBean);

    void OnFail(String msg);
}
