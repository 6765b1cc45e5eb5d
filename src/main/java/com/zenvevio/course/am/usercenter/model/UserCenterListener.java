/*
 * Callbacks for two requests, loading the user center bean and logging out, each with a success
 * method and a failure-message method.
 */
package com.zenvevio.course.am.usercenter.model;

import com.zenvevio.course.am.db.bean.UserCenterBean;

public interface UserCenterListener {

    void UserCenterSuccess(UserCenterBean jsonData);
    void UserCenterFail(String errorMessage);
    void logoutSuccess();
    void logoutFail(String errorMessage);

}
