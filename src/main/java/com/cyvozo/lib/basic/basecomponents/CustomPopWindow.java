/*
 * PopupWindowBuilder writes settings into a private CustomPopWindow, and create calls build, which
 * makes the PopupWindow and registers this instance as its dismiss listener. Each show method
 * first dims the activity window when asked and then shows the pop-up. onDismiss sets the alpha
 * back to 1 and calls the DismissCallBack. mWindow is the state shared between dimming and
 * restoring.
 */
package com.cyvozo.lib.basic.basecomponents;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built with PopupWindowBuilder: content view, size, focus, outside-touch dismiss,
 * animation and an optional dimmed background (the host activity's window alpha) while it shows.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

    /** Called when the pop-up has been dismissed, with the pop-up itself. */
    public interface DismissCallBack {
        void onDismiss(CustomPopWindow popWindow);
    }

    private final Context mContext;
    /**
     * WRAP_CONTENT until build, which then replaces it with the measured content width in pixels.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean mIsFocusable = true;
    private boolean mIsOutside = true;
    /**
     * -1 keeps the PopupWindow's default animation.
     */
    private int mAnimationStyle = -1;
    private View mContentView;
    private PopupWindow mPopupWindow;
    private boolean mIsBackgroundDark;
    /**
     * Window alpha while dimmed, from 0 to 1; 0.7 by default.
     */
    private float mBackgroundDarkAlpha = 0.7f;
    /**
     * When false, build forces a focusable pop-up with no background and no outside touch,
     * overriding mIsFocusable and mIsOutside.
     */
    private boolean mEnableOutsideTouchDisMiss = true;
    private DismissCallBack mDismissCallBack;
    /**
     * Set only when darkenBackground dimmed the window, so otherwise onDismiss restores nothing.
     */
    private Window mWindow;
    /** Colour resource drawn behind the content (-1: transparent). */
    private int mBackgroundColorRes = -1;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void setDismissCallBack(DismissCallBack dismissCallBack) {
        mDismissCallBack = dismissCallBack;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        // mPopupWindow is null only before build, and then showing is skipped.
        if (mPopupWindow != null) {
            darkenBackground();
            mPopupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow != null) {
            darkenBackground();
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            darkenBackground();
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            // Restores full opacity, not whatever alpha the window had before dimming.
            params.alpha = 1.0f;
            mWindow.setAttributes(params);
        }
        if (mDismissCallBack != null) {
            mDismissCallBack.onDismiss(this);
        }
    }

    private void darkenBackground() {
        // Dimming needs an Activity context to reach its window; any other context skips it
        // without notice.
        if (mIsBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = mBackgroundDarkAlpha;
            mWindow.setAttributes(params);
        }
    }

    private PopupWindow build() {
        if (mContentView == null) {
            // Without a set view an empty View is used, so the PopupWindow always has content.
            mContentView = new View(mContext);
        }
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setFocusable(mIsFocusable);
        if (mEnableOutsideTouchDisMiss) {
            // In this mode a ColorDrawable is set: transparent when mBackgroundColorRes is -1,
            // otherwise the resolved colour of that resource.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(mBackgroundColorRes == -1 ? 0x00000000
                    : androidx.core.content.ContextCompat.getColor(mContext, mBackgroundColorRes)));
            mPopupWindow.setOutsideTouchable(mIsOutside);
        } else {
            // Overrides whatever setFocusable chose.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setBackgroundDrawable(null);
        }
        // Registers this object so onDismiss runs however the pop-up closes.
        mPopupWindow.setOnDismissListener(this);
        if (mWidth == ViewGroup.LayoutParams.WRAP_CONTENT || mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Measures with no limits only to learn the content size; the PopupWindow keeps
            // WRAP_CONTENT, and the numbers go to getWidth and getHeight. Example: content
            // measuring 300 by 120 with the default size gives getWidth 300 and getHeight 120.
            mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            if (mWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mWidth = mContentView.getMeasuredWidth();
            }
            if (mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                mHeight = mContentView.getMeasuredHeight();
            }
        }
        mPopupWindow.update();
        return mPopupWindow;
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            // The builder owns the pop-up until create hands it out.
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            // Takes pixel sizes or WRAP_CONTENT; other layout constants pass straight to the
            // PopupWindow.
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.mIsFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        /** Dims the host activity's window while the pop-up shows. */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkAlpha = darkValue;
            return this;
        }

        /** Whether a touch outside the pop-up dismisses it. */
        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean disMiss) {
            mCustomPopWindow.mEnableOutsideTouchDisMiss = disMiss;
            return this;
        }

        /**
         * A colour resource id, used only while outside-touch dismiss is enabled.
         */
        public PopupWindowBuilder setBackgroundColor(int colorRes) {
            mCustomPopWindow.mBackgroundColorRes = colorRes;
            return this;
        }

        public PopupWindowBuilder setOnDismissListener(DismissCallBack dismissCallBack) {
            mCustomPopWindow.mDismissCallBack = dismissCallBack;
            return this;
        }

        public CustomPopWindow create() {
            // Each create call builds a new PopupWindow on the same instance.
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}
