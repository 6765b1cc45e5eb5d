/*
 * Shows the order summary for a package, lets the user apply a coupon code, then passes the order
 * on to OrderConfirmActivity. onCreate reads the product id from the setMealBean extra and asks
 * OrderPresenter for the order data. The presenter reports back through onLoadingView,
 * onSuccessView or onFailure. onSuccessView stores the PackageOrderDataBean that the confirm
 * button needs, and a coupon result can later replace the pay price through couponCode and
 * discountPrice. A RESULT_OK from a started screen, or a ClosePayBean event, finishes this screen.
 */
package com.zenvevio.course.am.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.usercenter.bean.SetMealProductListBean;
import com.zenvevio.course.am.order.presenter.OrderPresenter;
import com.zenvevio.course.am.order.view.OrderView;
import com.zenvevio.course.am.pay.bean.ClosePayBean;
import com.zenvevio.course.am.usercenter.bean.PackageOrderDataBean;
import com.cyvozo.lib.basic.utils.StringUtils;

public class OrderActivity extends BaseMvpActivity<OrderPresenter> implements View.OnClickListener, OrderView {
    public static final String TAG = "OrderActivity";
    @BindView(R.id.class_hours)
    TextView mClassHours;
    @BindView(R.id.origin_price_text)
    TextView mOriginPrice;
    @BindView(R.id.pay_price)
    TextView mPayPrice;
    @BindView(R.id.confirm_order)
    Button mConfirmOrder;
    @BindView(R.id.preferential_layout)
    RelativeLayout mPreferentialLayout;
    @BindView(R.id.order_conpun_code)
    TextView mConpunCode;
    @BindView(R.id.coupon_code_mark)
    TextView couponCodeMark;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Stays null until onSuccessView receives data; until then the confirm button does nothing.
     */
    private PackageOrderDataBean packgeOrderBean;
    private String productId;
    /**
     * An empty couponCode and a discountPrice of 0.00 mean no coupon has been applied, so the
     * package money is sent on.
     */
    private String couponCode = "";
    private double discountPrice = 0.00;
    private ProgressDialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.order_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "确认订单");
        Intent intent = getIntent();
        // When the intent has no setMealBean, productId stays null and loadData is still called
        // with null.
        if (intent != null) {
            SetMealProductListBean setMealBean = (SetMealProductListBean) intent.getSerializableExtra("setMealBean");
            if (setMealBean != null) {
                productId = setMealBean.getId();
            }
        }
        presenter.loadData(productId);
    }

    @Override
    protected boolean useRxBus() {
        // Returns true, opting this screen into the bus events handled in onEvent.
        return true;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void onEvent(Object o) {
        super.onEvent(o);
        // A ClosePayBean closes this screen, so it does not remain under a finished payment.
        if (o instanceof ClosePayBean) {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_order:
                //确认订单
                if (packgeOrderBean != null) {
                    Intent intent = new Intent(this, OrderConfirmActivity.class);
                    intent.putExtra("grade", packgeOrderBean.grade);
                    intent.putExtra("productId", productId);
                    intent.putExtra("couponCode", couponCode);
                    intent.putExtra("unitPrice", packgeOrderBean.unitPrice);
                    // A positive coupon discount replaces the package price. For example,
                    // discountPrice 88.0 sends 88.0, while 0.00 sends packgeOrderBean.money.
                    intent.putExtra("money", discountPrice > 0 ? discountPrice : packgeOrderBean.money);
                    intent.putExtra("giftMins", packgeOrderBean.giftMins);
                    intent.putExtra("originPrice", packgeOrderBean.originPrice);
                    intent.putExtra("hours", packgeOrderBean.hours);
                    // Request code 2; any RESULT_OK that comes back from this chain finishes the
                    // screen in onActivityResult.
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.preferential_layout:
                //优惠码
                Intent intent = new Intent(this, PreferentialCodeActivity.class);
                intent.putExtra("productId", productId);
                // The coupon screen is expected to answer with result code 2, which is handled
                // below.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch uses the result code, not the request code. RESULT_OK is passed up the chain
        // from OrderConfirmActivity after payment, and the value 2 carries a coupon result.
        switch (resultCode) {
            case RESULT_OK:
                setResult(RESULT_OK);
                finish();

                break;
            case 2:
                // The coupon result supplies the code, the discounted price and an optional note.
                couponCode = data.getStringExtra("couponCode");
                discountPrice = data.getDoubleExtra("discountPrice", 0.00);
                String mark = data.getStringExtra("mark");
                // Double concatenation shows values such as "88.0" followed by the yuan string.
                mPayPrice.setText(discountPrice + getString(R.string.yuan));
                // Once a coupon is applied, the coupon row is greyed out and can no longer be
                // clicked, so a second code cannot be entered.
                mPreferentialLayout.setClickable(false);
                mPreferentialLayout.setBackgroundColor(getResources().getColor(R.color.divide_line_1dp));
                mConpunCode.setText(couponCode);
                mConpunCode.setCompoundDrawables(null, null, null, null);
                // The note row is shown only when the coupon result carries a non-empty mark.
                if (!StringUtils.isEmpty(mark)) {
                    couponCodeMark.setVisibility(View.VISIBLE);
                    couponCodeMark.setText(mark);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadingView() {
        // The dialog is created once and reused on later loads.
        if (dialog == null) {
            dialog = showProgressDialog(this);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onSuccessView(PackageOrderDataBean packageOrderBean) {
        dismissDialog(dialog);
        if (packageOrderBean != null) {
            this.packgeOrderBean = packageOrderBean;
            // Each view is checked for null before use, so a callback that arrives after the views
            // are unbound does not crash.
            if (mClassHours != null) {
                mClassHours.setText(packageOrderBean.totalInfo);
            }
            String yuan = getString(R.string.yuan);
            if (mOriginPrice != null) {
                mOriginPrice.setText(packageOrderBean.originPrice + yuan);
            }
            if (mPayPrice != null) {
                mPayPrice.setText(packageOrderBean.money + yuan);
            }

            // enableCouponCode decides whether the coupon row stays usable. When it is false, the
            // row is greyed out and a message says this package cannot use coupon codes.
            if (packageOrderBean.enableCouponCode) {
                if (mPreferentialLayout != null) {
                    mPreferentialLayout.setClickable(true);
                }
            } else {
                if (mPreferentialLayout != null) {
                    mPreferentialLayout.setClickable(false);
                    mPreferentialLayout.setBackgroundColor(getResources().getColor(R.color.divide_line_1dp));
                }
                if (mConpunCode != null) {
                    mConpunCode.setVisibility(View.VISIBLE);
                    mConpunCode.setText("此套餐不能参加优惠码活动");
                    mConpunCode.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        dismissDialog(dialog);
        // After a failed load, both the coupon row and the confirm button are disabled, so no
        // order can start without package data.
        mPreferentialLayout.setClickable(false);
        mConfirmOrder.setClickable(false);
    }
}
