/*
 * Runs on every bind and keeps no state of its own, so the text shown always follows the item
 * passed in. A null question or answer shows as empty text.
 */
package com.zenvevio.course.am.reviewlesson.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.signal.bean.EvaluateSimpleBean;

/**
 * One question of the student's lesson evaluation with the answer given (CourseJudgeActivity).
 */
public class CourseJudgeHolder extends EfficientViewHolder<EvaluateSimpleBean.DataBean> {

    public CourseJudgeHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, EvaluateSimpleBean.DataBean item) {
        TextView question = findViewByIdEfficient(R.id.judge_question);
        TextView answer = findViewByIdEfficient(R.id.judge_answer);
        question.setText(item.getQuestion());
        answer.setText(item.getAnswer());
    }
}
