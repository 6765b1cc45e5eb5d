/*
 * Binds each CourseDoc to a row that shows its name. The row at selectPosition is marked selected
 * and drawn red, and every other row is drawn gray. selectPosition starts at 0, so the first
 * document is highlighted until the caller chooses another.
 */
package com.zenvevio.course.am.reviewlesson.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.download.bean.CourseDoc;

import java.util.List;

/**
 * Courseware picker of ImagePagerActivity: one row per document of the lesson, the chosen one highlighted.
 */
public class SelectCourseWarePopAdapter extends BaseRecyclerAdapter<CourseDoc> {

    /**
     * Index into mDatas of the highlighted document. It is not bounds-checked, so an index past
     * the end simply highlights no row.
     */
    private int selectPosition;

    public SelectCourseWarePopAdapter(Context context, List<CourseDoc> datas) {
        super(context, datas);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Rebinds every row, because both the previously highlighted row and the newly highlighted
        // row must change.
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.item_select_courseware, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int realPosition, int itemViewType) {
        CourseDoc doc = mDatas.get(realPosition);
        ItemHolder vh = (ItemHolder) holder;
        vh.tvName.setText(doc.getName());
        // Selected state and color are set on every bind; otherwise a recycled row would keep the
        // look of the item it showed before.
        vh.tvName.setSelected(realPosition == selectPosition);
        vh.tvName.setTextColor(context.getResources().getColor(realPosition == selectPosition ? R.color.red_fe : R.color.textBlack_66));
    }

    static class ItemHolder extends BaseViewHolder {
        TextView tvName;

        ItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
