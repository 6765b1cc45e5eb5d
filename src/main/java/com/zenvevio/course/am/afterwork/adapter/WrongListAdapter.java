/*
 * Lists knowledge points with their question counts, with one row type for every position. Each
 * bind sets the row's layout params, name text and count text from mDatas.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.KnowledgeInfoBean;

import java.util.List;

public class WrongListAdapter extends BaseRecyclerAdapter<KnowledgeInfoBean> {
    public WrongListAdapter(Context context, List<KnowledgeInfoBean> list) {
        super(context, list);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.wrong_list_item, parent, false);
        return new WrongListHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int itemViewType) {
        // The cast holds because onCreate builds only WrongListHolder instances.
        WrongListHolder wrongListHolder = (WrongListHolder) holder;
        // Fresh params with a height of ScreenUtils.dp2px of 60 are made on every bind, so a
        // recycled view that once sat at position 0 loses its extra margin.
        LinearLayout.LayoutParams margins = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 60));
        // Only the first row gets a bottom margin, ScreenUtils.dp2px of 10, setting it apart from
        // the rest.
        if (position == 0) {
            margins.setMargins(0, 0, 0, ScreenUtils.dp2px(context, 10));
        }
        wrongListHolder.llItem.setLayoutParams(margins);

        KnowledgeInfoBean bean = mDatas.get(position);
        wrongListHolder.tvKnowledge.setText(bean.getKnowledge());
        // The count is wrapped in fixed text on both sides of the number.
        wrongListHolder.tvKnowledgeCount.setText("共" + bean.getCount() + "题");
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    public class WrongListHolder extends BaseViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.tv_knowledge)
        TextView tvKnowledge;
        @BindView(R.id.tv_knowledge_count)
        TextView tvKnowledgeCount;

        public WrongListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
