/*
 * Lists knowledge items as summary rows, or an empty-text row when the list has no data. The view
 * type decides which holder onCreate builds, and onBind fills only SummaryHolder rows from mDatas
 * at the same position.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.KnowledgeInfoBean;

import java.util.ArrayList;

public class WorkPointsListAdapter extends BaseRecyclerAdapter<KnowledgeInfoBean> {

    public static final int TYPE__TEXT_EMPTY = 4;//空数据提示
    public static final int TYPE_SUMMARY = 3;//点题小结


    public WorkPointsListAdapter(Context context, ArrayList<KnowledgeInfoBean> datas) {
        super(context, datas);
    }

    @Override
    public int getDefItemViewType(int position) {
        // The type depends only on whether the data is empty, not on position, so with no data
        // every row is the empty-text type.
        if (ListUtils.isEmpty(mDatas)) {
            return TYPE__TEXT_EMPTY;
        }
        return TYPE_SUMMARY;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == TYPE__TEXT_EMPTY) {
            return new EmptyTextHolder(parent, context);
        }
        return new SummaryHolder(parent, context);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, final int itemViewType) {
        // Empty-text rows have no data to show and are skipped.
        if (holder instanceof SummaryHolder) {
            KnowledgeInfoBean data = mDatas.get(position);
            ((SummaryHolder) holder).onBind(data);
        }
    }

    @Override
    public int getItemCount() {
        // With no data, two rows are reported and both are the empty-text type; otherwise the
        // count is one more than the data size.
        if (ListUtils.isEmpty(mDatas)) {
            return 2;
        }
        return mDatas.size() + 1;
    }

    static class SummaryHolder extends BaseViewHolder {
        @BindView(com.dorlario.zml.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_difficulty)
        TextView tvDifficulty;

        public SummaryHolder(ViewGroup parent, Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.item_subject_summary, parent, false));
            ButterKnife.bind(this, this.itemView);
        }

        @SuppressLint("SetTextI18n")
        public void onBind(KnowledgeInfoBean info) {
            tvTitle.setText(info.getName());
            // An empty difficulty name clears the label, so a recycled row does not keep the
            // previous item's text; otherwise the name follows a fixed prefix.
            if (StringUtils.isEmpty(info.getDifficultyName())) {
                tvDifficulty.setText("");
            } else {
                tvDifficulty.setText("题目阶段：" + info.getDifficultyName());
            }
        }
    }

    static class EmptyTextHolder extends BaseViewHolder {

        public EmptyTextHolder(ViewGroup parent, Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.item_subject_empty, parent, false));
        }
    }
}
