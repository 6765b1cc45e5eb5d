/*
 * Runs the app's main screen, a five-tab bottom bar whose tabs switch between fragments, plus the
 * startup work around it. onCreate reads the stored user and the launch intent, registers
 * callbacks with the shared FrameDialogManager under step keys (update check, gift/poster, link
 * handling, IP warning), builds the tabs through initAboutLogin, and posts a delayed data upload
 * and splash-picture request. Presenter callbacks from FramePresenter and CourseOnePresenter
 * arrive later; they reskin or rename tabs, store popup data, open pages or show dialogs, and step
 * paths report back through completeOne or tryAgainOne. goState, homeworkId, mQRCodeInfo and
 * isScanQRcode carry a pending homework lookup across the login screen's result.
 */
package com.zenvevio.course.am.framework;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.inapp.InAppMessageManager;
import com.cyvozo.analyze.classanayze.ZMSocketAnalyzer;
import com.cyvozo.analyze.classanayze.ZMSocketDataCache;
import com.cyvozo.analyze.classanayze.behavior.BehaviorAnalyzeManager;
import com.cyvozo.analyze.classanayze.ppt.PPTAnalyzeManager;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.GsonUtil;
import com.cyvozo.lib.basic.utils.JSONUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.media.ZMMediaEngine;
import com.welvinix.lib.update.UpdateBean;
import com.welvinix.lib.update.UpdateManager;
import com.welvinix.lib.update.listener.UpdataDialogDismissListener;
import com.welvinix.lib.update.listener.UpdateListener;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.AITestWebActivity;
import com.zenvevio.course.am.afterwork.StageTestActivity;
import com.zenvevio.course.am.afterwork.WorkAnswerOverviewActivity;
import com.zenvevio.course.am.afterwork.WorkReportActivity;
import com.zenvevio.course.am.afterwork.bean.HomeworkStateBean;
import com.zenvevio.course.am.afterwork.bean.ValidateTokenResultBean;
import com.zenvevio.course.am.afterwork.bean.WeakPopBean;
import com.zenvevio.course.am.afterwork.fragment.DoSubjectFragment;
import com.zenvevio.course.am.afterwork.workdetail.StageAnswerDetailActivity;
import com.zenvevio.course.am.afterwork.workdetail.WorkAnswerDetailActivity;
import com.zenvevio.course.am.ai.presenter.AIClassStatePresenter;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.currentlesson.presenters.LessonEvaluatePresenter;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.NewcomerPackageDialog;
import com.zenvevio.course.am.framework.bean.GiftPosterBean;
import com.zenvevio.course.am.framework.bean.HolidaySkinBean;
import com.zenvevio.course.am.framework.bean.WelPicShowBean;
import com.zenvevio.course.am.framework.entity.OnLessonBackBean;
import com.zenvevio.course.am.framework.entity.TabEntity;
import com.zenvevio.course.am.framework.presenter.FramePresenter;
import com.zenvevio.course.am.framework.view.CustomCommonTabLayout;
import com.zenvevio.course.am.framework.view.CustomTabEntity;
import com.zenvevio.course.am.framework.view.FrameView;
import com.zenvevio.course.am.homepage.ClassExperienceVideoDialog;
import com.zenvevio.course.am.homepage.HomeFragment;
import com.zenvevio.course.am.homepage.WXMiniProgramUtils;
import com.zenvevio.course.am.homepage.bean.ClassExperience;
import com.zenvevio.course.am.homepage.bean.OpenCustomerPageBean;
import com.zenvevio.course.am.homepage.bean.OpenVideoBean;
import com.zenvevio.course.am.homepage.bean.TableBean;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.event.LoginStateEvent;
import com.zenvevio.course.am.login.presenter.IpWornPresenter;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;
import com.zenvevio.course.am.message.utils.MyMessageJumpToUtil;
import com.zenvevio.course.am.mycourses.CoursesOneFragment;
import com.zenvevio.course.am.mycourses.bean.CourseHasBean;
import com.zenvevio.course.am.mycourses.bean.CourseSubjectAmountBean;
import com.zenvevio.course.am.mycourses.presenter.CourseAppointmentPresenter;
import com.zenvevio.course.am.mycourses.presenter.CourseOnePresenter;
import com.zenvevio.course.am.mycourses.view.CourseOneView;
import com.zenvevio.course.am.publicclass.ClassesFragment;
import com.zenvevio.course.am.reciver.NetWorkStateReceiver;
import com.zenvevio.course.am.scancode.QRCodeInfoBean;
import com.zenvevio.course.am.update.UpdateVersionDataBean;
import com.zenvevio.course.am.update.UpdateVersionUtil;
import com.zenvevio.course.am.uploadpic.service.UploadPicService;
import com.zenvevio.course.am.usercenter.SettingActivity;
import com.zenvevio.course.am.usercenter.UserCenterFragment;
import com.zenvevio.course.am.usercenter.bean.FinishFrameActivity;
import com.zenvevio.course.am.usercenter.bean.RemindClickedBean;
import com.zenvevio.course.am.util.SobotApiHelper;
import com.zenvevio.course.am.util.WeakPopUtil;
import com.zenvevio.lib.base.rxpermission.RxPermissions;
import com.zenvevio.lib.videoplayer.custom.VideoPlayerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both FrameView and CourseOneView, so the course presenter created in initAboutLogin
 * delivers its tab-visibility result (checkUserNewSuccess) to this activity as well.
 */
public class FrameActivity extends BaseMvpActivity<FramePresenter> implements FrameView, CourseOneView {

    public static final String TAG = FrameActivity.class.getSimpleName();
    public static final String FROM_LOGIN = "from_login";
    public static final String IS_REGISTER = "is_register";
    /**
     * Result code from the login screen asking for the appointment flow to continue;
     * onActivityResult then calls alterAppoint.
     */
    public static final int RESULT_CODE_APPOINTMENT = 200;
    /**
     * Result code from the login screen asking for the mini program to be opened at its index
     * page.
     */
    public static final int RESULT_CODE_WX_MIN_IN = 222;
    public static final int REQUEST_CODE_ACTIVE_PAGE = 300;
    public static final String JUMP_DEST_PAGE = "jumpDestPage";
    public static final String JUMP_URL = "jumpUrl";
    /**
     * Time in milliseconds of the back press that last showed the exit toast; onBack exits only
     * when the next press comes within 2000 ms of it.
     */
    private long firstBackPressTime = 0;
    /**
     * Index of the selected tab, 0 to 4; written to preferences on each selection and to the saved
     * instance state under "position".
     */
    private int currentPosition;

