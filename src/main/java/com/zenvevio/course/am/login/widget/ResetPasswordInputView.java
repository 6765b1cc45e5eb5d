/*
 * New-password input row with an eye toggle and a status underline that can shake on error. The
 * eye flips eyeIsOpen, swaps its icon and switches the field between masked and plain text. Each
 * edit reports the trimmed text to onPasswordInputListener when one is set. showErr runs a shake
 * that paints the underline red while it runs and grey afterwards, and recovery cancels it.
 */
package com.zenvevio.course.am.login.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvozo.lib.basic.widgets.customview.ClearEditText;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.login.anim.AnimationHelp;

public class ResetPasswordInputView extends RelativeLayout {
    private Context mContext;

    private ImageView ivEye;

    private ClearEditText etInput;

    private View statusView;

    /**
     * False at start, so the first eye click reveals the text.
     */
    private boolean eyeIsOpen = false;

    private onPasswordInputListener onPasswordInputListener = null;


    public ResetPasswordInputView(Context context) {
        super(context);
        init(context);
    }

    public ResetPasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ResetPasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public String getPassword(){
        // Returned untrimmed, unlike the value passed to onInput.
        return etInput.getText().toString();
    }

    /**
     * Set and cleared by the animation callbacks, so showErr ignores calls while a shake is under
     * way.
     */
    private boolean isErrAnim = false;
    private ObjectAnimator errAnim = null;
    public void showErr(){
        if (isErrAnim) return;
        // The returned animator is kept so recovery can cancel it; 150 is passed to AnimationHelp
        // unchanged.
        errAnim = AnimationHelp.showShakeXAnimation(statusView, 150, new AnimationHelp.AnimationListener() {
            @Override
            public void onStart() {
                isErrAnim = true;
                statusView.setBackgroundResource(R.color.red_ef4c4f);
            }

            @Override
            public void onEnd() {
                isErrAnim = false;
                statusView.setBackgroundResource(R.color.grey_ee);
            }
        });
    }

    public void setOnPasswordInputListener(ResetPasswordInputView.onPasswordInputListener listener){
        onPasswordInputListener = listener;
    }

    private void init(Context context){
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_resetpwd_password, this, true);
        ivEye = findViewById(R.id.iv_eye);
        etInput = findViewById(R.id.ev_password);
        statusView = findViewById(R.id.view_status);

        ivEye.setOnClickListener(v -> eyeClickSwitch());
        etInput.setOnTextChangedListener((s, start, before, count) -> {
            // Text is read only when a listener exists; otherwise pwdStr keeps its previous value.
            if (onPasswordInputListener != null) {
                pwdStr = etInput.getText().toString();
                // Empty text reports an empty string; otherwise leading and trailing spaces are
                // dropped.
                onPasswordInputListener.onInput(TextUtils.isEmpty(pwdStr) ? "" : pwdStr.trim());
            }
        });
    }


    private void eyeClickSwitch(){
        eyeIsOpen = !eyeIsOpen;
        ivEye.setImageResource(eyeIsOpen ? R.drawable.login_btn_show : R.drawable.login_btn_hide);
        inputSwitch();
    }

    private void inputSwitch(){
        etInput.setTransformationMethod(eyeIsOpen ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end after the transformation changes.
        etInput.setSelection(etInput.getText().length());
    }

    private String pwdStr = null;

    public interface onPasswordInputListener{
        void onInput(String pwd);
    }

    /**
     * Cancels a running shake and drops the reference; any exception thrown here is swallowed.
     */
    public void recovery(){
        try{
            if (errAnim != null){
                if (errAnim.isRunning()){
                    errAnim.cancel();
                }
                errAnim = null;
            }
        } catch (Exception e) {
        }
    }
}
