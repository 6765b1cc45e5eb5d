/*
 * Second step of the forgotten-password flow: the user enters the code sent to the mobile given
 * through setMobile, plus a new password. Both text listeners call loginBtnState, which enables
 * tvEnsure only for a 6-character code and a password that RegexUtil.isPassword accepts. Focus
 * listeners restyle the hint labels and underlines. startDownTime runs a TimeCountDown that
 * CodeTimerManager sizes and that locks the resend button; going back or detaching cancels it.
 * Confirm, resend and back clicks are passed to the IForgetPasswordHelp.
 */
package com.zenvevio.course.am.login.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.basecomponents.TimeCountDown;
import com.cyvozo.lib.basic.utils.RegexUtil;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.ClearEditText;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.login.CodeTimerManager;
import com.zenvevio.course.am.login.help.IForgetPasswordHelp;

public class ForgetResetView extends FrameLayout implements ClearEditText.OnTextFocusChangeListener, View.OnClickListener {

    private ImageView imgPrevious;
    private CustomTextView codeTip;
    private ClearEditText etCode;
    private CustomTextView passwordTip;
    private ClearEditText etPassword;
    private ImageView imgEye;
    private CustomTextView tvEnsure;
    /**
     * Looked up through a different package's R class, as in ForgetPhoneView; setTvTitleText
     * depends on it being found.
     */
    private TextView tvTitle;
    private TextView tvPhone;
    private CustomTextView tvSendCode;
    private IForgetPasswordHelp forgetPasswordHelp;
    /**
     * Null until startDownTime receives a valid code; onClick and onDetachedFromWindow cancel it
     * only when it is non-null.
     */
    private TimeCountDown timeCountDown;
    /**
     * Set by setMobile and used for resend, reset and the CodeTimerManager lookups, so setMobile
     * has to run before any of them.
     */
    private String mobile;
    /**
     * codeLine and passwordLine are the underlines that the focus handler turns red when a
     * non-empty entry fails validation.
     */
    private View codeLine;
    private View passwordLine;

    public ForgetResetView(@NonNull Context context, IForgetPasswordHelp forgetPasswordHelp) {
        this(context, null, forgetPasswordHelp);
    }

    public ForgetResetView(@NonNull Context context, @Nullable AttributeSet attrs, IForgetPasswordHelp forgetPasswordHelp) {
        this(context, attrs, 0, forgetPasswordHelp);
    }

