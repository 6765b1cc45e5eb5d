/*
 * Receives the UserCenterBean from UserCenterPresenter, or the failure message.
 */
package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.db.bean.UserCenterBean;

public interface UserCenterView {

    void getUserInfoSuccess(UserCenterBean mData);
    void getUserInfoFailed(String errorMsg);
}