    @BindView(R.id.frame_tab)
    CustomCommonTabLayout mTabLayout;
    //默认未选中
    private String[] mIconUnselectIds = {
            "tab_home_default.svga", "tab_exercise_default.svga",
            "tab_1on1_default.svga", "tab_public_default.svga",
            "tab_my_default.svga"};
    //默认选中
    private String[] mIconSelectIds = {
            "tab_home_select.svga", "tab_exercise_select.svga",
            "tab_1on1_select.svga", "tab_public_select.svga",
            "tab_my_select.svga"};
    /**
     * Titles line up by index with the icon arrays and with mFragments; the two title arrays
     * differ only at index 2, and showEvaluate picks between them.
     */
    private String[] mTitles = {"首页", "习题", "1对1上课", "公开课", "我的"};
    private String[] mEvaluateTitles = {"首页", "习题", "测评课", "公开课", "我的"};
    private UserInfoBean userInfo;
    /**
     * Refilled by addFragments in the fixed order home, exercise, 1-on-1, public class, user
     * center; the switch in onTabSelect and the weak-popup lookups depend on this order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private boolean isRegister;
    private boolean fromLogin;
    //是开屏页之后进入的
    private boolean isWelPic;
    /**
     * Set in onCreate when a logged-out user came in through the splash picture; onRestart
     * consumes it once, so login opens only after the user returns from the page the splash link
     * opened.
     */
    private boolean needShowLogin;

    private String picVerticalUrl;
    /**
     * Popup data from getWeakPopSuccess keyed by WeakPopUtil.KeyList entries; while it is null,
     * selecting a tab passes no popup to the fragment.
     */
    private HashMap<String, WeakPopBean> weakPopMap;
    private int goState;//0 不需要登陆，1 需要登陆，2 登陆后查看作业
    /**
     * Set by the account-mismatch dialog's re-login button; makes the next REQUEST_CODE_LOGIN
     * result query the homework from the last QR code, and is cleared after every login result.
     */
    private boolean isScanQRcode;
    private NetWorkStateReceiver mReceiver;
    /**
     * Homework to query after a link, a QR scan or a login; shared by handleWeChat,
     * onActivityResult and intentToWorkDetail.
     */
    private String homeworkId;
    /**
     * Last scan result; besides the homework id it supplies the question index used when opening
     * the answer detail.
     */
    private QRCodeInfoBean mQRCodeInfo;
    private CourseAppointmentPresenter courseAppointmentPresenter;
    private SobotApiHelper sobotApiHelper;
    private CourseOnePresenter courseOnePresenter;
    private Handler delayHandler;
    private OpenVideoBean openVideoBean;

    public static final int SCAN_QR_CODE = 106;
    public static final int SCREEN_SHOT_CODE = 105;
    public static final int REQUEST_CODE_LOGIN = 104;
    public static final int REQUEST_CODE_FORGET_PASSWORD = 103;
    public static final int REQUEST_CODE_CURRENT_LESSON = 102;
    public static final String IS_WEL_PIC = "isWelPic";
    public static final String IS_NEED_JUMP = "isNeedJump";
    /**
     * Static, so the choice survives across instances; updateTabShow sets it and addFragments and
     * updateTabs read it to title tab 2.
     */
    public static boolean showEvaluate = false;//测评课入口

