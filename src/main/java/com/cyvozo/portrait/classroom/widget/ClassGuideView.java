/*
 * Full-screen first-entry guide overlay. Tapping its confirm button hides the overlay and stores
 * false under "portrait_first_enter" in preferences, which marks the guide as seen.
 */
package com.cyvozo.portrait.classroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.portrait.classroom.R;

public class ClassGuideView extends ConstraintLayout {

    public ClassGuideView(Context context) {
        this(context, null);
    }

    public ClassGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.guide_i_know_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                PreferencesUtils.putBoolean("portrait_first_enter", false);
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // consume clicks so they don't reach the views below the guide
            }
        });
    }
}
