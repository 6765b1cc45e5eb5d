/*
 * Logic for registering with a code. sendCode asks GeeTestCodePresenter for a register code behind
 * the captcha and forwards the result to CodeRegisterView. register posts the number, code,
 * channel, device id and, when known, the IP address. A successful answer goes into the request
 * headers through LoginDataHelper before the view is told, so the next requests the view starts
 * already carry the new session.
 */
package com.zenvevio.course.am.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.login.help.LoginDataHelper;
import com.zenvevio.course.am.login.view.CodeRegisterView;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码注册: the register code is (re)sent behind the GeeTest captcha; registering with the code
 * logs the new user in (registerStu answers a LoginBean).
 */
public class CodeRegisterPresenter extends BasePresenter<CodeRegisterView> {

    /**
     * Owned here and detached in detachView.
     */
    private GeeTestCodePresenter geeTestCodePresenter;

    public CodeRegisterPresenter(Context context, CodeRegisterView view) {
        super(context, view);
        geeTestCodePresenter = new GeeTestCodePresenter(context, new GeeTestCodePresenter.GeeTestCodeView() {
            @Override
            public void onGeeTestSuccess(String msg) {
                if (CodeRegisterPresenter.this.view != null) {
                    CodeRegisterPresenter.this.view.onSendCodeSuccess();
                }
            }

            @Override
            public void onGeeTestFailed(String error) {
                if (CodeRegisterPresenter.this.view != null) {
                    CodeRegisterPresenter.this.view.onSendCodeFailed(error);
                }
            }

            @Override
            public void onShowDialog() {
                AgentConstant.onEventType("Z_jiyan", "验证码注册");
            }
        });
    }

    public void sendCode(String mobile) {
        geeTestCodePresenter.startVerify(mobile, "register");
    }

    public void register(String mobile, String code) {
        // Stamped before the request and captured by this call's callback, so each call reports
        // its own time.
        final String loginTime = String.valueOf(TimeUtils.getCurrentTimeInLong());
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("validateCode", code);
        map.put("channelProgram", ChannelHelper.getChannel());
        map.put("deviceId", DeviceUtils.getAndroidID());
        // The IP is added only when one is found; an empty result leaves the key out instead of
        // sending an empty value.
        String ip = NetworkUtils.getIPAddress(context);
        if (!TextUtils.isEmpty(ip)) map.put("ip", ip);
        Map<String, Object> mapParams = ZenveVioRequestParamsUtils.addCommonParams(map);
        // The answer is a LoginBean, so a successful registration also logs the user in.
        addSubscription(mobileApiService.checkRegister(mapParams), new ApiCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data, String msg) {
                // Headers are updated even when the view is gone, so the session works for later
                // requests either way. handleLogin ignores a null answer, but the null is still
                // passed on to the view.
                LoginDataHelper.handleLogin(data);
                if (view != null) {
                    // The register tracking call comes before the login success, and only while a
                    // view is attached.
                    view.trackRegisterSuccess();
                    view.onLoginSuccess(data, loginTime, null);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) view.onLoginFailed(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        geeTestCodePresenter.detachView();
    }
}
