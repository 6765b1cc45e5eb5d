/*
 * Callbacks that ModifiedInfoModelImp reports to. The upload has only success and failure, with
 * transport errors turned into a failure message; info and modify also report the throwable on a
 * transport error and a completed call once the stream ends normally.
 */
package com.zenvevio.course.am.usercenter.model;

import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;
import com.zenvevio.course.am.usercenter.bean.UploadHeadBean;
import com.zenvevio.course.am.usercenter.bean.UserCenterInfoBean;

/**
 * Results of the profile requests (avatar upload, user info, modify info).
 */
public interface ModifiedInfoListener {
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
}
