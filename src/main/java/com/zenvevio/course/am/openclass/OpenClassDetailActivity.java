/*
 * Shows one open class: it loads the class detail for the lesId from the launch Intent, fills a
 * pager of summary, recommend and chat tabs, and plays either a live stream or a replay in a video
 * area that resizes with screen orientation. Four presenters report back through the view
 * callbacks here. getDetailSuccess feeds setData, which stores dataBean, roomId and isRegister,
 * requests share data and may start playback. Playback is gated in playClick and startPlayVideo by
 * login (user), registration (isRegister) and class status 0–3, and sign-up goes through
 * purchaseSuccess and registerSuccess, which both re-request the detail on success. An RxBus
 * subscription and a weak-referenced Handler carry fullscreen, exit and play events, and login
 * dialogs return through onActivityResult, which reloads the user and the detail.
 */
package com.zenvevio.course.am.openclass;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.DbUtils;
import com.zenvevio.course.am.db.UserTable;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.WelcomeActivity;
import com.zenvevio.course.am.openclass.bean.ClickBean;
import com.zenvevio.course.am.openclass.bean.FinishOpenClassBean;
import com.zenvevio.course.am.openclass.dialog.OrderSuccessDialog;
import com.zenvevio.course.am.dialog.ShareBottomDialog;
import com.zenvevio.course.am.openclass.presenter.GetDetailPresenterImp;
import com.zenvevio.course.am.openclass.presenter.GetSharePresenterImp;
import com.zenvevio.course.am.openclass.presenter.RegisterPresenterImp;
import com.zenvevio.course.am.openclass.presenter.SignUpPurchasePresenterImp;
import com.zenvevio.course.am.openclass.view.GetDetailView;
import com.zenvevio.course.am.openclass.view.GetShareView;
import com.zenvevio.course.am.openclass.view.OpenClassRegisterView;
import com.zenvevio.course.am.openclass.view.SignUpPurchaseView;
import com.cyvozo.lib.basic.basecomponents.BaseAppCompatActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithFoxDialog;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.lib.basic.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.lib.signal.bean.find.ClassDetailsBean;
import com.zenvevio.lib.signal.bean.find.GetShareBean;
import com.zenvevio.lib.signal.bean.find.OpenClassPurchaseBean;
import com.zenvevio.lib.signal.bean.find.OpenClassRegisterBean;
import com.zenvevio.lib.wangyiyun.chat.ChatFragment;
import com.zenvevio.lib.wangyiyun.chat.LandChatFragment;
import com.zenvevio.lib.wangyiyun.video.NEMediaController;
import com.zenvevio.lib.wangyiyun.video.NEVideoFragment;
import com.zenvevio.lib.wangyiyun.video.bean.FullScreenBean;
import com.zenvevio.lib.wangyiyun.video.bean.GoOutBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements the four presenter view interfaces, so each presenter built in initView with this as
 * its view reports results, failures and completion back to this one instance.
 */
public class OpenClassDetailActivity extends BaseAppCompatActivity implements GetDetailView, SignUpPurchaseView, OpenClassRegisterView, GetShareView {

    public static final String TAG = OpenClassDetailActivity.class.getSimpleName();
    private FrameLayout mOpenClassVideoLayout;
    private FrameLayout videoFrameLayout;
    private ViewPager openClassViewpager;
    private ImageView mOpenClassImg;
    private ImageView mPlayImg;
    private LinearLayout mOpenClassLoginLayout;
    private Button mAgainSignUp;
    private ImageView mPlayBack;
    private SlidingTabLayout tabLayout;
    /**
     * Class id read from the launch Intent; every getDetail call sends it together with the user
     * id, or "0" when nobody is logged in.
     */
    private String lesId;
    private TextView mFileName;
    private FrameLayout mVideoChatFramlayout;
    private RelativeLayout mPlayToolbar;
    private ImageView mVoiceImg;
    private NEMediaController mMediaController;

    private ProgressDialog mProgressDialog;
    /**
     * Taken from the mlink extra; when true, leaving from portrait starts WelcomeActivity instead
     * of finishing.
     */
    private boolean isToWel;

    /**
     * Packs the three extras that onCreate reads back under the same keys ("lesId", "mlink",
     * "isOpenstartOpen"); the intent URI is only written to the log.
     */
    public static void StartOpenClassDetailActivity(Context context, String lesId, boolean mlink, boolean isOpenstartOpen) {
        Intent intent = new Intent(context, OpenClassDetailActivity.class);
        intent.putExtra("lesId", lesId);
        intent.putExtra("mlink", mlink);
        intent.putExtra("isOpenstartOpen", isOpenstartOpen);
        Log.i("zk", "url:" + intent.toUri(Intent.URI_INTENT_SCHEME));
        context.startActivity(intent);
    }


    /**
     * A new dialog is built on every call through the base class helper, and the field keeps only
     * the latest one, which is the one closeProgress and onCompleted dismiss.
     */
    @Override
    public void showProgress(String message) {
        if (mProgressDialog != null) {
            mProgressDialog = null;
        }
        mProgressDialog = showProgressDialog(this, message);
        mProgressDialog.show();
    }

    /**
     * Shared by the error callbacks of all presenters, so whichever request ends last closes the
     * stored dialog.
     */
    @Override
    public void closeProgress() {
        dismissDialog(mProgressDialog);
    }

    /**
     * Server data "1" means registration succeeded: the sign-up layout is hidden, the play button
     * shown, the detail re-fetched so isRegister and the summary update, and the order success
     * dialog with share options opened. "-1" is answered with the login dialog, any other value
     * only toasts the server message. getData() is compared with equals directly, so it must not
     * be null here.
     */
    @Override
    public void registerSuccess(OpenClassRegisterBean bean) {
        mOpenClassLoginLayout.setVisibility(View.GONE);
        mPlayImg.setVisibility(View.VISIBLE);
        if (bean.getData().equals("1")) {
            //报名成功,请求网络进行页面刷新
            if (user != null) {
                mGetDetailPresenterImp.getDetail(lesId, user.userid);
            } else {
                mGetDetailPresenterImp.getDetail(lesId, "0");
            }
            ToastDialog.showToast(OpenClassDetailActivity.this, bean.getMessage());
            //显示成功弹出框
            if (orderSuccessDialog != null) {
                orderSuccessDialog = null;
            }
            orderSuccessDialog = showOrderSuccessDialog();
            orderSuccessDialog.show();
        } else if (bean.getData().equals("-1")) {
            if (loginDialog != null) {
                loginDialog = null;
            }
            loginDialog = showLoginDialog("");
            loginDialog.show();
        } else {
            ToastDialog.showToast(OpenClassDetailActivity.this, bean.getMessage());
        }
    }

    @Override
    public void registerFailure(String msg) {
        ToastDialog.showToast(OpenClassDetailActivity.this, msg);
    }

    /**
     * Closes the progress dialog itself and also logs the throwable, because registerOnCompleted
     * is the only other place that closes it.
     */
    @Override
    public void registerNextErro(Throwable e) {
        closeProgress();
        ToastDialog.showToast(OpenClassDetailActivity.this, "请求报名出错了...");
        Log.i(TAG, "registerNextErro:" + e.toString());
    }

    @Override
    public void registerOnCompleted() {
        closeProgress();
    }

