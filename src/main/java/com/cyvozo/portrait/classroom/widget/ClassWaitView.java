/*
 * Waiting screen with two states: a looping Lottie loading animation with a text label, and a
 * lazily inflated failure layout with a retry button. Its back button and retry button are routed
 * to an OnWaitClickListener.
 */
package com.cyvozo.portrait.classroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvozo.portrait.classroom.R;

public class ClassWaitView extends ConstraintLayout implements View.OnClickListener {

    private OnWaitClickListener listener;

    public ClassWaitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClassWaitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassWaitView(Context context) {
        super(context);
    }

    private LottieAnimationView lottieAnimationView;
    private LinearLayout noNetworkLayout;
    private TextView waitTv;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lottieAnimationView = findViewById(R.id.waiting_img_iv);
        waitTv = findViewById(R.id.wait_tv);
        View backIv = findViewById(R.id.wait_back_iv);
        backIv.setOnClickListener(this);
    }

    /**
     * Switches back from the failure state if it was shown. The animation is loaded from the asset
     * "portrait_wait_loading.json", and a repeat count of Integer.MAX_VALUE keeps it looping.
     */
    public void showLoadingView() {
        if (noNetworkLayout != null) {
            noNetworkLayout.setVisibility(GONE);
        }
        lottieAnimationView.setVisibility(VISIBLE);
        lottieAnimationView.setAnimation("portrait_wait_loading.json");
        lottieAnimationView.setRepeatCount(Integer.MAX_VALUE);
        lottieAnimationView.playAnimation();
        waitTv.setVisibility(VISIBLE);
    }

    /**
     * The failure stub is inflated only once. If inflation throws, the error is printed and the
     * view stays in its loading state, because the visibility switch below is skipped.
     */
    public void showFailedView() {
        if (noNetworkLayout == null) {
            try {
                noNetworkLayout = (LinearLayout) ((ViewStub) findViewById(R.id.wait_failed_view_stub)).inflate();
                TextView retryTv = noNetworkLayout.findViewById(R.id.restart_class_tv);
                retryTv.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (noNetworkLayout != null) {
            waitTv.setVisibility(GONE);
            lottieAnimationView.setVisibility(GONE);
            lottieAnimationView.clearAnimation();
            noNetworkLayout.setVisibility(VISIBLE);
        }
    }

    public void setOnWaitClickListener(OnWaitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, both buttons do nothing.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.wait_back_iv) {

            listener.onBackClick();
        } else if (v.getId() == R.id.restart_class_tv) {
            listener.onRestartClassClick();
        }
    }

    public interface OnWaitClickListener {
        void onBackClick();

        void onRestartClassClick();
    }
}
