/*
 * Shows the main classroom video by moving a caller's SurfaceView into the holder frame with
 * setMediaView and hiding the placeholder image and text. removeMediaView empties the frame and
 * shows the placeholder again. While there is no video, showAnimationHolder swaps the placeholder
 * image for a looping Lottie loading animation. An underlined refresh link forwards taps to the
 * callback set with setCallBack.
 */
package com.cyvozo.portrait.classroom.media.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.media.PortraitClassMediaInterface;

public class PortraitClassBigMediaView extends FrameLayout {

    private LottieAnimationView lottieAnimationView;
    private FrameLayout flHolder;
    private ImageView mIv;
    private TextView mTv;
    private TextView mTvRefresh;

    private SurfaceView surfaceView;

    private PortraitClassMediaInterface callBack;

    public PortraitClassBigMediaView(@NonNull Context context) {
        this(context, null);
    }

    public PortraitClassBigMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortraitClassBigMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        // The layout is inflated without attaching so its children can be looked up first, then
        // added explicitly at the end as the single child of this FrameLayout.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_portrait_class_big_media, this, false);

        flHolder = rootView.findViewById(R.id.fl_sv_holder);
        mIv = rootView.findViewById(R.id.portrait_iv);
        mTv = rootView.findViewById(R.id.portrait_tv);
        lottieAnimationView=rootView.findViewById(R.id.waiting_img_iv);
        mTvRefresh = rootView.findViewById(R.id.portrait_refresh);
        // setFlags replaces every existing paint flag with the underline flag alone, so
        // anti-aliasing has to be switched back on afterwards; swapping these two lines would lose
        // it.
        mTvRefresh.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvRefresh.getPaint().setAntiAlias(true);
        mTvRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no callback is registered.
                if (callBack != null) {
                    callBack.onRefreshClick();
                }
            }
        });
        addView(rootView);
    }

    public void setMediaView(SurfaceView surfaceView) {
        // Clearing first keeps at most one surface in the holder, and a null argument just leaves
        // the placeholder showing.
        removeMediaView();
        if (surfaceView == null) {
            return;
        }
        // A View can have only one parent and addView throws if it already has one, so the surface
        // is detached from its current parent first.
        final ViewParent parent = surfaceView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(surfaceView);
        }
        this.surfaceView = surfaceView;
        flHolder.addView(surfaceView);
        // false keeps this full-size surface on the normal media layer, below surfaces placed on
        // the media overlay layer.
        this.surfaceView.setZOrderMediaOverlay(false);
        mIv.setVisibility(View.GONE);
        mTv.setVisibility(View.GONE);
    }

    public void removeMediaView() {
        if (flHolder.getChildCount() > 0) {
            flHolder.removeAllViews();
        }
        mIv.setVisibility(View.VISIBLE);
        mTv.setVisibility(View.VISIBLE);
        if (this.surfaceView == null) {
            return;
        }
        this.surfaceView = null;
    }

    public void setHolderText(String text) {
        if (mTv == null) {
            return;
        }
        this.mTv.setText(text);
    }

    public void showAnimationHolder(boolean isShow) {
        if (isShow) {
            mIv.setVisibility(View.INVISIBLE);
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.setAnimation("portrait_wait_loading.json");
            // Repeating Integer.MAX_VALUE times keeps the loading animation looping until
            // showAnimationHolder(false) hides it.
            lottieAnimationView.setRepeatCount(Integer.MAX_VALUE);
            lottieAnimationView.playAnimation();
        } else {
            mIv.setVisibility(View.VISIBLE);
            lottieAnimationView.setVisibility(View.GONE);
            lottieAnimationView.clearAnimation();
        }
    }

    public void setHolderImaRes(@DrawableRes int res) {
        if (mIv == null) {
            return;
        }
        mIv.setImageResource(res);
    }

    public void changeRefreshState(boolean isShowRefresh) {
        if (mTvRefresh == null) {
            return;
        }
        mTvRefresh.setVisibility(isShowRefresh ? View.VISIBLE : View.GONE);
    }

    public void setCallBack(PortraitClassMediaInterface callBack) {
        this.callBack = callBack;
    }
}
