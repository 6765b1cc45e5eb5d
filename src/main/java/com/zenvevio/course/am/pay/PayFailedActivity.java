/*
 * Shows the payment-failure screen, titled from a string resource, and turns leaving it into a
 * jump to ClassRecordActivity with the show_recharge flag, after which this screen finishes.
 */
package com.zenvevio.course.am.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.miguelbcr.ui.rx_paparazzo.library.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.usercenter.ClassRecordActivity;

public class PayFailedActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Takes no extras; PayActivity opens it after an Alipay error.
     */
    public static void openPayFailedActivity(Context context) {
        Intent intent = new Intent(context, PayFailedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, com.zenvevio.course.am.R.string.title_pay_fail);
    }

    /**
     * Only the recharge_detail view is handled, and it is routed through onBackPressed; all other
     * ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case com.zenvevio.course.am.R.id.recharge_detail:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBack() {
        super.onBack();
        Intent intent = new Intent(this, ClassRecordActivity.class);
        intent.putExtra("show_recharge", true);
        startActivity(intent);
        finish();
    }


    @Override
    protected int getLayoutResId() {
        return com.zenvevio.course.am.R.layout.pay_failed;
    }
}
