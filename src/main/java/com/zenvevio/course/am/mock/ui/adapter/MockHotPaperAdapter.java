/*
 * Shows hot exam papers on the mock exam home page, each row with its title, finish count,
 * question count and an exposure view carrying tracking fields. The holder's onBind fills the
 * views, resets the exposure data and stores the bean as a view tag. The click listener, set once
 * in the constructor, reads that tag back, logs an event and opens the paper's cover screen with
 * the paper id. A row must be bound before a click on it can open a paper.
 */
package com.zenvevio.course.am.mock.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.widgets.exposure.ExposureView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.mock.bean.SimulationHotBean;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationCoverActivity;

import java.util.List;

/**
 * 做模拟首页的热门试卷
 * */
public class MockHotPaperAdapter extends BaseRecyclerAdapter<SimulationHotBean> {

    public MockHotPaperAdapter(Context context, List<SimulationHotBean> data) {
        super(context, data);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {

        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mock_hot_pager, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder vh, int realPosition, int position) {
        SimulationHotBean hotPaper = mDatas.get(realPosition);
        ItemViewHolder viewHolder = (ItemViewHolder) vh;
        viewHolder.onBind(hotPaper, realPosition);
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    static class ItemViewHolder extends BaseViewHolder {

        private TextView titleView;
        private TextView finishCountView;
        private TextView totalCountView;
        private ExposureView evExposure;


        public ItemViewHolder(View view) {
            super(view);

            titleView = itemView.findViewById(R.id.hot_paper_title);
            finishCountView = itemView.findViewById(R.id.hot_pager_finish_count);
            totalCountView = itemView.findViewById(R.id.hot_pager_total_count);
            evExposure = itemView.findViewById(R.id.ev_exposure);

            // The listener is attached once per holder and reads the current bean from the tag
            // rather than capturing one. It therefore stays correct after the holder is recycled
            // for another paper.
            view.setOnClickListener(v -> {
                AgentConstant.onEvent("5_monishijuan_rmsj");
                Object tag = v.getTag(R.id.recycle_view_item_data);
                if (tag instanceof SimulationHotBean) {

                    // getEpId is parsed to an int for the cover screen; an id that is not a whole
                    // number makes Integer.parseInt throw NumberFormatException.
                    WorkSimulationCoverActivity.Companion.enter(view.getContext(), Integer.parseInt(((SimulationHotBean) tag).getEpId()));
                }
            });
        }

        public void onBind(SimulationHotBean data, int pos) {
            titleView.setText(data.getExamTitle());
            finishCountView.setText(data.getFinishCount());
            totalCountView.setText(data.getItemCount());
            // Cleared first so fields from the paper previously bound to this recycled holder
            // don't carry over into this one.
            evExposure.clearData();
            evExposure.setMyType(1);
            evExposure.put("试卷id", data.getEpId());
            // The rank is one-based: realPosition 0 is reported as "1", realPosition 4 as "5".
            evExposure.put("当前排序", (pos + 1) + "");

            // The tag written here is what the click listener reads, so it must be refreshed on
            // every bind.
            itemView.setTag(R.id.recycle_view_item_data, data);
        }


    }
}
