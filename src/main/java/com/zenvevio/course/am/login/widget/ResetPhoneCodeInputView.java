/*
 * Verification-code input row whose send button doubles as a countdown label, plus the same
 * shake-on-error underline as the password row. startCountdown disables the button and starts a
 * java.util.Timer whose task posts a message each second to a main-looper Handler; the handler
 * decrements totalTime, updates the label and, at zero, calls cancel to restore the send state.
 * Edits report the trimmed code to onCodeInputListener. recovery stops the animation, the timer
 * and the handler.
 */
package com.zenvevio.course.am.login.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.login.anim.AnimationHelp;

import java.util.Timer;
import java.util.TimerTask;

public class ResetPhoneCodeInputView extends RelativeLayout {
    private Context mContext;
    private EditText etInput;

    private TextView tvSend;
    private View statusView;

    /**
     * True between start and cancel; updateUI reads it to pick the enabled state, the color and
     * the label.
     */
    private boolean isTiming = false;


    public ResetPhoneCodeInputView(Context context) {
        super(context);
        init(context);
    }

    public ResetPhoneCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ResetPhoneCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * true paints the underline grey and false paints it red, with no animation.
     */
    public void setStatus(boolean isOpen){
        statusView.setBackgroundResource(isOpen ? R.color.grey_ee : R.color.red_ef4c4f);
    }

    private boolean isErrAnim = false;
    private ObjectAnimator errAnim = null;
    public void showErr(){
        if (isErrAnim) return;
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

    private View.OnClickListener onClickListener = null;
    public String getCode(){
        return TextUtils.isEmpty(etInput.getText().toString()) ? "" : etInput.getText().toString().trim();
    }

    public void startCountdown(int total){
        // Zero or negative totals are ignored, leaving any running countdown untouched.
        if (total <= 0) return;

        totalTime = total;
        start();
    }

    public void cancelCountdown(){
        cancel();
    }

    public void setOnTimeClickListener(View.OnClickListener listener){
        onClickListener = listener;
    }

    private void init(Context context){
        mContext = context;
        initHandler();
        LayoutInflater.from(mContext).inflate(R.layout.view_resetpwd_phonecode, this, true);
        tvSend = findViewById(R.id.tv_send);
        etInput = findViewById(R.id.ev_code);
        statusView = findViewById(R.id.view_status);

        // Clicks reach the listener only while the button is enabled; updateUI disables it for the
        // countdown.
        tvSend.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports after each edit: an empty string for no text, trimmed text otherwise.
                if (onCodeInputListener != null) {
                    onCodeInputListener.onInput(TextUtils.isEmpty(etInput.getText().toString()) ? "" : etInput.getText().toString().trim());
                }
            }
        });
    }

    public void setonCodeInputListener(onCodeInputListener onCodeInputListener){
        this.onCodeInputListener = onCodeInputListener;
    }

    public interface onCodeInputListener{
        void onInput(String code);
    }

    private onCodeInputListener onCodeInputListener = null;

    private Handler handler = null;
    private int totalTime = 0;
    private Timer timer = null;
    private TimerTask task = null;
    private void initHandler(){
        // Bound to the main looper so the label changes on the UI thread even though the timer
        // fires on its own thread.
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Every message counts as one tick and its what value is not read. Example:
                // startCountdown(60) shows "60s", the first tick one second later shows "59s", and
                // the sixtieth tick reaches 0 and calls cancel.
                totalTime--;
                tvSend.setText(totalTime + "s后重新获取");
                if (totalTime == 0){
                    // cancel runs updateUI, which replaces the "0s" text with the send label
                    // straight away.
                    cancel();
                }
            }
        };
    }

    private void initTimer(){
        // The earlier timer is stopped first, so a restart does not leave an old timer ticking.
        cancelTimer();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so it only posts; the view is touched in
                // handleMessage.
                handler.sendEmptyMessage(88);
            }
        };
    }

    private void cancelTimer(){
        try {
            if (task != null) {
                task.cancel();
                task = null;
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }catch (Exception e){}
    }

    /**
     * Ends the countdown: clears the flag, stops the timer and restores the send button.
     */
    private void cancel(){
        isTiming = false;
        cancelTimer();
        updateUI();
    }

    private void start(){
        isTiming = true;
        initTimer();
        updateUI();
        // The first tick comes one second after start and then one every second, while updateUI
        // has already shown the full total.
        timer.schedule(task, 1000l, 1000l);
    }

    private void updateUI(){
        // Both enabled and clickable are cleared during the countdown, so the send listener is not
        // reached.
        tvSend.setEnabled(!isTiming);
        tvSend.setClickable(!isTiming);
        tvSend.setTextColor(ContextCompat.getColor(mContext, isTiming ? R.color.color_ccc : R.color.color_FF5EACFF));
        tvSend.setText(isTiming ? totalTime + "s后重新获取" : "获取验证码");
    }

    public void recovery(){
        try{
            if (errAnim != null){
                if (errAnim.isRunning()){
                    errAnim.cancel();
                }
                errAnim = null;
            }
            cancelTimer();
            // Pending tick messages are dropped before the handler is cleared; with the handler
            // null, startCountdown must not be called again on this view.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        } catch (Exception e) {
        }
    }
}
