/*
 * Screen for setting a new password after SMS verification, used both when a signed-in user
 * changes it (TYPE_MODIFY) and when a user recovers it (TYPE_RETRIEVE). The mode and phone number
 * arrive as intent extras and are checked before the screen is filled in. Requesting a code goes
 * through CodeTimerManager and ForgetPasswordPresenter, whose success callback starts a 60-second
 * countdown. Submitting sends phone, password and code to the presenter; on success the same
 * password is used to log in through a LoginPresenter. Its SaveData callback stores the user and
 * then either opens FrameActivity or returns RESULT_OK, with loginTime and requestPassword
 * carrying state between these steps.
 */
package com.zenvevio.course.am.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.utils.RegexUtil;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.bean.login.LoginBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.login.presenter.ForgetPasswordPresenter;
import com.zenvevio.course.am.login.presenter.LoginPresenter;
import com.zenvevio.course.am.login.view.ForgetPasswordView;
import com.zenvevio.course.am.login.view.LoginView;
import com.zenvevio.course.am.login.widget.ResetPasswordInputView;
import com.zenvevio.course.am.login.widget.ResetPhoneCodeInputView;

/**
 * 重置密码页面，此页面支持 >>> 1.个人中心跳转重置密码   2.忘记密码 跳转重置密码
 * 两种状态区别标准的切换：
 * 由传值 : key_source
 */
public class ResetPasswordActivity extends BaseMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordView, LoginView {
    /**
     * KEY_SOURCE must hold TYPE_MODIFY or TYPE_RETRIEVE, because getParam rejects any other value.
     */
    public static final String KEY_PHONE = "key_phone";
    public static final String KEY_SOURCE = "key_source";
    public static final String TYPE_MODIFY = "type_modify";
    public static final String TYPE_RETRIEVE = "type_retrieve";
    private String source = null;
    private String phoneNum = null;
    private String title = null;
    private String phoneTips = null;
    private String textTips = null;
    private ImageView ivClose;
    private TextView ivTitle;
    private TextView ivPhone;
    private TextView ivTips;
    private ResetPhoneCodeInputView codeView;
    private ResetPasswordInputView passwordView;
    private Button btnReset;

    private ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Parameters are read before super.onCreate, but views are looked up only after it,
        // because this class never sets a content view itself and only supplies getLayoutResId.
        getParam();
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onShowGeeDialog() {

    }

