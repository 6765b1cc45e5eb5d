/*
 * Builds the in-class game overlay in code: a translucent dark full-size layer with one back label
 * in the top-left corner. Tapping the label posts LessonGameBackEvent with code 0 through
 * EventBusHelper. The fragment never removes itself, so the screen that added it must listen for
 * that event and take it down.
 */
package com.zenvevio.course.am.currentlesson;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvozo.lib.basic.EventBusHelper;
import com.zenvevio.course.am.currentlesson.bean.LessonGameBackEvent;

/**
 * The small game the student may open while waiting in class (help dialog "game"): shown over the class screen;
 * going back posts LessonGameBackEvent, and the class screen removes it.
 */
public class LessonGameFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(0xCC000000);
        // Clickable so taps on the overlay are consumed here and never reach the class views
        // beneath it.
        root.setClickable(true);
        TextView back = new TextView(inflater.getContext());
        back.setText("返回课堂");
        back.setTextColor(0xFFFFFFFF);
        back.setPadding(32, 32, 32, 32);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.post(new LessonGameBackEvent(0));
            }
        });
        root.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        return root;
    }
}
