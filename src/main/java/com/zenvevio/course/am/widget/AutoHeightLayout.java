/*
 * Frame layout whose height is interpolated between 48dp and 64dp by a scale value the caller
 * supplies, shrinking as the scale grows.
 */
package com.zenvevio.course.am.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.utils.ScreenUtils;

public class AutoHeightLayout extends FrameLayout {

    private int maxHeight;
    private int minHeight;

    public AutoHeightLayout(@NonNull Context context) {
        this(context, null);
    }

    public AutoHeightLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHeightLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxHeight = ScreenUtils.dp2px(64);
        minHeight = ScreenUtils.dp2px(48);
    }

    /**
     * Scale 0 gives the 64dp maximum and 1 the 48dp minimum; with 64px and 48px, scale 0.5 gives
     * 48 + 16 * 0.5 = 56. Values outside 0..1 are not clamped, and layout params must already
     * exist, so the view must have a parent.
     */
    public void setScale(float scale) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = (int) (minHeight + (maxHeight - minHeight) * (1 - scale));

        setLayoutParams(layoutParams);
    }
}
