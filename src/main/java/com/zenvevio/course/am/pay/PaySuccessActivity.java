/*
 * Shows the payment-success screen. On creation it hides the add text and the look section when
 * the "isSplit" preference is true. It then records a "pay_success" event and posts a
 * PaySuccessBean on RxBus for subscribers. Tapping the phone text opens a confirm dialog that
 * dials that number. If CALL_PHONE is not granted, it asks with request code 0 and
 * onRequestPermissionsResult finishes the call and closes the dialog. Leaving the screen goes to
 * ClassRecordActivity with show_recharge set.
 */
package com.zenvevio.course.am.pay;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.pay.bean.PaySuccessBean;
import com.zenvevio.course.am.usercenter.ClassRecordActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(com.miguelbcr.ui.rx_paparazzo.library.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pay_phone)
    TextView mPayPhone;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_look)
    LinearLayout llLook;

    private BounceTopEnter inAnimator;
    private SlideBottomExit outAnimator;
    /**
     * Set by each tap on the phone text and read again in onRequestPermissionsResult to close the
     * dialog once the permission prompt is answered.
     */
    private MaterialDialog dialog = null;

    public static void openPaySuccessActivity(Context context) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, R.string.title_pay_success);
        boolean isSplit= PreferencesUtils.getBoolean("isSplit");
        // Both views use the same flag: true hides them with GONE, false shows them.
        tvAdd.setVisibility(isSplit?View.GONE:View.VISIBLE);
        llLook.setVisibility(isSplit?View.GONE:View.VISIBLE);
        inAnimator = new BounceTopEnter();
        outAnimator = new SlideBottomExit();

        mPayPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap makes a new dialog and replaces the reference, so the permission
                // handler only closes the newest one.
                dialog = new MaterialDialog(PaySuccessActivity.this);
                // The number shown here and the one dialled are both read from the phone text at
                // that moment, so changing that text changes the number called.
                dialog.content("确认拨打客服热线：" + mPayPhone.getText())
                        .btnText("取消", "确定")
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
                                // Without the permission the dialog stays open; request code 0
                                // routes the answer to the handler below, which dials and
                                // dismisses.
                                if (ContextCompat.checkSelfPermission(PaySuccessActivity.this,
                                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    // 没有拨打电话的权限，去申请权限，系统会弹出权限许可对话框
                                    ActivityCompat.requestPermissions(PaySuccessActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                                } else {
                                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + mPayPhone.getText()));
                                    startActivity(intent);
                                    dialog.dismiss();
                                }

                            }
                        }
                );
            }
        });
        // Runs on every onCreate, including a re-created activity, so subscribers can receive more
        // than one PaySuccessBean for one payment.
        AgentConstant.onEvent("pay_success");
        PaySuccessBean bean = new PaySuccessBean();
        RxBus.getInstance().send(bean);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0, the one used by the phone dialog, is handled; other codes go
        // straight to super.
        switch (requestCode) {
            case 0: {
                // The call goes ahead only when the first result is a grant for CALL_PHONE. An
                // empty result, as when the prompt is cancelled, shows the denial toast.
                if (grantResults.length > 0 && permissions.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + mPayPhone.getText()));
                    // If this second check fails, the method returns before dismissing the dialog
                    // and before calling super.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                } else {
                    // Permission Denied
                    ToastUtil.showShortToast("哎呀，电话权限一不小心被禁止了。");
                }
                // dialog was set by the click that raised the prompt, but it is null when the
                // activity was re-created while the prompt was shown.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
    public void onClick(View view) {
        // Only recharge_detail is handled, via onBackPressed; other ids are ignored.
        switch (view.getId()) {

            case R.id.recharge_detail:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pay_success;
    }
}