    public ForgetResetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, IForgetPasswordHelp forgetPasswordHelp) {
        super(context, attrs, defStyleAttr);
        this.forgetPasswordHelp = forgetPasswordHelp;
        View view = LayoutInflater.from(context).inflate(R.layout.forget_reser, null);
        imgPrevious = view.findViewById(R.id.img_previous);
        codeTip = view.findViewById(R.id.code_tip);
        etCode = view.findViewById(R.id.et_code);
        tvSendCode = view.findViewById(R.id.tv_send_code);
        codeLine = view.findViewById(R.id.code_line);
        passwordTip = view.findViewById(R.id.password_tip);
        etPassword = view.findViewById(R.id.et_password);
        imgEye = view.findViewById(R.id.img_eye);
        passwordLine = view.findViewById(R.id.password_line);
        tvEnsure = view.findViewById(R.id.tv_ensure);
        tvTitle = view.findViewById(com.dorlario.zml.R.id.tv_title);
        tvPhone = view.findViewById(R.id.tv_phone);
        addView(view);
        // Disabled until loginBtnState finds both fields valid.
        tvEnsure.setEnabled(false);
        imgPrevious.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        imgEye.setOnClickListener(this);
        etCode.setOnTextFocusChangeListener(this);
        etPassword.setOnTextFocusChangeListener(this);
        // Each text listener recomputes the button state from both fields, because an edit in
        // either one can change the result.
        etCode.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChange(CharSequence s, int start, int before, int count) {
                loginBtnState();
                if (codeTip != null) {
                    codeTip.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });
        etPassword.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChange(CharSequence s, int start, int before, int count) {
                loginBtnState();
                if (passwordTip != null) {
                    passwordTip.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });

        tvEnsure.setOnClickListener(v -> {
            AgentConstant.onEvent("0_wjmm_xmmym_qddl");
            // Only emptiness is checked here; the button stays disabled unless loginBtnState saw
            // exactly 6 characters.
            String verifyCode = etCode.getText().toString().trim();
            if (StringUtils.isEmpty(verifyCode)) {
                ToastUtil.showShortToast("请输入验证码");
                return;
            }
            String password = etPassword.getText().toString().trim();
            // Repeats the password rule from loginBtnState so that a failure shows a toast whose
            // text states the 8-20 length.
            if (!RegexUtil.isPassword(password)) {
                ToastUtil.showShortToast("密码长度为8-20位");
                return;
            }
            forgetPasswordHelp.resetPassword(mobile, password, verifyCode);
        });
    }

    /**
     * Both values are trimmed first, so " 123456" counts as 6 characters; the code is checked by
     * length only, so "abcdef" also passes.
     */
    private void loginBtnState() {
        String verifyCode = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        boolean enable = !StringUtils.isEmpty(verifyCode) && verifyCode.length() == 6 && (RegexUtil.isPassword(password));
        tvEnsure.setEnabled(enable);
    }

    public void setTvTitleText(String tvTitleText) {
        this.tvTitle.setText(tvTitleText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancels any running countdown and resets the resend button to its clickable,
            // unselected state before jumping back.
            case R.id.img_previous:
                if (timeCountDown != null) {
                    timeCountDown.cancel();
                }
                if (tvSendCode != null) {
                    tvSendCode.setClickable(true);
                    tvSendCode.setSelected(false);
                    tvSendCode.setText("重新获取");
                }
                forgetPasswordHelp.jumpPrevious();
                break;
            // The tag records the shown drawable. A null tag or any value other than
            // login_btn_show reveals the password; login_btn_show hides it again. Each branch
            // moves the cursor back to the end of the text.
            case R.id.img_eye:
                if (imgEye.getTag() == null) {
                    imgEye.setImageResource(R.drawable.login_btn_show);
                    imgEye.setTag(R.drawable.login_btn_show);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                } else if (imgEye.getTag() != null && Integer.parseInt("" + imgEye.getTag()) != R.drawable.login_btn_show) {
                    imgEye.setImageResource(R.drawable.login_btn_show);
                    imgEye.setTag(R.drawable.login_btn_show);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    imgEye.setImageResource(R.drawable.login_btn_hide);
                    imgEye.setTag(R.drawable.login_btn_hide);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.setSelection(etPassword.getText().length());
                }
                break;
            // Resends using the stored mobile and false as the flag.
            case R.id.tv_send_code:
                AgentConstant.onEvent("0_wjmm_hqyzm");
                forgetPasswordHelp.sendVerificationCode(mobile, false);
                break;
        }
    }

    /**
     * The mobile is stored even when null or short, but the line is written only for 11 or more
     * characters, split 3-4-rest; for example "12345678901" is shown as "123 4567 8901" after the
     * prefix.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
        if (tvPhone != null && mobile != null && mobile.length() >= 11) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("验证码已发送至您的手机");
            stringBuilder.append(" ");
            stringBuilder.append(mobile.substring(0, 3));
            stringBuilder.append(" ");
            stringBuilder.append(mobile.substring(3, 7));
            stringBuilder.append(" ");
            stringBuilder.append(mobile.substring(7));
            tvPhone.setText(stringBuilder);
        }
    }

    /**
     * If CodeTimerManager says the code is not valid for this mobile, no timer starts and the
     * button goes back to its idle state. Otherwise the countdown runs for the time left that the
     * manager reports, ticking every 1000 ms.
     */
    public void startDownTime(String code){
        if(!CodeTimerManager.getInstance().isValidCode(code, mobile)){
            tvSendCode.setClickable(true);
            tvSendCode.setSelected(false);
            tvSendCode.setText("重新获取");
            return;
        }
        // A new TimeCountDown replaces the field each time startDownTime passes the validity
        // check.
        timeCountDown = new TimeCountDown(CodeTimerManager.getInstance().getValidLeftTime(code, mobile), 1000) {
            @Override
            public void onTickCallBack(long millisUntilFinished) {
                if (tvSendCode != null) {
                    tvSendCode.setSelected(true);
                    tvSendCode.setClickable(false);
                    // Integer division truncates, so 59500 ms left shows as 59.
                    tvSendCode.setText((millisUntilFinished / 1000)
                            + "秒后重新获取");
                }

            }

            @Override
            public void finishCallBack() {
                // Restores the same idle button state that the back click and an invalid code use.
                if (tvSendCode != null) {
                    tvSendCode.setClickable(true);
                    tvSendCode.setSelected(false);
                    tvSendCode.setText("重新获取");
                }

            }
        };
        timeCountDown.start();
    }

    /**
     * Cancelling here stops later ticks from updating tvSendCode after the view has left the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }
    }

    /**
     * Values are read untrimmed here, while loginBtnState trims them. A code counts as valid for
     * the label when it is non-empty and exactly 6 characters long.
     */
    @Override
    public void onTextFocusChange(View v, boolean hasFocus) {
        String verifyCode = null;
        if (etCode != null) {
            verifyCode = etCode.getText().toString();
        }
        String password = null;
        if (etPassword != null) {
            password = etPassword.getText().toString();
        }
        switch (v.getId()) {
            case R.id.et_code:
                // While focused, the format hint and grey line are shown, and the hint is hidden
                // if the field is empty.
                if (hasFocus) {
                    if (codeTip != null) {
                        codeTip.setVisibility(TextUtils.isEmpty(verifyCode) ? View.INVISIBLE : View.VISIBLE);
                        codeTip.setText("验证码（6位数字）");
                        codeTip.setSelected(false);
                    }
                    if (codeLine != null) {
                        codeLine.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                    }
                    // 如果验证码满足条件可以将提示文字改为验证码，且不显示红色下划线
                } else if (!StringUtils.isEmpty(verifyCode) && verifyCode.length() == 6) {
                    if (codeTip != null) {
                        codeTip.setVisibility(View.VISIBLE);
                        codeTip.setText("验证码");
                        codeTip.setSelected(false);
                    }
                    if (codeLine != null) {
                        codeLine.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                    }
                } else {
                    // On losing focus with an invalid code the hint is selected as the error
                    // style; the line turns red only if something was typed, so an empty field
                    // stays grey.
                    if (codeTip != null) {
                        codeTip.setVisibility(TextUtils.isEmpty(verifyCode) ? View.INVISIBLE : View.VISIBLE);
                        codeTip.setText("验证码（6位数字）");
                        codeTip.setSelected(true);
                    }
                    if (codeLine != null) {
                        codeLine.setBackgroundColor(TextUtils.isEmpty(verifyCode) ? getResources().getColor(R.color.color_ccc) : getResources().getColor(R.color.red_ef4c4f));
                    }
                }
                break;
            case R.id.et_password:
                // 密码框焦点变化时同时刷新验证码的提示状态
                if (!StringUtils.isEmpty(verifyCode) && verifyCode.length() == 6) {
                    if (codeTip != null) {
                        codeTip.setVisibility(View.VISIBLE);
                        codeTip.setText("验证码");
                        codeTip.setSelected(false);
                    }
                    if (codeLine != null) {
                        codeLine.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                    }
                } else {
                    if (codeTip != null) {
                        codeTip.setVisibility(TextUtils.isEmpty(verifyCode) ? View.INVISIBLE : View.VISIBLE);
                        codeTip.setText("验证码（6位数字）");
                        codeTip.setSelected(true);
                    }
                    if (codeLine != null) {
                        codeLine.setBackgroundColor(TextUtils.isEmpty(verifyCode) ? getResources().getColor(R.color.color_ccc) : getResources().getColor(R.color.red_ef4c4f));
                    }
                }
                // The password follows the same pattern as the code: a neutral hint while focused,
                // and on losing focus RegexUtil.isPassword picks between the short label and the
                // red error state.
                if (hasFocus) {
                    if (passwordTip != null) {
                        passwordTip.setVisibility(TextUtils.isEmpty(password) ? View.INVISIBLE : View.VISIBLE);
                        passwordTip.setText("密码（8-20位字符）");
                        passwordTip.setSelected(false);
                    }
                    if (passwordLine != null) {
                        passwordLine.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                    }
                } else {
                    if (RegexUtil.isPassword(password)) {
                        if (passwordTip != null) {
                            passwordTip.setVisibility(View.VISIBLE);
                            passwordTip.setText("密码");
                            passwordTip.setSelected(false);
                        }
                        if (passwordLine != null) {
                            passwordLine.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                        }
                    } else {
                        if (passwordTip != null) {
                            passwordTip.setVisibility(TextUtils.isEmpty(password) ? View.INVISIBLE : View.VISIBLE);
                            passwordTip.setText("密码（8-20位字符）");
                            passwordTip.setSelected(true);
                        }
                        if (passwordLine != null) {
                            passwordLine.setBackgroundColor(TextUtils.isEmpty(password) ? getResources().getColor(R.color.color_ccc) : getResources().getColor(R.color.red_ef4c4f));
                        }
                    }

                }
                break;
        }
    }
}
