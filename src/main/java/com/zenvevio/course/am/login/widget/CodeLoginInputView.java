/*
 * Composite view for logging in with an SMS code: it shows the number the code went to, a code
 * entry field, a send-code button with a countdown, and a link to password login. User actions are
 * forwarded to an OnCodeInputListener: a send tap calls onSendCode, a finished code calls
 * onCheckCode, and the password link calls goPasswordLogin. The countdown takes its length from
 * the CodeTimerManager singleton, so it resumes with whatever time is left for that phone and code
 * type. cancel() or detaching the view stops it.
 */
package com.zenvevio.course.am.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.basecomponents.TimeCountDown;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.customview.codeview.PhoneCodeView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.login.CodeTimerManager;

public class CodeLoginInputView extends FrameLayout implements View.OnClickListener, PhoneCodeView.OnInputCompleteListener {

    public CodeLoginInputView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CodeLoginInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private TextView tvPhone;
    private PhoneCodeView etCode;
    private CustomTextView tvSendCode;
    private CustomTextView tvPassword;

    /**
     * Inflates layout_code_login with no parent and adds it as the only child, then routes both
     * button clicks and code completion back to this view.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_code_login, null);
        tvPhone = view.findViewById(R.id.tv_phone);
        etCode = view.findViewById(R.id.et_code);
        tvSendCode = view.findViewById(R.id.tv_send_code);
        tvPassword = view.findViewById(R.id.tv_password);
        addView(view);
        tvSendCode.setOnClickListener(this);
        tvPassword.setOnClickListener(this);
        etCode.setOnInputCompleteListener(this);

    }

    public void setPasswordVisible(boolean visible) {
        if (tvPassword != null) {
            tvPassword.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Builds the sent-to message: a phone of 11 or more chars is grouped 3-4-rest, so
     * "12345678901" becomes "123 4567 8901", while a shorter phone leaves only the message text.
     */
    public void setCode(String phone) {
        if (tvPhone != null && phone != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("验证码已发送至您的手机").append(" ");
            if (phone.length() >= 11) {
                builder.append(phone, 0, 3).append(" ").append(phone, 3, 7).append(" ").append(phone.substring(7));
            }
            tvPhone.setText(builder);

        }
    }

    public void showSoftInput() {
        etCode.showSoftInput();
    }

    public void setError() {
        etCode.setError();
    }

    private TimeCountDown timeCountDown;

    /**
     * Validity and remaining time are both keyed by phone and code type in CodeTimerManager, so
     * reopening the screen continues an earlier countdown rather than restarting it.
     */
    public void startDownTime(String phoneNum, String codeType) {
        //无有效验证码
        if (!CodeTimerManager.getInstance().isValidCode(phoneNum, codeType)) {
            tvSendCode.setClickable(true);
            tvSendCode.setSelected(false);
            tvSendCode.setText("重新获取");
            return;
        }
        showSoftInput();

        // Ticks every 1000 ms, and the label shows whole seconds by integer division, so 59500 ms
        // left reads 59; during the count the button is selected and not clickable.
        timeCountDown = new TimeCountDown(CodeTimerManager.getInstance().getValidLeftTime(phoneNum, codeType), 1000) {
            @Override
            public void onTickCallBack(long millisUntilFinished) {
                if (tvSendCode != null) {
                    tvSendCode.setSelected(true);
                    tvSendCode.setClickable(false);
                    tvSendCode.setText("" + millisUntilFinished / 1000 + "秒后重新获取");
                }
            }

            @Override
            public void finishCallBack() {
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
     * Does nothing if startDownTime never created a timer.
     */
    public void cancel() {
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // A send-code tap logs an analytics event before notifying the listener; with no listener
        // set, taps only log.
        switch (v.getId()) {
            case R.id.tv_send_code:
                AgentConstant.onEvent("0_zhuce_huoquyzm");
                if (onCodeInputListener != null) {
                    onCodeInputListener.onSendCode();
                }
                break;
            case R.id.tv_password:
                if (onCodeInputListener != null) {
                    onCodeInputListener.goPasswordLogin();
                }
                break;
        }
    }

    /**
     * Cancels the timer when the view leaves the window, so tick callbacks stop updating a
     * detached button.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }
    }

    @Override
    public void onInputComplete(String code) {
        if (onCodeInputListener != null) {
            onCodeInputListener.onCheckCode(code);
        }

    }


    /**
     * Receives the view's user actions; each callback is skipped while no listener is set.
     */
    public interface OnCodeInputListener {

        void onSendCode();

        void onCheckCode(String code);

        void goPasswordLogin();
    }

    private OnCodeInputListener onCodeInputListener;

    public void setOnCodeInputListener(OnCodeInputListener onCodeInputListener) {
        this.onCodeInputListener = onCodeInputListener;
    }
}
