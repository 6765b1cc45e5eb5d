/*
 * Stores a context and a text when built, and shows them as a short toast each time show is
 * called.
 */
package com.zenvevio.lib.common.customview;

import android.content.Context;
import android.widget.Toast;

/**
 * A short message for the user (reviewlesson.CourseReviewFragment), shown as a toast.
 */
public class CustomTaost {
    private final Context mContext;
    private final String mText;

    public CustomTaost(Context context, String text) {
        mContext = context;
        mText = text;
    }

    public void show() {
        Toast.makeText(mContext, mText, Toast.LENGTH_SHORT).show();
    }
}
