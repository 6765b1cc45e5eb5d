/*
 * Collects the account-cancellation reason and a typed confirmation phrase, and reports whether
 * both are valid. Two text watchers recompute validity on every edit, cache it in isLegitimate and
 * fire LegitimateStateCallback only when the result flips. The reason watcher also redraws the
 * "n/200" counter and toggles bold text. checkLegitimateByUI repeats the same checks on demand,
 * shaking the first failing field and showing a toast. getReason and checkLegitimateByUI depend on
 * isCreate, which is true only between onCreateView and onDestroyView.
 */
package com.zenvevio.course.am.usercenter;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.login.anim.AnimationHelp;

public class CancellationReasonFragment extends Fragment {

    /**
     * Inflated once and kept when the view is recreated, so a later onCreateView returns the same
     * view with its typed text and the listeners attached the first time.
     */
    private View mView = null;

    private RelativeLayout rlReason;
    private EditText etReason, etCopy;

    private TextView tvNum;

    //是否合法的监听
    interface LegitimateStateCallback {
        void onStateChanged(boolean isLegitimate);
    }

    //是否合法的监听
    private LegitimateStateCallback legitimateStateCallback = null;

    /**
     * Exact phrase the confirmation field must match after trimming; its 15 characters equal the
     * length limit placed on etCopy.
     */
    private final String COPY_TEXT = "我已了解风险并确定注销掌门账号";

    //是否合法
    private boolean isLegitimate = false;
    /**
     * While false, getReason returns an empty string and checkLegitimateByUI returns false without
     * touching the views.
     */
    private boolean isCreate = false;

