/*
 * Runs the launch screen: a privacy consent gate first, then the startup work and then a timed
 * splash that always hands off to FrameActivity. After consent, checkPermissions sets off a
 * workspace report, a delayed auto-login or not-logged-in update, and a resource request. When no
 * user is stored, it also asks for the phone-state permission and may prefetch one-click login.
 * init then either opens the guide page for a new version or loads the cached splash-picture
 * settings into fields. One second later the splash handler reads those fields and shows the
 * cached picture, with an optional countdown, or plays a fixed 2-second animation. The timer is
 * cancelled on skip and on stop, and the handler is cleared on destroy.
 */
package com.zenvevio.course.am.login;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.cyvozo.lib.basic.utils.GsonUtil;
import com.cyvozo.lib.basic.utils.MD5;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.zm.worklibrary.WorkSpace;
import com.zm.worklibrary.WorkSpaceCallBack;
import com.zm.worklibrary.WorkSpaceConfig;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.dialog.PrivacyPermissionDialog;
import com.zenvevio.course.am.login.help.AppInitHelper;
import com.zenvevio.course.am.login.presenter.AutoLoginPresenter;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.projectionscreen.LeboyunUtils;
import com.zenvevio.lib.base.rxpermission.RxPermissions;
import com.zenvevio.lib.courseware.zml.ZMLLoadHandle;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/***
 * 欢迎页
 *
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.img_wel)
    ImageView imgWel;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    private static final int ANIM_TIME = 2000;
    private String countDownTime; //倒计时
    private ObjectAnimator animatorY;
    private String beginshowpictime;//开始时间
    private String endshowpictime; //结束时间
    private String showwelpicurl; //图片地址
    private SkipDownTime countTime;
    private ResourcePresenter resourcePresenter;

    @Override
    protected boolean isNotNeedPrivacyCheck() {
        // Reports the same stored consent flag that onCreate checks.
        return PreferencesUtils.getBoolean("is_agree_privacy", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Headers get the stored session and access token before any request below is sent.
        HeaderParams.setToken(UserInfoDaoHelper.getSessionId(), UserInfoDaoHelper.getAccessToken());
        // Without a stored agreement, nothing else starts until the dialog is accepted.
        if (PreferencesUtils.getBoolean("is_agree_privacy", false)) {
            checkPermissions();
        } else {
            showPrivacyPermissionDialog();
        }
    }

    private void showPrivacyPermissionDialog() {
        PrivacyPermissionDialog privacyPermissionDialog = new PrivacyPermissionDialog();
        privacyPermissionDialog.setClickListener(() -> {
            // 同意隐私条款后再初始化应用
            AppInitHelper.initAppForMainProcess();
            checkPermissions();
            PreferencesUtils.putBoolean("is_agree_privacy", true);
            return null;
        }, () -> {
            // Declining exits the whole application.
            ZenveVioCourseAmApplication.getInstance().exit();
            return null;
        });
        try {
            // The dialog can fail to attach while the window token is not valid yet; the flag set
            // below makes onResume try once more.
            privacyPermissionDialog.show(getSupportFragmentManager(), "PrivacyPermissionDialog");
        } catch (WindowManager.BadTokenException exception) {
            isShowPrivacyException = true;
        }
    }
    /**
     * Set only when showing the dialog threw; cleared before each retry so one failure gives one
     * retry.
     */
    private boolean isShowPrivacyException= false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isShowPrivacyException){
            isShowPrivacyException = false;
            showPrivacyPermissionDialog();
        }
    }

    /**
     * 请求权限
     */
    private void checkPermissions() {
        try {
            // Any failure in building or sending the workspace report is printed and swallowed, so
            // permission and resource handling still run.
            WorkSpaceConfig config = WorkSpaceConfig.INSTANCE
                    .appId("140")
                    .userId(UserInfoDaoHelper.getUserId())
                    .deviceId(DeviceUtils.getDeviceID(this))
                    .iMei(DeviceUtils.getImei())
                    .context(getApplicationContext());
            WorkSpace.INSTANCE.report(config, new MyWorkSpaceCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After one second the download handler either auto-logs in or updates the not-logged-in
        // state; the message code is ignored there.
        downloadResourceHandler.sendEmptyMessageDelayed(-1, 1000);
        // A stored user skips the phone-state request and starts the splash flow at once.
        if (UserInfoDaoHelper.get() != null) {
            //初始化资源
            new ResourcePresenter().request();
            init();
        } else { //不用登录 一键登录闪验相关
            // Whether or not the permission is granted, init runs once the answer arrives, below.
            new RxPermissions(this).request(Manifest.permission.READ_PHONE_STATE).subscribe(aBoolean -> {
                if (aBoolean) {
                    LeboyunUtils.init();
                    new ResourcePresenter() {
                        @Override
                        protected void onGetResourceData(ResourceBean resourceBean) {
                            // Prefetch only when there is still no user, no earlier login was
                            // recorded, and both one-click flags in the resource data are on.
                            if (UserInfoDaoHelper.get() != null) {
                                return;
                            }
                            if (PreferencesUtils.getBoolean("has_login", false)) {
                                return;
                            }
                            if (!resourceBean.isOpenOneClickLoginAfter()) {
                                return;
                            }
                            if (!resourceBean.isOpenOneClickLoginPre()) {
                                return;
                            }
                            AgentConstant.onEvent("Z_yjdl_yuqu");
                            // 预取号
                            JVerificationInterface.preLogin(WelcomeActivity.this, 5000, new PreLoginListener() {
                                @Override
                                public void onResult(int code, String message) {
                                    // Code 7000 is logged as success; any other code is logged
                                    // with its code and message.
                                    if (code == 7000) {
                                        AgentConstant.onEvent("Z_yjdl_yuqu_success");
                                    } else {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("code", String.valueOf(code));
                                        map.put("content", message);
                                        AgentConstant.onEvent("Z_yjdl_yuqu_fail", map);
                                    }
                                }
                            });
                        }
                    }.request();
                } else {
                    AgentConstant.onEvent("0_yjdl_yuqu_cancel");
                    //如果拒绝获取 READ_PHONE_STATE 权限，依然去请求资源
                    new ResourcePresenter().request();
                }
                init();
            });
        }
    }

    private void init() {
        //判断版本
        if (!PackageUtils.getAppVersionName(this).equals(PreferencesUtils.getString("isGuide"))) {
            JumpTargetActivity(GuidePageActivity.class);
            finish();
        } else {
            String welPicInfo = PreferencesUtils.getString("welPicInfo");
            WelPicShowBean welPicShow = null;
            // A parse failure is printed and leaves welPicShow null, so the fields stay unset and
            // the handler falls back to the default animation.
            if (welPicInfo != null) {
                try {
                    welPicShow = GsonUtil.toBean(welPicInfo, WelPicShowBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (welPicShow != null) {
                    beginshowpictime = welPicShow.getExpiryStartDate();
                    endshowpictime = welPicShow.getExpiryEndDate();
                    showwelpicurl = welPicShow.getVerticalUrl();
                    countDownTime = welPicShow.getCountdownTimeForStartPage();
                }
            }
            if (imgWel != null) {
                // Taps on the picture stay inert until a countdown enables it.
                imgWel.setEnabled(false);
            }
            if (handler != null) {
                // Shows the splash one second later; the handler is null only after onDestroy.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    //显示欢迎页图片
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {

            // The view binding can be gone if the activity was torn down.
            if (imgWel == null) {
                return;
            }

            //从本地加载
            if (!StringUtils.isEmpty(beginshowpictime) && !StringUtils.isEmpty(endshowpictime)) {
                //在日期区间范围内 显示图片，否则不显示图片
                if (TimeUtils.compareToDate(beginshowpictime) >= 0 && TimeUtils.compareToDate(endshowpictime) <= 0) {
                    //获取图片
                    String filePath = "";
                    // When external storage is unavailable this returns null, filePath stays
                    // empty, and the fallback animation plays.
                    if (WelcomeActivity.this.getApplicationContext().getExternalFilesDir("welcomepage") != null) {
                        // The cached picture is found by the MD5 of its URL plus .jpg, so it must
                        // have been saved under that name.
                        filePath = WelcomeActivity.this.getApplicationContext().getExternalFilesDir("welcomepage").getAbsolutePath() + File.separator + MD5.getStringMD5(showwelpicurl) + ".jpg";
                    }
                    if (!TextUtils.isEmpty(filePath) && isExistsFile(filePath)) {
                        //显示图片
                        Glide.with(WelcomeActivity.this)
                                .load(filePath)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(imgWel);
                        // With no countdown set, the picture shows for the 2-second animation and
                        // then FrameActivity opens.
                        if (StringUtils.isEmpty(countDownTime)) {
                            tvSkip.setVisibility(View.GONE);
                            startAnim();
                        } else {
                            //显示倒计时
                            tvSkip.setVisibility(View.VISIBLE);
                            imgWel.setEnabled(true);
                            // The value is read as milliseconds; for example "5000" shows a
                            // 5-second skip countdown that ends in toFrameActivity.
                            countTime = new SkipDownTime(Long.valueOf(countDownTime), 1000, tvSkip) {
                                @Override
                                public void finishCallBack() {
                                    toFrameActivity();
                                }
                            };
                            countTime.start();
                        }
                    } else {
                        //清除背景
                        imgWel.setBackgroundResource(0);
                        // The picture is in its date window but the cached file is missing, so the
                        // default animation plays.
                        imgWel.setBackgroundColor(0);
                        //播放默认预览动画
                        startAnim();
                    }
                } else {
                    //清除背景
                    imgWel.setBackgroundResource(0);
                    // Today is outside the picture's date window.
                    imgWel.setBackgroundColor(0);
                    //播放默认预览动画
                    startAnim();
                }
            } else {
                //清除背景
                imgWel.setBackgroundResource(0);
                // No date window was stored.
                imgWel.setBackgroundColor(0);
                //播放默认预览动画
                startAnim();
            }
        }
    };

    @OnClick({R.id.tv_skip, R.id.img_wel})
    public void onViewClicked(View view) {
        // Both paths cancel the timer so its finish hook cannot open a second FrameActivity. A tap
        // on the picture passes isWelPic true; skip opens it plainly.
        switch (view.getId()) {
            case R.id.img_wel:
                if (countTime != null) {
                    countTime.cancel();
                }
                AgentConstant.onEvent("A_qidongye_dj");
                Intent intent = new Intent(WelcomeActivity.this, FrameActivity.class);
                intent.putExtra("isWelPic", true);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_skip:
                if (countTime != null) {
                    countTime.cancel();
                }
                AgentConstant.onEvent("A_qidongye_tg");
                toFrameActivity();
                break;
        }
    }

    private void startAnim() {
        // Scaling from 1 to 1 leaves the view unchanged, so the set acts as an ANIM_TIME (2000 ms)
        // wait before toFrameActivity.
        animatorY = ObjectAnimator.ofFloat(imgWel, "scaleY", 1f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIM_TIME).play(animatorY);
        set.start();
        // The end listener is added just after start; it still runs when the 2 seconds elapse.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                toFrameActivity();
            }
        });
    }

    private void JumpTargetActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * 跳转到主页
     */
    private void toFrameActivity() {
        // If the launch throws, the error is printed and this activity stays open.
        try {
            startActivity(new Intent(this, FrameActivity.class));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断文件是否存在
     */
    public boolean isExistsFile(String strFile) {
        boolean blnIsFind;
        File f = new File(strFile);
        blnIsFind = f.exists();
        return blnIsFind;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown so its finish hook cannot open FrameActivity while this screen is
        // hidden.
        if (countTime != null) {
            countTime.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animatorY != null) {
            animatorY.cancel();
        }
        if (handler != null) {
            // Drops a pending splash message. Nulling the field makes the null checks in init and
            // here skip later work.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (resourcePresenter != null) {
            resourcePresenter = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @SuppressLint("HandlerLeak")
    private Handler downloadResourceHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
                // Runs one second after checkPermissions; the stored user decides between
                // auto-login and empty not-logged-in values.
                if (UserInfoDaoHelper.get() != null) {
                    new AutoLoginPresenter(WelcomeActivity.this).autoLogin();
                } else {
                    //更新fm的资源状态
                    ZMLLoadHandle.getInstance().updateUserInfoNotLogged("", "", "");
                }
        }
    };

    /**
     * Static, so it holds no reference to the activity; it only logs the report outcome.
     */
    private static class MyWorkSpaceCallBack implements WorkSpaceCallBack {

        @Override
        public void onSuccess() {
            LogUtils.e("welcome", "chengg");
        }

        @Override
        public void onFail(@NotNull String message) {
            LogUtils.e("welcome", "cuwu " + message);
        }
    }

}
