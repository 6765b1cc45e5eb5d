/*
 * Shows a course section header with a title and an optional AI test entry whose taps go to a
 * listener that can be set at any time after construction.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;

public class WillTitleViewHolder extends BaseViewHolder {
    @BindView(com.dorlario.zml.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ai_test)
    TextView tvAiTest;
    private AITestCourseViewHolder.OnEnterAIClassClickListener onEnterAIClassClickListener;

    public WillTitleViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_course_title, parent, false));
        // Views must be bound before the click handler is attached, because tvAiTest is only
        // assigned by this bind call.
        ButterKnife.bind(this, itemView);
        tvAiTest.setOnClickListener(v -> {
            // The listener is read when the tap happens, so one set after construction still takes
            // effect; with none set, the tap does nothing.
            AITestCourseViewHolder.OnEnterAIClassClickListener listener = this.onEnterAIClassClickListener;
            if (listener != null) {
                listener.onEnterClassClick();
            }
        });
    }


    public void onBind(String title, boolean hasAITest) {
        tvTitle.setText(title);
        // GONE, not INVISIBLE, so the entry takes no layout space when there is no AI test.
        tvAiTest.setVisibility(hasAITest ? View.VISIBLE : View.GONE);
    }

    public void setOnEnterAIClassClickListener(AITestCourseViewHolder.OnEnterAIClassClickListener listener) {
        this.onEnterAIClassClickListener = listener;
    }
}
