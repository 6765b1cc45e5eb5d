/*
 * Receives results for head image upload, user info loading and profile changes, each with success
 * and failure callbacks. The last two also have completion and Throwable callbacks. showProgress
 * and closeProgress are what ModifiedInfoPresenterImp calls before and after every request.
 */
package com.zenvevio.course.am.usercenter.view;

import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;
import com.zenvevio.course.am.usercenter.bean.UploadHeadBean;
import com.zenvevio.course.am.usercenter.bean.UserCenterInfoBean;

public interface ModifiedInfoView {
    void uploadHeadImgSuccess(UploadHeadBean data);
    void uploadHeadImgFailure(String error);
    void getUserInfoSuccess(UserCenterInfoBean data);
    void getUserInfoFailure(String error);
    void getUserInfoOnCompleted();
    void getUserInfoOnNextErro(Throwable e);
    void modifyInfoSuccess(ModifyInfoBean data);
    void modifyInfoFailure(String error);
    void modifyInfoOnCompleted();
    void modifyInfoOnNextErro(Throwable e);
    void closeProgress();
    void showProgress(String msg);
}
