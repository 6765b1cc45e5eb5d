/*
 * Feeds a list of strings through the BaseRecyclerAdapter base, which calls onCreate and onBind
 * for each row. Its only changing state is the selected index, which both setSelectPosition
 * overloads replace and then follow with a full refresh. The year or month suffix is fixed once,
 * by the isYear flag given to the constructor.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;

import java.util.List;

/**
 * Year or month column of the time filter pop-up. Numeric entries read "2020年" / "5月"; other
 * entries (such as "全部时间") are shown as they are. The row at selectPosition is highlighted.
 */
public class PopTimeAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Index into the current list; a value outside 0 to size-1, such as -1, leaves every row
     * unhighlighted.
     */
    private int selectPosition;
    private final boolean isYear;

    public PopTimeAdapter(Context context, List<String> datas, int selectPosition, boolean isYear) {
        super(context, datas);
        this.selectPosition = selectPosition;
        this.isYear = isYear;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // notifyDataSetChanged rebinds every row, which clears the old highlight and draws the new
        // one; the index is not bounds-checked.
        notifyDataSetChanged();
    }

    /** Shows another list (the months of the picked year) with the given selection. */
    public void setSelectPosition(List<String> datas, int selectPosition) {
        this.selectPosition = selectPosition;
        // The list is swapped before the refresh so that rows bind against the new months;
        // selectPosition counts within this new list.
        setmDatas(datas);
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new TimeHolder(inflater.inflate(R.layout.pop_time_item, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int itemViewType) {
        TextView tv = ((TimeHolder) holder).tvClass;
        String text = mDatas.get(position);
        // Only non-empty, all-digit entries get the suffix: with isYear true, "2020" becomes
        // "2020年", while a label such as "全部时间" is shown unchanged. The isEmpty check keeps an
        // empty entry from getting the suffix on its own.
        if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
            text = text + (isYear ? "年" : "月");
        }
        tv.setText(text);
        // The colour is set on every bind, not only on the selected row, because a recycled view
        // keeps the colour of the row it last showed.
        tv.setTextColor(context.getResources().getColor(position == selectPosition ? R.color.color_FFF32735 : R.color.black_33));
    }

    @Override
    public int getDefItemViewType(int position) {
        // All rows share one view type, so onCreate always builds a TimeHolder.
        return 0;
    }

    static class TimeHolder extends BaseViewHolder {
        final TextView tvClass;

        TimeHolder(View itemView) {
            super(itemView);
            tvClass = itemView.findViewById(R.id.tv_class);
        }
    }
}