    /**
     * Handles the sign-up check: data "1" means the user already holds this class, so the page
     * refreshes the same way registerSuccess does and shows the order success dialog; "0" means a
     * registration step is still required, so showRegisterDialog asks for confirmation with the
     * server message; empty or any other value just toasts the message. The isEmpty check runs
     * first so a null data string never reaches equals.
     */
    @Override
    public void purchaseSuccess(OpenClassPurchaseBean bean) {
        String data = bean.getData();
        if (!StringUtils.isEmpty(data)) {
            if (data.equals("1")) {
                mOpenClassLoginLayout.setVisibility(View.GONE);
                mPlayImg.setVisibility(View.VISIBLE);
                //报名成功,请求网络进行页面刷新
                if (user != null) {
                    mGetDetailPresenterImp.getDetail(lesId, user.userid);
                } else {
                    mGetDetailPresenterImp.getDetail(lesId, "0");
                }
                //显示成功弹出框
                if (orderSuccessDialog != null) {
                    orderSuccessDialog = null;
                }
                orderSuccessDialog = showOrderSuccessDialog();
                orderSuccessDialog.show();
            } else if (data.equals("0")) {
                //报名
                if (registerDialog != null) {
                    registerDialog = null;
                }
                registerDialog = showRegisterDialog(bean);
                registerDialog.show();
            } else {
                ToastDialog.showToast(OpenClassDetailActivity.this, bean.getMessage());
            }
        } else {
            ToastDialog.showToast(OpenClassDetailActivity.this, bean.getMessage());
        }
    }

    /**
     * Code 0 shows the failure message in a one-button notice dialog, or a generic toast when the
     * message is empty; every other code is treated as needing login and opens the login dialog
     * with an empty analytics path.
     */
    @Override
    public void purchaseFailure(String msg, int code) {
        if (code == 0) {
            if (!StringUtils.isEmpty(msg)) {
                CommonDialogStyle style = new CommonDialogStyle(msg, "", "知道了", false, 0, 0, 0, Gravity.LEFT, "温馨提示", true, 0);
                WithFoxDialog dialog = new WithFoxDialog(this, style, true, new WithFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(Dialog dialog) {

                    }

                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                ToastDialog.showToast(OpenClassDetailActivity.this, "请求失败...");
            }
        } else {
            if (loginDialog != null) {
                loginDialog = null;
            }
            loginDialog = showLoginDialog("");
            loginDialog.show();

        }
    }

    @Override
    public void purchaseNextErro(Throwable e) {
        closeProgress();
        ToastDialog.showToast(OpenClassDetailActivity.this, "请求出错了...");
    }

    /**
     * Re-arms the summary tab's sign-up button; signUpListener clears isSummaySignUp before each
     * request, so taps made while one request is in flight are ignored until this runs.
     */
    @Override
    public void purchaseOnCompleted() {
        isSummaySignUp = true;

    }

    @Override
    public void getDetailSuccess(ClassDetailsBean bean) {
        setData(bean);
    }

    /**
     * Empty or null messages are dropped silently rather than shown as a blank toast.
     */
    @Override
    public void getDetailFailure(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastDialog.showToast(OpenClassDetailActivity.this, msg);
        }
    }

    @Override
    public void onNextErro() {
        closeProgress();
        ToastDialog.showToast(OpenClassDetailActivity.this, "数据请求出错啦...");
    }

    /**
     * Same dismissal as closeProgress, run when the detail request finishes normally.
     */
    @Override
    public void onCompleted() {
        dismissDialog(mProgressDialog);
    }

    /**
     * A null bean or null payload toasts and closes the activity. Otherwise dataBean, roomId and
     * isRegister are cached, share data is requested only while mGetShareBean is still null so
     * later refreshes reuse it, the summary tab gets intro, status, registration count and flags,
     * the chat tab and controller get the login state, and the cover is loaded. Auto-play starts
     * only for a logged-in, registered user whose class status is 2 or 3; playClick still checks
     * isFirstAction, so a refresh after playback has begun toggles pause instead of restarting.
     */
    public void setData(ClassDetailsBean data) {
        Log.i(TAG, "getDetailSuccess-----setData");
        if (data != null) {
            if (data.getData() != null) {
                dataBean = data.getData();
                // proId is joined with "" to build the String id passed to the share presenter.
                if (mGetShareBean == null)
                    mGetSharePresenterImp.getShare(dataBean.getProId() + "");
                roomId = dataBean.getChatroomId();
                setFileName(dataBean.getClassTitle());
                isRegister = dataBean.getIsRegister();
                mSummaryFragment.setData(dataBean.getIntro(), dataBean.getStatus(), dataBean.getRegisterNum(), dataBean.getIsLogin(), dataBean.getIsRegister());
                mChatFragment.setLoginStatus(user != null, roomId);
                mMediaController.setLoginStatus(user != null);
                // The cover URL is first completed by ImagePrexUtil.ImageUrl; the disk cache keeps
                // both the source and the resized image, and the loading placeholder shows until
                // the crossfade.
                Glide.with(this).load(ImagePrexUtil.ImageUrl(dataBean.getPics())).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().transition(DrawableTransitionOptions.withCrossFade()).placeholder(R.mipmap.img_loading).into(mOpenClassImg);
                if (user != null && isRegister && (dataBean.getStatus() == 2 || dataBean.getStatus() == 3)) {
                    playClick();
                }
            } else {
                ToastDialog.showToast(OpenClassDetailActivity.this, "数据异常...");
                finish();
            }
        } else {
            ToastDialog.showToast(OpenClassDetailActivity.this, "数据异常...");
            finish();
        }
    }

    @Override
    public void getShareSuccess(GetShareBean bean) {
        mGetShareBean = bean;
    }

    @Override
    public void getShareFailure(String msg) {
        ToastDialog.showToast(OpenClassDetailActivity.this, msg);
    }

    @Override
    public void getShareNextErro(Throwable e) {

    }

    @Override
    public void getShareOnCompleted() {

    }

    /**
     * MyHandler calls this three seconds after a forced portrait or landscape request, handing
     * rotation back to the device sensor.
     */
    private void setScreenSesson() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it alive; both
     * message codes lead to setScreenSesson, and a message that arrives after the activity is gone
     * does nothing. onDestroy also removes any pending messages.
     */
    static class MyHandler extends Handler {

        private static final int SCREEN_SESSON1 = 1;
        private static final int SCREEN_SESSON2 = 2;

        private WeakReference<OpenClassDetailActivity> mOuter;

        public MyHandler(OpenClassDetailActivity activity) {
            mOuter = new WeakReference<OpenClassDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OpenClassDetailActivity outer = mOuter.get();
            if (outer != null) {
                if (msg.what == SCREEN_SESSON1) {
                    outer.setScreenSesson();
                } else if (msg.what == SCREEN_SESSON2) {
                    outer.setScreenSesson();
                }
            }
        }
    }