    private String numStr = null;
    private String numValue = null;
    private SpannableString numSpan = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isCreate = true;

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_cancellation_reason, container, false);

            rlReason = (RelativeLayout) mView.findViewById(R.id.layout_reason);
            etReason = (EditText) mView.findViewById(R.id.edit_reason);
            tvNum = (TextView) mView.findViewById(R.id.text_num);
            etCopy = (EditText) mView.findViewById(R.id.edit_copy);

            //禁用空格
            InputFilter filter = (source, start, end, dest, dstart, dend) -> {
                if (source.equals(" ")) return "";
                return null;
            };

            // Raw text is capped at 200 characters, matching the upper bound in checkLegitimate
            // and the counter's denominator.
            etReason.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(200)});

            etReason.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Compares a fresh check with the cached value so the callback fires only on a
                    // change, for example when the reason grows from 19 to 20 trimmed characters
                    // while the phrase already matches.
                    if (checkLegitimate() != isLegitimate) {
                        isLegitimate = checkLegitimate();
                        if (legitimateStateCallback != null) {
                            legitimateStateCallback.onStateChanged(isLegitimate);
                        }
                    }
                    // Counts trimmed characters, so surrounding whitespace is not counted; a
                    // trimmed reason of 25 characters gives "25/200".
                    numStr = etReason.getText().toString().trim().length() + "/200";
                    if (etReason.getText().toString().trim().length() == 0) {
                        tvNum.setText(numStr);
                    } else {
                        numValue = String.valueOf(etReason.getText().toString().trim().length());
                        numSpan = new SpannableString(numStr);
                        // For "25/200" the first span colours indexes 0 to 2, the digits, and the
                        // second colours "/200" from 2 to 6.
                        numSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.black_333)), 0, numValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        numSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.color_ccc)), numValue.length(), numStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvNum.setText(numSpan);
                    }

                    // Bold while the trimmed reason has any characters, normal once it is empty or
                    // whitespace only.
                    etReason.setTypeface(Typeface.defaultFromStyle(etReason.getText().toString().trim().length() > 0 ? Typeface.BOLD : Typeface.NORMAL));
                }
            });

            // Same space filter; the limit of 15 equals COPY_TEXT's length, so longer input cannot
            // be typed.
            etCopy.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(15)});
            etCopy.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (checkLegitimate() != isLegitimate) {
                        isLegitimate = checkLegitimate();
                        if (legitimateStateCallback != null) {
                            legitimateStateCallback.onStateChanged(isLegitimate);
                        }
                    }
                }
            });
        }
        return mView;
    }

    @Override
    public void onDestroyView() {
        isCreate = false;
        super.onDestroyView();
    }

    public void setLegitimateStateCallback(LegitimateStateCallback legitimateStateCallback) {
        this.legitimateStateCallback = legitimateStateCallback;
    }

    /**
     * Returns the untrimmed text, while the checks work on the trimmed text.
     */
    public String getReason() {
        if (isCreate) {
            return etReason.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * 验证是否合法
     */
    private boolean checkLegitimate() {
        // Checks the reason before the phrase and stops at the first failure; the reason needs 20
        // to 200 trimmed characters and the phrase must equal COPY_TEXT exactly.
        if (TextUtils.isEmpty(etReason.getText().toString().trim())) return false;
        String reason = etReason.getText().toString().trim();
        if (reason.length() < 20 || reason.length() > 200) return false;

        if (TextUtils.isEmpty(etCopy.getText().toString().trim())) return false;
        String copy = etCopy.getText().toString().trim();
        if (!copy.equals(COPY_TEXT)) return false;

        return true;
    }

    /**
     * 验证是否合法 UI
     */

    public boolean checkLegitimateByUI() {
        // Same rules as checkLegitimate, but only the first failing field is reported, so a bad
        // reason hides a bad phrase until the reason is fixed.
        if (!isCreate) return false;

        if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
            showReasonErr();
            ToastUtil.showShortToast("请填写至少20字说明注销原因");
            return false;
        }
        String reason = etReason.getText().toString().trim();
        if (reason.length() < 20 || reason.length() > 200) {
            showReasonErr();
            ToastUtil.showShortToast("请填写至少20字说明注销原因");
            return false;
        }

        if (TextUtils.isEmpty(etCopy.getText().toString().trim())) {
            showCopyErr();
            ToastUtil.showShortToast("请填写正确的注销内容");
            return false;
        }
        String copy = etCopy.getText().toString().trim();
        if (!copy.equals(COPY_TEXT)) {
            showCopyErr();
            ToastUtil.showShortToast("请填写正确的注销内容");
            return false;
        }

        return true;
    }

    /**
     * Starts false and changes only inside the watchers, so it reflects the last edit rather than
     * a fresh check.
     */
    public boolean isLegitimate() {
        return isLegitimate;
    }

    //动画
    private ObjectAnimator errAnim = null;
    /**
     * Shared by both fields: while one shake runs, another error call skips its animation, though
     * checkLegitimateByUI still shows its toast.
     */
    private boolean isErrAnim = false;

    private void showReasonErr() {
        if (isErrAnim) return;

        // The background switches to the error drawable when the shake starts and back to the
        // normal one when it ends; the animator is kept so onDestroy can cancel it.
        errAnim = AnimationHelp.showShakeXAnimation(rlReason, 150, 15.0F, new AnimationHelp.AnimationListener() {
            @Override
            public void onStart() {
                isErrAnim = true;
                rlReason.setBackgroundResource(R.drawable.rect_ef4c4f_10_1);
            }

            @Override
            public void onEnd() {
                isErrAnim = false;
                rlReason.setBackgroundResource(R.drawable.rect_ee_10_1);
            }
        });
    }

    private void showCopyErr() {
        if (isErrAnim) return;

        errAnim = AnimationHelp.showShakeXAnimation(etCopy, 150, 15.0F, new AnimationHelp.AnimationListener() {
            @Override
            public void onStart() {
                isErrAnim = true;
                etCopy.setBackgroundResource(R.drawable.rect_ef4c4f_10_1);
            }

            @Override
            public void onEnd() {
                isErrAnim = false;
                etCopy.setBackgroundResource(R.drawable.rect_ee_10_1);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops a shake still running and drops the reference; any exception here is ignored so
        // super.onDestroy still runs.
        try {
            if (errAnim != null) {
                if (errAnim.isRunning()) {
                    errAnim.cancel();
                }
                errAnim = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
