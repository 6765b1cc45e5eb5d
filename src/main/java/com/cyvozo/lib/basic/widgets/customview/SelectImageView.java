/*
 * Sets the view's alpha from its enabled state on each setEnabled call: full when enabled, 0.4
 * when disabled.
 */
package com.cyvozo.lib.basic.widgets.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that is shown dimmed while disabled.
 */
public class SelectImageView extends AppCompatImageView {

    public SelectImageView(Context context) {
        super(context);
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Alpha applies to the whole view, background included, and replaces any alpha set
        // earlier.
        setAlpha(enabled ? 1f : 0.4f);
    }
}
