/*
 * Collects the parent's name, mobile number and address for an order, submits it, and opens the
 * payment screen for the order that is returned. The product id, grade, codes and prices arrive as
 * intent extras, from OrderActivity or openOrderConfirmActivity, and are read once in onCreate.
 * Two presenters work side by side: EditAddressPresenterImp fills the form with a saved address
 * through updateView, and OrderConfirmPresenter submits the order and answers through
 * onLoadingView, onSuccessView and onFailure. A successful payment comes back as RESULT_OK for
 * request 3 and is passed up with setResult before the screen finishes.
 */
package com.zenvevio.course.am.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.order.bean.OrderDataBean;
import com.zenvevio.course.am.order.presenter.OrderConfirmPresenter;
import com.zenvevio.course.am.order.view.OrderConfirmView;
import com.zenvevio.course.am.pay.PayActivity;
import com.zenvevio.course.am.pay.bean.ClosePayBean;
import com.zenvevio.course.am.pointsmall.NewAddressListActivity;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.pointsmall.holder.NewEditAddressAdapter;
import com.zenvevio.course.am.pointsmall.presenter.EditAddressPresenter;
import com.zenvevio.course.am.pointsmall.presenter.imp.EditAddressPresenterImp;
import com.zenvevio.course.am.pointsmall.view.EditAddressView;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderConfirmActivity extends BaseMvpActivity<OrderConfirmPresenter> implements View.OnClickListener, EditAddressView, OrderConfirmView {

    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.mobile)
    EditText mMobile;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.check_protocol)
    CheckBox mCheckProtocol;
    @BindView(R.id.protocol_text)
    TextView mProtocolText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Order values copied from the intent in onCreate. They are forwarded to the protocol screen,
     * productId and couponCode also go into the order request, and activityCode appears only in
     * toString.
     */
    private String grade;
    private String productId;
    private String couponCode;
    private int hours;
    private double originPrice;
    private double giftMins;
    private double money;
    private double unitPrice;
    private String activityCode;

    private EditAddressPresenter editAddressPresenter;
    private ProgressDialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.order_confirm_continue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "确认订单");
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra("productId");
            grade = intent.getStringExtra("grade");
            couponCode = intent.getStringExtra("couponCode");
            activityCode = intent.getStringExtra("activityCode");
            // Missing numeric extras fall back to 0.00, or 0 for hours.
            unitPrice = intent.getDoubleExtra("unitPrice", 0.00);
            money = intent.getDoubleExtra("money", 0.00);
            giftMins = intent.getDoubleExtra("giftMins", 0.00);
            originPrice = intent.getDoubleExtra("originPrice", 0.00);
            hours = intent.getIntExtra("hours", 0);
        }
        //下划线
        mProtocolText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mProtocolText.getPaint().setAntiAlias(true);
        // Logs the values received, through toString.
        LogUtils.i("test", this.toString());
        editAddressPresenter = new EditAddressPresenterImp(this);
        // Requests the saved addresses; the answer arrives in updateView, which fills the form.
        editAddressPresenter.getDetail(this);
    }

    @Override
    protected boolean useRxBus() {
        return true;
    }

    @Override
    protected OrderConfirmPresenter createPresenter() {
        return new OrderConfirmPresenter(this);
    }

    @Override
    protected void onEvent(Object o) {
        super.onEvent(o);
        if (o instanceof ClosePayBean) {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 选地址
             */
            case R.id.choose_address:
                // Request code 4; the chosen address comes back in onActivityResult.
                Intent intent1 = new Intent(this, NewAddressListActivity.class);
                startActivityForResult(intent1, 4);
                break;
            // Opens the protocol screen with the form text as typed, plus every order value.
            case R.id.protocol_text:
                //协议
                ProtocolActivity.openProrocolActivity(this, 0, productId, grade,
                        mName.getText().toString(), mMobile.getText().toString(), mAddress.getText().toString(),
                        unitPrice, money, giftMins, originPrice, hours, couponCode);
                break;
            case R.id.confirm_order:
                // Validation uses copies with all spaces removed. A name of only spaces counts as
                // empty, and "138 1234 5678" has 11 characters after stripping, so it passes the
                // length check. Only the length is checked, not whether the characters are digits.
                String name = mName.getText().toString().replaceAll(" ", "");
                String phone = mMobile.getText().toString().replaceAll(" ", "");
                String address = mAddress.getText().toString().replaceAll(" ", "");
                // Checks run in this order: name, phone present, phone length, address, agreement
                // ticked. Only the first failure shows a toast.
                if (!StringUtils.isEmpty(name)) {
                    if (!StringUtils.isEmpty(phone)) {
                        if (phone.length() == 11) {
                            if (!StringUtils.isEmpty(address)) {
                                if (mCheckProtocol.isChecked()) {
                                    // The request sends the field text as typed, spaces included.
                                    // couponCode is null when the intent did not carry one.
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("productId", productId);
                                    params.put("couponCode", couponCode);
                                    params.put("parentName", mName.getText().toString());
                                    params.put("parentMobile", mMobile.getText().toString());
                                    params.put("addr", mAddress.getText().toString());
                                    presenter.loadData(params);
                                    // Records the event as soon as the request is sent, before any
                                    // answer arrives.
                                    AgentConstant.onEvent("click_confirmorder");
                                } else {
                                    ToastUtil.showShortToast("请阅读并同意课程协议！");
                                }
                            } else {
                                ToastUtil.showShortToast("地址不能为空，请输入地址");
                            }
                        } else {
                            ToastUtil.showShortToast("手机号码不对，需为11位手机号码");
                        }
                    } else {
                        ToastUtil.showShortToast("请输入手机号码");
                    }
                } else {
                    ToastUtil.showShortToast("姓名不能为空，请输入姓名");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Request 3 is the payment screen and request 4 is the address
        // list.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 3) {
                    setResult(RESULT_OK);
                    finish();
                } else if (requestCode == 4) {
                    // The address list returns the chosen address under the address_info extra.
                    EditAddressBean editAddressBean = (EditAddressBean) data.getSerializableExtra("address_info");
                    setAddressInfo(editAddressBean);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Fills the form from a saved address and places the cursor at the end of the name. The
     * address is joined as province-city-district-detail; for example, A, B, C and D give
     * "A-B-C-D". A null addressee throws on length().
     */
    private void setAddressInfo(EditAddressBean editAddressBean) {
        mName.setText(editAddressBean.getAddressee());
        mName.setSelection(editAddressBean.getAddressee().length());
        mMobile.setText(editAddressBean.getMobile());
        mAddress.setText(editAddressBean.getProvince() + "-" + editAddressBean.getCity() + "-" + editAddressBean.getDistrict() + "-" + editAddressBean.getAddressDetail());
    }


    /**
     * The message and progress callbacks from EditAddressView are left empty, so the address
     * lookup shows no spinner or toast.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hiddenProgress() {

    }

    /**
     * 展示默认地址的方法
     *
     * @param list
     */
    @Override
    public void updateView(ArrayList<EditAddressBean> list) {
        // An empty or null list leaves the form as it is.
        if (!ListUtils.isEmpty(list)) {

            // NewEditAddressAdapter.adressList is a static list of address ids. When it is empty,
            // the first address returned is used.
            if (ListUtils.isEmpty(NewEditAddressAdapter.adressList)) {
                EditAddressBean editAddressBean = list.get(0);
                setAddressInfo(editAddressBean);

            } else {
                boolean isDefault = false;
                // The loop does not stop at the first match, so the last matching address wins.
                // For ids [a, b, c] with b and c in adressList, the form is filled with b and then
                // overwritten with c.
                for (int i = 0; i < list.size(); i++) {
                    EditAddressBean editAddressBean = list.get(i);
                    if (NewEditAddressAdapter.adressList.contains(editAddressBean.getId())) {
                        setAddressInfo(editAddressBean);
                        isDefault = true;
                    }
                }
                // If no returned id is in adressList, the form falls back to the first address.
                if (!isDefault) {
                    EditAddressBean editAddressBean = list.get(0);
                    setAddressInfo(editAddressBean);
                }
            }

        }
    }

    @Override
    public void onLoadingView() {
        // The dialog is created once, with a submitting message, and reused on later submits.
        if (dialog == null) {
            dialog = showProgressDialog(this, "提交订单中...");
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onSuccessView(OrderDataBean orderDataBean) {
        dismissDialog(dialog);
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("orderType", PayActivity.OrderType.Father.getValue());
        intent.putExtra("tradeNo", orderDataBean.orderNo);
        // parseDouble throws if the price string is null or not numeric.
        intent.putExtra("price", Double.parseDouble(orderDataBean.price));
        intent.putExtra("isSub", false);
        OrderDataBean.PayTypeBean payType = orderDataBean.getPayType();
        // Without pay-type data, both Alipay and JD options are shown.
        if (payType != null) {
            intent.putExtra("isShowALiPay", payType.isAliPay());
            intent.putExtra("isShowJd", payType.isJdBaiTiao());
        } else {
            intent.putExtra("isShowALiPay", true);
            intent.putExtra("isShowJd", true);
        }
        // Request code 3, so a successful payment returns through onActivityResult and closes this
        // screen.
        startActivityForResult(intent, 3);
        AgentConstant.onEvent("click_confirmorder");
    }

    @Override
    public void onFailure(String msg) {
        dismissDialog(dialog);
        // An empty message falls back to the generic server connection failure text.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(getString(R.string.server_connection_failed));
        } else {
            ToastUtil.showShortToast(msg);
        }
    }


    @Override
    public String toString() {
        // Lists the order values read from the intent; onCreate logs this string.
        return "OrderConfirmActivity{" +
                "hours=" + hours +
                ", originPrice=" + originPrice +
                ", giftMins=" + giftMins +
                ", money=" + money +
                ", unitPrice=" + unitPrice +
                ", activityCode='" + activityCode + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }


    /**
     * 界面跳转
     */
    public static void openOrderConfirmActivity(Context context, String productId, String grade, String couponCode, String activityCode,
                                                double unitPrice, double money, double giftMins, int originPrice, int hours) {
        // Starts the screen without a request code, so no caller receives the RESULT_OK set after
        // payment.
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("grade", grade);
        intent.putExtra("productId", productId);
        intent.putExtra("couponCode", couponCode);
        intent.putExtra("activityCode", activityCode);
        intent.putExtra("unitPrice", unitPrice);
        intent.putExtra("money", money);
        intent.putExtra("giftMins", giftMins);
        // read back with getDoubleExtra in onCreate
        intent.putExtra("originPrice", (double) originPrice);
        intent.putExtra("hours", hours);
        context.startActivity(intent);
    }
}
