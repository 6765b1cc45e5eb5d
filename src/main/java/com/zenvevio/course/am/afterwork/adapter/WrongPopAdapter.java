/*
 * Shows a list of strings in which any number of rows can be ticked on or off. A ticked row is
 * marked selected and shows its check image. selectPositions holds the ticked positions;
 * setPosition toggles one and resetPosition clears them all. Each of these calls triggers a full
 * rebind through notifyDataSetChanged.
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
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ListUtils;

import java.util.ArrayList;

public class WrongPopAdapter extends BaseRecyclerAdapter<String> {


    /**
     * Holds positions as Integer values in mDatas order, so they stop matching the rows if the
     * data list is reordered or changed.
     */
    private ArrayList<Integer> selectPositions = new ArrayList<>();

    public void setPosition(Integer position) {
        if (selectPositions.contains(position)) {
            // Because position is boxed, remove(Object) takes out the value. A duplicate can't
            // arise, since add only runs when the value is absent.
            selectPositions.remove(position);
        } else {
            selectPositions.add(position);
        }
        notifyDataSetChanged();
    }

    public void resetPosition() {
        if (!ListUtils.isEmpty(selectPositions)) {
            selectPositions.clear();
        }
        // The refresh runs even when nothing was selected, so the list is always redrawn.
        notifyDataSetChanged();
    }

    public ArrayList<Integer> getSelectPositions() {
        // The live list is returned, so a later reset or toggle changes what the caller holds.
        return selectPositions;
    }

    public WrongPopAdapter(Context context, ArrayList<String> mDatas) {
        super(context, mDatas);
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
        String name = mDatas.get(realPosition);
        holder.tvContent.setText(name);
        // Both branches set the text and image state, so recycled rows drop any previous tick.
        if (selectPositions.contains(realPosition)) {
            holder.tvContent.setSelected(true);
            holder.imgSelect.setVisibility(View.VISIBLE);

        } else {
            holder.tvContent.setSelected(false);
            holder.imgSelect.setVisibility(View.GONE);
        }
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
