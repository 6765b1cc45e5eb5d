/*
 * Phone-number entry step with a single phone field and a next-step button that hands a space-free
 * number to OnNextStepClickListener. Each text change runs StringUtils.setPhoneText on the field,
 * then enables the button only when the text without spaces is exactly 11 characters long. The
 * click re-validates with RegexUtil.isPhoneNumber and ignores repeats that ClickUtils reports as
 * too fast. Focus changes switch the floating tip between the length hint and the short label,
 * selecting it when the number fails the check.
 */
package com.zenvevio.course.am.login.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvevio.lib.core.utils.ClickUtils;
import com.cyvozo.lib.basic.utils.RegexUtil;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.ClearEditText;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;

public class PhoneCheckView extends FrameLayout implements ClearEditText.OnTextFocusChangeListener, ClearEditText.OnTextChangedListener {

    private ClearEditText etPhone;
    private TextView tvRegister;

    public PhoneCheckView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PhoneCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated with attachToRoot true, so the returned view is this frame itself and lookups
        // can run on it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_check_phone, this, true);
        phoneTip = view.findViewById(R.id.phone_tip);
        etPhone = view.findViewById(R.id.et_phone);
        tvRegister = view.findViewById(R.id.tv_register);
        // Disabled until onTextChange sees 11 characters.
        tvRegister.setEnabled(false);
        etPhone.setOnTextFocusChangeListener(this);
        etPhone.setOnTextChangedListener(this);

        tvRegister.setOnClickListener(v -> {
            // Returns without action when ClickUtils reports another click on this view within the
            // 2000 window passed in.
            if (ClickUtils.isFastDoubleClick(view, 2000))
                return;
            // Spaces are stripped, so a display form such as "123 4567 8901" is checked and sent
            // as "12345678901".
            String phoneNumber = etPhone.getText().toString().trim().replace(" ", "");
            if (!RegexUtil.isPhoneNumber(phoneNumber)) {
                ToastUtil.showShortToast("请输入正确的手机号");
                return;
            }
            if (onNextStepClickListener != null)
                onNextStepClickListener.onNextStep(phoneNumber);
        });
    }

    private CustomTextView phoneTip;

    public void setOnNextStepClickListener(OnNextStepClickListener onNextStepClickListener) {
        this.onNextStepClickListener = onNextStepClickListener;
    }

    private OnNextStepClickListener onNextStepClickListener;

    @Override
    public void onTextFocusChange(View v, boolean hasFocus) {
        String phone = null;
        if (etPhone != null) {
            phone = etPhone.getText().toString().trim().replace(" ", "");
        }
        // Focus gain shows the hint only over non-empty text and clears the selected state.
        if (hasFocus) {
            if (phoneTip != null) {
                phoneTip.setVisibility(TextUtils.isEmpty(phone) ? INVISIBLE : VISIBLE);
                phoneTip.setText("手机号（11位数字）");
                phoneTip.setSelected(false);
            }
        } else {
            if (RegexUtil.isPhoneNumber(phone)) {
                if (phoneTip != null) {
                    phoneTip.setVisibility(VISIBLE);
                    phoneTip.setText("手机号");
                    phoneTip.setSelected(false);
                }
            } else {
                // Unlike the valid case, an empty field keeps the tip hidden on blur, though
                // selected is still set.
                if (phoneTip != null) {
                    phoneTip.setVisibility(TextUtils.isEmpty(phone) ? INVISIBLE : VISIBLE);
                    phoneTip.setText("手机号（11位数字）");
                    phoneTip.setSelected(true);
                }
            }
        }
    }

    @Override
    public void onTextChange(CharSequence s, int start, int before, int count) {
        if (phoneTip != null) {
            phoneTip.setVisibility(TextUtils.isEmpty(s) ? INVISIBLE : VISIBLE);
        }

        // Runs before the text is read back, so the enable check sees the field as setPhoneText
        // leaves it.
        StringUtils.setPhoneText(s, start, before, etPhone);
        String phone = etPhone.getText().toString().trim().replace(" ", "");
        // Only the length is tested here; the format is checked by RegexUtil.isPhoneNumber on
        // click. Example: "123 4567 8901" strips to 11 characters and enables the button, while 10
        // characters disable it.
        boolean enable = !StringUtils.isEmpty(phone) && phone.length() == 11 ;
        tvRegister.setEnabled(enable);
        // The background is swapped with the enabled flag so the two stay in step.
        tvRegister.setBackgroundResource(enable ? R.drawable.common_enable_btn_bg_selector : R.drawable.common_unenable_btn_bg_selector);
    }

    /**
     * 回调接口
     */
    public interface OnNextStepClickListener {
        /**
         * Receives the number with spaces removed, already passed by RegexUtil.isPhoneNumber.
         */
        void onNextStep(String phone);
    }
}
