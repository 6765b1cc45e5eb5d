/*
 * Combines two presenters for the code-login screen. A GeeTestCodePresenter sends the code and
 * reports success or failure. A LoginPresenter's results are turned into onLoginSuccess or
 * onLoginFailed on CodeLoginView. loginByCode stamps the login time, and the SaveData callback
 * reads it back, so the view receives the same value that was sent with the request.
 */
package com.zenvevio.course.am.login.presenter;

import android.content.Context;

import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.login.view.CodeLoginView;
import com.zenvevio.course.am.login.view.LoginView;

/**
 * 验证码登录: the code is (re)sent behind the GeeTest captcha (GeeTestCodePresenter) and the login
 * goes through LoginPresenter with the code instead of a password.
 */
public class CodeLoginPresenter extends BasePresenter<CodeLoginView> {

    private LoginPresenter loginPresenter;
    private GeeTestCodePresenter geeTestCodePresenter;
    /**
     * Shared by loginByCode and the SaveData callback. If a second login starts before the first
     * answers, it overwrites this value, and both answers report the later time.
     */
    private String loginTime;

    public CodeLoginPresenter(Context context, CodeLoginView view) {
        super(context, view);
        // The progress callbacks are left empty, so this screen shows no progress for the login
        // call.
        loginPresenter = new LoginPresenter(context, new LoginView() {
            @Override
            public void SaveData(LoginBean loginBean) {
                if (CodeLoginPresenter.this.view != null) {
                    CodeLoginPresenter.this.view.onLoginSuccess(loginBean, loginTime, null);
                }
            }

            @Override
            public void loginError(String message) {
                if (CodeLoginPresenter.this.view != null) {
                    CodeLoginPresenter.this.view.onLoginFailed(message);
                }
            }

            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }
        });
        geeTestCodePresenter = new GeeTestCodePresenter(context, new GeeTestCodePresenter.GeeTestCodeView() {
            @Override
            public void onGeeTestSuccess(String msg) {
                if (CodeLoginPresenter.this.view != null) {
                    CodeLoginPresenter.this.view.onSendCodeSuccess();
                }
            }

            @Override
            public void onGeeTestFailed(String error) {
                if (CodeLoginPresenter.this.view != null) {
                    CodeLoginPresenter.this.view.onSendCodeFailed(error);
                }
            }

            @Override
            public void onShowDialog() {
                AgentConstant.onEventType("Z_jiyan", "验证码登录");
            }
        });
    }

    public void sendCode(String mobile, String type) {
        geeTestCodePresenter.startVerify(mobile, type);
    }

    public void loginByCode(String mobile, String code) {
        loginTime = String.valueOf(TimeUtils.getCurrentTimeInLong());
        // The second and fifth arguments are null; the code goes in as the fourth.
        loginPresenter.checkLogin(mobile, null, loginTime, code, null);
    }

    @Override
    public void detachView() {
        // Both owned presenters are detached along with this one.
        super.detachView();
        loginPresenter.detachView();
        geeTestCodePresenter.detachView();
    }
}
