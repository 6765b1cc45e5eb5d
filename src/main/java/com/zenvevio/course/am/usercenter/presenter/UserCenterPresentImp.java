/*
 * Connects the user-center view to its model. Calls from the view go to a UserCenterModelImp along
 * with the stored Context, and this object is passed as the model's listener. Each success or
 * failure callback is then forwarded unchanged to the view.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.usercenter.bean.UserCenterDataBean;
import com.zenvevio.course.am.usercenter.model.UserCenterListener;
import com.zenvevio.course.am.usercenter.model.UserCenterModelImp;
import com.zenvevio.course.am.usercenter.view.UserCenterView;

import java.util.HashMap;

/**
 * 逻辑处理
 */

public class UserCenterPresentImp implements UserCenterPresenter, UserCenterListener {

    /**
     * Created in the constructor and never replaced, so both requests go through the same model
     * instance.
     */
    private final UserCenterModelImp mUserCenterModelImp;
    private final Context mContext;
    private final UserCenterView mView;

    public UserCenterPresentImp(Context context, UserCenterView view) {
        this.mContext = context;
        this.mView = view;
        this.mUserCenterModelImp = new UserCenterModelImp();
    }

    @Override
    public void userCenterInfo() {
        // Passing this means the result comes back through UserCenterSuccess or UserCenterFail
        // below, which hand it to mView.
        mUserCenterModelImp.userCenter(mContext, this);
    }

    @Override
    public void logout(HashMap<String, Object> map) {
        mUserCenterModelImp.logout(mContext, map, this);
    }

    @Override
    public void UserCenterSuccess(UserCenterDataBean userCenterDataBean) {
        this.mView.UserCenterSuccess(userCenterDataBean);
    }

    @Override
    public void UserCenterFail(String message) {
        this.mView.UserCenterFail(message);
    }

    @Override
    public void logoutSuccess() {
        this.mView.logoutSuccess();
    }

    @Override
    public void logoutFail(String message) {
        this.mView.logoutFail(message);
    }
}
