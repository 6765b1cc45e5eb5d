/*
 * Shows the password login step for a phone number passed in through instance(). It displays the
 * number in grouped form and sends password logins to the presenter behind a progress dialog. A
 * successful result goes to the hosting LoginActivity. Switching to code login either reuses a
 * still-valid "login" code from CodeTimerManager or asks the presenter to send one first, and it
 * only moves to the code screen once a code exists. Forget-password opens the reset screen for the
 * same number.
 */
package com.zenvevio.course.am.login.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.login.CodeTimerManager;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.ResetPasswordActivity;
import com.zenvevio.course.am.login.presenter.PasswordLoginPresenter;
import com.zenvevio.course.am.login.view.LoginByPasswordView;
import com.zenvevio.course.am.login.widget.PasswordLoginView;

/**
 * 用户名密码登录
 */
public class PasswordLoginFragment extends BaseMvpFragment<PasswordLoginPresenter> implements LoginByPasswordView {

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.password_login)
    PasswordLoginView passwordLoginView;

    private String mobile;
    public static int clickCodeLoginTimes = 0;
    /**
     * Created on each login click and dismissed by both password login result callbacks.
     */
    private ProgressDialog mProgressDialog;

    /**
     * The number travels in the arguments bundle under "extra_mobile", so it survives fragment
     * re-creation; onCreate reads it back.
     */
    public static PasswordLoginFragment instance(String mobile) {
        PasswordLoginFragment fragment = new PasswordLoginFragment();

        Bundle bundle = new Bundle();
        bundle.putString("extra_mobile", mobile);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mobile must be set here before onActivityCreated formats it.
        if (getArguments() != null) {
            mobile = getArguments().getString("extra_mobile");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password_login;
    }

    @Override
    protected PasswordLoginPresenter createPresenter() {
        return new PasswordLoginPresenter(mActivity, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        passwordLoginView.setOnPasswordLoginClickListener(new PasswordLoginView.OnPasswordLoginClickListener() {
            @Override
            public void onForgetClick() {
                AgentConstant.onEvent("0_denglu_wjmm");
                ResetPasswordActivity.startRetrievePswActivity(mActivity, mobile);
            }

            @Override
            public void onCodeClick() {
                BegincodeLogin();
                AgentConstant.onEvent("log_yanzhengma_yanzhengma");
            }

            @Override
            public void onPasswordLoginClick(String password) {
                // The dialog is shown before the request so that the result callbacks have one to
                // dismiss.
                mProgressDialog = showProgressDialog(mActivity,"正在登录中...");
                mProgressDialog.show();
                presenter.loginByPassword(mobile, password);
                AgentConstant.onEvent("Z_denglu_ljdl");
            }
        });


        //每次更新当前界面
        String tvPhoneNumber = "您的手机号"
                + " "
                + mobile.substring(0, 3)
                + " "
                + mobile.substring(3, 7)
                + " "
                + mobile.substring(7);
        // The text above splits the number into 3, 4 and the rest, so "12345678901" shows as "123
        // 4567 8901"; mobile needs at least 7 characters, or substring throws.
        tvPhone.setVisibility(View.VISIBLE);
        tvPhone.setText(tvPhoneNumber);
        AgentConstant.onEvent("Z_denglu_dk");
    }

    /**
     * 开始计时每次都必须做判断，判断当前计时器是否已经死亡
     */
    private void BegincodeLogin() {
        AgentConstant.onEvent("0_denglu_yzmdl");
        //表示当前计时已经停止
        if (!CodeTimerManager.getInstance().isValidCode("login",mobile)){
            presenter.sendLoginCode(mobile);
        }else {
            if (!(mActivity instanceof LoginActivity) || mActivity.isDestroyed()) {
                return;
            }
            ((LoginActivity) mActivity).goCodeLogin(false, mobile);
        }

    }

    @Override
    public void onPasswordLoginSuccess(final LoginBean loginBean,String id,String token) {
        // The dialog is dismissed before the host check, so it closes even when navigation is
        // skipped.
        dismissDialog(mProgressDialog);
        if (!(mActivity instanceof LoginActivity) || mActivity.isDestroyed()) {
            return;
        }
        ((LoginActivity) mActivity).loginSuccess(loginBean, id, token);
    }

    @Override
    public void onPasswordLoginFailed(String msg) {
        dismissDialog(mProgressDialog);
        ToastUtil.showShortToast(msg);
    }

    /**
     * 验证码发送成功
     */
    @Override
    public void onSendLoginCodeSuccess() {
        //记录验证码成功发送时间
        CodeTimerManager.getInstance().setSendTimestamp("login",mobile);
        // The send time is stored first, so the code screen's countdown, keyed by "login" and this
        // number, starts from it.
        if (!(mActivity instanceof LoginActivity) || mActivity.isDestroyed()) {
            return;
        }
        ((LoginActivity) mActivity).goCodeLogin(false, mobile);
    }


    @Override
    public void onSendLoginCodeFailed(String msg) {
        ToastUtil.showShortToast(msg);
    }
}
