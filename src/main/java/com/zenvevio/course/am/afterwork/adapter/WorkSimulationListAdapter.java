/*
 * Lists simulation items and, once loading is finished, a single footer row after them.
 * loadFinished drives both getItemCount and getDefItemViewType, so the extra row exists only while
 * it is true.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mock.bean.SimulationItemBean;
import com.zenvevio.course.am.mock.ui.adapter.SimulationItemViewHolder;

import java.util.List;

public class WorkSimulationListAdapter extends BaseRecyclerAdapter<SimulationItemBean> {
    private static final int TYPE_FOOTER = 3;
    public static final int TYPE_ITEM = 4;

    private boolean loadFinished;

    public WorkSimulationListAdapter(Context context, List<SimulationItemBean> list) {
        super(context, list);
    }

    @Override
    public int getDefItemViewType(int position) {
        // The footer sits at index mDatas.size(), one past the last item; for example 5 items give
        // a footer at position 5 and a count of 6.
        if (loadFinished && position == mDatas.size()) {

            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_bottom_line, parent, false));
        }
        return new SimulationItemViewHolder(parent);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int itemViewType) {
        // Footer holders are plain BaseViewHolder instances and get no data.
        if (holder instanceof SimulationItemViewHolder) {
            SimulationItemBean bean = mDatas.get(position);
            SimulationItemViewHolder itemViewHolder = (SimulationItemViewHolder) holder;
            itemViewHolder.onBind(bean);
        }
    }

    @Override
    public int getItemCount() {
        return loadFinished ? mDatas.size() + 1 : mDatas.size();
    }

    /**
     * No notify call is made here, so the footer appears or disappears only after the adapter is
     * next refreshed.
     */
    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }
}
