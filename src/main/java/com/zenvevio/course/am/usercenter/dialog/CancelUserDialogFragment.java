/*
 * Dialog for cancelling the user's account by entering a verification code sent to their masked
 * phone number. Back presses and taps outside the dialog are blocked, so only the close icon
 * dismisses it. The host registers a BtnClickListener to send the code and to confirm it. The host
 * then calls setTimerStart, setSendCodeClickable and setEnsureClickable to reflect the results.
 * The confirm button is enabled only while the code field contains text. onDestroyView cancels the
 * countdown and unbinds the views, after which the setters do nothing.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;

/**
 * 注销用户 弹窗
 */
public class CancelUserDialogFragment extends DialogFragment implements TextWatcher {
    /**
     * Tag string that a host can use when showing or finding this fragment.
     */
    public static final String TAG = "CancelUserDialogFragment";
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    /**
     * Tracks whether the code field currently contains text; onTextChanged keeps it up to date.
     */
    private boolean btnState = false;
    private String mobile;
    /**
     * Countdown for the send-code button; it holds tvSendCode, so it must be cancelled when the
     * view goes away.
     */
    private VCodeTimer mTimer;
    private BtnClickListener btnClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_cancel_user, container, false);
        // unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Together with the key listener below, this leaves the close icon as the only way to
            // dismiss the dialog.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true for KEYCODE_BACK consumes both the down and up events, so the
                    // back key never reaches the dialog's default cancel handling.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mobile = UserInfoDaoHelper.getMobile();
        // Keeps the first three and last four characters of an eleven-character number, so
        // "12345678901" becomes "123****8901". A number shorter than seven characters makes
        // substring throw, and a null number throws NullPointerException.
        tvPhone.setText(mobile.substring(0, 3) + "****" + mobile.substring(7));
        // Registered after the views are bound, because onTextChanged writes to btnEnsure.
        etCode.addTextChangedListener(this);
    }

    @OnClick({R.id.tv_send_code, R.id.btn_ensure, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // The button stays unclickable until the countdown finishes or the host calls
            // setSendCodeClickable(true).
            case R.id.tv_send_code:
                if (null != btnClickListener) {
                    btnClickListener.onSendCodeClick();
                }
                tvSendCode.setClickable(false);
                break;
            // Sends the trimmed code and then locks the button. It is unlocked again by
            // setEnsureClickable(true) or by any edit that leaves the field non-empty.
            case R.id.btn_ensure:
                if (null != btnClickListener) {
                    btnClickListener.onEnsureClick(etCode.getText().toString().trim());
                }
                //防止二次点击
                btnEnsure.setClickable(false);
                btnEnsure.setEnabled(false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so it does not keep writing to a TextView whose view has been
        // destroyed.
        if (null != mTimer) {
            mTimer.cancel();
        }
        // Sets the bound fields to null, which is why the public setters check for null.
        unbinder.unbind();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //有输入时才允许点击确认按钮
        btnState = s != null && s.length() > 0;
        btnEnsure.setClickable(btnState);
        btnEnsure.setEnabled(btnState);
        btnEnsure.setTextColor(ContextCompat.getColor(getContext(), btnState ? R.color.white : R.color.black_999));
        btnEnsure.setBackgroundResource(btnState ? R.drawable.bg_ef4c4f_22dp : R.drawable.bg_ea_22dp);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    //手动开启验证码倒计时
    public void setTimerStart() {
        // Runs only while the fragment is attached. Sixty one-second ticks run, and integer
        // division shows 59400 ms as "59秒后重新获取".
        if (isAdded()) {
            mTimer = new VCodeTimer(60 * 1000, 1000, tvSendCode);
            mTimer.start();
        }
    }

    /**
     * Lets the host re-enable sending, for example after a failed request; does nothing once the
     * views are unbound.
     */
    public void setSendCodeClickable(boolean clickable) {
        if (null != tvSendCode) {
            tvSendCode.setClickable(clickable);
        }
    }

    /**
     * Lets the host unlock the confirm button after a failed check; does nothing once the views
     * are unbound.
     */
    public void setEnsureClickable(boolean clickable) {
        if (null != btnEnsure) {
            btnEnsure.setClickable(clickable);
            btnEnsure.setEnabled(clickable);
        }
    }

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    /**
     * A static class so the timer holds only the TextView and not the fragment.
     */
    static class VCodeTimer extends CountDownTimer {
        private TextView tvCode;

        public VCodeTimer(long millisInFuture, long countDownInterval, TextView tvCode) {
            super(millisInFuture, countDownInterval);
            this.tvCode = tvCode;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (null != tvCode) {
                // Each tick sets the view unclickable again, so sending stays locked for the whole
                // countdown.
                tvCode.setClickable(false);
                tvCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }
        }

        @Override
        public void onFinish() {
            if (null != tvCode) {
                // When the countdown ends, the label is restored and sending is allowed again.
                tvCode.setClickable(true);
                tvCode.setText("获取验证码");
            }
        }
    }

    /**
     * The host implements this to send the verification code and to submit the entered code.
     */
    public interface BtnClickListener {
        void onSendCodeClick();

        void onEnsureClick(String vCode);
    }

    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    private Unbinder unbinder;

}
