/*
 * Loads a drawable resource, sizes it to its minimum width and height, and places it as the left
 * or right compound drawable of a TextView, or clears all four sides.
 */
package com.cyvozo.lib.basic.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Puts a drawable resource at one side of a TextView's text, at the drawable's own size.
 */
public class TextDrawableUtil {

    private Context context;

    public TextDrawableUtil() {
    }

    public TextDrawableUtil(Context context) {
        this.context = context;
    }

    private Drawable getDrawable(int resId, TextView textView) {
        // The context given to the constructor is used first; with the no-argument constructor,
        // the TextView's own context loads the resource.
        Drawable drawable = ContextCompat.getDrawable(context != null ? context : textView.getContext(), resId);
        if (drawable != null) {
            // setCompoundDrawables draws with the bounds set here, and a new drawable's bounds are
            // empty, so without this it would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        return drawable;
    }

    public void setLeftDrawable(int resId, TextView textView) {
        // Each setter passes null for the other three sides, so setting one side removes any
        // drawable on the others.
        textView.setCompoundDrawables(getDrawable(resId, textView), null, null, null);
    }

    public void setRightDrawable(int resId, TextView textView) {
        textView.setCompoundDrawables(null, null, getDrawable(resId, textView), null);
    }

    public void removeDrawable(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }
}
