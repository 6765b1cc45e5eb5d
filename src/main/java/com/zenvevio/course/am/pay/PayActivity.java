/*
 * Shows the payment screen for one order: the order type, trade number, price and which payment
 * options to show come from the launching Intent, and the price and options are rendered from
 * them. A radio group records the chosen option as a child index in `type`, and the confirm button
 * reads it in clickPay. Index 0 asks the server for Alipay order info and then pays either through
 * the AliPay wrapper or by opening a returned link. Index 1 hands off to JdBaiTiaoActivity. When
 * an opened app returns, onActivityResult shows a prompt whose buttons lead to the hotline dialog
 * or to the class record screen.
 */
package com.zenvevio.course.am.pay;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.pay.alipay.AliPay;
import com.zenvevio.course.am.pay.alipay.bean.AliPayBean;
import com.zenvevio.course.am.pay.bean.ClosePayBean;
import com.zenvevio.course.am.pay.payButton.PayRadioGroup;
import com.zenvevio.course.am.pay.payButton.PayRadioPurified;
import com.zenvevio.course.am.usercenter.ClassRecordActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;

import java.util.HashMap;

public class PayActivity extends BaseActivity {
    public static final String TAG = PayActivity.class.getSimpleName();
    /**
     * Intent extra keys that openPayActivity writes and onCreate reads back; TRADE_NO and ISSub
     * are also reused as keys when forwarding to JdBaiTiaoActivity.
     */
    public static final String ORDER_TYPE = "orderType";
    public static final String TRADE_NO = "tradeNo";
    public static final String PRICE = "price";
    public static final String ISSub = "isSub";
    public static final String ISSHOWALIPAY = "isShowALiPay";
    public static final String ISSHOWJD = "isShowJd";
    /**
     * Request code passed to requestPermissions when the hotline call in showDialog is attempted
     * without the CALL_PHONE permission.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Its checked child's position, not its view id, becomes `type`, so the order of children in
     * the layout decides which payment path clickPay takes.
     */
    @BindView(R.id.paywayGroup)
    PayRadioGroup group;
    @BindView(R.id.payway_p1)
    PayRadioPurified aliPayRadio;
    @BindView(R.id.payway_p3)
    PayRadioPurified jdRadio;
    @BindView(R.id.pay_price)
    TextView mPayPrice;
    @BindView(R.id.confirm_pay)
    Button mConfirmPay;
    /**
     * Bound with the toolbar id from the rx_paparazzo library's R class; the binding class looks
     * up the same id.
     */
    @BindView(com.miguelbcr.ui.rx_paparazzo.library.R.id.toolbar)
    Toolbar toolbar;
    private HashMap<String, Object> mParams;
    private BounceTopEnter inAnimator;
    private SlideBottomExit outAnimator;
    /**
     * Hotline dialog, replaced by a new instance on every showDialog call.
     */
    private MaterialDialog dialog = null;
    /**
     * Post-payment prompt; kept in a field so onActivityResult can tell whether one is already on
     * screen before building another.
     */
    private WithoutFoxDialog dialog2;
    /**
     * Request code for both launches in pay2; onActivityResult does not compare it, so any
     * returning activity triggers the prompt.
     */
    private int RESULt=1;
    private int orderType;
    private String tradeNo;
    private double price;
    private boolean isSub;
    /**
     * Both visibility flags default to true, matching the fallbacks onCreate uses when the extras
     * are absent.
     */
    private boolean isShowALiPay=true;
    private boolean isShowJd=true;

