/*
 * Walks a signed-in user through account cancellation in two steps hosted in one container: a risk
 * notice, then a reason form. Steps switch by showing one fragment and hiding the other, and
 * pageType tracks which one is shown. The bottom button moves from risk to reason, then, once the
 * reason is valid, asks the presenter whether the user has paid. A paying user gets a notice and
 * stops there; anyone else gets a dialog that sends a verification code and submits the
 * cancellation. On success the local session, tracking, push aliases and downloads are cleared and
 * the user is sent back to FrameActivity.
 */
package com.zenvevio.course.am.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.sobot.chat.SobotApi;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.usercenter.dialog.CancelUserDialogFragment;
import com.zenvevio.course.am.usercenter.presenter.CancellationPresenter;
import com.zenvevio.course.am.usercenter.view.CancellationView;
import com.dorlario.zml.R;

import java.util.HashMap;

public class CancellationActivity extends BaseMvpActivity<CancellationPresenter> implements CancellationView {
    /**
     * Page keys stored in pageType; as final fields with literal values they are constants, which
     * the switch labels in the button handler require.
     */
    private final String TYPE_PAGE_RISK = "page_risk";
    private final String TYPE_PAGE_REASON = "page_reason";
    private Toolbar toolbar;
    private CancellationRiskFragment riskFragment;
    private CancellationReasonFragment reasonFragment;
    private Button btnBottom;
    /**
     * Null until riskPage runs at the end of initViews. The button handler switches on it and
     * doBack calls equals on it, and both throw on null, so riskPage must run before any click or
     * back press.
     */
    private String pageType = null;
    /**
     * True while a paid-status request is in flight, so repeated taps don't send duplicates; both
     * paid-status callbacks reset it.
     */
    private boolean isCancellation = false;
    private CancelUserDialogFragment cancelUserDialog;
    /**
     * Read once in onCreate and used later as the userId of the cancel request.
     */
    private UserInfoBean userTable = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userTable = UserInfoDaoHelper.get();
        initViews(savedInstanceState);
    }

    private void initViews(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        initToolbarBack(toolbar, "注销账号");
        btnBottom = findViewById(com.zenvevio.course.am.R.id.btn_bottom);

        // After recreation the fragment manager has restored both fragments under their tags, so
        // they are reused rather than created a second time.
        if (null != savedInstanceState) {
            riskFragment = (CancellationRiskFragment) getSupportFragmentManager().findFragmentByTag("CancellationRiskFragment");
            reasonFragment = (CancellationReasonFragment) getSupportFragmentManager().findFragmentByTag("CancellationReasonFragment");
        }

        if (null == riskFragment) {
            riskFragment = new CancellationRiskFragment();
        }

        if (null == reasonFragment) {
            reasonFragment = new CancellationReasonFragment();
        }

        // Registered on every initViews call, restored fragments included, so the button
        // background follows the reason form's validity.
        reasonFragment.setLegitimateStateCallback(new CancellationReasonFragment.LegitimateStateCallback() {
            @Override
            public void onStateChanged(boolean isLegitimate) {
                setReasonBtn(isLegitimate);
            }
        });
        btnBottom.setOnClickListener(v -> {
            switch (pageType) {
                case TYPE_PAGE_RISK:
                    AgentConstant.onEvent("click_yqcfx");
                    reasonPage();
                    break;
                case TYPE_PAGE_REASON:
                    AgentConstant.onEvent("click_confirm_cancel");
                    // The button stays enabled even when the reason is invalid; this check on tap
                    // is what actually blocks the request.
                    if (reasonFragment.checkLegitimateByUI()) {
                        AgentConstant.onEvent("click_confirm_cancel_success");
                        if (isCancellation) {
                            break;
                        }
                        cancelIsPay();
                    }
                    break;
                default:
                    break;
            }
        });

        // Adds each fragment only if it is neither added nor findable by tag, so a restored
        // activity doesn't stack copies in layout_father. commitNow applies the add before
        // riskPage reads isHidden.
        if (!riskFragment.isAdded() && null == getSupportFragmentManager().findFragmentByTag("CancellationRiskFragment")) {
            getSupportFragmentManager().beginTransaction()
                    .add(com.zenvevio.course.am.R.id.layout_father, riskFragment, "CancellationRiskFragment")
                    .commitNowAllowingStateLoss();
        }

        if (!reasonFragment.isAdded() && null == getSupportFragmentManager().findFragmentByTag("CancellationReasonFragment")) {
            getSupportFragmentManager().beginTransaction()
                    .add(com.zenvevio.course.am.R.id.layout_father, reasonFragment, "CancellationReasonFragment")
                    .commitNowAllowingStateLoss();
        }

        // Starts on the risk step with no animation; both fragments were just added visible, so
        // this hides the reason fragment.
        riskPage(true);
    }

    @Override
    protected boolean oneselfDeal() {
        doBack();
        return true;
    }

    private void riskPage(boolean firstInto) {
        pageType = TYPE_PAGE_RISK;
        // Commits run synchronously, so isHidden is current for the next switch. The hide runs
        // only if the other fragment is visible, and firstInto turns both animations off.
        if (!reasonFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(0, firstInto ? 0 : com.zenvevio.course.am.R.anim.fragment_translate_alpha_x_right_out)
                    .hide(reasonFragment)
                    .commitNowAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(firstInto ? 0 : com.zenvevio.course.am.R.anim.fragment_translate_alpha_x_left_in, 0)
                .show(riskFragment)
                .commitNowAllowingStateLoss();
        setRiskBtn();
    }

    private void reasonPage() {
        pageType = TYPE_PAGE_REASON;
        if (!riskFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(0, com.zenvevio.course.am.R.anim.fragment_translate_alpha_x_left_out)
                    .hide(riskFragment)
                    .commitNowAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(com.zenvevio.course.am.R.anim.fragment_translate_alpha_x_right_in, 0)
                .show(reasonFragment)
                .commitNowAllowingStateLoss();
        // Sets the button look from the form's current validity when returning to this step.
        setReasonBtn(reasonFragment.isLegitimate());
    }

    private void setRiskBtn() {
        btnBottom.setText("已清楚风险，确定继续");
        btnBottom.setClickable(true);
        btnBottom.setEnabled(true);
        btnBottom.setBackgroundResource(com.zenvevio.course.am.R.drawable.common_btn_rect_enable_bg_25dp_selector);
    }

    private void setReasonBtn(boolean isLegitimate) {
        btnBottom.setText("确认注销");
        btnBottom.setClickable(true);
        btnBottom.setEnabled(true);
        // Only the background differs: the enabled style for a valid reason and a disabled-looking
        // style otherwise, while the button stays clickable.
        btnBottom.setBackgroundResource(isLegitimate
                ? com.zenvevio.course.am.R.drawable.common_btn_rect_enable_bg_25dp_selector
                : com.zenvevio.course.am.R.drawable.common_rect_unable_shape_25dp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back and oneselfDeal share doBack, so both step back from reason to risk and
        // close the screen only from the risk step.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doBack() {
        if (pageType.equals(TYPE_PAGE_REASON)) {
            riskPage(false);
        } else {
            finish();
        }
    }

    @Override
    protected CancellationPresenter createPresenter() {
        return new CancellationPresenter(this, this);
    }

    @Override
    protected int getLayoutResId() {
        return com.zenvevio.course.am.R.layout.activity_cancellation;
    }

    private void cancelIsPay() {
        // Set before the request goes out, so a second tap during it hits the break in the button
        // handler.
        isCancellation = true;
        HashMap<String, Object> param = new HashMap<>();
        param.put("mobile", UserInfoDaoHelper.getMobile());
        presenter.cancelIsPay(param);//判断用户是否为付费用户
    }

    @Override
    public void cancelIsPaySuccess(String msg) {
        try {
            isCancellation = false;//请求结束了
            // Only the exact string "true" marks a paying user; any other reply, null included,
            // goes on to the code dialog.
            if ("true".equals(msg)) {
                CommonDialogStyle mCommonStyle = new CommonDialogStyle("有问题请联系您的班主任老师", "", "我知道了", Boolean.FALSE, 0, 0, 0, 3, "您是付费用户，暂不能注销账号", Boolean.TRUE, 0);
                WithoutFoxDialog todayUnconciousDialog = new WithoutFoxDialog(CancellationActivity.this, mCommonStyle, new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(Dialog dialog) {
                    }

                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                todayUnconciousDialog.show();
            } else {
                showCancelDialog();
            }
        } catch (Exception e) {
        }
    }

    private void showCancelDialog() {
        cancelUserDialog = new CancelUserDialogFragment();
        cancelUserDialog.show(getSupportFragmentManager(), "CancelUserDialogFragment");
        // The listener is set right after show; the dialog's buttons call back here to send the
        // code and to submit mobile, userId, chosen reason and code together.
        cancelUserDialog.setBtnClickListener(new CancelUserDialogFragment.BtnClickListener() {
            @Override
            public void onSendCodeClick() {
                presenter.cancelSendCode(UserInfoDaoHelper.getMobile());
            }

            @Override
            public void onEnsureClick(String code) {
                AgentConstant.onEvent("click_tc_confirm_cancel");
                HashMap<String, Object> param = new HashMap<>();
                param.put("mobile", UserInfoDaoHelper.getMobile());
                param.put("userId", userTable.getUserId());
                param.put("reason", reasonFragment.getReason());
                param.put("vcode", code);
                presenter.cancelUser(param);
            }
        });
    }

    @Override
    public void cancelIsPayFailed(String msg) {
        try {
            isCancellation = false;//请求结束了
            ToastUtil.showShortToast(msg);
        } catch (Exception e) {
        }
    }

    @Override
    public void cancelSendCodeSuccess() {
        try {
            if (null != cancelUserDialog) {
                // Starts the resend countdown in the dialog; the failure callback re-enables the
                // send button instead so the user can retry.
                cancelUserDialog.setTimerStart();
            }
            ToastUtil.showShortToast("验证码已发送至您的手机");
        } catch (Exception e) {
        }
    }

    @Override
    public void cancelSendCodeFailed(String msg) {
        try {
            if (null != cancelUserDialog) {
                cancelUserDialog.setSendCodeClickable(true);
            }
            ToastUtil.showShortToast(msg);
        } catch (Exception e) {
        }
    }

    @Override
    public void cancelUserSuccess(String msg) {
        try {
            // Dismisses only while the dialog fragment is still added, so a dialog already closed
            // is not dismissed again.
            if (null != cancelUserDialog && cancelUserDialog.isAdded()) {
                cancelUserDialog.dismiss();
            }
            // Local data is cleared before the success notice appears. The user leaves only
            // through the notice's button, which opens FrameActivity and finishes this screen.
            logoutClearData();
            CommonDialogStyle mCommonStyle = new CommonDialogStyle("感谢您长久以来对星课的支持", "", "我知道了", Boolean.FALSE, 0, 0, 0, 3, "账号注销成功", Boolean.TRUE, 0);
            WithoutFoxDialog todayUnconciousDialog = new WithoutFoxDialog(CancellationActivity.this, mCommonStyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(CancellationActivity.this, FrameActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            todayUnconciousDialog.show();
        } catch (Exception e) {
        }
    }

    private void logoutClearData() {
        //清除一键登录缓存
        JVerificationInterface.clearPreLoginCache();

        //退出客服会话
        SobotApi.exitSobotChat(this);


        //埋点SDK退出当前用户
        ZMTrackerConfig.getInstance().userLogout();

        // bugly清除用户信息
        CrashReport.setUserId("");

        // 停止正在下载的下载任务
        DownLoadPresenter.getPresenter().stopAll(aBoolean -> {
            // 清空登录用户信息
            UserInfoDaoHelper.delete();
            // The user record and token are removed inside the stopAll callback, so they go only
            // once downloads report stopped, not necessarily before this method returns.
            HeaderParams.clearToken();

        });
        // Removes both push aliases keyed by the mobile number, each under its own alias type; the
        // results are ignored.
        PushAgent.getInstance(this).deleteAlias(UserInfoDaoHelper.getMobile(), "zm_mobile", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }

        });
        PushAgent.getInstance(this).deleteAlias(UserInfoDaoHelper.getMobile(), "account", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }
        });
        PreferencesUtils.putString("userName", "");
        new ResourcePresenter().request();
    }

    @Override
    public void cancelUserFailed(String msg) {
        try {
            if (null != cancelUserDialog) {
                // Re-enables the confirm button so the user can correct the code and submit again.
                cancelUserDialog.setEnsureClickable(true);
            }
            ToastUtil.showShortToast(msg);
        } catch (Exception e) {
        }
    }
}
