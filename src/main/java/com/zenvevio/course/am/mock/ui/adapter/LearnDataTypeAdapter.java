/*
 * Shows subject categories as text tabs and highlights the one at selectIndex. onBind marks the
 * chosen row through both the view's selected state and a fake-bold paint. It clears both on every
 * other row, so recycled holders don't keep stale highlighting.
 */
package com.zenvevio.course.am.mock.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mock.bean.LearnDataBean;

import java.util.List;

public class LearnDataTypeAdapter extends BaseRecyclerAdapter<LearnDataBean.ThematicVOListBean> {

    /**
     * Index into mDatas of the highlighted tab. It defaults to 0, so the first tab is highlighted
     * until this is set.
     */
    private int selectIndex;

    /**
     * Only stores the index. Rows already on screen change only after the caller triggers a
     * rebind, such as notifyDataSetChanged.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public LearnDataTypeAdapter(Context context, List<LearnDataBean.ThematicVOListBean> data) {
        super(context, data);
    }


    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_learn_data_subject_type, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder vh, int realPosition, int position) {
        ViewHolder holder = (ViewHolder) vh;
        holder.type.setSelected(realPosition == selectIndex);
        holder.type.setText(mDatas.get(realPosition).getThematicName());
        // Bold is set or cleared on every bind, because the Paint belongs to the recycled view and
        // would otherwise keep its last state.
        holder.type.getPaint().setFakeBoldText(realPosition == selectIndex);
    }


    private static class ViewHolder extends BaseViewHolder {


        private CustomTextView type;

        public ViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.type);


        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }
}
