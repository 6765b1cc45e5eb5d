/*
 * Drives the verification-code registration step. Unless isJgLogin is set, it adds a code input
 * view, starts the "register" countdown and logs an analytics event, then sends entered codes to
 * the presenter's register call. On success it stores the login data in the hosting LoginActivity.
 * Then, based on the returned type and URL, it either finishes login or opens one of the
 * CompleteInfoActivity entry points. Resend requests go through the presenter, and their send
 * times are recorded in CodeTimerManager under "register" and the phone number.
 * trackRegisterSuccess sends a registration event tagged by the saved position or the launching
 * intent.
 */
package com.zenvevio.course.am.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.framework.FrameUtil;
import com.zenvevio.course.am.login.CodeTimerManager;
import com.zenvevio.course.am.login.CompleteInfoActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.presenter.CodeRegisterPresenter;
import com.zenvevio.course.am.login.view.CodeRegisterView;
import com.zenvevio.course.am.login.widget.CodeLoginInputView;

/**
 * 验证码注册
 */
public class CodeRegisterFragment extends CodeBaseFragment<CodeRegisterPresenter> implements CodeRegisterView {

    /**
     * Stays null when isJgLogin is true, since the view is only created in the branch below.
     */
    private CodeLoginInputView codeView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(!isJgLogin) {
            codeView = new CodeLoginInputView(mActivity);
            codeView.setPasswordVisible(false);
            codeView.setCode(mobile);
            codeView.setOnCodeInputListener(new CodeLoginInputView.OnCodeInputListener() {
                @Override
                public void onCheckCode(String code) {
                    // The event is sent when a code is submitted, before the register request is
                    // answered.
                    AgentConstant.onEvent("0_zhuce_yzmcg");
                    showProgress();
                    presenter.register(mobile, code);
                }

                @Override
                public void onSendCode() {
                    sendCode();
                }

                // Does nothing in the registration flow.
                @Override
                public void goPasswordLogin() {
                }
            });
            viewFlipper.addView(codeView);
        }


        // Repeats the isJgLogin check because codeView is only set in the first block.
        if(!isJgLogin) {
            codeView.startDownTime("register",mobile);
            // Tags the event with the string FrameUtil maps from the saved "current_position",
            // which defaults to -1 when none is stored.
            AgentConstant.onEventType("0_zhuce", FrameUtil.getStrByPos(PreferencesUtils.getInt("current_position", -1)));
        }
    }

    @Override
    protected void sendCode() {
        codeView.setCode(mobile);
        presenter.sendCode(mobile);
    }

    @Override
    protected CodeRegisterPresenter createPresenter() {
        return new CodeRegisterPresenter(mActivity, this);
    }

    @Override
    public void onLoginSuccess(final LoginBean loginBean, String id, String token) {
        hideProgress();
        // Data is saved and the back/close controls are hidden only when the host is a live
        // LoginActivity; the analytics events below fire either way.
        if (mActivity instanceof LoginActivity && !mActivity.isDestroyed()) {
            ((LoginActivity) mActivity).saveLoginData(loginBean,id,token);
            ((LoginActivity)mActivity).hideBackAndClose();
        }
        AgentConstant.onEventType("wsxx_dl_open","新用户");
        AgentConstant.onEvent("0_zhuce_wsxx");
        // Type "2" with a URL opens the URL page, "0" completes login, "3" uses enterWithWx, and
        // anything else uses enter; for example, type "2" with an empty URL fails this test,
        // matches neither "0" nor "3", and reaches the plain enter call.
        if (!TextUtils.isEmpty(loginBean.getUrl()) && "2".equals(loginBean.getType())) {
            CompleteInfoActivity.enterWithUrl(getActivity(), loginBean.getUrl(), false);
        } else if ("0".equals(loginBean.getType())) {
            // Only the "0" branch needs the host activity; the other branches start
            // CompleteInfoActivity from getActivity().
            if (!(mActivity instanceof LoginActivity) || mActivity.isDestroyed()) {
                return;
            }
            ((LoginActivity)mActivity).loginSuccess(loginBean, id, token);
        } else if ("3".equals(loginBean.getType())) {
            CompleteInfoActivity.enterWithWx(getActivity(), false);
        } else {
            CompleteInfoActivity.enter(getActivity(), false);
        }
    }

    @Override
    public void onLoginFailed(String msg) {
        hideProgress();
        codeView.setError();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onSendCodeSuccess() {
        //每次发送完成都要刷新发送时间
        CodeTimerManager.getInstance().setSendTimestamp("register",mobile);
        // The countdown restarts from the timestamp just stored under "register".
        codeView.startDownTime("register",mobile);
    }



    @Override
    public void onSendCodeFailed(String msg) {
        ToastUtil.showShortToast(msg);
    }


    @Override
    public void trackRegisterSuccess() {
        if (mActivity != null) {
            // The position is -1 when nothing was saved; FrameUtil decides whether it maps to an
            // event name.
            int pos = PreferencesUtils.getInt("current_position", -1);
            String pathEvent = FrameUtil.getRegEventByPos(pos);
            String intentPath = null;

            if (mActivity.getIntent() != null) {
                intentPath = mActivity.getIntent().getStringExtra("intent_path");
            }
            // Priority: the position-based event comes first, then the launching intent's
            // "intent_path" extra, then the bare success event; the success event carries
            // whichever tag was found.
            if (!StringUtils.isEmpty(pathEvent)) {
                AgentConstant.onEventType(pathEvent, intentPath);
                AgentConstant.onEventType("0_zhuce_zccg", pathEvent);
            } else if (intentPath != null) {
                AgentConstant.onEvent(intentPath);
                AgentConstant.onEventType("0_zhuce_zccg", intentPath);
            } else {
                AgentConstant.onEvent("0_zhuce_zccg");
            }
        }
    }
}
