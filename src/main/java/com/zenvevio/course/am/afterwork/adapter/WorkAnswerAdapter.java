/*
 * Shows an answer card of numbered cells, one per subject detail, each colored by its correctness
 * result. Every position reports TYPE_OTHER, so onCreate builds an AnswerViewHolder and onBind
 * fills its number and background.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.ReportBean;

import java.util.ArrayList;

public class WorkAnswerAdapter extends BaseRecyclerAdapter<ReportBean.SubjectDetail> {
    public WorkAnswerAdapter(Context context, ArrayList<ReportBean.SubjectDetail> data) {
        super(context, data);
    }

    public static final int TYPE_OTHER = 0x03;


    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new AnswerViewHolder(parent, context);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        if (holder instanceof AnswerViewHolder) {
            AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
            ReportBean.SubjectDetail knowledge = mDatas.get(position);
            // The background resource comes from the entry's getColorByCorrectResult, and the
            // label is the 1-based position, e.g. position 0 shows "1".
            answerViewHolder.tvNumber.setBackgroundResource(knowledge.getColorByCorrectResult());
            answerViewHolder.tvNumber.setText(String.valueOf(position + 1));
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // One constant type means every row here shares the item_work_answer layout and holder.
        return TYPE_OTHER;
    }

    // 答题卡
    static class AnswerViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;

        public AnswerViewHolder(ViewGroup parent, Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.item_work_answer, parent, false));
            ButterKnife.bind(this, itemView);
        }
    }
}
