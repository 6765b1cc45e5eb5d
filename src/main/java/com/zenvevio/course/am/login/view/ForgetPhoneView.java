/*
 * First step of the forgotten-password flow, a view where the user types a phone number and asks
 * for a verification code. It inflates forget_phone, adds it as a child, and then works through
 * listeners. Text changes reformat the number and enable the request button at 11 digits, and
 * focus changes restyle the hint label. Clicks go to the IForgetPasswordHelp passed in: toFinish
 * for close and sendVerificationCode for the request.
 */
package com.zenvevio.course.am.login.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.utils.RegexUtil;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.ClearEditText;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.login.help.IForgetPasswordHelp;

public class ForgetPhoneView extends FrameLayout implements View.OnClickListener, ClearEditText.OnTextFocusChangeListener, ClearEditText.OnTextChangedListener {

    private ImageView imgClose;
    private CustomTextView phoneTip;
    private ClearEditText etPhone;
    private CustomTextView tvRequestCode;
    /**
     * Receives every action this view starts; it must be non-null, because the click handlers call
     * it without a check.
     */
    private IForgetPasswordHelp forgetPasswordHelp;
    private TextView tvTitle;

    public ForgetPhoneView(@NonNull Context context,IForgetPasswordHelp forgetPasswordHelp) {
        this(context,null,forgetPasswordHelp);
    }

    public ForgetPhoneView(@NonNull Context context, @Nullable AttributeSet attrs, IForgetPasswordHelp forgetPasswordHelp) {
        this(context, attrs, 0, forgetPasswordHelp);
    }

    public ForgetPhoneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, IForgetPasswordHelp forgetPasswordHelp) {
        super(context, attrs, defStyleAttr);
        this.forgetPasswordHelp=forgetPasswordHelp;
        // Inflated with no parent and then added, so the root's layout_ attributes in the XML are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.forget_phone, null);
        imgClose = view.findViewById(R.id.img_close);
        phoneTip = view.findViewById(R.id.phone_tip);
        etPhone = view.findViewById(R.id.et_phone);
        // tvTitle is looked up through a different package's R class; setTvTitleText relies on
        // that id being present in forget_phone.
        tvTitle = view.findViewById(com.dorlario.zml.R.id.tv_title);
        tvRequestCode = view.findViewById(R.id.tv_request_code);
        addView(view);
        // Starts disabled; onTextChange enables it once the stripped input is 11 characters long.
        tvRequestCode.setEnabled(false);
        imgClose.setOnClickListener(this);
        etPhone.setOnTextFocusChangeListener(this);
        etPhone.setOnTextChangedListener(this);
        tvRequestCode.setOnClickListener(v->{
            AgentConstant.onEvent("0_wjmm_hqyzm");
            // Spaces are stripped before validation, so a displayed "123 4567 8901" is checked as
            // "12345678901".
            String realPhoneNum = etPhone.getText().toString().trim().replace(" ", "");
            // The button is enabled by length alone, so RegexUtil.isPhoneNumber can still reject
            // an 11-character entry here with a toast.
            if (!RegexUtil.isPhoneNumber(realPhoneNum)) {
                ToastUtil.showShortToast("请输入正确的手机号");
                return;
            }
            // Passes true here, while the resend in ForgetResetView passes false; the helper
            // decides what the flag means.
            forgetPasswordHelp.sendVerificationCode(realPhoneNum,true);
        });
    }
    public void setTvTitleText(String tvTitleText){
        this.tvTitle.setText(tvTitleText);
    }
    public void setEtPhoneText(String etPhoneText) {
        this.etPhone.setText(etPhoneText);
    }
    @Override
    public void onClick(View v) {
        // imgClose is the only view that registers this listener, so any click here ends the flow.
        forgetPasswordHelp.toFinish();
    }

    /**
     * When focused, the hint shows the format text without the error style. When unfocused, a
     * valid number gets the short label; otherwise the format hint is selected as the error style.
     * Except for the valid case, the hint is hidden while the field is empty.
     */
    @Override
    public void onTextFocusChange(View v, boolean hasFocus) {
        String phoneNum = null;
        if (etPhone != null) {
            phoneNum = etPhone.getText().toString().trim().replace(" ", "");
        }
        if (hasFocus) {
            if (phoneTip != null) {
                phoneTip.setVisibility(TextUtils.isEmpty(phoneNum) ? View.INVISIBLE : View.VISIBLE);
                phoneTip.setText("手机号（11位数字）");
                phoneTip.setSelected(false);
            }
        } else {
            if (RegexUtil.isPhoneNumber(phoneNum)) {
                if (phoneTip != null) {
                    phoneTip.setVisibility(View.VISIBLE);
                    phoneTip.setText("手机号");
                    phoneTip.setSelected(false);
                }
            } else {
                if (phoneTip != null) {
                    phoneTip.setVisibility(TextUtils.isEmpty(phoneNum) ? View.INVISIBLE : View.VISIBLE);
                    phoneTip.setText("手机号（11位数字）");
                    phoneTip.setSelected(true);
                }
            }
        }
    }

    /**
     * Runs on every edit: it toggles the hint, lets StringUtils.setPhoneText reformat etPhone, and
     * then sets the button from the stripped text.
     */
    @Override
    public void onTextChange(CharSequence s, int start, int before, int count) {
        if (phoneTip != null) {
            phoneTip.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
        StringUtils.setPhoneText(s, start, before, etPhone);
        // The text is read back after setPhoneText because that call is handed etPhone and may
        // have rewritten its text.
        String realPhoneNum = etPhone.getText().toString().trim().replace(" ", "");
        tvRequestCode.setEnabled(!StringUtils.isEmpty(realPhoneNum) && realPhoneNum.length() == 11);
    }
}
