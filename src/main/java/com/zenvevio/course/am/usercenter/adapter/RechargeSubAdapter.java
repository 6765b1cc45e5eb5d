/*
 * Backs the nested list of a split recharge order. Each row shows one sub-deposit's name and
 * amount, and its deposit type decides whether a status text or a button is visible. getView
 * inflates a row only when no recycled view is offered, caching the four child views in a
 * ViewHolder stored as the view's tag. Otherwise it reuses that holder.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;

import java.util.List;

public class RechargeSubAdapter extends BaseAdapter {
    /**
     * The constructor assigns this reference directly, and getCount and getView read from it, so
     * it must be non-null. Changes to it appear only after notifyDataSetChanged.
     */
    private List<RechargeDetailDataBean.ListBean.SubDepositsBean> list;
    private Context context;
    private static char[] numArray = new char[]{'一', '二', '三', '四', '五', '六', '七', '八', '九'};
    private ProgressDialog dialog;
    public static final String TAG = RechargeSubAdapter.class.getSimpleName();

    public RechargeSubAdapter(Context context, List<RechargeDetailDataBean.ListBean.SubDepositsBean> list) {
        this.context = context;
        this.list = list;
        this.dialog = new ProgressDialog(context);
        dialog.setMessage("正在验证中，请稍后...");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RechargeDetailDataBean.ListBean.SubDepositsBean bean = list.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null root, the inflater does not turn the layout_ attributes on the row's
            // root element into layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_detail_listview_item, null);
            holder = new ViewHolder();
            holder.money = (TextView) convertView.findViewById(R.id.recharge_money);
            holder.tradeNo = (TextView) convertView.findViewById(R.id.recharge_detail_order_no);
            holder.depositType = (TextView) convertView.findViewById(R.id.depositType_text);
            holder.depositTypeBt = (Button) convertView.findViewById(R.id.depositType_button);
            // The tag carries the holder, so later calls that receive this convertView skip the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tradeNo.setText(bean.getDepositName());
        holder.money.setText(bean.getMoney());
        // A depositType of "1" shows the status text and hides the button, and "0" does the
        // reverse. A null type throws, and any other value leaves both visibilities as they were.
        if (bean.getDepositType().equals("1")) {
            holder.depositType.setVisibility(View.VISIBLE);
            holder.depositTypeBt.setVisibility(View.GONE);
        } else if (bean.getDepositType().equals("0")) {
            holder.depositType.setVisibility(View.GONE);
            holder.depositTypeBt.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    /**
     * Holds the row's child views, created once per inflated row and reached afterwards through
     * the view's tag.
     */
    class ViewHolder {
        public TextView money;
        public TextView tradeNo;
        public TextView depositType;
        public Button depositTypeBt;

    }

}