    /**
     * Rebuilds everything that depends on who is logged in: the tab fragments, the holiday-skin
     * and weak-popup requests, the AI class state and the course check whose answer may rename tab
     * 2. Runs from onCreate, on each LoginStateEvent and after the account-mismatch re-login.
     */
    private void initAboutLogin() {
        LogUtils.d("initAboutLogin ======== ");
        addFragments();
        presenter.getHolidaySkin();
        presenter.getWeakPop();

        AIClassStatePresenter.getPresenter().getState();


        // The course presenter is created once and then reused, so later calls only reload its
        // data instead of attaching another presenter.
        if (courseOnePresenter == null)
            courseOnePresenter = new CourseOnePresenter(this, this);

        courseOnePresenter.loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Startup order matters: the dialog manager is reset before any step is added, and the
        // stored user's tokens go into the request headers before any presenter request is sent.
        super.onCreate(savedInstanceState);
        ScreenUtils.setActivityFullScreen(this);
        // Called before any addFunction below, so the steps registered in this method are the ones
        // this launch works through.
        FrameDialogManager.getInstance().reStart();
        sobotApiHelper = new SobotApiHelper();
        userInfo = UserInfoDaoHelper.get();
        if (userInfo != null) {
            // Without a stored user no token is set, and the later checks treat the user as logged
            // out.
            HeaderParams.setToken(userInfo.getSessionId(), userInfo.getAccessToken());
        }
        // The update check is not run directly; it is handed to the manager under
        // STEP_CHECK_UPDATE, and checkUpdate reports that step complete on its exit paths.
        FrameDialogManager.getInstance().addFunction(FrameDialogManager.STEP_CHECK_UPDATE, new Function1<FrameDialogManager, Unit>() {
            @Override
            public Unit invoke(FrameDialogManager manager) {
                checkUpdate();
                return null;
            }
        });
        courseAppointmentPresenter = new CourseAppointmentPresenter(this);

        // Failures while initialising the crash-reporting and upgrade libraries are caught and
        // printed so the rest of startup still runs.
        try {
            //初始化Bugly
            Bugly.init(FrameActivity.this, "BUGLY_APP_ID", true);
            //初始化Bugly升级检测
            Beta.init(getApplicationContext(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tags this device with "all" for push delivery, then asks the in-app message manager for
        // a card message under the same label; both callbacks only log or do nothing.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.getTagManager().addTags(
                (boolean isSuccess, ITagManager.Result result) -> LogUtils.i("zk", "isSuccess|" + isSuccess),
                "all");
        InAppMessageManager.getInstance(this).
                showCardMessage(this, "all", () -> {
                });
        //注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens for connectivity changes while the activity lives; onDestroy unregisters this
        // receiver.
        mReceiver = new NetWorkStateReceiver();
        registerReceiver(mReceiver, intentFilter);
        //只有第一次初始化的时候可以传值进入
        Intent intent = getIntent();
        if (intent != null) {
            // Starting tab comes from the launch intent and defaults to 0, the home tab.
            currentPosition = intent.getIntExtra("current_position", 0);

            isWelPic = intent.getBooleanExtra(IS_WEL_PIC, false);

            // For a splash-picture launch, the JSON stored under welPicInfo by getWelPicSuccess on
            // an earlier run becomes a jump; unreadable JSON is caught and treated as no jump.
            if (isWelPic) {
                WelPicShowBean welPicShow;
                try {
                    String welPicInfo = PreferencesUtils.getString("welPicInfo");
                    welPicShow = GsonUtil.toBean(welPicInfo, WelPicShowBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    welPicShow = null;
                }

                if (welPicShow != null) {
                    FrameUtil.JumpBean jumpBean = new FrameUtil.JumpBean();
                    jumpBean.setJumpType(welPicShow.getJumpType());
                    jumpBean.setLinkUrl(welPicShow.getPictureJumpUrlForStartPage());
                    jumpBean.setTitle(welPicShow.getLabel());
                    jumpBean.setContent(welPicShow.getShareDescription());
                    jumpBean.setShareIcon(welPicShow.getShareIcon());
                    jumpBean.setShareUrl(welPicShow.getShareUrl());
                    jumpBean.setShareRule(welPicShow.getShareRule());
                    FrameUtil.jumpPage(this, jumpBean);
                }
            }

            // An IS_NEED_JUMP launch opens its target page at once, before the tabs are built.
            if (intent.getBooleanExtra(IS_NEED_JUMP, false)) {
                jumpToOtherPage(intent);
            }

            isRegister = intent.getBooleanExtra(IS_REGISTER, false);
            fromLogin = intent.getBooleanExtra(FROM_LOGIN, false);
        }
        // Defaults to true and is set to false the first time the gift/poster step runs, so only a
        // first run without a stored user asks for first-open content.
        boolean isOpenForFirst = PreferencesUtils.getBoolean("is_open_first_app", true);
        boolean isOpenApp = false;
        // A user arriving from registration gets the gift/poster step registered with a null
        // callback instead of a request.
        if (!isRegister) {
            FrameDialogManager.getInstance().addFunction(FrameDialogManager.STEP_GIFT_AND_POSTER, new Function1<FrameDialogManager, Unit>() {
                @Override
                public Unit invoke(FrameDialogManager manager) {
                    presenter.getGiftAndPoster(userInfo == null && isOpenForFirst);
                    PreferencesUtils.putBoolean("is_open_first_app", false);
                    return null;
                }
            });
            // isOpenApp is true only when there is no stored user and this is the first open; e.g.
            // no user and is_open_first_app still true gives true, while any stored user gives
            // false.
            if (userInfo == null && isOpenForFirst) {
                isOpenApp = true;
            } else {
                isOpenApp = false;
            }
        } else {
            FrameDialogManager.getInstance().addFunction(FrameDialogManager.STEP_GIFT_AND_POSTER, null);
        }
        boolean isShowGuidePage = PreferencesUtils.getBoolean("has_show_guide", false);
        // Login is forced only for a logged-out user who did not come from login, has not seen the
        // guide and is not on a first open. Example: second launch with no user and has_show_guide
        // false gives goState 1, so getPushMessage opens login; the same launch from the splash
        // picture sets needShowLogin instead.
        if (!fromLogin && userInfo == null && !isShowGuidePage && !isOpenApp) {//非首次登陆跳转到登陆页面，首次需要先引导
            if (isWelPic) {
                needShowLogin = true;
            } else {
                goState = 1;
            }
        } else if (isShowGuidePage) {
            PreferencesUtils.putBoolean("has_show_guide", true);
        }
        // Runs after goState is decided and before the link step is registered, so the tabs exist
        // when a link selects one.
        initAboutLogin();
        // The link step captures this launch intent; getPushMessage reads its data URI and push
        // extras once the manager invokes the step.
        FrameDialogManager.getInstance().addFunction(FrameDialogManager.STEP_CHECK_WECHAT, new Function1<FrameDialogManager, Unit>() {
            @Override
            public Unit invoke(FrameDialogManager manager) {
                getPushMessage(intent);
                return null;
            }
        });
        // Schedules the 2000 ms data upload and splash-picture request.
        runDelayHandler();
    }

    /**
     * Handles an IS_NEED_JUMP launch: "activeWebPage" opens JUMP_URL as a login-required page with
     * the nav bar shown, skipped when the URL is empty, and "page_type_wxmini_enter" opens the
     * mini program at its index page; any other value does nothing.
     */
    private void jumpToOtherPage(Intent intent) {
        String jumpDestPage = intent.getStringExtra(JUMP_DEST_PAGE);
        if ("activeWebPage".equals(jumpDestPage)) {//打开活动页面
            String url = intent.getStringExtra(JUMP_URL);
            if (!TextUtils.isEmpty(url)) {
                jumpActivePage("", FrameUtil.JumpBean.NEED_LOGIN_TRUE,
                        url, "false");
            }
        } else if ("page_type_wxmini_enter".equals(jumpDestPage)) {//跳转到小程序
            WXMiniProgramUtils.jump(this,
                    "WX_MINI_PROGRAM_ID",
                    "/pages/index/index");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The idle handler runs once, the first time the main looper goes idle after start
        // (returning false removes it), and only then lets the manager invoke steps; onStop turns
        // invocation off again.
        Looper.myQueue().addIdleHandler(() -> {
            FrameDialogManager.getInstance().setCanInvoke(true);
            return false;
        });
        // The IP warning step is registered on each start, so it is checked again whenever the
        // activity comes back to the foreground.
        FrameDialogManager.getInstance().addFunction(FrameDialogManager.STEP_CHECk_IP, new Function1<FrameDialogManager, Unit>() {
            @Override
            public Unit invoke(FrameDialogManager manager) {
                checkIpWorn();
                return null;
            }
        });
    }

    protected boolean useEventBus() {
        return true;
    }

    protected boolean useRxBus() {
        return true;
    }

    protected boolean useIpCheck() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the manager from invoking steps while the activity is not visible; the next
        // onStart enables it again once the looper is idle.
        FrameDialogManager.getInstance().setCanInvoke(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Registers the gift/poster step again on each return, reading is_open_first_app afresh;
        // after the first run it is false, so later requests pass false.
        if (!isRegister) {
            FrameDialogManager.getInstance().addFunction(FrameDialogManager.STEP_GIFT_AND_POSTER, new Function1<FrameDialogManager, Unit>() {
                @Override
                public Unit invoke(FrameDialogManager manager) {
                    boolean isOpenApp = PreferencesUtils.getBoolean("is_open_first_app", true);
                    presenter.getGiftAndPoster(UserInfoDaoHelper.get() == null && isOpenApp);
                    PreferencesUtils.putBoolean("is_open_first_app", false);
                    return null;
                }
            });
        }
        // Consumed once, so returning from the splash page a second time does not open login
        // again.
        if (needShowLogin) {
            needShowLogin = false;
            LoginActivity.login(this);
        }
    }

    @Override
    protected void onEvent(Object o) {
        super.onEvent(o);
        if (o instanceof FinishFrameActivity) {
            finish();
        } else if (o instanceof TableBean) {
            // Also reached from handleWeChat, which sends TableBean(1) to switch to the exercise
            // tab.
            TableBean bean = (TableBean) o;
            currentPosition = bean.getTab();
            // The fragment is swapped before the tab is highlighted; only ClassesFragment also
            // gets the sub-tab to open.
            mTabLayout.setFragment(currentPosition);
            mTabLayout.setCurrentTab(currentPosition);
            Fragment fragment = mTabLayout.getCurrentFragment();
            if (fragment instanceof ClassesFragment) {
                ((ClassesFragment) fragment).openTab(bean.getSubTab());
            }

        } else if (o instanceof LoginStateEvent) {
            LogUtils.d("LoginStateEvent ======== ");
            initAboutLogin();
        } else if (o instanceof OpenVideoBean) {
            openVideoBean = (OpenVideoBean) o;

            // The video dialog opens only for a non-empty step list; the cast requires the list to
            // be an ArrayList, or it throws ClassCastException.
            if (openVideoBean.stepList != null && openVideoBean.stepList.size() > 0) {
                ClassExperienceVideoDialog classExperienceVideoDialog = ClassExperienceVideoDialog.Companion.newInstance(openVideoBean.index, (ArrayList<ClassExperience.ExperienceStep>) openVideoBean.stepList, openVideoBean.showInvite);
                classExperienceVideoDialog.show(getSupportFragmentManager(), "stepVideo");
            }

        } else if (o instanceof OpenCustomerPageBean) {
            sobotApiHelper.openCustomerLeaveMsgActivity(this);
        } else if (o instanceof RemindClickedBean) {
            // A RemindClickedBean is the only path in this class that hides the user-center red
            // dot.
            setUserCenterRedDot(false);
        }
    }

    @Override
    protected FramePresenter createPresenter() {
        return new FramePresenter(this, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.frame_activity;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-registers the update and link steps for the new intent. The tab from current_position
        // defaults to 0, so a new intent without that extra moves to the home tab.
        goState = 0;//登录需要与否由新的 intent 重新判断
        FrameDialogManager.getInstance().addFunction(FrameDialogManager.STEP_CHECK_UPDATE, new Function1<FrameDialogManager, Unit>() {
            @Override
            public Unit invoke(FrameDialogManager manager) {
                checkUpdate();
                return null;
            }
        });
        if (intent != null) {
            int position = intent.getIntExtra("current_position", 0);
            mTabLayout.setFragment(position);
            mTabLayout.setCurrentTab(position);
        }
        // The link step for a new intent reads the intent passed here, not the one returned by
        // getIntent.
        FrameDialogManager.getInstance().addFunction(FrameDialogManager.STEP_CHECK_WECHAT, new Function1<FrameDialogManager, Unit>() {
            @Override
            public Unit invoke(FrameDialogManager manager) {
                getPushMessage(intent);
                return null;
            }
        });
    }

    /**
     * Handles a data URI without modulePath. When the stored user owns it (stuUserId matches),
     * examInfoType "101" opens the AI test page with name and encryptId and any other type opens
     * the stage answer detail for id; a different user gets StageTestActivity, and with no stored
     * user nothing opens.
     */
    private void handleInnerSaoMa(Uri uri) {
        String stuUserId = uri.getQueryParameter("stuUserId");
        String examInfoType = uri.getQueryParameter("examInfoType");
        String answerId = uri.getQueryParameter("id");
        if (userInfo != null) {
            if (userInfo.getUserId().equals(stuUserId)) {
                if ("101".equals(examInfoType)) {
                    AITestWebActivity.enter(this, answerId, uri.getQueryParameter("name"), uri.getQueryParameter("encryptId"));
                } else {
                    StageAnswerDetailActivity.enter(this, answerId);
                }
            } else {
                startActivity(new Intent(this, StageTestActivity.class));
            }
        }
    }

    /**
     * Handles a homework link: logs the event, switches to the exercise tab through RxBus and
     * queries the homework state. A logged-out user gets goState 2, so getPushMessage opens login
     * for a result and onActivityResult repeats the query. This method does not complete
     * STEP_CHECK_WECHAT itself; the state callbacks and the mismatch dialog do.
     */
    private void handleWeChat(Uri uri) {
        AgentConstant.onEvent("7_wxsaoma_dkzmdt");
        RxBus.getInstance().send(new TableBean(1));
        homeworkId = uri.getQueryParameter("homeworkId");
        if (userInfo != null) {
            presenter.getHomeWorkState(homeworkId);
        } else {
            goState = 2;
        }
    }

    /**
     * Runs as the STEP_CHECK_WECHAT step: it routes the intent's data URI, then starts login if
     * goState asks for it, then handles push extras. Each branch that does not wait for a homework
     * query reports the step complete.
     */
    private void getPushMessage(Intent pushIntent) {
        if (pushIntent == null) {
            FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_WECHAT);
            return;
        }
        Uri uri = pushIntent.getData();
        if (uri != null) {
            //处理schema跳转协议
            boolean isSchemeJump = handleSchemaJump(uri);
            if (isSchemeJump) {
                FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_WECHAT);
                return;
            }
            // The user is read again because a login or logout may have happened since onCreate.
            userInfo = UserInfoDaoHelper.get();
            String path = uri.getQueryParameter("modulePath");
            if (TextUtils.isEmpty(path)) {
                handleInnerSaoMa(uri);
                FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_WECHAT);
            } else if ("homeworkDetail".equals(path)) {
                handleWeChat(uri);
            } else {
                FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_WECHAT);
            }
        } else {
            FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_WECHAT);
        }
        // goState 1 comes from onCreate and opens plain login; goState 2 comes from handleWeChat
        // and opens login for a result so the homework query can continue; 0 does nothing.
        switch (goState) {
            case 1:
                LoginActivity.login(this);
                break;
            case 2:
                LoginActivity.loginResult(this);
                break;
        }
        // Push extras are read separately from the URI. A message id is marked read, and the
        // message JSON's link_url is reported and then opened; parsing errors are caught and
        // printed.
        try {
            String message = pushIntent.getStringExtra("push_ZM_Message");
            String messageId = pushIntent.getStringExtra("push_ZM_Message_Id");
            if (!StringUtils.isEmpty(messageId)) {
                presenter.msgRead(messageId);
            }
            if (!StringUtils.isEmpty(message)) {
                LogUtils.i(TAG, "pushMessage:" + message);
                String link_url = JSONUtils.getString(message, "link_url", "");
                checkNeedUpdate(link_url);
                MyMessageJumpToUtil.jumpPage(this, link_url, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For links with the checked scheme prefix, copies every query parameter into a map and
     * reports the click to the presenter; e.g. "?id=7&type=2" gives {id=7, type=2}. Links with
     * other prefixes report nothing.
     */
    private void checkNeedUpdate(String message) {
        if (message.startsWith("cyvozo://")) {
            Uri uri = Uri.parse(message);
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            HashMap<String, String> map = new HashMap<>();
            for (String name : queryParameterNames) {
                map.put(name, uri.getQueryParameter(name));
                String modulePath = uri.getQueryParameter(name);
            }
            presenter.notificationClick(map);
        }
    }


    /**
     * 处理schema跳转协议
     *
     * @param uri
     * @return 是否已处理跳转
     */
    private boolean handleSchemaJump(Uri uri) {
        boolean isJump = false;
        String modulePath = uri.getQueryParameter("modulePath");
        // modulePath is compared case-insensitively. With a token, a logged-out user goes straight
        // to a login-required page, while a logged-in user waits for validateToken, whose
        // callbacks re-read the launch intent's URI. Without a token, needLogin from the URI
        // decides.
        if ("activeWebPage".equalsIgnoreCase(modulePath)) {//打开活动页面
            isJump = true;
            String token = uri.getQueryParameter("token");
            int needLogin = getNeedLogin(uri.getQueryParameter("needLogin"));
            if (!TextUtils.isEmpty(token)) {
                //需要登录
                UserInfoBean userInfoBean = UserInfoDaoHelper.get();
                this.userInfo = userInfoBean;
                if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getAccessToken())) {
                    //传登录标识，未登录
                    jumpToActivePerformActivity(uri, null, FrameUtil.JumpBean.NEED_LOGIN_TRUE);
                } else {
                    presenter.validateToken(token);
                }
            } else {
                jumpToActivePerformActivity(uri, null, needLogin);
            }
        } else if ("frameActivity".equalsIgnoreCase(modulePath)) {//打开首页某个tab
            isJump = true;
            String frameTab = uri.getQueryParameter("frameTab");//首页tab索引
            if (!TextUtils.isEmpty(frameTab)) {
                try {
                    int position = Integer.parseInt(frameTab);
                    if (mTabLayout != null && position < mTabLayout.getTabCount()) {
                        mTabLayout.setCurrentTab(position);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return isJump;
    }

    /**
     * 字符串转整型
     *
     * @param strValue
     * @return
     */
    private int getNeedLogin(String strValue) {
        if (TextUtils.isEmpty(strValue)) {
            return 0;
        } else {
            try {
                return Integer.parseInt(strValue);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /**
     * The url parameter is percent-decoded with Uri.decode before it is used; isHiddenNavBar is
     * passed on as the raw string.
     */
    private void jumpToActivePerformActivity(Uri uri, String validMobile, int needLogin) {
        String url = uri.getQueryParameter("url");//url地址
        String ishiddenNavBar = uri.getQueryParameter("isHiddenNavBar");//是否显示导航栏

        this.jumpActivePage(validMobile, needLogin, Uri.decode(url), ishiddenNavBar);
    }

    /**
     * 跳转到活动页面
     *  @param validMobile  历史账号
     * @param needLogin    是否需要锁定
     * @param url          活动跳转url
     * @param ishiddenNavBar 是否显示导航栏：true-隐藏导航栏；false-显示导航栏
     */
    private void jumpActivePage(String validMobile, int needLogin, String url, String ishiddenNavBar) {
        // Builds a "url" jump. Only the exact string "true" hides the nav bar, so "TRUE" or null
        // keep it shown; a null or empty validMobile is not set on the bean.
        FrameUtil.JumpBean jumpBean = new FrameUtil.JumpBean();
        jumpBean.setJumpType("url");
        jumpBean.setLinkUrl(url);
        if (!TextUtils.isEmpty(validMobile)) {
            jumpBean.setMobileNum(validMobile);
        }
        jumpBean.setNeedLogin(needLogin);
        if ("true".equals(ishiddenNavBar)) {
            jumpBean.setHiddenNavBar(true);
        }
        FrameUtil.jumpPage(this, jumpBean);
    }

    /**
     * 升级
     */
    private void checkUpdate() {
        // Anonymous UpdateVersionUtil subclass: errors, a finishing activity, a missing result or
        // no update report STEP_CHECK_UPDATE complete at once; otherwise the update dialog's
        // completion, error and dismiss callbacks report it.
        new UpdateVersionUtil(this) {

            public void updateError(String message) {
                super.updateError(message);
                FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_UPDATE);
            }

            public void updateVersionData(UpdateVersionDataBean bean) {
                if (isFinishing() || isDestroyed()) {
                    FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_UPDATE);
                    return;
                }
                if (bean == null) {
                    FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_UPDATE);
                    return;
                }
                if (isDestroyed() || isFinishing() || bean == null || !bean.update) {
                    FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_UPDATE);
                    return;
                }


                UpdateBean updateBean = new UpdateBean.UpdateDialogBuilder()
                        .setAppSpace(bean.targetSize)
                        .setFouceUpdate(bean.minForceUpdate > PackageUtils.getAppVersionCode(FrameActivity.this))
                        .setUpdateData(bean.updateLog)
                        .setDownloadUrl(bean.apkUrl)
                        .setVersionNum(bean.newVersion).build();

                UpdateManager.showDefaultDialog(FrameActivity.this, updateBean, new UpdateListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void progress(int p) {

                    }

                    @Override
                    public void completed() {
                        FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_UPDATE);
                    }

                    @Override
                    public void error(Throwable e) {
                        e.printStackTrace();
                        FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_UPDATE);
                    }
                }, new UpdataDialogDismissListener() {
                    @Override
                    public void onDismiss(boolean fouceUpdate) {
                        FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_UPDATE);
                    }
                });

            }
        }.checkUpdate();
    }

    /**
     * Applies a holiday skin to the bar. It needs a background URL, both colours and exactly one
     * bar entry per tab (five); otherwise the default tabs stay. The background falls back to the
     * bg_tab drawable while loading and on error.
     */
    private void updateTabs(String url, List<HolidaySkinBean.Sidebar.Bar> barList, String selectColor,
                            String normalColor) {
        if (isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url) || barList == null || barList.size() != mTitles.length
                || TextUtils.isEmpty(selectColor) || TextUtils.isEmpty(normalColor)) {
            return;
        }
        Glide.with(this).load(url).placeholder(R.drawable.bg_tab).error(R.drawable.bg_tab)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mTabLayout.setBackground(resource);
                    }
                });
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        String[] tabStrs;
        // Titles follow showEvaluate, while the holiday length check above compares against
        // mTitles; both arrays have five entries.
        if (showEvaluate) {
            tabStrs = mEvaluateTitles;
        } else {
            tabStrs = mTitles;
        }
        // A null bar entry skips its tab, so the entity list can be shorter than the titles; icons
        // still come from index i, matching the title.
        for (int i = 0; i < tabStrs.length; i++) {
            HolidaySkinBean.Sidebar.Bar bar = barList.get(i);
            if (bar != null) {
                mTabEntities.add(new TabEntity(tabStrs[i], mIconSelectIds[i], mIconUnselectIds[i],
                        bar.getSelected(), bar.getNormal(), selectColor, normalColor));
            }
        }
        // New tab data replaces the old, so the current tab is selected again and the red-dot
        // check runs again on the new entities.
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.updateTabSelection(currentPosition);
        mTabLayout.setCurrentTab(currentPosition);
        //红点
        getResourceUpdateRedDot();
    }

    /**
     * Clears the layout and the list before adding, so repeated calls after login changes do not
     * stack fragments; the five fragments are then attached under frame_fragment_content.
     */
    private void addFragments() {
        mTabLayout.clearAllFragment();
        mFragments.clear();
        // 首页、 习题 、 1对1上课 、公开课、我的
        mFragments.add(new HomeFragment());
        mFragments.add(new DoSubjectFragment());
        mFragments.add(new CoursesOneFragment());
        mFragments.add(new ClassesFragment());
        mFragments.add(new UserCenterFragment());

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentPosition = position;
                // Each case swaps to its fragment and logs an A or B event depending on
                // HomeFragment.isAStrategy. Tabs 1 to 3 also pass the popup for
                // WeakPopUtil.KeyList[0], [1] and [2] once weakPopMap has arrived; tabs 0 and 4
                // get no popup.
                switch (position) {
                    case 0:
                        mTabLayout.setFragment(0);
                        AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_dbbar_sy" : "B_1_dbbar_sy");
                        break;
                    case 1:
                        mTabLayout.setFragment(1);
                        AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_dbbar_xt" : "B_1_dbbar_xt");
                        if (weakPopMap != null) {
                            Fragment fragment = mFragments.get(1);
                            if (fragment instanceof DoSubjectFragment) {
                                ((DoSubjectFragment) fragment).initWeakPop(weakPopMap.get(WeakPopUtil.KeyList[0]));
                            }
                        }
                        break;
                    case 2:
                        mTabLayout.setFragment(2);
                        AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_dbbar_1d1" : "B_1_dbbar_1d1");
                        if (weakPopMap != null) {
                            Fragment fragment = mFragments.get(2);
                            if (fragment instanceof CoursesOneFragment) {
                                ((CoursesOneFragment) fragment).initWeakPop(weakPopMap.get(WeakPopUtil.KeyList[1]));
                            }
                        }
                        break;
                    case 3:
                        mTabLayout.setFragment(3);
                        AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_dbbar_gkk" : "B_1_dbbar_gkk");
                        if (weakPopMap != null) {
                            Fragment fragment = mFragments.get(3);
                            if (fragment instanceof ClassesFragment) {
                                ((ClassesFragment) fragment).initWeakPop(weakPopMap.get(WeakPopUtil.KeyList[2]));
                            }
                        }
                        break;
                    case 4:
                        mTabLayout.setFragment(4);
                        AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_dbbar_wd" : "B_1_dbbar_wd");
                        break;
                }
                // Persists the selection on every tab change so the position is kept in
                // preferences.
                PreferencesUtils.putInt("current_position", currentPosition);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        String[] tabStrs;
        if (showEvaluate) {
            tabStrs = mEvaluateTitles;
        } else {
            tabStrs = mTitles;
        }
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>(tabStrs.length);
        for (int i = 0; i < tabStrs.length; i++) {
            // Default entities carry empty skin images and colours; updateTabs replaces them when
            // a holiday skin arrives.
            mTabEntities.add(new TabEntity(tabStrs[i], mIconSelectIds[i], mIconUnselectIds[i], "", "", "", ""));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.addFragments(this, R.id.frame_fragment_content, mFragments);

        //默认项
        mTabLayout.setCurrentTab(currentPosition);
        mTabLayout.setFragment(currentPosition);
        //红点
        getResourceUpdateRedDot();
        PreferencesUtils.putInt("current_position", currentPosition);
    }


    /**
     * Fetches the resource switches and shows the user-center red dot only when late_remind_switch
     * is on, remindClicked is not stored as true and a user is logged in; it never hides the dot.
     */
    private void getResourceUpdateRedDot() {
        new ResourcePresenter() {
            @Override
            protected void onGetResourceData(ResourceBean resourceBean) {
                if (resourceBean != null && resourceBean.isLate_remind_switch()
                        && !PreferencesUtils.getBoolean("remindClicked")
                        && UserInfoDaoHelper.get() != null) {
                    setUserCenterRedDot(true);
                }
            }
        }.getResourceData();

    }

    /**
     * Treats the last tab entry as the user-center tab; the cast requires it to be a TabEntity,
     * and an empty or missing tab list leaves nothing to change.
     */
    private void setUserCenterRedDot(boolean isShow) {
        if (mTabLayout != null) {
            ArrayList<CustomTabEntity> tabData = mTabLayout.getTabData();
            if (tabData != null && tabData.size() > 0) {
                TabEntity tabEntity = (TabEntity) tabData.get(tabData.size() - 1);
                if (tabEntity != null) {
                    tabEntity.setShowRedDot(isShow);
                    mTabLayout.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches both presenters so late callbacks do not reach a destroyed view, then releases
        // the helper and the connectivity receiver from onCreate.
        super.onDestroy();
        if (courseAppointmentPresenter != null) {
            courseAppointmentPresenter.detachView();
        }
        if (courseOnePresenter != null) {
            courseOnePresenter.detachView();
        }
        sobotApiHelper.onDestroy();
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onBack() {
        if (VideoPlayerManager.instance().onBackPressed()) {
            return;
        }
        long value = System.currentTimeMillis();
        if (value - firstBackPressTime > 2000) {
            ToastUtil.showShortToast(getString(R.string.exit_app_tip));
            firstBackPressTime = value;
        } else {
            Intent intent = new Intent(this, UploadPicService.class);
            // Before exiting, the picture upload service is stopped and the application's exit
            // routine runs.
            stopService(intent);
            ZenveVioCourseAmApplication.getInstance().exit();
            super.onBack();
        }
    }

    /**
     * Receives lesson-return events over EventBus on the main thread and starts a lesson
     * evaluation for that lesson.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonBack(OnLessonBackBean bean) {
        new LessonEvaluatePresenter(this)
                .evaluateLesson(this, bean.lessonUid, bean.lessonType, bean.isStudentBack);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After login: a normal flow with goState 2 re-queries the homework, and goState 1
        // continues the appointment. A re-login from the mismatch dialog, or goState 0, takes the
        // homework id from the last QR code if there is one and queries that.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == RESULT_OK) {
                if (!isScanQRcode && goState != 0) {
                    if (goState == 2) {
                        presenter.getHomeWorkState(homeworkId);
                    } else {
                        courseAppointmentPresenter.alterAppoint();
                    }
                } else {
                    if (mQRCodeInfo != null) {
                        homeworkId = mQRCodeInfo.getHomeworkId();
                    }
                    presenter.getHomeWorkState(homeworkId);
                }
            } else if (resultCode == RESULT_CODE_APPOINTMENT) {
                courseAppointmentPresenter.alterAppoint();
            } else if (resultCode == RESULT_CODE_WX_MIN_IN) {
                WXMiniProgramUtils.jump(this,
                        "WX_MINI_PROGRAM_ID",
                        "/pages/index/index");
            }
            isScanQRcode = false;
        } else if (requestCode == SCAN_QR_CODE) {
            if (resultCode == RESULT_OK) {
                // A scan result without QR info still queries, passing a null homework id to the
                // presenter.
                mQRCodeInfo = (QRCodeInfoBean) data.getSerializableExtra("capture_result");
                if (mQRCodeInfo == null) {
                    presenter.getHomeWorkState(null);
                } else {
                    homeworkId = mQRCodeInfo.getHomeworkId();
                    presenter.getHomeWorkState(homeworkId);
                }
            }
        }
    }

    /**
     * 约课
     */
    public void goToMakeAppointment(String courseNum, String subject) {
        courseAppointmentPresenter.loadInvite(courseNum, subject);
    }


    /**
     * 移动端约课
     */
    public void goToMakeAppointmentMobile(String courseNum, String subject) {
        courseAppointmentPresenter.loadInviteByMobile(courseNum, subject);
    }

    @Override
    public void getWelPicSuccess(WelPicShowBean welPicShowBean) {
        if (welPicShowBean == null) {
            return;
        }

        PreferencesUtils.putString("welPicInfo", GsonUtil.beanToString(welPicShowBean));

        String expiryEndDate = welPicShowBean.getExpiryEndDate();
        if (StringUtils.isEmpty(expiryEndDate)) {
            return;
        }

        if (TimeUtils.compareToDate(expiryEndDate) > 0) {
            return;
        }

        String verticalUrl = welPicShowBean.getVerticalUrl();

        if (verticalUrl == null) {
            return;
        }

        picVerticalUrl = verticalUrl;
        //获取权限请求
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        UpdateWelPageService.startUploadImg(this, picVerticalUrl);
                    }
                });
    }


    @Override
    public void getHolidaySkinSuccess(HolidaySkinBean o) {
        if (o == null) {
            return;
        }
        if (o.isShowSkin()) {
            HolidaySkinBean.Sidebar appSidebar = o.getAppSidebar();
            if (appSidebar != null) {
                updateTabs(appSidebar.getBgPic(), appSidebar.getBarList(), appSidebar.getSelectedColor(),
                        appSidebar.getColor());
            }
            HolidaySkinBean.TopBar appTopBar = o.getAppTopBar();
            if (appTopBar != null) {
                EventBusHelper.postSticky(appTopBar);
            }
        }
    }

    @Override
    public void getWeakPopSuccess(HashMap<String, WeakPopBean> weakPopMap) {
        if (weakPopMap == null) {
            return;
        }
        WeakPopUtil.updateWeakPopInfo(weakPopMap);
        this.weakPopMap = weakPopMap;
    }

    @Override
    public void getGiftAndPoster(GiftPosterBean giftPosterBean) {
        if (giftPosterBean == null) {
            FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_GIFT_AND_POSTER);
            return;
        }
        String feature = giftPosterBean.getFeature();
        if ("home_gift".equals(feature)) {
            showGiftPosterDialog(giftPosterBean);
            return;
        }
        if ("home_poster".equals(feature)) {
            String showPosterId = PreferencesUtils.getString("show_poster_id", "");
            int displayRule = giftPosterBean.getDisplayRule();
            String posterId = giftPosterBean.getId();
            if (displayRule == 0) {//1. 同一海报仅显示一次
                if (!showPosterId.equals(posterId)) {
                    showGiftPosterDialog(giftPosterBean);
                    PreferencesUtils.putString("show_poster_id", posterId);
                    PreferencesUtils.putLong("show_poster_rule_time", System.currentTimeMillis());
                    return;
                }
            } else if (displayRule == 1) {//2. 同一海报按间隔天数显示
                if (!showPosterId.equals(posterId)) {
                    showGiftPosterDialog(giftPosterBean);
                    PreferencesUtils.putString("show_poster_id", posterId);
                    PreferencesUtils.putLong("show_poster_rule_time", System.currentTimeMillis());
                    return;
                }
                long changeTime = PreferencesUtils.getLong("show_poster_rule_time");
                int frequency = giftPosterBean.getDisplayFrequency();
                int diffDay = TimeUtils.diffDay(changeTime);
                // A negative day difference ends the step without a dialog.
                if (diffDay < 0) {
                    FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_GIFT_AND_POSTER);
                    return;
                }
                if (diffDay >= frequency) {
                    showGiftPosterDialog(giftPosterBean);
                    PreferencesUtils.putLong("show_poster_rule_time", System.currentTimeMillis());
                    return;
                }
            }
        }
        // Any other feature or rule, or a poster already shown under rule 0, ends the step without
        // a dialog.
        FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_GIFT_AND_POSTER);
    }

    private void showGiftPosterDialog(GiftPosterBean giftPosterBean) {
        NewcomerPackageDialog dialog = new NewcomerPackageDialog();
        // The click callback logs a gift or poster event and opens the bean's link; a
        // NumberFormatException from the jump is caught.
        dialog.setUrlAndCallBack(giftPosterBean.getPicUrl(), () -> {
            String feature = giftPosterBean.getFeature();
            String statDat = null;
            if ("home_gift".equals(feature)) {
                statDat = "新人礼包";
                AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_xrlb" : "B_1_xrlb");
            } else if ("home_poster".equals(feature)) {
                statDat = "海报弹窗";
                AgentUserStatus.onUserPayEvent(HomeFragment.isAStrategy() ? "A_1_hbtc" : "B_1_hbtc");
            }
            try {
                FrameUtil.JumpBean jumpBean = new FrameUtil.JumpBean();
                jumpBean.setJumpType(giftPosterBean.getJumpType());
                jumpBean.setLinkUrl(giftPosterBean.getLinkUrl());
                jumpBean.setTitle(giftPosterBean.getLabel());
                jumpBean.setContent(giftPosterBean.getShareDescription());
                jumpBean.setShareIcon(giftPosterBean.getShareIcon());
                jumpBean.setShareUrl(giftPosterBean.getShareUrl());
                jumpBean.setShareRule(giftPosterBean.getShareRule());
                jumpBean.setOpenId(giftPosterBean.getOpenId());
                FrameUtil.jumpPage(this, jumpBean, statDat);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        });
        // If the activity is going away, the step is handed back with tryAgainOne instead of
        // showing a dialog on a dying activity.
        if (isDestroyed() || isFinishing()) {
            FrameDialogManager.getInstance().tryAgainOne(FrameDialogManager.STEP_GIFT_AND_POSTER);
            return;
        }
        // Dismissal reports the step complete, so the next step waits until the user closes the
        // dialog.
        dialog.setOnDismissListener(() -> FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_GIFT_AND_POSTER));
        dialog.show(getSupportFragmentManager(), "NewcomerPackageDialog");
    }

    @Override
    public void getHolidaySkinFail(String error) {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        currentPosition = savedInstanceState.getInt("position");
        mTabLayout.setCurrentTab(currentPosition);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", currentPosition);
    }

    @Override
    public void checkStateSuccess(HomeworkStateBean homeworkStateBean) {
        if (homeworkStateBean.getCheckState() == 1) {//允许查看
            intentToWorkDetail(homeworkStateBean);
            FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_WECHAT);
        } else {//不允许查看,弹框
            showCheckoutUserDialog();
        }
    }

    /**
     * 显示账号切换弹框
     */
    private void showCheckoutUserDialog() {
        CommonDialogStyle.StyleBuilder styleBuilder = new CommonDialogStyle.StyleBuilder()
                .setHasTitle(true).setTitle("账号不匹配")
                .setContentText("作业二维码与当前登录账号不匹配请使用对应的账号")
                .setHasLeftBtn(true)
                .setBtnleftText("取消")
                .setBtnLeftColor(R.color.black_333)
                .setBtnRightText("重新登录")
                .setBtnRightColor(R.color.red_ef4c4f).setGravity(Gravity.CENTER);

        WithoutFoxDialog dialog = new WithoutFoxDialog(this, styleBuilder.build(), new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
                // 取消
                FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_WECHAT);
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.cancel();
                SettingActivity.logout(FrameActivity.this);
                LoginActivity.loginResult(FrameActivity.this);
                initAboutLogin();
                isScanQRcode = true;
                FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_WECHAT);
            }
        });
        dialog.show();
    }

    @Override
    public void checkStateFail(String msg) {
        ToastUtil.showShortToast(msg);
        FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECK_WECHAT);
    }

    @Override
    public void validateTokenSuccess(ValidateTokenResultBean validateTokenResultBean) {
        if (validateTokenResultBean == null) {
            return;
        }
        if (getIntent() != null && getIntent().getData() != null) {
            if (validateTokenResultBean.isMySelf()) {//当前用户
                jumpToActivePerformActivity(getIntent().getData(), null, FrameUtil.JumpBean.NEED_LOGIN_TRUE);
            } else {//不是当前用户
                jumpToActivePerformActivity(getIntent().getData(), validateTokenResultBean.getValidMobile(), FrameUtil.JumpBean.FORCE_RELOGIN);
            }
        }
    }

    @Override
    public void validateTokenFail(String errMsg) {
        jumpToActivePerformActivity(getIntent().getData(), null, FrameUtil.JumpBean.NEED_LOGIN_TRUE);
    }

    /**
     * State 1 opens the answer detail, at the scanned question index when the last scan gave one;
     * state 2 opens the overview and state 3 the report. Other states open nothing.
     */
    private void intentToWorkDetail(HomeworkStateBean homeworkStateBean) {
        switch (homeworkStateBean.getHomeworkState()) {
            case 1:
                if (mQRCodeInfo == null) {
                    WorkAnswerDetailActivity.enter(this, homeworkId);
                } else {
                    WorkAnswerDetailActivity.enterFromScan(this, homeworkId, mQRCodeInfo.getQuestionIndex());
                }
                break;
            case 2:
                WorkAnswerOverviewActivity.enter(this, homeworkId);
                break;
            case 3:
                WorkReportActivity.enter(this, homeworkId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The support helper sees the permission result before the base class handles it.
        sobotApiHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void checkIpWorn() {
        String hasIpWorn = PreferencesUtils.getString("need_Ip_worn", "");
        if ("0".equals(hasIpWorn)) {
            String ipWornCopywriting = PreferencesUtils.getString("need_Ip_worn_copywriting", "本次登录异常,已纳入监控,如果为本人操作,请忽略");
            PreferencesUtils.putString("need_Ip_worn", "");
            CommonDialogStyle commonDialogStyle = new CommonDialogStyle.StyleBuilder()
                    .setHasTitle(false)
                    .setContentText(ipWornCopywriting)
                    .setHasLeftBtn(true)
                    .setBtnRightText("上报异常")
                    .setBtnleftText("忽略")
                    .build();
            WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(this, commonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                    new IpWornPresenter().onIpWorn(0);
                    dialog.dismiss();
                    FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECk_IP);
                    AgentConstant.onEvent("address_alarm_ignore");
                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    new IpWornPresenter().onIpWorn(1);
                    dialog.dismiss();
                    FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECk_IP);
                    AgentConstant.onEvent("address_alarm_confirm");
                }
            });
            if (isDestroyed() || isFinishing()) {
                FrameDialogManager.getInstance().tryAgainOne(FrameDialogManager.STEP_CHECk_IP);
                return;
            }
            withoutFoxDialog.show();
        } else {

            FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_CHECk_IP);
        }
    }

    @Override
    public void getSubjectListSuccess(List<CourseSubjectAmountBean> list) {

    }

    @Override
    public void getSubjectListFailed(String message) {

    }

    @Override
    public void checkUserNewSuccess(CourseHasBean courseHasBean) {
        updateTabShow(courseHasBean);

    }

    private void updateTabShow(CourseHasBean courseHasBean) {
        // tabShow 2 selects the evaluation title and any other value the 1-on-1 title. The static
        // flag is set even without a tab layout, so the next tab rebuild uses it. Only lists with
        // more than three entries are renamed.
        if (courseHasBean == null) {
            return;
        }
        int tabShow = courseHasBean.getTabShow();
        if (tabShow == 2) {//显示测评课tab
            showEvaluate = true;
        } else {
            showEvaluate = false;
        }
        if (mTabLayout == null) {
            return;
        }
        List<CustomTabEntity> tabEntityList = mTabLayout.getTabData();
        if (tabEntityList != null && tabEntityList.size() > 3) {
            String title;
            if (showEvaluate) {
                title = "测评课";
            } else {
                title = "1对1上课";
            }
            tabEntityList.get(2).setTabTitle(title);
        }
        mTabLayout.notifyDataSetChanged();
    }

    @Override
    public void checkUserNewFailed(String message) {
    }

    /**
     * Same update as checkUserNewSuccess, for CourseHasBean events posted over EventBus on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseHasBeanEvent(CourseHasBean courseHasBean) {
        updateTabShow(courseHasBean);
    }

    /**
     * Waits 2000 ms, then caches the media, slide and behaviour state, fires the outside-class
     * socket event and requests the splash picture sized to the screen: width under 720 asks for
     * "720_1280", otherwise "1080_1920", so exactly 720 gets the larger one. The Handler uses the
     * looper of the thread that creates it, here the main thread.
     */
    private void runDelayHandler() {
        if (delayHandler == null) {
            delayHandler = new Handler();
        }
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZMSocketDataCache.saveAudioData(getApplicationContext(), ZMMediaEngine.getInstance().queryAVState2());
                ZMSocketDataCache.savePPTData(getApplicationContext(), PPTAnalyzeManager.getValue(getApplicationContext()));
                ZMSocketDataCache.saveBehaviorData(getApplicationContext(), BehaviorAnalyzeManager.getBehaviorValue(getApplicationContext()));
                ZMSocketAnalyzer.onSocketEventOutsideClass(getApplicationContext());

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                if (presenter != null) {
                    //启动页广告
                    if (dm.widthPixels < 720) {
                        presenter.getWelPic("720_1280");
                    } else {
                        presenter.getWelPic("1080_1920");
                    }
                }
            }
        }, 2000);
    }
}
