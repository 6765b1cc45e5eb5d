/*
 * Handles the phone-number step of login and registration. checkMobile passes the number to
 * GeeTestMobilePresenter, whose results are forwarded to CheckMobileView. The two send methods
 * post the code request directly, with type register or login and no captcha. Every callback
 * checks the view first, because the view is dropped on detach and answers may arrive later.
 */
package com.zenvevio.course.am.login.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.login.view.CheckMobileView;

import java.util.HashMap;
import java.util.Map;

/**
 * 检测手机号: the number is checked behind the GeeTest captcha (GeeTestMobilePresenter); once the
 * captcha is passed, the register or login code is sent without a second captcha.
 */
public class CheckMobilePresenter extends BasePresenter<CheckMobileView> {

    /**
     * Owned by this presenter and detached together with it.
     */
    private GeeTestMobilePresenter geeTestMobilePresenter;

    public CheckMobilePresenter(Context context, CheckMobileView view) {
        super(context, view);
        // The anonymous callbacks read CheckMobilePresenter.this.view at the moment they run, so a
        // detached view is seen as null and skipped.
        geeTestMobilePresenter = new GeeTestMobilePresenter(context, new GeeTestMobilePresenter.GeeTestMobileView() {
            @Override
            public void onGeeTestSuccess(Integer type, String message) {
                if (CheckMobilePresenter.this.view != null) {
                    CheckMobilePresenter.this.view.onCheckMobileSuccess(type, message);
                }
            }

            @Override
            public void onGeeTestFailed(String error) {
                if (CheckMobilePresenter.this.view != null) {
                    CheckMobilePresenter.this.view.onCheckMobileFailed(error);
                }
            }

            @Override
            public void onShowDialog() {
                // Only records an analytics event when the captcha dialog opens; the view is not
                // called.
                AgentConstant.onEventType("Z_jiyan", "验证手机号");
            }
        });
    }

    public void checkMobile(String mobile) {
        geeTestMobilePresenter.startVerify(mobile);
    }

    /**
     * 未注册：发送注册验证码
     */
    public void sendRegisterCode(String mobile) {
        // Neither send method shows progress or does anything on finish. The view hears only of
        // success or the failure message.
        addSubscription(mobileApiService.senCodeNOCheck(codeParams(mobile, "register")), new ApiCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (view != null) view.onSendRegisterSuccess();
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) view.onSendCodeFailed(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 不能用密码登录的账号：发送登录验证码
     */
    public void sendDisabledLoginCode(String mobile) {
        addSubscription(mobileApiService.senCodeNOCheck(codeParams(mobile, "login")), new ApiCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (view != null) view.onDisabledLoginCodeSuccess();
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) view.onDisabledLoginCodeFailed(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Builds the mobile and type entries, then lets ZenveVioRequestParamsUtils add the shared
     * parameters. The type passed here is "register" or "login".
     */
    private Map<String, Object> codeParams(String mobile, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", type);
        return ZenveVioRequestParamsUtils.addCommonParams(map);
    }

    @Override
    public void detachView() {
        // The captcha presenter is detached as well, so it stops delivering results once this
        // screen is gone.
        super.detachView();
        geeTestMobilePresenter.detachView();
    }
}
