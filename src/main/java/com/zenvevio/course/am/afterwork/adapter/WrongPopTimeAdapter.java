/*
 * Shows WrongBean.TimeListBean entries by their time text in the wrong_pop_item layout and lets at
 * most one row be chosen at a time. selectPosition holds that row, or -1 for none. setPosition
 * toggles it, resetPosition clears it and getSelectPosition exposes it. Each change rebinds all
 * rows.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;

import java.util.ArrayList;

public class WrongPopTimeAdapter extends BaseRecyclerAdapter<WrongBean.TimeListBean> {


    /**
     * -1 means no row is chosen, and it matches no real position in onBind.
     */
    private int selectPosition =-1;

    public WrongPopTimeAdapter(Context context, ArrayList<WrongBean.TimeListBean> mDatas) {
        super(context, mDatas);
    }

    public void setPosition(Integer position) {
        // The Integer is unboxed for this comparison, so a null argument throws. Passing the
        // current selection again clears it: selecting 2 and then 2 again leaves -1.
        if (selectPosition == position) {
            selectPosition = -1;
        } else {
            // Picking a different row replaces the old one, so at most one row is ever marked.
            selectPosition = position;
        }
        notifyDataSetChanged();
    }

    public void resetPosition() {

        selectPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.wrong_pop_item, parent, false);
        return new WrongPopHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder viewHolder, int realPosition, int itemViewType) {
        WrongPopHolder holder = (WrongPopHolder) viewHolder;
        WrongBean.TimeListBean bean = mDatas.get(realPosition);
        holder.tvContent.setText(bean.getTimeText());
        // Only the row equal to selectPosition shows the check image. Every other row hides it, so
        // recycled rows carry nothing over.
        if (selectPosition == realPosition) {
            holder.tvContent.setSelected(true);
            holder.imgSelect.setVisibility(View.VISIBLE);

        } else {
            holder.tvContent.setSelected(false);
            holder.imgSelect.setVisibility(View.GONE);
        }
    }


    /**
     * Returns -1 when nothing is chosen, so callers must check for it before indexing mDatas.
     */
    public int getSelectPosition() {
        return selectPosition;
    }

    public class WrongPopHolder extends BaseViewHolder {

        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.img_select)
        ImageView imgSelect;

        public WrongPopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
