/*
 * Takes a typed code, sends it with the productId from the starting intent to
 * NetworkWrapperAppLib.coupon and, on success, returns the code, the discounted price and the
 * server message as a result before closing. Empty input is refused before any request, and a
 * failure only shows the server message.
 */
package com.zenvevio.course.am.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.usercenter.bean.CouponDataBean;

import java.util.HashMap;

/**
 * A coupon code for the package of OrderActivity: the server checks it against the product and answers the
 * discounted price, handed back with result code 2 (couponCode, discountPrice, mark).
 */
public class PreferentialCodeActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_preferential_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "优惠码");
        final EditText code = findViewById(R.id.coupon_code_edit);
        findViewById(R.id.coupon_confirm).setOnClickListener(v -> {
            // Spaces at either end are trimmed, so a code of spaces only counts as empty.
            final String couponCode = code.getText().toString().trim();
            if (StringUtils.isEmpty(couponCode)) {
                ToastUtil.showShortToast("请输入优惠码");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            // Taken from the starting intent each time; it is null if the caller did not put it
            // there.
            params.put("productId", getIntent().getStringExtra("productId"));
            params.put("couponCode", couponCode);
            NetworkWrapperAppLib.coupon(params, new ApiCallBack<CouponDataBean>() {
                @Override
                public void onSuccess(CouponDataBean data, String message) {
                    Intent result = new Intent();
                    result.putExtra("couponCode", couponCode);
                    // data is read without a null check, so success assumes the server sent a
                    // CouponDataBean.
                    result.putExtra("discountPrice", data.discountPrice);
                    // mark holds the server's success message, not a value taken from the coupon
                    // data.
                    result.putExtra("mark", message);
                    // The result code is 2, not RESULT_OK, so the caller must check for 2.
                    setResult(2, result);
                    finish();
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    // The screen stays open on failure so another code can be tried.
                    ToastUtil.showShortToast(message);
                }

                @Override
                public void onFinish() {
                }
            });
        });
    }
}
