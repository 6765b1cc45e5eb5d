/*
 * Runs the settings screen: it loads the stored user once in onCreate, then wires each row to its
 * action. The rows cover cache size and cleaning through AppCacheCleanModel, an eye-care switch
 * that may first pass through the system overlay-permission screen, a server-backed late-remind
 * switch, a local recommend preference, logout and account cancellation. The presenter reports
 * back through the CancelUserView callbacks, which toggle the restore row or show toasts. Logout
 * clears session state in logoutClearData, which the static logout also uses so other screens can
 * sign out without opening this activity.
 */
package com.zenvevio.course.am.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.sobot.chat.SobotApi;
import com.suke.widget.SwitchButton;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.track.event.ZMTrackerConfig;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.cache.model.AppCacheCleanModel;
import com.zenvevio.course.am.cache.model.ICleanModel;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.device.DeviceCheckActivity;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.ResetPasswordActivity;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.usercenter.bean.RemindBean;
import com.zenvevio.course.am.usercenter.bean.RemindClickedBean;
import com.zenvevio.course.am.usercenter.presenter.CancelUserPresenter;
import com.zenvevio.course.am.usercenter.view.CancelUserView;
import com.zenvevio.course.am.util.EyeCareUtil;

public class SettingActivity extends BaseMvpActivity<CancelUserPresenter> implements View.OnClickListener, CancelUserView {
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.clearcache_layout)
    LinearLayout clearCacheLayout;
    @BindView(R.id.about_zenvevio_layout)
    LinearLayout aboutZenvevioLayout;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @BindView(R.id.sb_recommend)
    SwitchButton sbRecommend;

    @BindView(R.id.quit_login)
    Button quitLogin;
    @BindView(R.id.cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_logoff_user)
    TextView tvLogoffUser;
    @BindView(R.id.ll_restore)
    LinearLayout llRestore;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.epmSB)
    SwitchButton epmSB;
    private AppCacheCleanModel appCacheCleanModel;
    /**
     * Loaded once in onCreate and never refreshed; it is null when no user is stored, in which
     * case the logout button is hidden and the eye-care switch ignores toggles.
     */
    private UserInfoBean userTable;
    @BindView(R.id.remindBtn)
    SwitchButton remindSB;
    @BindView(R.id.remind_item_layout)
    RelativeLayout remindLayout;
    // new标识
    @BindView(R.id.remind_new_label)
    CustomTextView remindNewLabel;
    //得到后台返回的是否开启晚点提醒
    RemindBean remindBean;
    /**
     * Request code that links the overlay-permission screen started from the eye-care switch to
     * its handling in onActivityResult.
     */
    final static int REQUEST_CODE_EYE_CARE = 1001;
    @BindView(R.id.device_check_layout)
    LinearLayout device_check_layout;
    @Override
    protected int getLayoutResId() {
        return R.layout.setting;
    }

    @Override
    protected CancelUserPresenter createPresenter() {
        return new CancelUserPresenter(this,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "设置");
        // The "monkey" preference hides the logout button just as a missing user does; either
        // condition alone is enough to hide it.
        boolean isMonkey =PreferencesUtils.getBoolean("monkey",false);
        userTable = UserInfoDaoHelper.get();
        tvAppVersion.setText("V " + PackageUtils.getAppVersionName(this));
        appCacheCleanModel = new AppCacheCleanModel();
        showCacheSize();
        if(isMonkey || userTable == null) {
            quitLogin.setVisibility(View.GONE);
        } else {
            quitLogin.setVisibility(View.VISIBLE);
        }
        // The restore-row visibility is only queried for a signed-in user, so without one
        // cancelShowSuccess is not triggered from here.
        if(userTable!=null) {
            presenter.cancelSetShow();
        }
        // With no user the switch starts off and its listener ignores toggles.
        epmSB.setChecked(userTable!=null && EyeCareUtil.INSTANCE.getEyeCareEnable(userTable.getUserId()));
        epmSB.setOnCheckedChangeListener((view, isChecked) -> {
            if (userTable == null) {
                return;
            }
            if (isChecked) {
                // Before Android M, overlays need no runtime grant, so the mode is switched on at
                // once. From M on, if the grant is missing, the switch stays checked while the
                // system screen opens, and the mode is applied only in onActivityResult after the
                // user returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(SettingActivity.this)) {
                    ToastUtil.showLongToast(getString(R.string.eye_care_permision_request));
                    try {
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), REQUEST_CODE_EYE_CARE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showLongToast(getString(R.string.eye_care_opend));
                    EyeCareUtil.INSTANCE.setEyeCareMode(SettingActivity.this, userTable.getUserId(), true);
                    AgentUserStatus.onUserPayEvent("4_shezhi_hyms_dk");
                }
            } else {
                ToastUtil.showLongToast(getString(R.string.eye_care_closed));
                EyeCareUtil.INSTANCE.setEyeCareMode(SettingActivity.this, userTable.getUserId(), false);
                AgentUserStatus.onUserPayEvent("4_shezhi_hyms_gb");
            }
        });
        initRemindBtn();
        // The first visit sets remindClicked and broadcasts a RemindClickedBean on RxBus; later
        // visits skip both because the flag stays set.
        if(!PreferencesUtils.getBoolean("remindClicked")) {
            PreferencesUtils.putBoolean("remindClicked", true);
            RxBus.getInstance().send(new RemindClickedBean());
        }
        // The recommend switch is purely local: it starts from the recommendClicked preference,
        // defaulting to off, and writes every toggle back to it.
        boolean isRecommend = PreferencesUtils.getBoolean("recommendClicked", false);
        sbRecommend.setChecked(isRecommend);
        sbRecommend.setOnCheckedChangeListener((s_view, isChecked) ->{
            PreferencesUtils.putBoolean("recommendClicked", isChecked);
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; the outcome is decided by re-checking the overlay grant,
        // since the user can leave the system screen either way.
        if (requestCode == REQUEST_CODE_EYE_CARE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                ToastUtil.showLongToast(getString(R.string.eye_care_permision_tip));
                // The switch is turned back off so it matches the still-missing grant.
                epmSB.setChecked(false);
            } else {
                ToastUtil.showLongToast(getString(R.string.eye_care_opend));
                AgentUserStatus.onUserPayEvent("4_shezhi_hyms_dk");
                // As on the direct path, setEyeCareMode stores the flag and applies the mode.
                if (userTable != null) {
                    EyeCareUtil.INSTANCE.setEyeCareMode(this, userTable.getUserId(), true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quit_login:
                AgentConstant.onEvent("4_tuichu");
                showLogoutDialog(this);
                break;
            case R.id.clearcache_layout:
                showCleanCacheDialog(this);
                AgentConstant.onEvent("4_shezhi_qingchuhuancun");
                break;
            case R.id.about_zenvevio_layout:
                AgentConstant.onEvent("4_shezhi_guanyu");
                startActivity(new Intent(this, AboutZenvevioActivity.class));
                break;
            case R.id.revise_password_layout:
                AgentConstant.onEvent("4_shezhi_mima");
                ResetPasswordActivity.startModifyPswActivity(this);
                break;
            case R.id.tv_logoff_user:
                AgentConstant.onEvent("click_cancel");
                startActivity(new Intent(this, CancellationActivity.class));
                break;
            case R.id.btn_ensure:
                // The number is trimmed and must then be exactly 11 characters long. For example,
                // 11 digits typed with spaces around them pass, while a 10-character entry shows
                // the error toast and sends no request.
                final String mobile = etMobile.getText().toString().trim();
                if(!StringUtils.isEmpty(mobile) && mobile.length()==11) {
                    presenter.cancelUserCheck(mobile);
                } else {
                    ToastUtil.showLongToast("请填写正确的手机号码");
                }
                break;
            case R.id.device_check_layout:
                DeviceCheckActivity.enter(this);
                break;

        }
    }


    /**
     * 退出登录
     */
    public void showLogoutDialog(final Context context) {

        //设置确认框信息
        CommonDialogStyle withoFoxContent = new CommonDialogStyle("", "取消", "确定", true, 0, 0, 0
                , 3, "您确认要退出吗?", true, 0);

        WithoutFoxDialog.dialogOnClickListener dialogOnClickListener = new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
                presenter.logout();
                // The mobile is read before logoutClearData runs, because that method deletes the
                // stored user but still needs the number to remove the push aliases.
                String mobile =  UserInfoDaoHelper.getMobile();
                // userTable is used without a null check. This path is reachable only through
                // quit_login, which onCreate makes visible only when a user was loaded.
                EyeCareUtil.INSTANCE.disableEyeCareTemporary(context, userTable.getUserId());
                AgentConstant.saveDeviceToken("0");
                logoutClearData(SettingActivity.this,mobile);
                LoginActivity.loginOpenFrm(SettingActivity.this);
                AgentConstant.onEvent("4_tuichu_queding");
                AppConstants.dissAllowHomeAITestShow = false;
            }
        };

        WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(context, withoFoxContent, dialogOnClickListener);
        withoutFoxDialog.show();
    }

    public void showCleanCacheDialog(final Context context) {
        // Cleaning is skipped while the label reads "0KB". cleanFinish writes that same text, so
        // tapping again right after a clean only shows the empty-cache toast.
        if ("0KB".equals(tvCacheSize.getText().toString())) {
            ToastUtil.showShortToast("暂无缓存");
            return;
        }

        appCacheCleanModel.cleanCache(context, new ICleanModel.CleanListener() {
            @Override
            public void preClean() {
                // The row stays unclickable until cleanFinish, so a second tap cannot start an
                // overlapping clean.
                clearCacheLayout.setClickable(false);
            }

            @Override
            public void cleanFinish() {
                clearCacheLayout.setClickable(true);
                tvCacheSize.setText("0KB");
                ToastUtil.showShortToast("缓存已清除");
            }
        });
    }

    public void showCacheSize() {
        // The size arrives through the listener and is written to the label as given;
        // showCleanCacheDialog later compares that text against "0KB".
        appCacheCleanModel.getCacheSize(SettingActivity.this, new ICleanModel.GetCacheListener() {
            @Override
            public void cacheSize(String cacheSize) {
                tvCacheSize.setText(cacheSize);
            }
        });
    }

    /**
     * Static entry point for signing out from other screens. The presenter is built with a null
     * view, so only its logout request is used, and the mobile is read before the stored user is
     * deleted.
     */
    public static void logout(Activity activity) {
        new CancelUserPresenter(activity,null).logout();
        logoutClearData(activity,UserInfoDaoHelper.getMobile());
    }
    /**
     * The steps run in order, but deleting the stored user and clearing the header token happen
     * only in the callback once downloads are stopped, so those two may complete after the rest of
     * this method.
     */
    private static void logoutClearData(Activity activity,String mobile){
        JVerificationInterface.clearPreLoginCache();
        SobotApi.exitSobotChat(activity);
        ZMTrackerConfig.getInstance().userLogout();
        CrashReport.setUserId("");
        DownLoadPresenter.getPresenter().stopAll(value -> {
            UserInfoDaoHelper.delete();
            HeaderParams.clearToken();
        });

        PushAgent mPushAgent = PushAgent.getInstance(activity);
        // Both push aliases tied to the mobile are removed under their two alias types, and the
        // results are ignored.
        mPushAgent.deleteAlias(mobile, "zm_mobile", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
        mPushAgent.deleteAlias(mobile, "account", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
        PreferencesUtils.putString("userName", "");
        // 退出登录后重新请求资源
        new ResourcePresenter().request();
    }


    @Override
    public void cancelShowSuccess(boolean cancelShow) {
        // The field is null-checked because unbind() clears bound fields, and the presenter's
        // result can arrive after that.
        if(llRestore!=null)
            llRestore.setVisibility(cancelShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void cancelUserCheckSuccess(String tipMsg) {
        ToastUtil.showLongToast(tipMsg);
    }

    @Override
    public void cancelUserCheckFail(String failMsg) {
        ToastUtil.showLongToast(failMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache model is told to cancel when the screen is destroyed, because the listeners
        // passed to it write to this activity's views.
        appCacheCleanModel.cancel();
    }

    /**
     * 初始化晚点提醒开关
     */
    private void initRemindBtn() {
        // An anonymous ResourcePresenter fetches resource config. The remind row appears only when
        // the server enables late_remind_switch, both views are bound and the activity is not
        // finishing.
        new ResourcePresenter() {
            @Override
            protected void onGetResourceData(ResourceBean data) {
                if(data!=null) {
                    if(data.isLate_remind_switch() && remindLayout!=null &&remindSB!=null && !isFinishing()) {
                        remindLayout.setVisibility(View.VISIBLE);
                        // 是否显示new标识
                        if(PreferencesUtils.getBoolean("showRemindNewLabel", true)&&remindNewLabel!=null) {
                            PreferencesUtils.putBoolean("showRemindNewLabel", false);
                            remindNewLabel.setVisibility(View.VISIBLE);
                        }
                        // The current remind state is fetched asynchronously while the listener
                        // below is attached right away, so remindBean stays null until this call
                        // returns.
                        NetworkWrapperAppLib.queryRemindToggle(new ApiCallBack<RemindBean>() {
                            @Override
                            public void onFailure(String errorCode, String msg) {

                            }
                            @Override
                            public void onSuccess(RemindBean data, String msg) {
                                remindBean = data;
                                // Only an "on" state is applied; an "off" state leaves the switch
                                // where it started.
                                if(remindBean!=null && remindBean.isOpenRemind() && !isFinishing() && remindSB!=null){
                                    remindSB.setChecked(true);
                                }
                            }
                        });
                        remindSB.setOnCheckedChangeListener((button, isChecked) -> {
                            // Toggles are ignored until remindBean is loaded and whenever the
                            // switch already matches it. Because of this, the setChecked(true) in
                            // onSuccess, which matches isOpenRemind, sends no update.
                            if(remindBean==null || remindBean.isOpenRemind()==isChecked)
                                return;
                            if(isChecked) {
                                AgentConstant.onEvent("wode_latephone_open");
                            } else {
                                AgentConstant.onEvent("wode_latephone_close");
                            }
                            // The local bean takes the new state before the request is sent, and
                            // the request callbacks do nothing with the reply.
                            remindBean.setOpenRemind(isChecked);
                            NetworkWrapperAppLib.setRemindToggle(remindBean.getId(),isChecked, new ApiCallBack() {
                                @Override
                                public void onFailure(String errorCode, String msg) {

                                }

                                @Override
                                public void onSuccess(Object data, String msg) {

                                }
                            });

                        });
                    }
                }
            }

            @Override
            public void onFail(String errorCode) {
            }
        }.getResourceData();
    }
}
