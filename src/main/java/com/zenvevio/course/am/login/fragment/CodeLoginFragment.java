/*
 * Shows the verification-code login step: it adds a code input view to the flipper, starts its
 * resend countdown, and hands entered codes to the presenter. The presenter reports back through
 * the CodeLoginView callbacks. These callbacks clear the progress indicator and either pass the
 * login result to the hosting LoginActivity or mark the input as wrong. Countdown state is kept in
 * CodeTimerManager under the "login" key and the phone number, the same key the password login
 * screen uses.
 */
package com.zenvevio.course.am.login.fragment;

import android.os.Bundle;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.login.CodeTimerManager;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.presenter.CodeLoginPresenter;
import com.zenvevio.course.am.login.view.CodeLoginView;
import com.zenvevio.course.am.login.widget.CodeLoginInputView;

/**
 * 验证码登录
 */
public class CodeLoginFragment extends CodeBaseFragment<CodeLoginPresenter> implements CodeLoginView {

    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;

    private CodeLoginInputView codeView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The input view is built in code rather than inflated, so sendCode and the login result
        // callbacks rely on it being set here.
        codeView = new CodeLoginInputView(mActivity);
        codeView.setCode(mobile);
        codeView.setOnCodeInputListener(new CodeLoginInputView.OnCodeInputListener() {
            @Override
            public void onCheckCode(String code) {
                // Progress is shown before the request; onLoginSuccess and onLoginFailed both hide
                // it.
                showProgress();
                presenter.loginByCode(mobile, code);
            }

            @Override
            public void onSendCode() {
                sendCode();
            }

            @Override
            public void goPasswordLogin() {
                // The type check avoids a ClassCastException under another host activity, and the
                // destroyed check stops navigation on a finished activity.
                if (!(mActivity instanceof LoginActivity) || mActivity.isDestroyed()) {
                    return;
                }
                ((LoginActivity)mActivity).goPasswordLogin(mobile);
            }
        });
        viewFlipper.addView(codeView);
        // Uses the same key and number as the timestamps recorded on send, so the countdown is
        // tied to this flow and phone number.
        codeView.startDownTime("login", mobile);
    }

    @Override
    protected void sendCode() {
        codeView.setCode(mobile);
        presenter.sendCode(mobile, "login");
    }

    @Override
    protected CodeLoginPresenter createPresenter() {
        return new CodeLoginPresenter(mActivity, this);
    }

    @Override
    public void onLoginSuccess(final LoginBean loginBean, String id, String token) {
        hideProgress();
        if (!(mActivity instanceof LoginActivity) || mActivity.isDestroyed()) {
            return;
        }
        ((LoginActivity)mActivity).loginSuccess(loginBean, id, token);
    }

    @Override
    public void onLoginFailed(String msg) {
        hideProgress();
        // Besides the toast, the code input itself is marked as wrong.
        codeView.setError();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onSendCodeSuccess() {
        //发送完即记录当前时间
        CodeTimerManager.getInstance().setSendTimestamp("login",mobile);
        // The timestamp is stored before the countdown starts, so the countdown, keyed by the same
        // "login" and number, begins from this send.
        codeView.startDownTime("login", mobile);
    }


    @Override
    public void onSendCodeFailed(String msg) {
        ToastUtil.showShortToast(msg);
    }
}
