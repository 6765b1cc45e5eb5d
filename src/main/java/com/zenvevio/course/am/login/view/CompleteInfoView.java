/*
 * Callbacks for an info-completion screen: submit success (with or without a CompleteInfoBean) or
 * failure, and loading existing info as an InviteBean.
 */
package com.zenvevio.course.am.login.view;

import com.zenvevio.course.am.homepage.bean.InviteBean;
import com.zenvevio.course.am.login.bean.CompleteInfoBean;

public interface CompleteInfoView {
    void onCompleteInfoSuccess(CompleteInfoBean bean);

    void onCompleteInfoFailed(String message);

    void onGetCompleteInfoSuccess(InviteBean data);

    void onGetCompleteInfoFailed(String message);

    void onCompleteInfoSuccess();
}
