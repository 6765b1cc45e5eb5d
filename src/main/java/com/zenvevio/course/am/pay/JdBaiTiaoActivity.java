/*
 * Opens a screen titled with the channel name that prints the order number from the
 * PayActivity.TRADE_NO extra with the unpaid notice; no payment is started.
 */
package com.zenvevio.course.am.pay;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;

/**
 * Stand-in for the JD Baitiao instalment payment (a billing service that can't be had here): it shows the order
 * it was handed and that it stays unpaid.
 */
public class JdBaiTiaoActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_jd_baitiao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If TRADE_NO is missing, getStringExtra returns null and the text reads "订单 null 未支付".
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "京东白条");
        ((TextView) findViewById(R.id.tv_content)).setText("订单 " + getIntent().getStringExtra(PayActivity.TRADE_NO) + " 未支付");
    }
}
