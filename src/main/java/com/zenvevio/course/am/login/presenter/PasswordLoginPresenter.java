/*
 * Builds password login and login-code sending on top of two nested presenters and reports to a
 * LoginByPasswordView. loginByPassword records the plain password and a login time, RSA-encodes
 * the time joined with the password, and passes the result to LoginPresenter.checkLogin with no
 * verification code or token. sendLoginCode starts a code request of type login through
 * GeeTestCodePresenter. The anonymous views turn each nested callback into a view call.
 */
package com.zenvevio.course.am.login.presenter;

import android.content.Context;

import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.login.view.LoginByPasswordView;
import com.zenvevio.course.am.login.view.LoginView;

public class PasswordLoginPresenter extends BasePresenter<LoginByPasswordView> {

    private LoginPresenter loginPresenter;
    private GeeTestCodePresenter geeTestCodePresenter;
    /**
     * Kept with loginTime so the success callback can hand both to the view alongside the
     * LoginBean; each call to loginByPassword overwrites them.
     */
    private String password;
    private String loginTime;

    public PasswordLoginPresenter(Context context, LoginByPasswordView view) {
        super(context, view);
        loginPresenter = new LoginPresenter(context, new LoginView() {
            // Progress callbacks are left empty, so this view gets no progress state.
            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void SaveData(LoginBean loginBean) {
                if (PasswordLoginPresenter.this.view != null) {
                    PasswordLoginPresenter.this.view.onPasswordLoginSuccess(loginBean, loginTime, password);
                }
            }

            @Override
            public void loginError(String message) {
                if (PasswordLoginPresenter.this.view != null) {
                    PasswordLoginPresenter.this.view.onPasswordLoginFailed(message);
                }
            }
        });
        geeTestCodePresenter = new GeeTestCodePresenter(context, new GeeTestCodePresenter.GeeTestCodeView() {
            @Override
            public void onGeeTestSuccess(String msg) {
                if (PasswordLoginPresenter.this.view != null) {
                    PasswordLoginPresenter.this.view.onSendLoginCodeSuccess();
                }
            }

            @Override
            public void onGeeTestFailed(String error) {
                if (PasswordLoginPresenter.this.view != null) {
                    PasswordLoginPresenter.this.view.onSendLoginCodeFailed(error);
                }
            }

            @Override
            public void onShowDialog() {
                // When the verification dialog opens, only an event is recorded; the view is not
                // notified.
                AgentConstant.onEventType("Z_jiyan", "验证手机号");
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        loginPresenter.detachView();
        geeTestCodePresenter.detachView();
    }

    public void loginByPassword(String phone, String password) {
        this.password = password;
        this.loginTime = String.valueOf(TimeUtils.getCurrentTimeInLong());
        // 登录时间拼在密码前一起加密
        String encryotPassword = RSA.encode(loginTime + password);
        this.loginPresenter.checkLogin(phone, encryotPassword, loginTime, null, null);
    }

    public void sendLoginCode(String phone) {
        this.geeTestCodePresenter.startVerify(phone, "login");
    }
}
