/*
 * Binds one package card: updateView writes four text fields from the bean and sets a tap handler
 * that opens OrderConfirmActivity with the package id.
 */
package com.zenvevio.course.am.usercenter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.order.OrderConfirmActivity;
import com.zenvevio.course.am.usercenter.bean.SetMealProductListBean;

/**
 * One package card of usercenter.SetMealListFragment: hours, price, original price and discount; a tap opens the
 * order confirmation for the package.
 */
public class SetMealPackageHolder extends EfficientViewHolder<SetMealProductListBean> {

    public SetMealPackageHolder(View itemView) {
        super(itemView);
    }

    /**
     * Runs on every bind, including when a recycled card gets a new bean, so all four texts and
     * the listener are set again each time.
     */
    @Override
    protected void updateView(final Context context, final SetMealProductListBean bean) {
        ((TextView) findViewByIdEfficient(R.id.set_meal_hours)).setText(bean.hours);
        ((TextView) findViewByIdEfficient(R.id.set_meal_price)).setText(bean.price);
        ((TextView) findViewByIdEfficient(R.id.set_meal_origin_price)).setText(bean.originPrice);
        ((TextView) findViewByIdEfficient(R.id.set_meal_discount)).setText(bean.discount);
        // The listener captures this bind's final bean; replacing it on each bind keeps a recycled
        // card from ordering the package it showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, OrderConfirmActivity.class).putExtra("productId", bean.id));
            }
        });
    }
}
