/*
 * Password login panel: a password field, a show/hide eye, a login button and two text links, with
 * every click routed to one OnPasswordLoginClickListener. Each text change re-runs
 * RegexUtil.isPassword to enable or disable the login button, and shows the floating tip only
 * while the field has text. Focus changes restyle the tip and the underline, and on blur a
 * non-empty password that fails the check gets a red line. The host must call
 * setOnPasswordLoginClickListener; until then clicks are still checked but nothing is told.
 */
package com.zenvevio.course.am.login.widget;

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

import com.cyvozo.lib.basic.utils.RegexUtil;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.ClearEditText;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class PasswordLoginView extends FrameLayout implements View.OnClickListener, ClearEditText.OnTextFocusChangeListener {

    private ClearEditText etPassword;

    private ImageView imgEye;

    private TextView tvLogin;

    private TextView tvCodeLogin;

    private TextView tvForgetPassword;

    private Context context;

    /**
     * Last trimmed password read on a login click; the same value is what the listener receives.
     */
    private String password;


    private String monkey = "@ylcs@";
    private CustomTextView passwordTip;
    private View passwordLine;

    public PasswordLoginView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PasswordLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shared by both constructors. The layout is inflated without a parent and then added as a
     * child of this frame, so every child lookup goes through the inflated view rather than this.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_login_password, null);
        passwordTip = view.findViewById(R.id.password_tip);
        etPassword = view.findViewById(R.id.et_password);
        imgEye = view.findViewById(R.id.img_eye);
        passwordLine = view.findViewById(R.id.password_line);
        tvLogin = view.findViewById(R.id.tv_login);
        tvCodeLogin = view.findViewById(R.id.tv_code_login);
        tvForgetPassword = view.findViewById(R.id.tv_forget_password);

        super.addView(view);

        imgEye.setOnClickListener(this);
        tvCodeLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        // Login starts disabled; only loginBtnState turns it on, once the trimmed text passes
        // RegexUtil.isPassword.
        tvLogin.setEnabled(false);
        etPassword.setOnTextFocusChangeListener(this);

        tvLogin.setOnClickListener(this);

        // After each edit the button state is recomputed and the tip is hidden over an empty
        // field.
        etPassword.setOnTextChangedListener(new ClearEditText.OnTextChangedListener() {
            @Override
            public void onTextChange(CharSequence s, int start, int before, int count) {
                loginBtnState();
                if (passwordTip != null) {
                    passwordTip.setVisibility(TextUtils.isEmpty(s) ? INVISIBLE : VISIBLE);
                }
            }
        });
    }

    public void setOnPasswordLoginClickListener(OnPasswordLoginClickListener onPasswordLoginClickListener) {
        this.onPasswordLoginClickListener = onPasswordLoginClickListener;
    }

    /**
     * Null until the host sets it; each branch of onClick checks it before calling.
     */
    private OnPasswordLoginClickListener onPasswordLoginClickListener;

    /**
     * 密码输入监听，给登陆按钮设置状态
     */
    private void loginBtnState() {
        // Trimmed before the check, so leading or trailing spaces do not count toward validity.
        String password = etPassword.getText().toString().trim();
        tvLogin.setEnabled(RegexUtil.isPassword(password));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_eye:
                // A null tag means the eye has never been clicked and the field still masks, so
                // the first click reveals the text. After that the tag holds the drawable id last
                // shown, and each click flips between the two states.
                if (imgEye.getTag() == null) {
                    imgEye.setImageResource(R.drawable.login_btn_show);
                    imgEye.setTag(R.drawable.login_btn_show);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method resets the selection, so the cursor is
                    // put back at the end of the text.
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    // The tag holds an Integer; appending an empty string and parsing turns it
                    // back into an int to compare with the drawable id.
                    if (imgEye.getTag() != null && Integer.parseInt(imgEye.getTag() + "") != R.drawable.login_btn_show) {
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
                }
                break;
            case R.id.tv_login:
                // The check repeats here even though the button is gated, and the toast text
                // refers to an 8 to 20 character length while the real rule lives in
                // RegexUtil.isPassword.
                password = etPassword.getText().toString().trim();
                if (!RegexUtil.isPassword(password)) {
                    ToastUtil.showShortToast("密码长度为8-20位");
                    return;
                }
                if (null != onPasswordLoginClickListener) {
                    onPasswordLoginClickListener.onPasswordLoginClick(password);
                }
                break;
            case R.id.tv_code_login:
                if (null != onPasswordLoginClickListener) {
                    onPasswordLoginClickListener.onCodeClick();
                }
                break;
            case R.id.tv_forget_password:
                if (null != onPasswordLoginClickListener) {
                    onPasswordLoginClickListener.onForgetClick();
                }
                break;
        }
    }

    @Override
    public void onTextFocusChange(View v, boolean hasFocus) {
        // Stays null only when etPassword is null; TextUtils.isEmpty treats null as empty.
        String password = null;
        if (etPassword != null) {
            password = etPassword.getText().toString().trim();
        }
        switch (v.getId()) {
            case R.id.et_password:
                // Gaining focus restores the neutral look: the tip shows the length hint only over
                // non-empty text, is not selected, and the underline is grey.
                if (hasFocus) {
                    if (passwordTip != null) {
                        passwordTip.setVisibility(TextUtils.isEmpty(password) ? INVISIBLE : VISIBLE);
                        passwordTip.setText("密码（8-20位字符）");
                        passwordTip.setSelected(false);
                    }

                    if (passwordLine != null) {
                        passwordLine.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                    }
                } else {
                    // On blur a valid password turns the tip into the short label and keeps the
                    // underline grey.
                    if (RegexUtil.isPassword(password)) {
                        if (passwordTip != null) {
                            passwordTip.setVisibility(VISIBLE);
                            passwordTip.setText("密码");
                            passwordTip.setSelected(false);
                        }

                        if (passwordLine != null) {
                            passwordLine.setBackgroundColor(getResources().getColor(R.color.color_ccc));
                        }
                    } else {
                        // An invalid password shows the length hint with the tip selected; the
                        // underline turns red only when text is present. Example: if "abc" fails
                        // RegexUtil.isPassword, blurring gives a red line, while an empty field
                        // stays grey.
                        if (passwordTip != null) {
                            passwordTip.setVisibility(VISIBLE);
                            passwordTip.setText("密码（8-20位字符）");
                            passwordTip.setSelected(true);
                        }

                        if (passwordLine != null) {
                            passwordLine.setBackgroundColor(TextUtils.isEmpty(password) ? getResources().getColor(R.color.color_ccc) : getResources().getColor(R.color.red_ef4c4f));
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 回调接口
     */
    public interface OnPasswordLoginClickListener {
        /**
         * Called with the trimmed password only after it passed RegexUtil.isPassword.
         */
        void onPasswordLoginClick(String password);

        /**
         * Forwarded from a click on the tv_code_login view.
         */
        void onCodeClick();

        /**
         * Forwarded from a click on the tv_forget_password view.
         */
        void onForgetClick();
    }
}
