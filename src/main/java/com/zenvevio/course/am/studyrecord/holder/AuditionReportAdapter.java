/*
 * Shows a list of audition assessment reports, one row per item, and passes taps on a row's
 * content area to a listener. onCreate inflates a row and attaches a single click handler. onBind
 * fills the row's text and writes the current item into the content view's tag, and the click
 * handler reads that tag back. The item's index field picks top, middle or bottom styling, so
 * consecutive rows appear as one grouped block under a subject header.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.bean.study.AuditionReportBean;

import java.util.ArrayList;

public class AuditionReportAdapter extends BaseRecyclerAdapter<AuditionReportBean.DataBean.AssessmentsBean> {
    /**
     * Optional receiver of content taps; it may stay null, and taps are then ignored.
     */
    private OnContentListener onContentListener;

    public void setOnContentListener(OnContentListener onContentListener) {
        this.onContentListener = onContentListener;
    }

    public AuditionReportAdapter(Context context, ArrayList<AuditionReportBean.DataBean.AssessmentsBean> list) {
        super(context, list);

    }

    /**
     * The click listener is attached once per holder, not per bind, because it reads its item from
     * the view tag at click time. A recycled holder therefore always reports the item most
     * recently bound into it.
     */
    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        AuditionReportHolder auditionReportHolder = new AuditionReportHolder(inflater.inflate(R.layout.activity_audition_history, parent, false));
        auditionReportHolder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is written at the end of onBind; the instanceof check also rejects a
                // null tag on a view that has not been bound yet.
                Object data = view.getTag(R.id.recycle_view_item_data);
                if (onContentListener != null && data instanceof AuditionReportBean.DataBean.AssessmentsBean) {
                    onContentListener.onContent((AuditionReportBean.DataBean.AssessmentsBean) data);
                }
            }
        });
        return auditionReportHolder;
    }

    /**
     * The row's item is taken from mDatas at pos; the second position argument is not read.
     */
    @Override
    protected void onBind(BaseViewHolder auditionReportHolder, int pos, int pos1) {
        AuditionReportBean.DataBean.AssessmentsBean data = mDatas.get(pos);
        AuditionReportHolder holder = (AuditionReportHolder) auditionReportHolder;
        holder.tvSubject.setText(data.getSubject());
        holder.teacher.setText(data.getTeacherName());
        // Items without a ready report show placeholder text in a lighter gray instead of the
        // lesson start time. For example, isEnableReport() false gives "报告生成中" in #FF999999.
        if (data.isEnableReport()) {
            holder.time.setText(data.getLesStartTime());
            holder.time.setTextColor(Color.parseColor("#666666"));
        } else {
            holder.time.setText("报告生成中");
            holder.time.setTextColor(Color.parseColor("#FF999999"));
        }
        // Index 0 starts a group: the subject header and top spacer show, with the top_6dp
        // background. Index 1 hides both for middle_6dp. Index 2 hides both for bottom_6dp.
        // Visibility is reset on every bind because holders are reused across positions.
        switch (data.getIndex()) {
            case 0:
                holder.tvSubject.setVisibility(View.VISIBLE);
                holder.viewTop.setVisibility(View.VISIBLE);
                holder.rlTotal.setBackgroundResource(R.drawable.top_6dp);
                break;
            case 1:
                holder.tvSubject.setVisibility(View.GONE);
                holder.viewTop.setVisibility(View.GONE);
                holder.rlTotal.setBackgroundResource(R.drawable.middle_6dp);
                break;
            case 2:
                holder.viewTop.setVisibility(View.GONE);
                holder.rlTotal.setBackgroundResource(R.drawable.bottom_6dp);
                holder.tvSubject.setVisibility(View.GONE);
                break;
        }
        // Stores the bound item for the click handler set up in onCreate.
        holder.rlContent.setTag(R.id.recycle_view_item_data, data);
    }

    /**
     * All rows share one view type, so every holder comes from the same layout.
     */
    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor and must not be used
     * before it has run.
     */
    class AuditionReportHolder extends BaseViewHolder {
        @BindView(R.id.view_top)
        View viewTop;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.division)
        View division;
        @BindView(R.id.teacher)
        TextView teacher;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.rl_total)
        RelativeLayout rlTotal;

        public AuditionReportHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the assessment item whose content area was tapped.
     */
    public interface OnContentListener {
        void onContent(AuditionReportBean.DataBean.AssessmentsBean item);
    }
}
