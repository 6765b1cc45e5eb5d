/*
 * Submits a mobile login request and drives a LoginView through it. checkLogin shows progress,
 * then sends the mobile, password, verification code, token and login time with the common
 * parameters and an optional IP. On either outcome it hides progress before handing over the
 * result. The password value is sent as given; PasswordLoginPresenter passes one that is already
 * RSA-encoded.
 */
package com.zenvevio.course.am.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.login.help.LoginDataHelper;
import com.zenvevio.course.am.login.view.LoginView;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(Context context, LoginView view) {
        super(context, view);
    }

    public void checkLogin(String mobile, String password, String logintime, String verificationCode, String token) {
        // Progress is shown before the request is built, and both callbacks hide it again.
        if (view != null) {
            view.showProgress();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("verificationCode", verificationCode);
        map.put("token", token);
        map.put("logintime", logintime);
        String ip = NetworkUtils.getIPAddress(context);
        if (!TextUtils.isEmpty(ip)) map.put("ip", ip);
        Map<String, Object> mapParams = ZenveVioRequestParamsUtils
                .addCommonParams(map);

        addSubscription(mobileApiService.loginZma(mapParams), new ApiCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data, String msg) {
                // The result is handed to LoginDataHelper before the view is told.
                LoginDataHelper.handleLogin(data);
                if (view != null) {
                    view.hideProgress();
                    view.SaveData(data);
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                // Code 111 records the cx_toast_zhyzx event through AgentConstant; the view is
                // told in every failure case.
                if("111".equals(code)){
                    AgentConstant.onEvent("cx_toast_zhyzx");
                }
                if (view != null) {
                    view.hideProgress();
                    view.loginError(msg);
                }
            }
        });
    }

}
