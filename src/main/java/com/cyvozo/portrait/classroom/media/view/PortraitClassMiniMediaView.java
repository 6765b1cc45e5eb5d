/*
 * Draws a small floating video window over its parent. The content box, holding the placeholder,
 * refresh link and optional SurfaceView, is pinned to all four parent edges, sized as a percentage
 * of the parent and placed with horizontal and vertical bias. Each size or position change clones
 * the live constraints into the shared ConstraintSet, edits only the content box and applies the
 * set back, so earlier changes are kept. setMediaView and removeMediaView switch between video and
 * placeholder, and a gift badge shows a count when setSendGiftNum asks for it.
 */
package com.cyvozo.portrait.classroom.media.view;

import android.content.Context;
import android.graphics.Paint;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.media.PortraitClassMediaInterface;

public class PortraitClassMiniMediaView extends ConstraintLayout {

    private FrameLayout rlContent;
    private FrameLayout flHolder;
    private ImageView mIv;
    private TextView mTv;
    private TextView mTvRefresh;
    /**
     * Shared by initView, changeMiniMedieSize and moveMiniMedia; each use clones the current
     * layout first, so values from a previous use are replaced.
     */
    private ConstraintSet constraintSet;

    private LinearLayout mLlGift;
    private TextView mTvGift;
    private ImageView mIvGift;

    private SurfaceView surfaceView;

    private PortraitClassMediaInterface callBack;

    /**
     * Last requested size fractions, stored before clamping and used only to skip repeated
     * identical calls.
     */
    private float wPresent;
    private float hPresent;

    /**
     * Last requested bias; starting at x = 1, y = 0 matches the top-right placement made in
     * initView, so moveMiniMedia(1, 0) on a fresh view does nothing.
     */
    private float x = 1;
    private float y;

    private int giftNum;

    public PortraitClassMiniMediaView(@NonNull Context context) {
        this(context, null);
    }

    public PortraitClassMiniMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortraitClassMiniMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        constraintSet = new ConstraintSet();

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_portrait_class_mini_media, this, false);

        rlContent = rootView.findViewById(R.id.portrait_rl_content);
        flHolder = rootView.findViewById(R.id.fl_sv_holder);
        mIv = rootView.findViewById(R.id.portrait_iv);
        mTv = rootView.findViewById(R.id.portrait_tv);
        mTvRefresh = rootView.findViewById(R.id.portrait_refresh);
        mTvRefresh.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvRefresh.getPaint().setAntiAlias(true);
        mTvRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onRefreshClick();
                }
            }
        });
        mLlGift = rootView.findViewById(R.id.portrait_ll_gift);
        mTvGift = rootView.findViewById(R.id.portrait_tv_gift);
        mIvGift = rootView.findViewById(R.id.portrait_iv_gift);

        // The gift badge starts hidden until setSendGiftNum or showGiftLayout shows it.
        hideGiftLayout();

        addView(rootView);

        // Cloning after addView makes the set include the inflated content box, whose id the
        // following calls target.
        constraintSet.clone(this);
        constraintSet.connect(R.id.portrait_rl_content, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT);
        constraintSet.connect(R.id.portrait_rl_content, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT);
        constraintSet.connect(R.id.portrait_rl_content, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP);
        constraintSet.connect(R.id.portrait_rl_content, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM);

        // Bias 1 horizontally and 0 vertically place the box in the top-right corner of the space
        // its four edge constraints allow.
        constraintSet.setHorizontalBias(R.id.portrait_rl_content, 1);
        constraintSet.setVerticalBias(R.id.portrait_rl_content, 0);

        // Width and height are each a quarter of the parent, e.g. 270 by 480 pixels in a 1080 by
        // 1920 parent.
        constraintSet.constrainPercentWidth(R.id.portrait_rl_content, 0.25f);
        constraintSet.constrainPercentHeight(R.id.portrait_rl_content, 0.25f);

        constraintSet.applyTo(this);
    }

    public void setMediaView(SurfaceView surfaceView) {
        removeMediaView();
        if (surfaceView == null) {
            return;
        }
        final ViewParent parent = surfaceView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(surfaceView);
        }
        this.surfaceView = surfaceView;
        flHolder.addView(surfaceView);
        // true puts this surface on the media overlay layer, above ordinary media surfaces such as
        // the full-size view's, so the small video is not covered by the large one.
        this.surfaceView.setZOrderMediaOverlay(true);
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

    /**
     * Each fraction is clamped to 0..1 before it is applied; for example (1.4, 0.3) stores 1.4 and
     * 0.3 but sets the width to 100% and the height to 30% of the parent.
     */
    public void changeMiniMedieSize(float wPresent, float hPresent) {
        LogUtils.i("PortraitClassMiniMediaView  changeMiniMedieSize  wPresent : " + wPresent + "||hPresent : " + hPresent);
        // The raw arguments are compared, so a repeat call with the same out-of-range values is
        // skipped as well.
        if (this.wPresent == wPresent && this.hPresent == hPresent) {
            return;
        }
        this.wPresent = wPresent;
        this.hPresent = hPresent;
        if (rlContent == null) {
            return;
        }
        if (wPresent < 0) {
            wPresent = 0;
        } else if (wPresent > 1) {
            wPresent = 1;
        }

        if (hPresent <= 0) {
            hPresent = 0;
        } else if (hPresent > 1) {
            hPresent = 1;
        }

        constraintSet.clone(this);
        constraintSet.constrainPercentWidth(rlContent.getId(), wPresent);
        constraintSet.constrainPercentHeight(rlContent.getId(), hPresent);
        constraintSet.applyTo(this);
    }

    /**
     * Positions the box by bias within the parent, where 0 means left or top and 1 means right or
     * bottom; e.g. (0.5, 1) centers it horizontally on the bottom edge, and (1.5, -0.2) is clamped
     * to the top-right corner.
     */
    public void moveMiniMedia(float x, float y, boolean animation) {
        if (this.x == x && this.y == y) {
            return;
        }
        this.x = x;
        this.y = y;

        if (rlContent == null) {
            return;
        }

        if (x < 0) {
            x = 0;
        } else if (x > 1) {
            x = 1;
        }

        if (y <= 0) {
            y = 0;
        } else if (y > 1) {
            y = 1;
        }
        // beginDelayedTransition must run before the constraints change so the next layout change
        // is animated; when the flag is false the box moves without animation.
        if (animation) {
            TransitionManager.beginDelayedTransition(this);
        }
        constraintSet.clone(this);
        constraintSet.setHorizontalBias(rlContent.getId(), x);
        constraintSet.setVerticalBias(rlContent.getId(), y);
        constraintSet.applyTo(this);
    }

    /**
     * The count text changes only when the number differs, and the badge is shown only for a
     * positive count with animation requested; (3, false) sets the text to 3 but still hides the
     * badge, and (0, true) hides it.
     */
    public void setSendGiftNum(int giftNum, boolean animation) {
        if (this.giftNum != giftNum) {
            mTvGift.setText(giftNum + "");
            this.giftNum = giftNum;
        }

        if (giftNum > 0 && animation) {
            showGiftLayout();
        } else {
            hideGiftLayout();
        }
    }

    public void showGiftLayout() {
        mLlGift.setVisibility(VISIBLE);
    }

    public void hideGiftLayout() {
        mLlGift.setVisibility(GONE);
    }

    public void addGiftWithAnimator(int giftId, int giftType) {
        addGift(giftId, giftType, true);
    }

    public void addGift(int giftId, int giftType, boolean animation) {

    }

    public View getGiftView() {
        return mIvGift;
    }
}
