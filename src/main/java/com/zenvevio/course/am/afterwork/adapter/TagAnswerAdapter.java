/*
 * Renders a list of option strings as tag views. Each view's selected state reflects either a
 * single chosen position or a set of positions. selectType decides which: 1 reads select and 2
 * reads selectPositions. The setters update that state and call notifyDataSetChanged, so every
 * visible row rebinds.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;

import java.util.ArrayList;

public class TagAnswerAdapter extends BaseRecyclerAdapter<String> {

    /**
     * -1 matches no row, so nothing is selected in single mode until setSelect is called.
     */
    private int select = -1;
    private ArrayList<Integer> selectPositions = new ArrayList<>();
    private int selectType = 1;

    public TagAnswerAdapter(Context context, ArrayList<String> mDatas) {
        super(context, mDatas);
    }

    public void setSelect(int type, int position) {
        select = position;
        selectType = type;
        notifyDataSetChanged();
    }

    public void setMultiSelect(int type, ArrayList<Integer> selects) {
        selectType = type;
        // The caller's list is kept by reference, so later toggles through the Integer overload
        // change that same list.
        selectPositions = selects;
        notifyDataSetChanged();
    }

    public void setMultiSelect(int type, Integer position) {
        selectType = type;
        if (selectPositions.contains(position)) {
            // position is an Integer, so this calls remove(Object) and drops the value itself, not
            // the element at that index. Toggling 3 twice leaves the list without 3.
            selectPositions.remove(position);
        } else {
            selectPositions.add(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so callers see later toggles.
     */
    public ArrayList<Integer> getSelectPositions() {
        return selectPositions;
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.choose_option, parent, false);
        return new TagAnswerHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder viewHolder, int realPosition, int itemViewType) {

        String s = mDatas.get(realPosition);
        TagAnswerHolder holder = (TagAnswerHolder) viewHolder;
        holder.tvTag.setText(s);
        // For any selectType other than 1 or 2, the selected state stays as the recycled view last
        // had it.
        if (selectType == 1) {
            holder.tvTag.setSelected(realPosition == select ? true : false);
        } else if (selectType == 2) {
            holder.tvTag.setSelected(selectPositions.contains(realPosition));
        }
    }

    class TagAnswerHolder extends BaseViewHolder {

        @BindView(R.id.tv_option)
        TextView tvTag;


        public TagAnswerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
