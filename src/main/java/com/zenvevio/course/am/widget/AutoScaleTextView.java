/*
 * Text view whose size is interpolated between a maximum and minimum from its styled attributes,
 * starting at the maximum.
 */
package com.zenvevio.course.am.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvevio.course.am.R;

public class AutoScaleTextView extends AppCompatTextView {
    private float maxTextSize = 22;
    private float minTextSize = 18;

    public AutoScaleTextView(Context context) {
        this(context, null, 0);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleTextView);
        // Indexes 0 and 1 are the first two AutoScaleTextView attributes; getDimension returns
        // pixels when one is set, otherwise the defaults 22 and 18 stay.
        maxTextSize = typedArray.getDimension(0, maxTextSize);
        minTextSize = typedArray.getDimension(1, minTextSize);

        setTextSize(maxTextSize);
    }

    /**
     * Scale 0 gives maxTextSize and 1 gives minTextSize; with 22 and 18, scale 0.25 gives 18 + 4 *
     * 0.75 = 21. setTextSize treats the value as sp.
     */
    public void setScale(float scale) {
        float textSize = minTextSize + (maxTextSize - minTextSize) * (1 - scale);
        setTextSize(textSize);
    }
}
