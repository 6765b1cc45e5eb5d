/*
 * A collapsing title bar whose height moves between a minimum and a maximum as setScale is given a
 * ratio. The title scales with it, and a background image can optionally fade. The height bounds
 * are fixed in the constructor through init, and the child views are bound in onFinishInflate, so
 * the setters need an instance inflated from XML. Most setters return this for chaining. Icons and
 * images load through Glide, and colour strings that fail to parse are logged and ignored.
 */
package com.zenvevio.course.am.homepage.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.widget.AutoScaleTextView;
import com.dorlario.zml.R;

public class TopTitleView extends FrameLayout {

    private AutoScaleTextView tvTitle;
    private TextView          tvCompleteInfo;
    private ImageView         arrowView;
    private ImageView         ivIcon1;
    private ImageView         ivIcon2;
    private CustomTextView    msgView;
    private View              bar;
    private ImageView         bgImageVIew;
    /**
     * Set once a non-empty holiday background URL is loaded; setBgImageVIewAlpha only acts while
     * it is true.
     */
    private boolean           isHaveHolidayBg;


    /**
     * Height bounds in pixels for setScale; init may add the status bar height to both.
     */
    private int     maxHeight      = ScreenUtils.dp2px(64);
    private int     minHeight      = ScreenUtils.dp2px(48);
    private boolean isBgCouldSetAlpha = false;

    public TopTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TopTitleView(@NonNull Context context) {
        this(context, null, 0);
    }

    public TopTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs from the constructor, so when full screen is possible both bounds grow by the status
     * bar height once per instance. The gap between them stays 16 dp.
     */
    protected void init(Context context) {
        if (ScreenUtils.couldFullScreen()) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
            maxHeight += statusBarHeight;
            minHeight += statusBarHeight;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvTitle = (AutoScaleTextView) findViewById(R.id.tv_title);
        tvCompleteInfo = (TextView) findViewById(com.zenvevio.course.am.R.id.tv_complete_info);
        tvCompleteInfo.setVisibility(View.GONE);
        arrowView = (ImageView) findViewById(com.zenvevio.course.am.R.id.arrow);
        arrowView.setVisibility(GONE);
        ivIcon1 = (ImageView) findViewById(com.zenvevio.course.am.R.id.img1);
        ivIcon2 = (ImageView) findViewById(com.zenvevio.course.am.R.id.img2);
        msgView = (CustomTextView) findViewById(com.zenvevio.course.am.R.id.tv_message_count);
        bar = findViewById(com.zenvevio.course.am.R.id.bar);
        bgImageVIew = findViewById(com.zenvevio.course.am.R.id.bg_layout);

        FrameLayout llRoot = (FrameLayout) findViewById(R.id.main_layout);
        // Top padding reserves the status bar area inside the main layout, matching the extra
        // height init may add.
        llRoot.setPadding(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
    }

    public TopTitleView setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public TopTitleView setIcon1(@DrawableRes int resId, OnClickListener clickListener) {
        Glide.with(getContext()).load(resId).into(ivIcon1);
        // A null listener keeps whatever listener the icon already had.
        if (clickListener != null) {
            ivIcon1.setOnClickListener(clickListener);
        }
        return this;
    }

    public TopTitleView setIcon2(@DrawableRes int resId, OnClickListener clickListener) {
        Glide.with(getContext()).load(resId).into(ivIcon2);
        if (clickListener != null) {
            ivIcon2.setOnClickListener(clickListener);
        }
        return this;
    }

    public TopTitleView setIcon1(String imgUrl, OnClickListener clickListener) {
        Glide.with(getContext()).load(imgUrl).into(ivIcon1);
        if (clickListener != null) {
            ivIcon1.setOnClickListener(clickListener);
        }
        return this;
    }

    public TopTitleView setIcon2(String imgUrl, OnClickListener clickListener) {
        Glide.with(getContext()).load(imgUrl).into(ivIcon2);
        if (clickListener != null) {
            ivIcon2.setOnClickListener(clickListener);
        }
        return this;
    }

    public TopTitleView setScale(float scale) {
        // 根据缩放比例设置布局高度
        ViewGroup.LayoutParams params = getLayoutParams();
        // Scale 1 gives minHeight and scale 0 gives maxHeight. Example with 48 and 64 dp at a
        // density of 3 (144 and 192 px): scale 0.5 gives 144 + 48 * 0.5 = 168 px. This needs
        // existing layout params, so the view must already be in a parent.
        params.height = (int) (minHeight + (maxHeight - minHeight) * (1 - scale));
        setLayoutParams(params);
        tvTitle.setScale(scale);
        // The background alpha follows scale only after setBgCouldSetAlpha(true).
        if (isBgCouldSetAlpha)
            bgImageVIew.setAlpha(scale);
        return this;
    }

    public TopTitleView showMessage(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
        return this;
    }

    public TopTitleView hideMessageView() {
        msgView.setVisibility(View.GONE);
        return this;
    }

    public TopTitleView showBottomShadowLine() {
        bar.setVisibility(View.VISIBLE);
        return this;
    }

    public TopTitleView hideBottomShadowLine() {
        bar.setVisibility(GONE);
        return this;
    }

    public TopTitleView showCompleteInfo() {
        tvCompleteInfo.setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.VISIBLE);
        return this;
    }

    public TopTitleView hideCompleteInfo() {
        tvCompleteInfo.setVisibility(View.GONE);
        arrowView.setVisibility(View.GONE);
        return this;
    }

    public TopTitleView setTitleClick(OnClickListener listener) {
        tvCompleteInfo.setOnClickListener(listener);
        tvTitle.setOnClickListener(listener);
        return this;
    }

    public TopTitleView setTitleTextColor(String titleTextColor) {
        try {
            // Color.parseColor throws on an unrecognised string, and the catch leaves the current
            // colour unchanged.
            int color = Color.parseColor(titleTextColor);
            tvTitle.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public TopTitleView setCompleteInfoTextColor(String completeInfoTextColor, String completeInfoIconImageUrl) {
        try {
            int color = Color.parseColor(completeInfoTextColor);
            tvCompleteInfo.setTextColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 当图片链接非空且不为null值，设置图片
        if (!TextUtils.isEmpty(completeInfoIconImageUrl)) {
            Glide.with(getContext()).load(completeInfoIconImageUrl).into(arrowView);
        }
        return this;
    }

    public TopTitleView setHolidayBackgroundImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(bgImageVIew);
            isHaveHolidayBg = true;
            // The image starts fully transparent until setScale or setBgImageVIewAlpha raises it.
            // An empty URL changes nothing, including the flag.
            bgImageVIew.setAlpha((float) 0);
        }
        return this;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public boolean isBgCouldSetAlpha() {
        return isBgCouldSetAlpha;
    }

    public void setBgCouldSetAlpha(boolean bgCouldSetAlpha) {
        isBgCouldSetAlpha = bgCouldSetAlpha;
        // Resets the alpha to 1 whichever value is passed.
        bgImageVIew.setAlpha((float) 1);
    }

    public void setBgImageVIewAlpha(float a) {
        if (isHaveHolidayBg) {
            bgImageVIew.setAlpha(a);
        }
    }

}
