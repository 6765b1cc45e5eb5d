/*
 * Shows recharge orders in a RecyclerView, one RechargeDetailHolder per row. onBind writes the
 * price and subject text, then chooses what the date line says from the deal and expiry times. It
 * then branches on whether the order was split. Split orders show a status label and a nested list
 * driven by a RechargeSubAdapter built from the order's sub-deposits. Single orders hide the
 * nested list and show the status label only when depositType is "1".
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.widgets.customview.NestListView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;

import java.util.ArrayList;

public class RechargeDetailAdapter extends BaseRecyclerAdapter<RechargeDetailDataBean.ListBean> {



    public RechargeDetailAdapter(Context context, ArrayList<RechargeDetailDataBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recharge_detail_item, parent, false);
        return new RechargeDetailHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder vh, int position, int viewType) {
        RechargeDetailDataBean.ListBean itemBean = mDatas.get(position);
        RechargeDetailHolder holder = (RechargeDetailHolder) vh;
        // For example, a money value of 100 shows as "100元"; the suffix is appended to whatever
        // getMoney returns.
        holder.mPrice.setText(itemBean.getMoney() + "元");
        holder.mBuySubjectTime.setText(itemBean.getHourAndCourseType());

        // dealAt wins when both times are set. Each time is a digit string parsed with
        // Long.parseLong, which throws NumberFormatException on anything else. With only expiredAt
        // set, the line becomes a prompt to recharge before that time, formatted with the
        // month/day/hour pattern. With neither set, the line is cleared so a recycled row shows no
        // old date.
        if (!StringUtils.isEmpty(itemBean.getDealAt())) {
            holder.mDate.setText(TimeUtils.getTime(Long.parseLong(itemBean.getDealAt()), TimeUtils.DATE_FORMAT_DATE_TIME));
        } else if (!StringUtils.isEmpty(itemBean.getExpiredAt())) {
            holder.mDate.setText("请于" + TimeUtils.getTime(Long.parseLong(itemBean.getExpiredAt()), TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS) + "前完成充值");
        } else {
            holder.mDate.setText("");
        }
        // 判断是否是总订单 1 是 0 否
        if (itemBean.getSplitType().equals("1")) {
            holder.mBuyStatus.setVisibility(View.VISIBLE);
            holder.mBuyStatus.setText("已拆单");
            holder.nestListView.setVisibility(View.VISIBLE);
            // A new RechargeSubAdapter is built on every bind. When ListUtils reports the
            // sub-deposit list empty, no adapter is set, and the list stays visible with whatever
            // adapter it already held.
            if (!ListUtils.isEmpty(itemBean.getSubDeposits())) {
                BaseAdapter adapter = new RechargeSubAdapter(context, itemBean.getSubDeposits());
                holder.nestListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        } else {
            holder.nestListView.setVisibility(View.GONE);
            // 判断单个子订单是否充值完成
            if (itemBean.getDepositType().equals("1")) {
                holder.mBuyStatus.setVisibility(View.VISIBLE);
                holder.mBuyStatus.setText("已充值");
            } else {
                holder.mBuyStatus.setVisibility(View.GONE);
            }
        }


    }

    /**
     * There is a single view type, so every row uses the holder built in onCreate.
     */
    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    class RechargeDetailHolder extends BaseViewHolder {
        @BindView(R.id.buy_subject_time_text)
        TextView mBuySubjectTime;
        @BindView(R.id.buy_status_text)
        TextView mBuyStatus;
        @BindView(R.id.price_text)
        TextView mPrice;
        @BindView(R.id.date_text)
        TextView mDate;
        @BindView(R.id.recharge_protocol_text)
        TextView mProtocolText;
        @BindView(R.id.recharge_details_nestlistview)
        NestListView nestListView;

        public RechargeDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