    /**
     * Order matters here: the screen size must be read before initView, which sizes the chat
     * overlay from it; presenters and fragments must exist before initTab and before the RxBus
     * events can reach playClick; and videoLayoutDefHeight is captured from the layout's own
     * params before the orientation block below overwrites them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_class_detail_activity);
        Log.i(TAG, "onCreate.....");

        // Measured once at creation, so phoneWidth is the long side when the activity starts in
        // landscape and the short side in portrait.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        phoneWidth = dm.widthPixels;
        phoneheight = dm.heightPixels;

        Intent intent = getIntent();
        if (intent != null) {
            lesId = intent.getStringExtra("lesId");
            isToWel = intent.getBooleanExtra("mlink", false);
            isOpenstartOpen = intent.getBooleanExtra("isOpenstartOpen", false);
            Log.i(TAG, "lesId:" + lesId + ";;;;mlink:" + isToWel);
        }
        // Reused for every analytics event; each login button overwrites its "path" entry before
        // sending.
        params = new HashMap<>();
        // Logged-in user from the local database, or null; null drives every login prompt and the
        // "0" user id in getDetail.
        user = DbUtils.getUser();

        myHandler = new MyHandler(this);
        //获取shareAPI
        mShareAPI = UMShareAPI.get(this);

        initView();
        initFragment();
        initTab();
        // Read after initView and before any resize, so it keeps the height from the layout file
        // that portrait mode restores later.
        videoLayoutDefHeight = mOpenClassVideoLayout.getLayoutParams().height;
        // FinishOpenClassBean closes the page, GoOutBean acts like the back button and ClickBean
        // like tapping play. FullScreenBean forces landscape when its screenDir is 0 and portrait
        // otherwise, stores screenDir for goBack, then queues a message that returns rotation to
        // the sensor after 3000 ms. The subscription is cancelled in onDestroy.
        subscribe = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof FinishOpenClassBean) {
                    finish();
                } else if (o instanceof FullScreenBean) {
                    FullScreenBean bean = (FullScreenBean) o;
                    screenDir = bean.screenDir;
                    if (bean.screenDir == 0) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    if (myHandler != null) {
                        myHandler.sendEmptyMessageDelayed(MyHandler.SCREEN_SESSON1, 3 * 1000);
                    }
                } else if (o instanceof GoOutBean) {
                    goBack();
                } else if (o instanceof ClickBean) {
                    playClick();
                }
            }
        });
        Log.i("video", "mOpenClassVideoLayout.height:" + videoLayoutDefHeight);

        // Covers starting in landscape, where the video area fills the whole screen; in portrait
        // the default height is reapplied with full width.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LayoutParams lp = mOpenClassVideoLayout.getLayoutParams();
            lp.height = LayoutParams.MATCH_PARENT;
            lp.width = LayoutParams.MATCH_PARENT;
            mOpenClassVideoLayout.setLayoutParams(lp);
        } else {
            LayoutParams lp = mOpenClassVideoLayout.getLayoutParams();
            lp.height = videoLayoutDefHeight;
            lp.width = LayoutParams.MATCH_PARENT;
            mOpenClassVideoLayout.setLayoutParams(lp);
        }
    }

    /**
     * The four presenters are created here, before onStart sends the first detail request, each
     * taking this as both context and view.
     */
    private void initView() {
        mGetDetailPresenterImp = new GetDetailPresenterImp(this, this);
        mSignUpPurchasePresenterImp = new SignUpPurchasePresenterImp(this, this);
        mRegisterPresenterImp = new RegisterPresenterImp(this, this);
        mGetSharePresenterImp = new GetSharePresenterImp(this, this);
        mOpenClassVideoLayout = (FrameLayout) findViewById(R.id.open_class_video_layout);

        mPlayImg = (ImageView) findViewById(R.id.play_img);
        mPlayImg.setOnClickListener(clickListener);
        tabLayout = (SlidingTabLayout) findViewById(R.id.open_class_tablayout);
        videoFrameLayout = (FrameLayout) findViewById(R.id.open_class_video);
        openClassViewpager = (ViewPager) findViewById(R.id.open_class_viewpager);

        mOpenClassImg = (ImageView) findViewById(R.id.open_class_img);
        mOpenClassImg.setOnClickListener(clickListener);

        mOpenClassLoginLayout = (LinearLayout) findViewById(R.id.open_class_login_layout);//登录未报名状态下的一些按钮的布局
        mAgainSignUp = (Button) findViewById(R.id.again_sign_up);
        mAgainSignUp.setOnClickListener(clickListener);//再次报名 按钮
        mPlayBack = (ImageView) findViewById(R.id.player_exit);
        mPlayBack.setOnClickListener(clickListener);//播放返回按钮

        mFileName = (TextView) findViewById(R.id.file_name);

        mVideoChatFramlayout = (FrameLayout) findViewById(R.id.video_chat_framlayout);

        // The landscape chat overlay is half the screen width tall, e.g. 540 px on a 1080 px wide
        // screen.
        LayoutParams layoutParams = mVideoChatFramlayout.getLayoutParams();
        layoutParams.height = phoneWidth / 2;
        mVideoChatFramlayout.setLayoutParams(layoutParams);

        //全屏播放顶部菜单
        mPlayToolbar = (RelativeLayout) findViewById(R.id.play_toolbar);
        mPlayToolbar.setVisibility(View.VISIBLE);

        //全屏播放聊天menu
        mVoiceImg = (ImageView) findViewById(R.id.voice_img);
        mVoiceImg.setOnClickListener(clickListener);

        mMediaController = (NEMediaController) findViewById(R.id.nemediaController);


        // The show and hide listeners fade the top toolbar together with the controller, and the
        // controller listener routes landscape chat, more-menu and play events to this activity.
        mMediaController.setOnShownListener(mOnShowListener);
        mMediaController.setOnHiddenListener(mOnHiddenListener);
        mMediaController.setSendMessageListener(mLandSendMessageListener);
    }

