/*
 * Shows subject tabs and marks one of them as selected by position. select starts at 0, so the
 * first subject is selected until setSelect changes it. setSelect rebinds every row, and onBind
 * compares each position with select to style its tab. Tabs get no tap handler here.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.customview.CustomTextView;

import java.util.List;

public class HomeKnowledgeSubjectAdapter extends BaseRecyclerAdapter<HomeBean.ExerciseKnowledgeBean.SubjectBean> {

    /**
     * Row index of the selected tab. An index outside the list leaves every tab unselected.
     */
    private int select = 0;

    public HomeKnowledgeSubjectAdapter(Context context, List<HomeBean.ExerciseKnowledgeBean.SubjectBean> examDetailDTO) {
        super(context, examDetailDTO);
    }

    public void setSelect(int select) {
        this.select = select;
        // A full refresh redraws both the previously selected row and the new one.
        notifyDataSetChanged();

    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_knowledge_subject_item, parent, false);
        return new KnowledgeSubjectHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        final KnowledgeSubjectHolder knowledgeSubjectHolder = (KnowledgeSubjectHolder) holder;
        final HomeBean.ExerciseKnowledgeBean.SubjectBean bean = mDatas.get(position);
        knowledgeSubjectHolder.subject.setText(bean.getName());
        // Both branches set the selected state, bold paint and line visibility, because a recycled
        // holder keeps the previous row's styling. setSelected drives any selected-state drawables
        // and colors.
        if (position == select) {
            knowledgeSubjectHolder.subject.setSelected(true);
            knowledgeSubjectHolder.subject.getPaint().setFakeBoldText(true);
            knowledgeSubjectHolder.line.setVisibility(View.VISIBLE);
        } else {
            knowledgeSubjectHolder.subject.setSelected(false);
            knowledgeSubjectHolder.subject.getPaint().setFakeBoldText(false);
            knowledgeSubjectHolder.line.setVisibility(View.GONE);

        }

    }

    class KnowledgeSubjectHolder extends BaseViewHolder {
        @BindView(R.id.subject)
        CustomTextView subject;
        @BindView(R.id.line)
        CustomTextView line;


        public KnowledgeSubjectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }
}
