/*
 * Drives the forgot-password flow. sendCode starts a verification-backed SMS code request of type
 * changePwd through a nested GeeTestCodePresenter. resetPassword submits the phone number, the
 * encrypted new password and the received code. The nested presenter's three callbacks are relayed
 * to this presenter's ForgetPasswordView, each only while a view is attached.
 */
package com.zenvevio.course.am.login.presenter;

import android.content.Context;

import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.login.view.ForgetPasswordView;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {

    private GeeTestCodePresenter geeTestCodePresenter;

    public ForgetPasswordPresenter(Context context, ForgetPasswordView view) {
        super(context, view);

        // The anonymous view reads this presenter's view field each time a callback runs, so it
        // follows the current view rather than the one passed to the constructor.
        geeTestCodePresenter = new GeeTestCodePresenter(context, new GeeTestCodePresenter.GeeTestCodeView() {
            @Override
            public void onGeeTestSuccess(String message) {
                if (ForgetPasswordPresenter.this.view != null) {
                    ForgetPasswordPresenter.this.view.sendCodeSuccess(message);
                }
            }

            @Override
            public void onGeeTestFailed(String message) {
                if (ForgetPasswordPresenter.this.view != null) {
                    ForgetPasswordPresenter.this.view.sendCodeFail(message);
                }
            }

            @Override
            public void onShowDialog() {
                if (ForgetPasswordPresenter.this.view != null) {
                    ForgetPasswordPresenter.this.view.onShowGeeDialog();
                }
            }
        });
    }

    public void resetPassword(String mobile, String password, String vcode) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // Only the password is RSA-encoded; mobile and validateCode go as plain values.
        map.put("newPassword", RSA.encode(password));
        map.put("validateCode", vcode);
        Map<String, Object> mapParams = ZenveVioRequestParamsUtils
                .addCommonParams(map);
        addSubscription(mobileApiService.forgetPassword(mapParams), new ApiCallBack() {
            @Override
            public void onSuccess(Object data, String msg) {
                // Success reports the server message; the response body is ignored.
                if (view != null) view.resetPasswordSuccess(msg);
            }


            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) view.resetPasswordFail(msg);
            }
        });
    }

    public void sendCode(String phone) {
        geeTestCodePresenter.startVerify(phone, "changePwd");
    }

    @Override
    public void detachView() {
        super.detachView();
        // The nested presenter is owned by this one and is detached right after it.
        geeTestCodePresenter.detachView();
    }

}
