/*
 * ListView adapter that shows the sub-orders of one split recharge order, created by
 * RechargeDetailHolder for its nested list. Each row gets a caption built from its position, the
 * sub-order amount, and either a paid label or a pay button chosen from depositType. Tapping the
 * button opens the pay screen for that sub-order as a Child order type. It passes the trade
 * number, the amount parsed as a double and the payment-method flags from payType. Rows are
 * recycled through a ViewHolder stored as the view's tag.
 */
package com.zenvevio.course.am.usercenter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pay.PayActivity;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailSubDepositsBean;
import com.cyvozo.lib.basic.log.LogUtils;

import java.util.List;

public class RechargeDetailAdapter extends BaseAdapter {
    public static final String TAG = RechargeDetailAdapter.class.getSimpleName();
    private Context context;
    /**
     * Kept by reference, not copied; getCount and getView read it directly, so it must be
     * non-null.
     */
    private List<RechargeDetailSubDepositsBean> list;

    public RechargeDetailAdapter(Context context, List<RechargeDetailSubDepositsBean> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the id, so ids do not stay with items when the list changes.
        return position;
    }


    /**
     * Chinese ordinals for the sub-order captions; only nine exist, so later positions show the
     * plain number instead.
     */
    private static char[] numArray = new char[]{'一', '二', '三', '四', '五', '六', '七', '八', '九'};

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogUtils.i(TAG, "position:" + position);
        final RechargeDetailSubDepositsBean bean = list.get(position);
        ViewHolder holder;
        // On first use the child views are inflated and cached in a ViewHolder stored as the tag;
        // recycled views reuse that holder instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_detail_listview_item, null);
            holder = new ViewHolder();
            holder.money= (TextView) convertView.findViewById(R.id.recharge_money);
            holder.tradeNo= (TextView) convertView.findViewById(R.id.recharge_detail_order_no);
            holder.depositType= (TextView) convertView.findViewById(R.id.depositType_text);
            holder.depositTypeBt= (Button) convertView.findViewById(R.id.depositType_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: position 0 gives 一, position 8 gives 九, and position 9 falls past the array and
        // gives 10.
        holder.tradeNo.setText(context.getString(R.string.how_order, position < numArray.length ? numArray[position] + "" : String.valueOf(position + 1)));
        holder.money.setText(bean.money);
        // Values other than "1" and "0" leave both views as the recycled row had them; depositType
        // must be non-null because equals is called on it.
        if (bean.depositType.equals("1")) {
            holder.depositType.setVisibility(View.VISIBLE);
            holder.depositTypeBt.setVisibility(View.GONE);
        } else if (bean.depositType.equals("0")) {
            holder.depositType.setVisibility(View.GONE);
            holder.depositTypeBt.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, so it captures the bean of the current position
        // rather than of an earlier row.
        holder.depositTypeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeDetailSubDepositsBean.PayTypeBean payTypeBean = bean.getPayType();
                if (payTypeBean != null) {
                    PayActivity.openPayActivity(context, PayActivity.OrderType.Child.getValue(), bean.tradeNo, Double.parseDouble(bean.money), true, payTypeBean.isAliPay(), payTypeBean.isJdBaiTiao());
                }else {
                    // Without payType both method flags are passed as true; money must parse as a
                    // double or the tap throws NumberFormatException.
                    PayActivity.openPayActivity(context, PayActivity.OrderType.Child.getValue(), bean.tradeNo, Double.parseDouble(bean.money), true, true, true);
                }
            }
        });

        return convertView;
    }



    /**
     * Plain field holder kept in the row's tag so getView can skip findViewById on recycled rows.
     */
    class ViewHolder {
        public TextView money;
        public TextView tradeNo;
        public TextView depositType;
        public Button depositTypeBt;
    }
}