    /**
     * 获取字符串参数
     */
    private void getParam() {
        // Each failed check shows a toast, finishes and returns early, so the fields after it stay
        // null.
        if (getIntent() == null) {
            ToastUtil.showShortToast("页面参数错误");
            finish();
            return;
        }
        source = getIntent().getStringExtra(KEY_SOURCE);
        if (TextUtils.isEmpty(source)) {
            ToastUtil.showShortToast("页面参数错误");
            finish();
            return;
        }
        if (!source.equals(TYPE_MODIFY) && !source.equals(TYPE_RETRIEVE)) {
            ToastUtil.showShortToast("页面参数错误");
            finish();
            return;
        }
        phoneNum = getIntent().getStringExtra(KEY_PHONE);
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showShortToast("手机号码不能为空");
            finish();
            return;
        }
        if (!RegexUtil.isPhoneNumber(phoneNum)) {
            ToastUtil.showShortToast("手机号码格式错误");
            finish();
            return;
        }
        // The title text also serves as the analytics label sent from getPhoneCode.
        title = source.equals(TYPE_MODIFY) ? "设置/修改密码" : "找回密码";
        // Only the masked form of the number is shown on screen.
        phoneTips = "为保证账户安全，请短信验证" + mobileDesensitization(phoneNum);
        textTips = source.equals(TYPE_MODIFY) ? "只能设置/修改当前登录手机号的密码" : "只能重置当前手机号的密码";
    }

    private void initView() {
        ivClose = findViewById(R.id.img_close);
        ivTitle = findViewById(com.dorlario.zml.R.id.tv_title);
        ivPhone = findViewById(R.id.tv_phone);
        ivTips = findViewById(R.id.tv_tips);
        codeView = findViewById(R.id.view_code);
        passwordView = findViewById(R.id.view_pwd);
        btnReset = findViewById(R.id.btn_reset);
        // Run before any listener is attached, so the button state matches the inputs before the
        // user types.
        setResetBtnStatus();
        ivTitle.setText(title);
        ivPhone.setText(phoneTips);
        ivTips.setText(textTips);

        ivClose.setOnClickListener(view -> finish());
        codeView.setOnTimeClickListener(view -> getPhoneCode());
        codeView.setonCodeInputListener(new ResetPhoneCodeInputView.onCodeInputListener() {
            @Override
            public void onInput(String code) {
                setResetBtnStatus();
            }
        });
        passwordView.setOnPasswordInputListener(password -> setResetBtnStatus());
        btnReset.setOnClickListener(view -> resetPassword());
    }

    /**
     * 获取手机验证码
     */
    private void getPhoneCode() {
        AgentConstant.onEvent("0_wjmm_hqyzm");
        // The timer is keyed by "psw" plus the phone number. If an earlier code is still valid,
        // only the 60-second countdown restarts and no new SMS is requested.
        if (!CodeTimerManager.getInstance().isValidCode("psw", phoneNum)) {//true代表验证码仍在有效期，false代表可以获取验证码
            AgentConstant.onEventType("Z_jiyan", title);
            presenter.sendCode(phoneNum);
        } else {
            codeView.startCountdown(60);
        }
    }

    /**
     * 重置（确定）按钮的状态
     */
    private void setResetBtnStatus() {
        // The button is enabled only when both the code and the password are non-empty; format
        // checks wait until resetPassword.
        boolean status = (!TextUtils.isEmpty(codeView.getCode()) && !TextUtils.isEmpty(passwordView.getPassword()));
        btnReset.setEnabled(status);
        btnReset.setClickable(status);
        btnReset.setBackgroundResource(status ? R.drawable.common_btn_rect_enable_bg_25dp_selector : R.drawable.common_rect_unable_shape_25dp);
    }

    /**
     * 确认重置密码
     */
    private void resetPassword() {
        AgentConstant.onEvent("0_wjmm_xmmym_qddl");
        if (TextUtils.isEmpty(codeView.getCode())) {
            ToastUtil.showShortToast("请输入验证码");
            codeView.showErr();
            return;
        }
        // The password rule lives in RegexUtil.isPassword; the toast states it as 8 to 20
        // characters.
        if (!RegexUtil.isPassword(passwordView.getPassword())) {
            ToastUtil.showShortToast("密码长度为8-20位");
            passwordView.showErr();
            return;
        }
        // Kept because resetPasswordSuccess logs in with this plain password once the presenter
        // answers.
        requestPassword = passwordView.getPassword();
        presenter.resetPassword(phoneNum, passwordView.getPassword(), codeView.getCode());
    }


    /**
     * 手机号脱敏
     */
    private String mobileDesensitization(String mobile) {
        // Masking applies only to 11-character strings and keeps the first three and last four
        // digits, so "12345678901" becomes "123****8901"; any other length is returned unchanged.
        return !TextUtils.isEmpty(mobile) && mobile.length() == 11 ? mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : mobile;
    }


    /**
     * 页面状态还原
     */
    private void recoveryString() {
        source = null;
        phoneNum = null;
        title = null;
        phoneTips = null;
        textTips = null;
    }

    @Override
    protected void onDestroy() {
        // The input views are reset and the strings cleared before super.onDestroy runs.
        codeView.recovery();
        passwordView.recovery();
        recoveryString();
        super.onDestroy();
    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this, this);
    }


    /**
     * 获取验证码成功的回调
     *
     * @param response
     */
    @Override
    public void sendCodeSuccess(String response) {
        // The send time is recorded only after a successful send, which lets getPhoneCode skip
        // resending while the code is still valid.
        CodeTimerManager.getInstance().setSendTimestamp("psw", phoneNum);
        codeView.startCountdown(60);
    }

    @Override
    public void sendCodeFail(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * 重置密码成功的回调
     *
     * @param resultResponse
     */
    @Override
    public void resetPasswordSuccess(String resultResponse) {
        ToastUtil.showLongToast(resultResponse);
        // The new LoginPresenter reports back to this activity as its LoginView, so the result
        // arrives in SaveData or loginError.
        LoginPresenter loginPerson = new LoginPresenter(this, this);
        loginTime = String.valueOf(TimeUtils.getCurrentTimeInLong());
        // The RSA input is the timestamp text followed by the password: a time "123" and password
        // "abc12345" give "123abc12345". The plain timestamp is sent alongside it and stored
        // later.
        String cPassword = RSA.encode(loginTime + requestPassword);
        loginPerson.checkLogin(phoneNum, cPassword, loginTime, null,null);
        AgentConstant.onEvent("4_shezhi_mima_queding");
    }

    /**
     * 重置密码失败的回调
     *
     * @param msg
     */
    @Override
    public void resetPasswordFail(String msg) {
        ToastUtil.showLongToast(msg);
        // Only messages that mention the verification code ("验证码") highlight the code input; any
        // other message is just shown as a toast.
        if (!TextUtils.isEmpty(msg) && msg.contains("验证码")) {
            codeView.showErr();
        }
    }

    @Override
    public void showProgress() {
        // Any dialog still open is dismissed first, so repeated showProgress calls do not stack
        // dialogs.
        recoveryProgressDialog();
        progressDialog = showProgressDialog(ResetPasswordActivity.this, "加载中...");
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        recoveryProgressDialog();
    }

    /**
     * Both are set during the reset flow and read in SaveData to store the login with the user
     * record.
     */
    private String loginTime;
    private String requestPassword;

    /**
     * Login的回调接口
     *
     * @param loginResponse
     */
    @Override
    public void SaveData(LoginBean loginResponse) {
        AgentConstant.onEventType("0_denglu_sddlcg", "修改密码登录");
        if (loginResponse != null) {
            // The timestamp and the plain password entered on this page are stored together with
            // the returned user data.
            UserInfoDaoHelper.insert(loginResponse, loginTime, requestPassword);
            // The mode chosen at launch picks the destination: TYPE_MODIFY opens the main screen,
            // while TYPE_RETRIEVE returns RESULT_OK to the caller of startRetrievePswActivity.
            if (source.equals(TYPE_MODIFY)) {
                //跳转主页面
                startActivity(new Intent(ResetPasswordActivity.this, FrameActivity.class));
                finish();
            } else {
                //返回登录页面
                setResult(Activity.RESULT_OK);
            }
        }
        // The page also closes when loginResponse is null, in which case nothing is stored.
        finish();
    }

    @Override
    public void loginError(String errMessage) {
        ToastUtil.showShortToast(errMessage);
    }

    /**
     * 回收progressDialog
     */
    private void recoveryProgressDialog() {
        // Exceptions from dismiss are swallowed, and if dismiss throws, the reference is kept
        // instead of being nulled.
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_password;
    }

    /**
     * 启动（个人中心）重置密码页
     *
     * @param context
     */
    public static void startModifyPswActivity(Context context) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra(ResetPasswordActivity.KEY_SOURCE, ResetPasswordActivity.TYPE_MODIFY);//个人中心跳转
        // The phone number comes from stored user info; if it is empty or malformed, getParam
        // closes the page.
        intent.putExtra(KEY_PHONE, UserInfoDaoHelper.getMobile());//从本地用户信息获取手机号
        context.startActivity(intent);
    }

    /**
     * 启动（找回密码）重置密码页
     *
     * @param activity
     * @param phoneNum
     */
    public static void startRetrievePswActivity(Activity activity, String phoneNum) {
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        intent.putExtra(ResetPasswordActivity.KEY_SOURCE, ResetPasswordActivity.TYPE_RETRIEVE);//找回密码跳转
        intent.putExtra(KEY_PHONE, phoneNum);
        // Request code 103 pairs with the setResult(RESULT_OK) that SaveData issues in retrieve
        // mode.
        activity.startActivityForResult(intent, 103);
    }
}
