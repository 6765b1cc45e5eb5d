/*
 * Binds product order records to the rows of a recycler list through the BaseRecyclerAdapter base,
 * which supplies the inflater, context and mDatas list used here. onCreate inflates one row layout
 * wrapped in an OrderHolder whose views ButterKnife binds. onBind then fills that holder from the
 * record at the given position: formatted exchange date, status text, name, per-unit points,
 * quantity, a styled total line and a rounded thumbnail loaded by Glide.
 */
package com.zenvevio.course.am.pointsmall.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.OrderStateUtil;
import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MyOrderAdapter extends BaseRecyclerAdapter<ProductOrderBean.DataBean> {

    public MyOrderAdapter(Context context, ArrayList<ProductOrderBean.DataBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.order_item, parent, false);

        return new OrderHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder viewHolder, int realPosition, int itemViewType) {
        ProductOrderBean.DataBean itemBean = mDatas.get(realPosition);
        OrderHolder holder = (OrderHolder) viewHolder;
        holder.tvDate.setText(String.format(context.getResources().getString(R.string.exchange_date),
                TimeUtils.getTime(itemBean.getInTime())));
        holder.tvType.setText(OrderStateUtil.toString(itemBean.getOrderStatus()));
        // The status view is marked selected only for status code 2, so any state-aware drawable
        // or color on it shows that state for this one code.
        holder.tvType.setSelected(itemBean.getOrderStatus() == 2);
        holder.tvName.setText(itemBean.getCommodityName());
        holder.tvIntegral.setText(itemBean.getPointsInfo() + itemBean.getCostNameInfo());
        holder.tvCount.setText(String.format(context.getResources().getString(R.string.product_count),
                itemBean.getQuantity()));
        // The total is rendered twice, once alone and once inside the localized template, so its
        // position in the full string can be found. For a total of 120, consumption is "120", i is
        // the first index of "120" in str, and the styled range passed on runs from i to i+3.
        String consumption = String.valueOf(itemBean.getTotalPointsInfo());
        String str = String.format(context.getResources().getString(R.string.total), itemBean.getTotalPointsInfo(),itemBean.getCostNameInfo());
        int i = str.indexOf(consumption);
        holder.tvTotalIntegral.setText(StringUtils.setSpanSizeAndColorString(context,
                str, i, (i + consumption.length()), R.dimen.text_34px, R.color.black_33));
        Glide.with(context)
                .load(itemBean.getPics())
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_failed)
                .transform(new CenterCrop(), new RoundedCornersTransformation(ScreenUtils.dp2px(context, 4), 0))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imgOrder);
    }

    /**
     * Holds the views of one order row. Its annotated fields are filled by the ButterKnife.bind
     * call in the constructor, which has to run before onBind reads them.
     */
    class OrderHolder extends BaseViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.img_order)
        ImageView imgOrder;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_integral)
        TextView tvIntegral;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_total_integral)
        TextView tvTotalIntegral;


        public OrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
