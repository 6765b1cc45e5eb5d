/*
 * Shows either a teacher introduction image loaded with Glide or an inflated placeholder for when
 * there is no introduction. The overridden setOnClickListener stores a listener instead of
 * attaching it to this view, and that listener is attached to whichever inner layout the show
 * method sets up. It must therefore be set before calling a show method.
 */
package com.cyvozo.portrait.classroom.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.portrait.classroom.R;

public class TeacherIntroView extends ConstraintLayout {
    public TeacherIntroView(Context context) {
        super(context);
    }

    public TeacherIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeacherIntroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getContext() must be an Activity, or the cast throws. The image may be up to one screen wide
     * and two screens tall, and the layout is at least one screen tall. On a 1080x2340 screen this
     * gives a maximum of 1080 by 4680 and a minimum height of 2340. The size limits are skipped if
     * the screen size is not positive.
     */
    public void showTeacherIntro(String url) {
        int[] screenSize = ScreenUtils.getScreenWH((Activity) getContext());
        LinearLayout teacherLayout = findViewById(R.id.teacher_iv_layout);
        ImageView teacherIv = findViewById(R.id.teacher_intro_iv);
        if (screenSize.length >= 2 && screenSize[0] > 0 && screenSize[1] > 0) {
            teacherIv.setMaxWidth(screenSize[0]);
            teacherIv.setMaxHeight(screenSize[1] * 2);
            teacherLayout.setMinimumHeight(screenSize[1]);
        }
        Glide.with(teacherIv).load(url).into(teacherIv);
        teacherLayout.setOnClickListener(onClickListener);
    }

    /**
     * Exceptions from the stub lookup or inflation, such as on a repeat call, are caught and only
     * printed.
     */
    public void showNoTeacherIntro() {
        try {
            ConstraintLayout teacherLayout = (ConstraintLayout) ((ViewStub) findViewById(R.id.no_teacher_intro_view_stub)).inflate();
            if (teacherLayout != null) {
                teacherLayout.setOnClickListener(onClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnClickListener onClickListener;

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        onClickListener = l;
    }


}