    /**
     * The title set here is also the name that playClick and onStop hand to doPauseResume.
     */
    public void setFileName(String name) {
        if (mFileName != null) {
            mFileName.setText(name);
            mFileName.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Starts the sign-up check, whose result arrives in purchaseSuccess or purchaseFailure; before
     * the detail has loaded dataBean is null and only a toast appears.
     */
    private void signUpClick() {
        if (dataBean != null)
            mSignUpPurchasePresenterImp.signUpPurchase(dataBean.getProId(), dataBean.getLesId());
        else {
            ToastDialog.showToast(OpenClassDetailActivity.this, "用户数据为空,请重试！");
        }
    }

    /**
     * isFirstAction stays true until a video fragment has been attached. Before that, a tap checks
     * login first, then registration, and goes to startPlayVideo or signUpClick; a logged-out user
     * gets the login dialog with this entry's path. Afterwards a tap only toggles pause and resume
     * on the controller and hides the play and cover images.
     */
    private void playClick() {
        if (isFirstAction) {
            if (user != null) {
                if (isRegister) {//这个字段表述用户有没有报名
                    startPlayVideo();
                } else {
                    signUpClick();
                }
            } else {
                if (loginDialog != null) {
                    loginDialog = null;
                }
                loginDialog = showLoginDialog("上课按钮点击-确定");
                loginDialog.show();
            }
        } else {
            String fileName = "";
            if (mFileName != null) {
                fileName = mFileName.getText().toString();
            }
            mMediaController.doPauseResume(fileName, false);
            mPlayImg.setVisibility(View.GONE);
            mOpenClassImg.setVisibility(View.GONE);
        }
    }

    /**
     * Requires dataBean. Status 0 and 1 show a notice and put the play button back; status 2
     * (live) and 3 (replay) attach the player after a one second delay on myHandler and only then
     * clear isFirstAction and hide the cover and sign-up layout. Any other status leaves the play
     * button hidden with no message.
     */
    private void startPlayVideo() {
        mPlayImg.setVisibility(View.GONE);
        int status = dataBean.getStatus();
        if (status == 0) {
            if (statusDialog != null) {
                statusDialog = null;
            }
            statusDialog = showStatusDialog("待直播", "还未到上课时间，请先预习课程");
            statusDialog.show();
            mPlayImg.setVisibility(View.VISIBLE);
        } else if (status == 1) {
            mPlayImg.setVisibility(View.VISIBLE);
            if (statusDialog1 != null) {
                statusDialog1 = null;
            }
            statusDialog1 = showStatusDialog("准备中", "马上开始上课，请先预习课程");
            statusDialog1.show();
        } else if (status == 2) {
            // Posted on myHandler, so onDestroy's removeCallbacksAndMessages cancels this if the
            // page closes within the second.
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isFirstAction = false;
                    mOpenClassImg.setVisibility(View.GONE);
                    mOpenClassLoginLayout.setVisibility(View.GONE);
                    setVideoFragment();
                }
            }, 1000);
        } else if (status == 3) {
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isFirstAction = false;
                    mOpenClassImg.setVisibility(View.GONE);
                    mOpenClassLoginLayout.setVisibility(View.GONE);
                    setVideoFragment();
                }
            }, 1000);
        }
    }

    /**
     * One listener for every clickable view set up in initView, dispatched by view id; the cover
     * image behaves like the play button, and voice_img opens the share sheet.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.play_img:
                    playClick();
                    break;
                case R.id.again_sign_up:
                    signUpClick();
                    break;
                case R.id.open_class_img:
                    playClick();
                    break;
                case R.id.player_exit://播放前的返回按钮
                    goBack();
                    break;
                case R.id.voice_img:
                    if (shareBottomDialog != null) {
                        shareBottomDialog = null;
                    }
                    shareBottomDialog = showShareDialog();
                    shareBottomDialog.show();
                    break;

            }
        }
    };

    /**
     * In landscape (screenDir 0) back first forces portrait and returns rotation to the sensor
     * after 3000 ms, staying on the page; only from portrait does it leave, starting
     * WelcomeActivity when launched with mlink true and finishing otherwise.
     */
    public void goBack() {
        if (screenDir == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (myHandler != null) {
                myHandler.sendEmptyMessageDelayed(MyHandler.SCREEN_SESSON2, 3 * 1000);
            }
        } else {
            if (isToWel) {
                startActivity(new Intent(this, WelcomeActivity.class));
            } else {
                finish();
            }
        }
    }

    /**
     * Back-press hook from the base activity, routed through goBack so landscape rotates back
     * first.
     */
    @Override
    public void onBack() {
        goBack();
    }


    /*控制器监听*/
    NEMediaController.OnShownListener mOnShowListener = new NEMediaController.OnShownListener() {
        // Fades the top toolbar and the controller from alpha 0 to 1 over 300 ms, making both
        // visible before and at the start of the animation so the fade-in is seen.
        @Override
        public void onShown() {
            mPlayToolbar.setVisibility(View.VISIBLE);
            mMediaController.setVisibility(View.VISIBLE);
            AnimatorSet showAnimatorSet = new AnimatorSet();
            showAnimatorSet.playTogether(
                    ObjectAnimator.ofFloat(mPlayToolbar, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(mMediaController, "alpha", 0f, 1f)
            );
            showAnimatorSet.setDuration(300);
            showAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mPlayToolbar.setVisibility(View.VISIBLE);
                    if (mMediaController != null)
                        mMediaController.setVisibility(View.VISIBLE);
                }
            });
            if (showAnimatorSet != null)
                showAnimatorSet.start();
        }
    };

    NEMediaController.OnHiddenListener mOnHiddenListener = new NEMediaController.OnHiddenListener() {
        // Fades both out over 300 ms and sets them to GONE only when the animation ends, so the
        // fade stays visible until it completes.
        @Override
        public void onHidden() {
            AnimatorSet hideAnimatorSet = new AnimatorSet();
            hideAnimatorSet.playTogether(
                    ObjectAnimator.ofFloat(mPlayToolbar, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(mMediaController, "alpha", 1f, 0f)
            );
            hideAnimatorSet.setDuration(300);
            hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mPlayToolbar.setVisibility(View.GONE);
                    if (mMediaController != null)
                        mMediaController.setVisibility(View.GONE);
                }
            });
            if (hideAnimatorSet != null)
                hideAnimatorSet.start();
        }
    };

    LandChatFragment.SendMessageSuccessListener sendMessageSuccessListener = new LandChatFragment.SendMessageSuccessListener() {
        // Called by the landscape chat fragment after a send succeeds, clearing the controller's
        // input box.
        @Override
        public void sendMessageSuccess() {
            if (mMediaController != null)
                mMediaController.setMsgEdittext("");
        }
    };

    /*横屏控制器:发送消息、聊天窗口、更多、播放*/
    NEMediaController.ControllerListener mLandSendMessageListener = new NEMediaController.ControllerListener() {
        // Hands the typed text to the landscape chat fragment; the input is cleared later through
        // sendMessageSuccessListener.
        @Override
        public void senMessage(String content, int time) {
            mVideoChatFragment.sendMessage(content);
        }

        // Logged-out users get the landscape login dialog instead. Showing fades the overlay in;
        // the chat fragment is added to it the first time a roomId is known, and later shows only
        // call setChat, while an empty roomId leaves the first-add flag set for a later try.
        // Hiding fades out and sets GONE at the end. The commit is allowed after state has been
        // saved.
        @Override
        public void showMessage(boolean isShow) {
            if (user != null) {
                float x = mVideoChatFramlayout.getX();
                Log.i(TAG, "x:" + x);
                if (isShow) {
                    ObjectAnimator mChatFragmentAnim = ObjectAnimator.ofFloat(mVideoChatFramlayout, "alpha", 0f, 1f);
                    mChatFragmentAnim.setDuration(300);
                    mChatFragmentAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            mVideoChatFramlayout.setVisibility(View.VISIBLE);
                        }
                    });
                    mChatFragmentAnim.start();
                    if (isFirstAddLandChat) {
                        if (!StringUtils.isEmpty(roomId)) {
                            isFirstAddLandChat = false;
                            mVideoChatFragment.setRoomId(roomId);
                            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                            fm.add(R.id.video_chat_framlayout, mVideoChatFragment);
                            fm.commitAllowingStateLoss();
                        }
                    } else {
                        if (!StringUtils.isEmpty(roomId))
                            mVideoChatFragment.setChat(roomId);
                    }
                } else {
                    ObjectAnimator mChatFragmentAnim = ObjectAnimator.ofFloat(mVideoChatFramlayout, "alpha", 1f, 0f);
                    mChatFragmentAnim.setDuration(300);
                    mChatFragmentAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mVideoChatFramlayout.setVisibility(View.GONE);
                        }
                    });
                    mChatFragmentAnim.start();
                }
            } else {
                if (landChatLoginDialog != null) {
                    landChatLoginDialog = null;
                }
                landChatLoginDialog = showLandChatLoginDialog();
                landChatLoginDialog.show();
            }
        }

        // Opens the action sheet, whose single item leads to the share dialog, and records the tap
        // with both analytics tools.
        @Override
        public void clickMore() {
            if (actionSheetDialog != null) {
                actionSheetDialog = null;
            }
            actionSheetDialog = showSelectDialog();
            actionSheetDialog.show();
            MobclickAgent.onEvent(OpenClassDetailActivity.this, "click_lowerrightMore");
            TCAgent.onEvent(OpenClassDetailActivity.this, "click_lowerrightMore");
        }

        // A true isPlay shows the centre play button over the video, false hides it.
        @Override
        public void clickPlay(boolean isPlay) {
            Log.i(TAG, "isPlay:" + isPlay);
            if (isPlay) {
                mPlayImg.setVisibility(View.VISIBLE);
            } else {
                mPlayImg.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Confirming sends the register request with the ids of the loaded dataBean; the outcome comes
     * back in registerSuccess, and cancelling just closes the dialog.
     */
    private WithoutFoxDialog showRegisterDialog(OpenClassPurchaseBean bean) {
        CommonDialogStyle style = new CommonDialogStyle(bean.getMessage(), "取消", "确定", true, 0, 0, 0, Gravity.LEFT, "温馨提示", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(this, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                mRegisterPresenterImp.register(dataBean.getProId(), dataBean.getLesId());
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * One-button notice dialog with the given text and a fixed heading; either button only cancels
     * it.
     */
    private WithoutFoxDialog showStatusDialog(String title, String context) {
        CommonDialogStyle style = new CommonDialogStyle(context, "", "知道了", false, 0, 0, 0, Gravity.LEFT, "温馨提示", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(this, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }
        });
        return dialog;
    }

    /**
     * path is passed to LoginActivity and recorded in the click_Signin events; isClickPlay is set
     * before launching, and the result returns to onActivityResult under GOLOGINREQUESTCODE.
     */
    private WithoutFoxDialog showLoginDialog(final String path) {
        CommonDialogStyle style = new CommonDialogStyle("登录才可以报名，现在去登录", "暂不登录", "去登录", true, 0, 0, 0, Gravity.LEFT, "温馨提示", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(this, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                Intent intent = new Intent(OpenClassDetailActivity.this, LoginActivity.class);
                intent.putExtra("isOpenClassDetail", "yes");
                intent.putExtra("path", path);
                isClickPlay = true;
                startActivityForResult(intent, GOLOGINREQUESTCODE);
                dialog.dismiss();

                params.put("path", path);
                MobclickAgent.onEvent(OpenClassDetailActivity.this, "click_Signin", params);
                TCAgent.onEvent(OpenClassDetailActivity.this, "click_Signin", "", params);
            }
        });
        return dialog;
    }

    /**
     * Declining moves the pager to tab 1, off the chat tab that needs login. Accepting sets
     * isClickChatTab, so onActivityResult can also leave the chat tab when the user comes back
     * still logged out.
     */
    private WithoutFoxDialog showChatLoginDialog() {
        CommonDialogStyle style = new CommonDialogStyle("模块需要登录才能进行操作", "暂不登录", "去登录", true, 0, 0, 0, Gravity.LEFT, "温馨提示", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(this, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                openClassViewpager.setCurrentItem(1);
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                isClickChatTab = true;
                dialog.dismiss();
                Intent intent = new Intent(OpenClassDetailActivity.this, LoginActivity.class);
                intent.putExtra("path", "观看视频-讨论-确定");
                intent.putExtra("isOpenClassDetail", "yes");
                startActivityForResult(intent, GOLOGINREQUESTCODE);

                params.put("path", "观看视频-讨论-确定");
                MobclickAgent.onEvent(OpenClassDetailActivity.this, "click_Signin", params);
                TCAgent.onEvent(OpenClassDetailActivity.this, "click_Signin", "", params);
            }
        });
        return dialog;
    }

    /**
     * Declining also moves the pager to tab 1; accepting starts the login screen one second after
     * the dialog closes, through myHandler, so it is dropped if the page is destroyed first.
     */
    private WithoutFoxDialog showLandChatLoginDialog() {
        CommonDialogStyle style = new CommonDialogStyle("模块需要登录才能进行操作", "暂不登录", "去登录", true, 0, 0, 0, Gravity.LEFT, "温馨提示", true, 0);
        WithoutFoxDialog dialog = new WithoutFoxDialog(this, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                openClassViewpager.setCurrentItem(1);
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(OpenClassDetailActivity.this, LoginActivity.class);
                        intent.putExtra("path", "观看视频横屏-讨论-确定");
                        intent.putExtra("isOpenClassDetail", "yes");
                        startActivityForResult(intent, GOLOGINREQUESTCODE);

                        params.put("path", "观看视频横屏-讨论-确定");
                        MobclickAgent.onEvent(OpenClassDetailActivity.this, "click_Signin", params);
                        TCAgent.onEvent(OpenClassDetailActivity.this, "click_Signin", "", params);
                    }
                }, 1000);
            }
        });
        return dialog;
    }

    /**
     * Detaches the controller listeners, ends the RxBus subscription and clears every queued
     * message and runnable, so neither the delayed player attach nor an orientation message
     * reaches a destroyed page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy....");
        if (mMediaController != null) {
            mMediaController.setOnShownListener(null);
            mMediaController.setOnHiddenListener(null);
            mMediaController.setSendMessageListener(null);
            mMediaController = null;
        }
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }

        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.i(TAG, "onWindowFocusChanged------hasFocus:" + hasFocus);
    }

    /**
     * Pager tabs, the landscape chat overlay and the current player; neVideoFragment stays null
     * until setVideoFragment runs.
     */
    private ChatFragment mChatFragment;
    private SummaryFragment mSummaryFragment;
    private RecommendFragment mRecommendFragment;
    private LandChatFragment mVideoChatFragment;
    private NEVideoFragment neVideoFragment;


    /**
     * Lets the recommend tab close this page, e.g. after it opens another class.
     */
    RecommendFragment.RecommendListener recommendListener = new RecommendFragment.RecommendListener() {
        @Override
        public void finishActivity() {
            finish();
        }
    };

    /**
     * Must run before initTab, which adds these same instances to the pager, and before setData,
     * which pushes detail into the summary and chat tabs.
     */
    private void initFragment() {
        mChatFragment = new ChatFragment();
        mVideoChatFragment = new LandChatFragment();
        mVideoChatFragment.setListener(sendMessageSuccessListener);

        mSummaryFragment = new SummaryFragment();
        mSummaryFragment.setClickListener(signUpListener);

        mRecommendFragment = new RecommendFragment();
        mRecommendFragment.setCommendListener(recommendListener);

    }


    /**
     * Same login and registration gate as playClick, but a sign-up request is sent only when
     * dataBean has loaded and isSummaySignUp is set; the flag is cleared first so repeated taps
     * send one request until purchaseOnCompleted re-arms it.
     */
    SummaryFragment.SignUpClickListener signUpListener = new SummaryFragment.SignUpClickListener() {
        @Override
        public void click() {
            if (user != null) {
                if (isRegister) {//这个字段表述用户有没有报名
                    startPlayVideo();
                } else {
                    if (dataBean != null && isSummaySignUp) {
                        isSummaySignUp = false;
                        mSignUpPurchasePresenterImp.signUpPurchase(dataBean.getProId(), dataBean.getLesId());
                    }
                }
            } else {
                if (loginDialog != null) {
                    loginDialog = null;
                }
                loginDialog = showLoginDialog("观看视频-立即报名-确定");
                loginDialog.show();
            }
        }
    };

    /**
     * Only reached from startPlayVideo, so status is 2 or 3 here. Status 3 builds an on-demand
     * player on the replay URL list starting at index 0 and shows the on-demand controls; status 2
     * builds a live player on the stream's HTTP pull URL. A missing address only toasts, and the
     * fragment is still linked to the controller and replaces whatever is in open_class_video.
     */
    private void setVideoFragment() {
        if (dataBean.getStatus() == 3) {

            mMediaController.setPlayShow();
            mMediaController.setDBShow(true);

            neVideoFragment = NEVideoFragment.getInstance("videoondemand", "software", this.isOpenstartOpen);
            neVideoFragment.setVideoType(3, "videoondemand");
            if (!ListUtils.isEmpty(dataBean.getBackUrls())) {
                neVideoFragment.setVideoPath(dataBean.getBackUrls(), 0);
            } else {
                ToastDialog.showToast(OpenClassDetailActivity.this, "播放地址错误，请关闭页面重试");
            }
        } else {
            mMediaController.setPlayShow();
            neVideoFragment = NEVideoFragment.getInstance("livestream", "software", this.isOpenstartOpen);
            neVideoFragment.setVideoType(2, "livestream");
            ClassDetailsBean.DataBean.ClassStreamBean classStream = dataBean.getClassStream();
            if (classStream != null) {
                if (!StringUtils.isEmpty(classStream.getHttpPullUrl())) {
                    neVideoFragment.setPlayPath(classStream.getHttpPullUrl());
                } else {
                    ToastDialog.showToast(OpenClassDetailActivity.this, "播放地址错误，请关闭页面重试");
                }
            } else {
                ToastDialog.showToast(OpenClassDetailActivity.this, "播放地址错误，请关闭页面重试");
            }
        }
        neVideoFragment.setController(mMediaController);
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.open_class_video, neVideoFragment);
        fm.commitAllowingStateLoss();
    }


    /**
     * The order of fragmentsList must match titles: 0 summary, 1 recommend, 2 chat, because
     * onPageSelected acts on these positions.
     */
    private void initTab() {
        fragmentsList.add(mSummaryFragment);
        fragmentsList.add(mRecommendFragment);
        fragmentsList.add(mChatFragment);
        tabLayout.setViewPager(openClassViewpager, titles, this, fragmentsList);
        openClassViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "position:" + position);
                // The recommend list is loaded when its tab is selected and only once dataBean
                // exists, since it needs the proId.
                if (position == 1) {
                    Fragment fragment = fragmentsList.get(position);
                    if (fragment instanceof RecommendFragment) {
                        if (dataBean != null) {
                            RecommendFragment mRecommendFragment = (RecommendFragment) fragment;
                            mRecommendFragment.setData(dataBean.getProId());
                        }
                    }
                    MobclickAgent.onEvent(OpenClassDetailActivity.this, "2_taolun");
                    TCAgent.onEvent(OpenClassDetailActivity.this, "2_taolun");

                } else if (position == 2) {
                    // The chat tab needs a user: without one the chat login dialog opens, whose
                    // buttons move to tab 1 or start login; with one, chat is set up again when a
                    // roomId is known.
                    if (user == null) {
                        if (chatLoginDialog != null) {
                            chatLoginDialog = null;
                        }
                        chatLoginDialog = showChatLoginDialog();
                        chatLoginDialog.show();
                    } else {
                        if (!StringUtils.isEmpty(roomId))
                            mChatFragment.setLoginStatus(user != null, roomId);
                    }
                    MobclickAgent.onEvent(OpenClassDetailActivity.this, "2_tuijian");
                    TCAgent.onEvent(OpenClassDetailActivity.this, "2_tuijian");
                } else {
                    MobclickAgent.onEvent(OpenClassDetailActivity.this, "2_jianjie");
                    TCAgent.onEvent(OpenClassDetailActivity.this, "2_jianjie");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i(TAG, "onPageScrollStateChanged--state:" + state);
            }
        });
    }

    /**
     * Each dialog field holds the latest instance, replaced on every show, so
     * onConfigurationChanged can find and dismiss whichever is open.
     */
    private ActionSheetDialog actionSheetDialog;
    private WithoutFoxDialog loginDialog;
    private WithoutFoxDialog statusDialog;
    private WithoutFoxDialog statusDialog1;
    private WithoutFoxDialog chatLoginDialog;
    private WithoutFoxDialog landChatLoginDialog;
    private boolean isFirstAction = true, isRegister = false, isLoginRefresh = false;
    private boolean NIMisLogin = false;
    /**
     * Login results are matched by GOLOGINREQUESTCODE in onActivityResult; every other request
     * code is passed to the share API.
     */
    private final static int GOLOGINREQUESTCODE = 1111;
    private static final int PLAYREQUESTCODE = 1112;
    private int screenDir = 1;//1为竖屏 0为横屏
    /**
     * Only one entry, so position 0 is the only item the action sheet can report.
     */
    private String[] stringItems = {"分享课程"};

    private RegisterPresenterImp mRegisterPresenterImp;
    private WithoutFoxDialog registerDialog;
    private int phoneWidth, phoneheight;
    private boolean isOpenstartOpen;

    private UserTable user;

    /**
     * The sheet has no title and does not close on outside touches; position 0 opens the share
     * dialog and logs the share click, and the sheet closes after any item.
     */
    private ActionSheetDialog showSelectDialog() {
        ActionSheetDialog shareAndSignUpDialog = new ActionSheetDialog(this, stringItems, null);
        shareAndSignUpDialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.black_66))
                .itemPressColor(getResources().getColor(R.color.red_fe))
                .cancelText(getResources().getColor(R.color.black_66)).showAnim(null).setCanceledOnTouchOutside(false);
        shareAndSignUpDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    if (shareBottomDialog != null) {
                        shareBottomDialog = null;
                    }
                    shareBottomDialog = showShareDialog();
                    shareBottomDialog.show();
                    MobclickAgent.onEvent(OpenClassDetailActivity.this, "2_fenxiang");
                    TCAgent.onEvent(OpenClassDetailActivity.this, "2_fenxiang");
                }
                shareAndSignUpDialog.dismiss();
            }
        });

        return shareAndSignUpDialog;

    }

    private OrderSuccessDialog orderSuccessDialog;

    /**
     * Share types 0 to 3 map to WEIXIN_CIRCLE, WEIXIN, QQ and SINA, the same indexes
     * CheckIsInstall uses. Nothing is shared until getShareSuccess has stored mGetShareBean. When
     * the app for a type is missing, only type 3 shows a toast; the others just close the dialog.
     */
    private OrderSuccessDialog showOrderSuccessDialog() {
        OrderSuccessDialog mOrderSuccessDialog = new OrderSuccessDialog(OpenClassDetailActivity.this);
        mOrderSuccessDialog.setOnShareListener(new ShareBottomDialog.OnShareListener() {
            @Override
            public void onItemClick(int type) {
                if (mGetShareBean != null) {
                    switch (type) {
                        case 0://微信朋友圈
                            if (CheckIsInstall(0)) {
                                beginShare(SHARE_MEDIA.WEIXIN_CIRCLE, mGetShareBean.getData().getLink(), mGetShareBean.getData().getImgUrl(), mGetShareBean.getData().getTitle(), mGetShareBean.getData().getDesc());
                                mOrderSuccessDialog.dismiss();
                            } else {
                                mOrderSuccessDialog.dismiss();
                            }
                            break;
                        case 1://微信
                            if (CheckIsInstall(1)) {
                                beginShare(SHARE_MEDIA.WEIXIN, mGetShareBean.getData().getLink(), mGetShareBean.getData().getImgUrl(), mGetShareBean.getData().getTitle(), mGetShareBean.getData().getDesc());
                                mOrderSuccessDialog.dismiss();
                            } else {
                                mOrderSuccessDialog.dismiss();
                            }
                            break;
                        case 2://QQ
                            if (CheckIsInstall(2)) {
                                beginShare(SHARE_MEDIA.QQ, mGetShareBean.getData().getLink(), mGetShareBean.getData().getImgUrl(), mGetShareBean.getData().getTitle(), mGetShareBean.getData().getDesc());
                                mOrderSuccessDialog.dismiss();
                            } else {
                                mOrderSuccessDialog.dismiss();
                            }
                            break;
                        case 3://微博
                            if (CheckIsInstall(3)) {
                                beginShare(SHARE_MEDIA.SINA, mGetShareBean.getData().getLink(), mGetShareBean.getData().getImgUrl(), mGetShareBean.getData().getTitle(), mGetShareBean.getData().getDesc());
                                mOrderSuccessDialog.dismiss();
                            } else {
                                ToastDialog.showToast(OpenClassDetailActivity.this, "您暂时没有安装新浪微博,请安装后重试");
                                mOrderSuccessDialog.dismiss();
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastDialog.showToast(OpenClassDetailActivity.this, "分享数据错误,请稍后分享");
                }

            }
        });
        mOrderSuccessDialog.setCanceledOnTouchOutside(false);
        return mOrderSuccessDialog;
    }

    private ShareBottomDialog shareBottomDialog;

    /**
     * Same type mapping and share call as the order success dialog, but each missing app gets its
     * own toast before the dialog closes.
     */
    private ShareBottomDialog showShareDialog() {
        ShareBottomDialog mShareBottomDialog = new ShareBottomDialog(this);
        mShareBottomDialog.setOnShareListener(new ShareBottomDialog.OnShareListener() {
            @Override
            public void onItemClick(int type) {
                if (mGetShareBean != null) {
                    switch (type) {
                        case 0://微信朋友圈
                            if (CheckIsInstall(0)) {
                                beginShare(SHARE_MEDIA.WEIXIN_CIRCLE, mGetShareBean.getData().getLink(), mGetShareBean.getData().getImgUrl(), mGetShareBean.getData().getTitle(), mGetShareBean.getData().getDesc());
                                mShareBottomDialog.dismiss();
                            } else {
                                ToastDialog.showToast(OpenClassDetailActivity.this, "您暂时没有安装微信,请安装后重试");
                                mShareBottomDialog.dismiss();
                            }

                            break;
                        case 1://微信
                            if (CheckIsInstall(1)) {
                                beginShare(SHARE_MEDIA.WEIXIN, mGetShareBean.getData().getLink(), mGetShareBean.getData().getImgUrl(), mGetShareBean.getData().getTitle(), mGetShareBean.getData().getDesc());
                                mShareBottomDialog.dismiss();
                            } else {
                                ToastDialog.showToast(OpenClassDetailActivity.this, "您暂时没有安装微信,请安装后重试");
                                mShareBottomDialog.dismiss();
                            }

                            break;
                        case 2://QQ
                            if (CheckIsInstall(2)) {
                                beginShare(SHARE_MEDIA.QQ, mGetShareBean.getData().getLink(), mGetShareBean.getData().getImgUrl(), mGetShareBean.getData().getTitle(), mGetShareBean.getData().getDesc());
                                mShareBottomDialog.dismiss();
                            } else {
                                ToastDialog.showToast(OpenClassDetailActivity.this, "您暂时没有安装QQ,请安装后重试");
                                mShareBottomDialog.dismiss();
                            }
                            break;
                        case 3://微博
                            if (CheckIsInstall(3)) {
                                beginShare(SHARE_MEDIA.SINA, mGetShareBean.getData().getLink(), mGetShareBean.getData().getImgUrl(), mGetShareBean.getData().getTitle(), mGetShareBean.getData().getDesc());
                                mShareBottomDialog.dismiss();
                            } else {
                                ToastDialog.showToast(OpenClassDetailActivity.this, "您暂时没有安装新浪微博,请安装后重试");
                                mShareBottomDialog.dismiss();
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastDialog.showToast(OpenClassDetailActivity.this, "分享数据错误,请稍后分享");
                }

            }
        });
        mShareBottomDialog.setCanceledOnTouchOutside(false);
        return mShareBottomDialog;
    }


    /**
     * True until the landscape chat fragment has been added to its overlay; showMessage clears it
     * only when a roomId is available.
     */
    private boolean isFirstAddLandChat = true;


    private int videoLayoutDefHeight;

    /**
     * Applies the video area size for a direction, 0 filling the screen and anything else
     * restoring the default height, then forwards the direction to the player if one exists.
     */
    private void screenRevolve(int screenDir) {
        if (screenDir == 0) {
            LayoutParams lp = mOpenClassVideoLayout.getLayoutParams();
            lp.height = LayoutParams.MATCH_PARENT;
            lp.width = LayoutParams.MATCH_PARENT;
            mOpenClassVideoLayout.setLayoutParams(lp);
        } else {
            LayoutParams lps = mOpenClassVideoLayout.getLayoutParams();
            lps.height = videoLayoutDefHeight;
            lps.width = LayoutParams.MATCH_PARENT;
            mOpenClassVideoLayout.setLayoutParams(lps);
        }
        if (neVideoFragment != null) {
            neVideoFragment.setScreenRevolve(screenDir);
        }
    }

    /**
     * Runs when the activity handles the rotation itself instead of being recreated. Every open
     * dialog is closed first, and an open chat login dialog also moves the pager to tab 1. The
     * video area then fills the screen in landscape or returns to the default height in portrait,
     * where the landscape chat overlay is hidden; screenDir is updated for goBack.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (loginDialog != null && loginDialog.isShow()) {
            loginDialog.dismiss();
        }
        if (statusDialog != null && statusDialog.isShow()) {
            statusDialog.dismiss();
        }
        if (statusDialog1 != null && statusDialog1.isShow()) {
            statusDialog1.dismiss();
        }
        if (chatLoginDialog != null && chatLoginDialog.isShow()) {
            chatLoginDialog.dismiss();
            openClassViewpager.setCurrentItem(1);
        }
        if (landChatLoginDialog != null && landChatLoginDialog.isShow()) {
            landChatLoginDialog.dismiss();
        }

        if (shareBottomDialog != null && shareBottomDialog.isShowing()) {
            shareBottomDialog.dismiss();
        }

        if (actionSheetDialog != null && actionSheetDialog.isShowing()) {
            actionSheetDialog.dismiss();
        }

        if (orderSuccessDialog != null && orderSuccessDialog.isShowing()) {
            orderSuccessDialog.dismiss();
        }

        if (registerDialog != null && registerDialog.isShow()) {
            registerDialog.dismiss();
        }


        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {
                screenDir = 0;
                LayoutParams lp = mOpenClassVideoLayout.getLayoutParams();
                lp.height = LayoutParams.MATCH_PARENT;
                lp.width = LayoutParams.MATCH_PARENT;
                mOpenClassVideoLayout.setLayoutParams(lp);
                Log.i(TAG, "ORIENTATION_LANDSCAPE");
            }
            break;
            case Configuration.ORIENTATION_PORTRAIT: {
                mVideoChatFramlayout.setVisibility(View.GONE);
                screenDir = 1;
                LayoutParams lps = mOpenClassVideoLayout.getLayoutParams();
                lps.height = videoLayoutDefHeight;
                lps.width = LayoutParams.MATCH_PARENT;
                mOpenClassVideoLayout.setLayoutParams(lps);
                Log.i(TAG, "ORIENTATION_PORTRAIT");
            }
            break;
        }
    }

    /**
     * Combined with the first-run check below, the detail is fetched only on the first onStart;
     * later refreshes come from onActivityResult and the sign-up callbacks.
     */
    private boolean isFristStart = true;    //在onstart刷新网络时 用这个 判断一下 == true的使用 那么就不在刷新一次

    /**
     * Sends the first detail request with the user id, or "0" when logged out; the answer reaches
     * setData.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart.....");
        if (isFristStart) {
            isFristStart = false;
            if (user != null) {
                mGetDetailPresenterImp.getDetail(lesId, user.userid);
            } else {
                mGetDetailPresenterImp.getDetail(lesId, "0");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume.....");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause.....");
    }

    /**
     * When a class with status 2 or 3 is playing, leaving the screen pauses it and brings back the
     * play and cover images, so the next tap resumes through playClick.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop.....");
        if (mMediaController != null && dataBean != null && (dataBean != null && dataBean.getStatus() == 2 || dataBean.getStatus() == 3) && mMediaController.getIsPlay()) {
            String fileName = "";
            if (mFileName != null) {
                fileName = mFileName.getText().toString();
            }
            mMediaController.doPauseResume(fileName, false);
            mPlayImg.setVisibility(View.VISIBLE);
            mOpenClassImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Obtained in onCreate; used for app install checks and for passing share activity results
     * through.
     */
    private UMShareAPI mShareAPI; //声明分享变量
    private IWeiboShareAPI sinaAPI;
    private UMWeb web;


    /**
     * Image and link URLs go through ImagePrexUtil.ImageUrl and stay as given when it returns an
     * empty string. SINA gets the image with the description followed by the link, with no
     * separator: text "Intro" and link "u" become "Introu". Every other platform gets a web card
     * with title, description and thumbnail. Results arrive in umShareListener and the share click
     * is logged.
     */
    public void beginShare(SHARE_MEDIA platform, String jumpUrl, String imageurl, String title, String contenttext) {

        String imgurl = "";
        if (!"".equals(ImagePrexUtil.ImageUrl(imageurl))) {
            imgurl = ImagePrexUtil.ImageUrl(imageurl);
        }
        SHARE_MEDIA share_media = platform;
        UMImage image = new UMImage(this, imgurl);
        ShareAction shareAction = new ShareAction(this);
        shareAction.withText(contenttext);
        if (!"".equals(ImagePrexUtil.ImageUrl(jumpUrl))) {
            jumpUrl = ImagePrexUtil.ImageUrl(jumpUrl);
        }
        if (platform == SHARE_MEDIA.SINA) {
            image.setThumb(image);
            shareAction.withMedia(image).withText(contenttext + jumpUrl);
        } else {
            web = new UMWeb(jumpUrl);
            web.setTitle(title);
            web.setDescription(contenttext);
            web.setThumb(image);
            shareAction.withMedia(web);
        }
        shareAction.setPlatform(share_media).setCallback(umShareListener).share();

        MobclickAgent.onEvent(OpenClassDetailActivity.this, "click_Sharecourse");
        TCAgent.onEvent(OpenClassDetailActivity.this, "click_Sharecourse");

    }

    private HashMap<String, String> params;

    /**
     * onStart passes the dialog field to SocializeUtils for display; a successful share toasts per
     * platform and then reports it through sharecourse; errors only toast and cancel does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.equals(SHARE_MEDIA.QQ)) {
                ToastDialog.showToast(OpenClassDetailActivity.this, " QQ分享成功啦");
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                ToastDialog.showToast(OpenClassDetailActivity.this, " 微信分享成功啦");
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastDialog.showToast(OpenClassDetailActivity.this, " 微信朋友圈分享成功啦");
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                ToastDialog.showToast(OpenClassDetailActivity.this, " 新浪微博分享成功啦");
            } else {
                ToastDialog.showToast(OpenClassDetailActivity.this, platform + " 分享成功啦");
            }

            mGetSharePresenterImp.sharecourse(OpenClassDetailActivity.this);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform.equals(SHARE_MEDIA.QQ)) {
                ToastDialog.showToast(OpenClassDetailActivity.this, " QQ 分享失败啦");
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                ToastDialog.showToast(OpenClassDetailActivity.this, " 微信 分享失败啦");
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastDialog.showToast(OpenClassDetailActivity.this, " 微信朋友圈 分享失败啦");
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                ToastDialog.showToast(OpenClassDetailActivity.this, " 新浪微博 分享失败啦");
            } else {
                ToastDialog.showToast(OpenClassDetailActivity.this, platform + " 分享失败啦");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    /**
     * Indexes 0 to 3 map to WEIXIN_CIRCLE, WEIXIN, QQ and SINA; any other index returns false.
     */
    public boolean CheckIsInstall(int shareIndex) {
        boolean isInstalledclient = false;
        switch (shareIndex) {
            case 0:

                isInstalledclient = mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE);

                break;
            case 1:

                isInstalledclient = mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);

                break;
            case 2:

                isInstalledclient = mShareAPI.isInstall(this, SHARE_MEDIA.QQ);

                break;
            case 3:

                isInstalledclient = mShareAPI.isInstall(this, SHARE_MEDIA.SINA);

                break;
            default:
                break;
        }
        return isInstalledclient;
    }

    private ProgressDialog dialog;
    private GetSharePresenterImp mGetSharePresenterImp;
    private GetShareBean mGetShareBean;
    private Subscription subscribe;
    private boolean isClickPlay = false;
    private boolean isClickChatTab;
    private GetDetailPresenterImp mGetDetailPresenterImp;
    private SignUpPurchasePresenterImp mSignUpPurchasePresenterImp;
    private boolean isClickRegister = false;
    private MyHandler myHandler;
    /**
     * Cleared by signUpListener before a sign-up request and set back in purchaseOnCompleted, so
     * the summary button sends one request at a time.
     */
    boolean isSummaySignUp = true;

    private String[] titles = {"简介", "推荐", "讨论"};

    /**
     * Filled in initTab with summary, recommend and chat in that order.
     */
    private ArrayList<Fragment> fragmentsList = new ArrayList<>();


    private ClassDetailsBean.DataBean dataBean;
    /**
     * Empty until setData; the chat tab and landscape chat are only set up once it is non-empty.
     */
    private String roomId = "";

    /**
     * Login results re-read the user from the database whatever resultCode is. A logged-in user
     * refreshes the detail with their id, which through setData may start playback; a user still
     * logged out after the chat tab prompt is moved to tab 1, and the detail is fetched with "0".
     * Every other request code is handed to UMShareAPI so share callbacks complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOLOGINREQUESTCODE) {
            user = DbUtils.getUser();
            if (user != null) {
                mGetDetailPresenterImp.getDetail(lesId, user.userid);
            } else {
                if (isClickChatTab) {
                    isClickChatTab = false;
                    openClassViewpager.setCurrentItem(1);
                }
                mGetDetailPresenterImp.getDetail(lesId, "0");
            }

        } else {
            mShareAPI.onActivityResult(requestCode, resultCode, data);
            com.umeng.socialize.utils.Log.d("result", "onActivityResult");
        }

    }
}
