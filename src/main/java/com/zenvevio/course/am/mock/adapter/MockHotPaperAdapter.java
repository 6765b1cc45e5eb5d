/*
 * Shows hot papers as rows with a title, a finished count and an item count, all with one layout,
 * so the view type is always 0. Tapping a row logs an analytics event and opens the cover screen
 * for that paper's id.
 */
package com.zenvevio.course.am.mock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationCoverActivity;
import com.zenvevio.course.am.mock.bean.SimulationHotBean;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.constants.AgentConstant;

import java.util.List;

public class MockHotPaperAdapter extends BaseRecyclerAdapter<SimulationHotBean> {

    public MockHotPaperAdapter(Context context, List<SimulationHotBean> datas) {
        super(context, datas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mock_hot_pager, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int itemViewType) {
        SimulationHotBean bean = mDatas.get(position);
        ((ItemViewHolder) holder).onBind(bean);

    }

    /**
     * 此处仅仅需要一个布局
     */
    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    static class ItemViewHolder extends BaseViewHolder {

        private final TextView titleView;

        private final TextView finishCountView;

        private final TextView totalCountView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.hot_paper_title);
            finishCountView = (TextView) itemView.findViewById(R.id.hot_pager_finish_count);
            totalCountView = (TextView) itemView.findViewById(R.id.hot_pager_total_count);
        }

        public void onBind(SimulationHotBean bean) {
            titleView.setText(bean.getExamTitle());
            finishCountView.setText(bean.getFinishCount());
            totalCountView.setText(bean.getItemCount());
            // The listener is set again on every bind, so a recycled row always opens the paper it
            // now shows.
            itemView.setOnClickListener(v -> {
                AgentConstant.onEvent("5_monishijuan_rmsj");
                // epId must be a decimal integer string; anything else makes Integer.parseInt
                // throw NumberFormatException at tap time.
                WorkSimulationCoverActivity.enter(itemView.getContext(),Integer.parseInt(bean.getEpId()));
            });
        }
    }


}