    /**
     * Packs the order data into extras under the key constants and starts the screen with a plain
     * startActivity; price travels as a double and the three flags as booleans.
     */
    public static void openPayActivity(Context context, int orderType, String tradeNo, double price, boolean isSub,boolean isShowALiPay,boolean isShowJd) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(ORDER_TYPE, orderType);
        intent.putExtra(TRADE_NO, tradeNo);
        intent.putExtra(PRICE, price);
        intent.putExtra(ISSub, isSub);
        intent.putExtra(ISSHOWALIPAY,isShowALiPay);
        intent.putExtra(ISSHOWJD,isShowJd);
        context.startActivity(intent);
    }

    /**
     * Integer order-type codes; Father's value is the fallback when no order type is passed, and
     * clickPay sends the int to the server as a decimal string.
     */
    public enum OrderType {
        Father(1000200), Child(1000201);
        private final int value;

        OrderType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.buy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, R.string.title_pay);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to Father, i.e. 1000200; a missing price becomes 0 and
            // missing flags become false or true as shown.
            orderType = intent.getIntExtra(ORDER_TYPE, OrderType.Father.getValue());
            tradeNo = intent.getStringExtra(TRADE_NO);
            price = intent.getDoubleExtra(PRICE, 0);
            isSub = intent.getBooleanExtra(ISSub, false);
            isShowALiPay=intent.getBooleanExtra(ISSHOWALIPAY,true);
            isShowJd=intent.getBooleanExtra(ISSHOWJD,true);
        }
        // Must run after the extras are read, because initView renders `price` into the label.
        initView();
        // Hiding an option with GONE leaves it a child of the group, so child indices, and
        // therefore the meaning of `type`, do not shift.
        if (isShowALiPay){
            aliPayRadio.setVisibility(View.VISIBLE);
        }else{
            aliPayRadio.setVisibility(View.GONE);
        }
        if (isShowJd){
            jdRadio.setVisibility(View.VISIBLE);
        }else{
            jdRadio.setVisibility(View.GONE);
        }


        inAnimator = new BounceTopEnter();
        outAnimator = new SlideBottomExit();
    }

    private void initView() {
        mPayPrice.setText(price + getString(R.string.yuan));
        // Keeps `type` in step with the user's choice and lets every option refresh its own image
        // for the newly checked id.
        group.setOnCheckedChangeListener(new PayRadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(PayRadioGroup group, int checkedId) {
                int mIndentifier = group.getCheckedRadioButtonId();
                PayRadioPurified mHighLightRadioButton = (PayRadioPurified) findViewById(mIndentifier);
                // Every child is cast to PayRadioPurified, so any other view type in the group
                // would throw ClassCastException; if no child is checked, `type` keeps its
                // previous value.
                for (int i = 0; i < group.getChildCount(); i++) {
                    ((PayRadioPurified) group.getChildAt(i)).setChangeImg(checkedId);
                    if (((PayRadioPurified) group.getChildAt(i)).isChecked()) {
                        type = i;
                    }
                }

            }
        });

        // Confirm only dispatches to clickPay, which reads whatever `type` the group listener last
        // stored.
        mConfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPay();
            }


        });
    }

    /**
     * Starts at 0, so confirming without touching the group takes the Alipay path.
     */
    private int type = 0;

    /**
     * Dispatches on `type`: 0 requests Alipay order info from the server, 1 opens the JD page and
     * finishes; any other value only records the analytics event.
     */
    private void clickPay() {
        AgentConstant.onEvent("click_confirmpay");
        mParams = new HashMap<>();
        mParams.put("orderType", orderType + "");
        mParams.put("tradeNo", tradeNo);
        if (type == 0) {
            // The server answer decides the method: the pay type "1" goes to the SDK flow in pay,
            // "2" to the link flow in pay2.
            NetworkWrapperAppLib.getAlipayOrderInfo(orderType + "", tradeNo + "", new ApiCallBack<AliPayBean>() {
                @Override
                public void onSuccess(AliPayBean result, String note) {
                    // Any other pay type, including null, falls through with no call and no
                    // message, leaving the screen as it was.
                    if ("1".equals(result.getPayType())) {
                        pay(result);
                    } else if ("2".equals(result.getPayType())) {
                        pay2(result.getYunPay());
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // Shows the server's message when there is one, otherwise a fixed fallback
                    // text.
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtil.showShortToast(msg);
                    } else {
                        ToastUtil.showShortToast("暂时不能付款。请稍后");
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else if (type == 1) {
//选择京东白条时跳转到白条支付页面
            Intent intent = new Intent(this, JdBaiTiaoActivity.class);
            // The JD page gets the trade number and the isSub flag; this screen then sets
            // RESULT_OK and finishes, so going back from the JD page does not return here.
            intent.putExtra(TRADE_NO, tradeNo);
            intent.putExtra(ISSub, isSub);
            startActivity(intent);
            setResult(Activity.RESULT_OK);
            finish();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", price + "");
        params.put("tradeNo", tradeNo);
        if (type == 0) {
            params.put("type", "支付宝");
        } else {
            params.put("type", "京东白条");
        }
        AgentConstant.onEvent("click_confirmpay");
    }

    /**
     * Shown as text in the hotline dialog and dialled through a tel: URI built from the same
     * string.
     */
    private String servicePhone = "1000-0000";

    /**
     * Opens the payment link with ACTION_VIEW for a result; if no installed app resolves it, the
     * qrcode link is opened instead. Either way, returning to this activity goes through
     * onActivityResult and shows the prompt.
     */
    private void pay2(AliPayBean.YunPayBean yunPay) {
        String urlString = yunPay.getUrlString();
        String qrcode = yunPay.getQrcode();
        Uri uri = null;
        try {
            uri = Uri.parse(urlString);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            //没有能打开支付链接的应用时改用二维码链接
            if (getPackageManager().resolveActivity(intent, 0) == null){
                Uri uri1 = Uri.parse(qrcode);
                Intent data = new Intent(Intent.ACTION_VIEW);
                data.setData(uri1);
                startActivityForResult(data, RESULt);
            }else {
                startActivityForResult(intent, RESULt);
            }
        } catch (ActivityNotFoundException e) {
            Uri uri1 = Uri.parse(qrcode);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri1);
            startActivityForResult(intent, RESULt);
        }
    }


    /**
     * Passes the SDK order string to AliPay and starts it. Success opens PaySuccessActivity and an
     * error opens PayFailedActivity, and both set RESULT_OK and finish. The dealing and cancel
     * cases only show a toast and keep this screen open, so the user can pay again.
     */
    public void pay(AliPayBean result) {
        String alipaySdk = result.getSdkPay();
        AliPay aliPay = new AliPay(PayActivity.this, alipaySdk, new AliPay.AliPayResultCallBack() {
            @Override
            public void onSuccess() {
                ToastUtil.showShortToast("支付成功");
                PaySuccessActivity.openPaySuccessActivity(PayActivity.this);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onDealing() {
                ToastUtil.showShortToast("支付结果后台确认中");
            }

            @Override
            public void onError(int error) {
                // Error codes 1, 2 and 3 each get their own message, and any other code gets a
                // generic one; the failure screen opens in every case.
                switch (error) {
                    case 1:
                        ToastUtil.showShortToast("支付失败:支付结果解析错误");
                        break;
                    case 2:
                        ToastUtil.showShortToast("支付失败,订单支付失败");
                        break;
                    case 3:
                        ToastUtil.showShortToast("支付失败:网络连接错误");
                        break;
                    default:
                        ToastUtil.showShortToast("支付错误");
                        break;
                }
                PayFailedActivity.openPayFailedActivity(PayActivity.this);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onCancel() {
                ToastUtil.showShortToast("支付失败,用户中途取消。");
            }
        });
        aliPay.goPay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds and shows the prompt only while dialog2 is null; if a prompt object already exists,
     * the call does nothing. The left button closes the prompt and opens the hotline dialog. The
     * right button opens ClassRecordActivity with show_recharge, sets RESULT_OK, posts a
     * ClosePayBean on RxBus and finishes.
     */
    public void ShowLoginDialog(Context context) {
        CommonDialogStyle normalDialogStyle = new CommonDialogStyle("支付前,请不要关闭此窗口;\n支付后，请根据支付情况选择按钮",
                "遇到问题", "付款成功", true, 0, 0, 0, Gravity.LEFT, "友情提示", true, 0);
        if (dialog2 == null) {
            dialog2 = new WithoutFoxDialog(context, normalDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                    showDialog();
                    dialog.dismiss();
                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(PayActivity.this, ClassRecordActivity.class);
                    intent.putExtra("show_recharge", true);
                    startActivity(intent);
                    setResult(Activity.RESULT_OK);
                    ClosePayBean bean = new ClosePayBean();
                    RxBus.getInstance().send(bean);
                    finish();
                }
            });
            if (dialog2 != null && !dialog2.isShow()) {
                dialog2.show();
            }
        }
    }

    /**
     * Each call builds a fresh dialog with the animators made in onCreate. The first button only
     * closes it. The second button dials servicePhone at once if CALL_PHONE is granted. Otherwise
     * it asks for the permission and leaves the dialog open.
     */
    public void showDialog() {
        dialog = new MaterialDialog(this);
        dialog.content("客服热线：" + servicePhone)
                .btnText("关闭", "联系在线客服")
                .showAnim(inAnimator)
                .dismissAnim(outAnimator)
                .show();
        // 按钮点击事件
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (ContextCompat.checkSelfPermission(PayActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // 没有拨打电话的权限，去申请权限，系统会弹出权限许可对话框
                            ActivityCompat.requestPermissions(PayActivity.this, new String[]{Manifest
                                    .permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        } else {
                            // The action string is the platform's call action, which places the
                            // call directly and so needs CALL_PHONE.
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + servicePhone));
                            startActivity(intent);
                            dialog.dismiss();
                        }

                    }
                }
        );
    }
    /**
     * Ignores request code, result code and data. With no prompt yet it builds one. With a prompt
     * that is no longer showing, it drops the reference first, because ShowLoginDialog only builds
     * when dialog2 is null. A prompt still on screen is left alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialog2 == null) {
            ShowLoginDialog(PayActivity.this);
        } else if (!dialog2.isShow()) {
            dialog2=null;
            ShowLoginDialog(PayActivity.this);
        }
    }
}
