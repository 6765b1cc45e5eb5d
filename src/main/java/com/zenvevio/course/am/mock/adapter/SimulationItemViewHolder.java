/*
 * Holds one row of the simulation list: its views are bound by annotation once, in the
 * constructor, and onBind fills in the name, view count and question count.
 */
package com.zenvevio.course.am.mock.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mock.bean.SimulationItemBean;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;

public class SimulationItemViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish_num)
    TextView tvFinishNum;
    @BindView(R.id.tv_count)
    TextView tvCount;

    public SimulationItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_simulation_list, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void onBind(SimulationItemBean bean) {
        tvTitle.setText(bean.getName());
        // The counts are wrapped in fixed Chinese text, e.g. quoteCount 12 shows as "12人已查看" and
        // questionAmount 30 as "共30题".
        tvFinishNum.setText(bean.getQuoteCount() + "人已查看");
        tvCount.setText("共" + bean.getQuestionAmount() + "题");
    }


}
