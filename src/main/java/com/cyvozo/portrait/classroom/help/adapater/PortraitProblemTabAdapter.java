/*
 * Shows a row of string tab titles, highlighting the one at selectPosition with selectColor,
 * fake-bold text and a visible line view. All other tabs use unSelectColor with normal weight and
 * a hidden line. setSelectPosition moves the highlight and rebinds every row.
 */
package com.cyvozo.portrait.classroom.help.adapater;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.portrait.classroom.R;

import java.util.List;

public class PortraitProblemTabAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Starts at 0, so the first tab is highlighted at first. It is not range-checked, so a value
     * outside the list highlights no tab.
     */
    private int selectPosition = 0;
    private final int selectColor = Color.parseColor("#FFF32735");
    private final int unSelectColor = Color.parseColor("#FF666666");

    public PortraitProblemTabAdapter(Context context, List<String> dataArr) {
        super(context, dataArr);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full refresh is needed so the previously highlighted row also rebinds to the
        // unselected style.
        notifyDataSetChanged();
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ProblemTabHolder(inflater.inflate(R.layout.portrait_problem_teb_item, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder h, int position, int realPosition) {

        ProblemTabHolder holder = (ProblemTabHolder) h;

        holder.tvTitle.setText(getmDatas().get(position));

        // Both branches set the color, the bold flag and the line visibility, so a recycled holder
        // never keeps the previous row's style.
        if (position == selectPosition) {
            holder.tvTitle.setTextColor(selectColor);
            holder.tvTitle.getPaint().setFakeBoldText(true);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.tvTitle.setTextColor(unSelectColor);
            holder.tvTitle.getPaint().setFakeBoldText(false);
            holder.line.setVisibility(View.GONE);
        }
    }


    public class ProblemTabHolder extends BaseViewHolder {
        public TextView tvTitle;
        public View line;

        public ProblemTabHolder(View view) {
            super(view);
            // The title TextView is looked up under the id rl_title.
            tvTitle = view.findViewById(R.id.rl_title);
            line = view.findViewById(R.id.view_line);
        }
    }
}
