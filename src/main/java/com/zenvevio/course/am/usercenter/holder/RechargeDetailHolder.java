/*
 * Binds one RechargeDetailDataListBean into a recharge-order row. It fills in price and minutes, a
 * contract link shown when showContract is set, and a date line. That line uses dealAt, or else an
 * expiry prompt from expiredAt. splitType "1" shows a split label and a nested list of sub-orders
 * through RechargeDetailAdapter; otherwise depositType picks between a paid label and a recharge
 * button. The button opens the pay screen for the whole order as a Father order type and records
 * the same click event with two analytics services.
 */
package com.zenvevio.course.am.usercenter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.order.ProtocolActivity;
import com.zenvevio.course.am.pay.PayActivity;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataListBean;
import com.cyvozo.lib.basic.widgets.customview.NestListView;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;

public class RechargeDetailHolder extends EfficientViewHolder<RechargeDetailDataListBean> {
     public RechargeDetailHolder(View itemView) {
         super(itemView);
     }

     @Override
     protected void updateView(final Context context, final RechargeDetailDataListBean bean) {
         LogUtils.i("test",bean.money+"---"+bean.toString());

         TextView mBuySubjectTime = (TextView) findViewByIdEfficient(R.id.buy_subject_time_text);
         TextView mBuyStatus = (TextView) findViewByIdEfficient(R.id.buy_status_text);
         TextView mPrice = (TextView) findViewByIdEfficient(R.id.price_text);
         TextView mDate = (TextView) findViewByIdEfficient(R.id.date_text);
         Button mClickRecharge = (Button) findViewByIdEfficient(R.id.click_recharge_button);
         NestListView nestListView = (NestListView) findViewByIdEfficient(R.id.recharge_details_nestlistview);
         TextView mProtocolText= (TextView) findViewByIdEfficient(R.id.recharge_protocol_text);

         // The price is the money string followed by 元 exactly as received, with no number
         // formatting.
         mPrice.setText(bean.money + "元");
         mBuySubjectTime.setText(context.getString(R.string.pay_subject_time, bean.mins));
         // setFlags replaces every paint flag with underline alone, which is why antialiasing is
         // switched back on in the next line.
         mProtocolText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
         mProtocolText.getPaint().setAntiAlias(true);
         if(bean.showContract)
         {
             mProtocolText.setVisibility(View.VISIBLE);
         } else {
             mProtocolText.setVisibility(View.GONE);
         }
         mProtocolText.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Passes the constant 1, then contactId, then id to the protocol screen.
                 ProtocolActivity.openProrocolActivity2(context,1,bean.contactId,bean.id);
             }
         });

         // Both timestamps go through Long.parseLong, so they must be numeric strings; dealAt wins
         // when both are set, and with neither the text is cleared so a recycled row does not keep
         // an old date.
         if (!StringUtils.isEmpty(bean.dealAt)) {
             mDate.setText(TimeUtils.getTime(Long.parseLong(bean.dealAt), TimeUtils.DATE_FORMAT_DATE_TIME));
         } else if (!StringUtils.isEmpty(bean.expiredAt)) {
             mDate.setText("请于" +
                     TimeUtils.getTime(Long.parseLong(bean.expiredAt), TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS)
                     + "前完成充值");
         }else {
             mDate.setText("");
         }

         //拆单
         if (bean.splitType.equals("1")) {
             mBuyStatus.setVisibility(View.VISIBLE);
             mBuyStatus.setText("已拆单");
             mClickRecharge.setVisibility(View.GONE);
             nestListView.setVisibility(View.VISIBLE);
             // An empty or null sub-order list keeps whatever adapter the nested list already had.
             if (!ListUtils.isEmpty(bean.subDeposits)) {
                 RechargeDetailAdapter rechargeDetailAdapter = new RechargeDetailAdapter(context, bean.subDeposits);
                 nestListView.setAdapter(rechargeDetailAdapter);
                 rechargeDetailAdapter.notifyDataSetChanged();
             }

         }

         //没有拆单
         else {
             nestListView.setVisibility(View.GONE);
             // Any depositType other than "1", including "0", shows the recharge button.
             if ((bean.depositType.equals("1"))) {//如果是 1 则为已充值
                 mBuyStatus.setVisibility(View.VISIBLE);
                 mBuyStatus.setText("已充值");
                 mClickRecharge.setVisibility(View.GONE);
             } else {
                 mBuyStatus.setVisibility(View.GONE);
                 mClickRecharge.setVisibility(View.VISIBLE);
             }
         }


         // The listener is set even while the button is hidden, and a new one on each bind keeps
         // it tied to the current bean.
         mClickRecharge.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 RechargeDetailDataListBean.PayTypeBean beanPayType = bean.getPayType();
                 if (beanPayType != null) {
                     PayActivity.openPayActivity(context, PayActivity.OrderType.Father.getValue(), bean.tradeNo, Double.parseDouble(bean.money), false, beanPayType.isAliPay(), beanPayType.isJdBaiTiao());
                 }else {
                     // This passes false for the same flag that RechargeDetailAdapter sets to true
                     // for sub-orders; without payType both method flags are true.
                     PayActivity.openPayActivity(context, PayActivity.OrderType.Father.getValue(), bean.tradeNo, Double.parseDouble(bean.money), false, true, true);
                 }
                 // The same event name goes to both analytics agents, after the pay screen has
                 // been asked to open.
                 MobclickAgent.onEvent(context, "click_popup");
                 TCAgent.onEvent(context, "click_popup");
             }
         });
     }
}
