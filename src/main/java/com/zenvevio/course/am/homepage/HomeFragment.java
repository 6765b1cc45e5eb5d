/*
 * Shows the home feed and routes the user from it into lessons, reports, web pages and permission
 * prompts. HomePresenter loads a HomeBean and reports back through the HomeView callbacks, and
 * showData turns that bean into an ordered list of section beans that MultiAdapter draws, one
 * binder per bean class. Refresh, reload, EventBus events and the start, resume and unhide
 * lifecycle calls ask the presenter again for the parts they need. Pop-ups such as the
 * complete-info tip, the calendar permission prompt and the AI test dialog are queued through
 * FrameDialogManager, and each path ends with completeOne, tryAgainOne or a null registration so
 * the queue can move on. Entering a class stores the chosen lesson in a field and then runs
 * CheckClassReady, which calls back into enterClass, shotPermission or jumpSetting.
 */
package com.zenvevio.course.am.homepage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.utils.CalendarEventUtils;
import com.cyvozo.lib.basic.utils.ClassParamsUtils;
import com.zenvevio.lib.core.utils.ClickUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.PermissionSettingPage;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.lib.basic.widgets.exposure.ExposureManager;
import com.cyvozo.portrait.classroom.PortraitParams;
import com.cyvozo.portrait.classroom.gift.resource.GiftResourceManager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.workdetail.WorkAnswerDetailActivity;
import com.zenvevio.course.am.ai.AIClassRoomActivity;
import com.zenvevio.course.am.ai.AiTestDialog;
import com.zenvevio.course.am.ai.bean.AIStateBean;
import com.zenvevio.course.am.ai.presenter.AIClassStatePresenter;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.base.BaseDialogFragment;
import com.zenvevio.course.am.base.BaseMvpFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.constants.FullLinkPointConstant;
import com.zenvevio.course.am.constants.LogBackUtil;
import com.zenvevio.course.am.coursereview.ReviewLessonActivity;
import com.zenvevio.course.am.currentlesson.EvaluationLessonActivity;
import com.zenvevio.course.am.currentlesson.EvaluationLessonRecordActivity;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.BlackDeviceDialog;
import com.zenvevio.course.am.dialog.TestRecommendInaccurateDialog;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.bean.LessonThawBean;
import com.zenvevio.course.am.framework.FrameDialogManager;
import com.zenvevio.course.am.framework.FrameUtil;
import com.zenvevio.course.am.framework.bean.HolidaySkinBean;
import com.zenvevio.course.am.homepage.adapter.binder.AfterQuestionsBinder;
import com.zenvevio.course.am.homepage.adapter.binder.AuditionItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.BannerItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.BottomLogoItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.ClassExperienceItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.DiscountLessonPackageItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.FeatureTestPaperItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.FeatureTestPaperRecommendItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.FeatureTopicItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.KingKongItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.LearnDataItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.LessonItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.MasterLessonItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.MicroLessonItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.PlanBBottomItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.PurchaseCourseItemBinder;
import com.zenvevio.course.am.homepage.adapter.binder.TopPlaceholderItemBinder;
import com.zenvevio.course.am.homepage.adapter.multi.MultiAdapter;
import com.zenvevio.course.am.homepage.bean.AfterQuestionsBean;
import com.zenvevio.course.am.homepage.bean.AppointmentSuccess;
import com.zenvevio.course.am.homepage.bean.BannerBean;
import com.zenvevio.course.am.homepage.bean.BottomLogo;
import com.zenvevio.course.am.homepage.bean.ClassExperience;
import com.zenvevio.course.am.homepage.bean.DiscountLessonPackage;
import com.zenvevio.course.am.homepage.bean.FeatureTestPaper;
import com.zenvevio.course.am.homepage.bean.FeatureTestRecommendBean;
import com.zenvevio.course.am.homepage.bean.FeatureTopic;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.bean.HomeLesson;
import com.zenvevio.course.am.homepage.bean.KingKong;
import com.zenvevio.course.am.homepage.bean.LearnDataLesson;
import com.zenvevio.course.am.homepage.bean.MakeTuitionInfo;
import com.zenvevio.course.am.homepage.bean.MasterLesson;
import com.zenvevio.course.am.homepage.bean.MicroLesson;
import com.zenvevio.course.am.homepage.bean.PlanBBottom;
import com.zenvevio.course.am.homepage.bean.PurchaseCourseBean;
import com.zenvevio.course.am.homepage.bean.RecommendDataBeanX;
import com.zenvevio.course.am.homepage.bean.ShowAIBean;
import com.zenvevio.course.am.homepage.bean.ShowAINewBean;
import com.zenvevio.course.am.homepage.bean.TestRecommendInaccurareEvent;
import com.zenvevio.course.am.homepage.bean.TopPlaceHolderBean;
import com.zenvevio.course.am.homepage.presenters.HomePresenter;
import com.zenvevio.course.am.homepage.view.HomeView;
import com.zenvevio.course.am.homepage.widget.ClassCardBaseView;
import com.zenvevio.course.am.homepage.widget.TopTitleView;
import com.zenvevio.course.am.login.CompleteInfoActivity;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.login.presenter.CompleteInfoManager;
import com.zenvevio.course.am.message.MyMessageActivity;
import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;
import com.zenvevio.course.am.mock.ui.activity.LearnDataWebActivity;
import com.zenvevio.course.am.mycourses.CheckClassReady;
import com.zenvevio.course.am.mycourses.PreviewCoursewareActivity;
import com.zenvevio.course.am.mycourses.bean.BeforeStartBean;
import com.zenvevio.course.am.studyrecord.NewTestReportActivity;
import com.zenvevio.course.am.studyrecord.presenter.AuditionReportPresenter;
import com.zenvevio.course.am.teacherintroduce.TeacherIntroduceActivity;
import com.zenvevio.course.am.usercenter.CustomerFeedBackActivity;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;
import com.zenvevio.course.am.webview.InviteFriendActivity;
import com.zenvevio.lib.base.rxpermission.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * The fragment itself is the listener for pull-to-refresh, error-page reload, the CheckClassReady
 * outcome and AI state changes, so all of those callbacks land on this one instance and share its
 * fields.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeView,
        OnRefreshListener,
        LoadingLayout.onReloadListener, CheckClassReady.ClassReadyCallBack, AIClassStatePresenter.IStateListener {

    /**
     * The following view fields are filled by ButterKnife from the fragment_home layout and are
     * first read in onActivityCreated.
     */
    @BindView(R.id.home_recycler)
    RecyclerView homeRecycler;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;
    @BindView(R.id.home_root)
    FrameLayout homeRoot;
    /**
     * Floating invite image. showData decides from MakeTuitionInfo whether it is shown, and the
     * scroll listener hides it while the list moves and brings it back when scrolling stops.
     */
    @BindView(R.id.img_invite)
    ImageView imgInvite;
    /**
     * Entry panel for the AI class check. Its visibility and texts come from checkNewAILayout, and
     * the close icon hides it for good through AppConstants.dissAllowHomeAITestShow.
     */
    @BindView(R.id.cl_ai_class_enter)
    ConstraintLayout clAiClassEnter;
    @BindView(R.id.tv_ai_class_enter)
    TextView tvAiClassEnter;
    @BindView(R.id.tv_ai_class_des)
    TextView tvAiClassDes;
    @BindView(R.id.iv_ai_close)
    ImageView ivAiClose;
    private CheckClassReady checkClassReady;
    /**
     * Written only from the result of the screen capture request 105 and passed to
     * ClassParamsUtils in enterClass, so it stays false until the user approves that request.
     */
    private boolean canScreenShot = false;//是否开启录屏
    private boolean reAcquirePermission = false;
    /**
     * Set when the user leaves the calendar dialog for the system settings page; onResume consumes
     * it, clears the cached permission result and runs the calendar flow again.
     */
    private boolean reAddCalendarEvent = false;//是否重新添加日历
    /**
     * Fetched lazily in shotPermission the first time the fragment has an Activity, then reused
     * for every later capture request.
     */
    private MediaProjectionManager mediaProjectionManager;
    private LinearLayoutManager layoutManager;
    /**
     * topTitle
     */
    @BindView(R.id.top_title)
    TopTitleView topTitleView;
    private RxPermissions rxPermissions;
    private HomeBean homeBean;
    private MultiAdapter multiAdapter;
    private CompleteInfoManager completeInfoManager;
    /**
     * Makes showContent send the A or B home event only on the first load of this instance;
     * onHiddenChanged also clears it once data exists.
     */
    private boolean isFirstSetPoint = true;
    private HolidaySkinBean.TopBar topBar;
    /**
     * Topic ids already reported for exposure key 2. The list is cleared on each rebuild, so every
     * id can be reported once per load.
     */
    LinkedList<String> homeTopicExposureTeamData;
    /**
     * Sum of the vertical scroll deltas since the list was created. It drives the title scale in
     * onScrolled and the background alpha in setTopBgAlpha, both ramping over the first 300 px.
     */
    private int totalDy;
    /**
     * Static, so every instance shares it. It starts as true and is replaced in each showContent
     * by whether pointUserStrategy equals 1; event names pick the A_ or B_ prefix from it.
     */
    private static boolean isAStrategy = true;
    /**
     * Paper ids already reported for exposure key 3, keyed by the "试卷id" parameter; cleared on
     * each rebuild.
     */
    LinkedList<String> homeTestExposureTeamData;
    /**
     * Request code for the login started from a learn-data click; onActivityResult uses it to
     * resume toWeekRecommends once login returns RESULT_OK.
     */
    private final int REQ_CODE_HOME = 4996;
    /**
     * The learn-data item the user tapped. It is kept here so the click can be finished after a
     * login round trip.
     */
    private LearnDataRecommendBean.WeekRecommendsBean.ListBean listBean = null;
    /**
     * Three states: null means the read-calendar permission has not been asked for in this
     * instance, while true or false caches the answer so later calls skip the system request.
     */
    private Boolean isCalendarCheck = null;
    /**
     * Last AI panel response. The enter-button handler reads it to decide whether to show the
     * black-list dialog.
     */
    private ShowAINewBean aiNewBean;
    /**
     * The lesson currently being entered or replayed. testClassEnterRoom, normalClassEnterRoom and
     * onReplayClick set it, and the later callbacks enterClass and getTestLessonReplaySuccess read
     * it, so they act on whichever lesson was picked last.
     */
    private HomeLesson.LessonBean lesson;

    /**
     * Sets up the loading and refresh layouts, then the title, adapter and list in that order,
     * starts the first index load and hooks up AI state, class checking, logging and deferred gift
     * resources.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaces the loading layout's error view with the home network-failure layout; its retry
        // reaches onReload.
        LoadingConfig config = new LoadingConfig.Builder()
                .errorViewId(R.layout.home_network_fail)
                .builder();

        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);
        smartLayout.setOnRefreshListener(this);

        // When the screen allows drawing under the status bar, the header inset grows by the
        // status bar height converted to dp. For example, if px2dp gives 24, the inset is 24 + 64
        // = 88; otherwise it stays at 64.
        if (ScreenUtils.couldFullScreen()) {
            smartLayout.setHeaderInsetStart(ScreenUtils.px2dp(ScreenUtils.getStatusBarHeight(mActivity)) + 64);
        } else {
            smartLayout.setHeaderInsetStart(64);
        }

        initTopTitleView();
        // initMultiAdapter has to run before initHomeRecycleView, because the latter hands
        // multiAdapter to the RecyclerView and would otherwise attach null.
        initMultiAdapter();
        initHomeRecycleView();

        // Status 0 is set before loading, 2 after content arrives in showContent, and -1 in
        // showFail.
        loadLayout.setStatus(0);
        presenter.loadIndex();
        // Registers for AI state pushes, which reach updateState and then setAiState. If a state
        // is already known, setAiState runs at once instead of waiting for the next push.
        AIClassStatePresenter.getPresenter().registerStateListener(this);
        // CheckClassReady gets this fragment as its callback, so its checks end in enterClass,
        // shotPermission or jumpSetting here.
        checkClassReady = new CheckClassReady(mActivity, this);
        if (AIClassStatePresenter.getPresenter().getAiState() != null) {
            setAiState();
        }
        // Logging is set up with the local user id, or with an empty id when no user is stored.
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        if (userInfoBean != null) {
            LogBackUtil.init(getActivity(), userInfoBean.getUserId());
        } else {
            LogBackUtil.init(getActivity(), "");
        }
        // Gift resource setup waits until the main message queue is idle so it does not compete
        // with the first screen work. Returning false removes the handler after one run, and the
        // getContext check skips the work if the fragment has detached by then.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (getContext() != null) {
                    GiftResourceManager.getInstance().init(getContext());
                    GiftResourceManager.getInstance().checkNewResource(true);
                }
                return false;
            }
        });
    }

    /**
     * The first call creates the id list and registers one callback under exposure key 3. Later
     * calls only clear the list and return, because the callback already reads the field, so no
     * second callback is registered.
     */
    private void initTestExposureCallback() {
        if (homeTestExposureTeamData != null) {
            homeTestExposureTeamData.clear();
            return;
        }
        homeTestExposureTeamData = new LinkedList<>();
        ExposureManager.ExposureCallBack exposureCallBack = new ExposureManager.ExposureCallBack() {
            @Override
            public void onExposure(Map<String, String> params) {
                if (null == homeTestExposureTeamData) {
                    return;
                }
                // Entries without a paper id are ignored. An id seen twice in one load produces a
                // single "home_recommendpaper_item_show" event, enriched with the recommend
                // fields.
                String data = params.get("试卷id");
                if (data != null && !homeTestExposureTeamData.contains(data)) {
                    homeTestExposureTeamData.add(data);
                    AgentConstant.onEvent("home_recommendpaper_item_show", getRecommendData(params));
                }
            }
        };

        ExposureManager.getInstance().putExposureCallBack(3, exposureCallBack);

    }

    /**
     * Adds recommendation context to the given map and returns the same map. rec_id is added when
     * the inner recommend data exists, and exp_id and bucket_id are added as strings when a bucket
     * exists. A null map, or no recommend data in homeBean, comes back unchanged.
     */
    private Map<String, String> getRecommendData(Map<String, String> params) {
        if (params != null && homeBean != null && homeBean.getRecommendData() != null) {
            if (homeBean.getRecommendData().getRecommendData() != null) {
                params.put("rec_id", homeBean.getRecommendData().getRecommendData().getRecId());
            }
            if (homeBean.getRecommendData().getSelectBucket() != null) {
                params.put("exp_id", homeBean.getRecommendData().getSelectBucket().getExpId() + "");
                params.put("bucket_id", homeBean.getRecommendData().getSelectBucket().getBucketId() + "");
            }
        }

        return params;
    }

    /**
     * Book ids already reported for exposure key 4, the learn-data section.
     */
    private LinkedList<String> homeLearnDataExposureData;

    /**
     * Same pattern as initTestExposureCallback, for key 4 keyed by "book_id": it registers once
     * and afterwards only clears the list.
     */
    private void initLearnDataExposureCallback() {
        if (homeLearnDataExposureData != null) {
            homeLearnDataExposureData.clear();
            return;
        }
        homeLearnDataExposureData = new LinkedList<>();
        ExposureManager.ExposureCallBack exposureCallBack = new ExposureManager.ExposureCallBack() {
            @Override
            public void onExposure(Map<String, String> params) {
                if (null == homeLearnDataExposureData) {
                    return;
                }
                String data = params.get("book_id");
                if (data != null && !homeLearnDataExposureData.contains(data)) {
                    homeLearnDataExposureData.add(data);
                    AgentConstant.onEvent("show_home_xxzl", getRecommendData(params));
                }
            }
        };

        ExposureManager.getInstance().putExposureCallBack(4, exposureCallBack);
    }

    /**
     * Same pattern for key 2 keyed by "id". Unlike the other two, its event is sent with the raw
     * params and no recommend fields.
     */
    private void initTopicExposureCallback() {
        if (homeTopicExposureTeamData != null) {
            homeTopicExposureTeamData.clear();
            return;
        }
        homeTopicExposureTeamData = new LinkedList<>();
        ExposureManager.ExposureCallBack exposureCallBack = new ExposureManager.ExposureCallBack() {
            @Override
            public void onExposure(Map<String, String> params) {
                if (null == homeTopicExposureTeamData) {
                    return;
                }
                String data = params.get("id");
                if (data != null && !homeTopicExposureTeamData.contains(data)) {
                    homeTopicExposureTeamData.add(data);
                    AgentConstant.onEvent("home_recommend_chapter_show", params);
                }
            }
        };

        ExposureManager.getInstance().putExposureCallBack(2, exposureCallBack);
    }

    /**
     * Wires the two title icons, creates the CompleteInfoManager listener that later rewrites the
     * title, and then shows an immediate title from local data. Every branch registers the
     * COMPLETE_INFO_POP step with FrameDialogManager: null when there is nothing to show, or a
     * function that shows the tip.
     */
    private void initTopTitleView() {
        topTitleView.setIcon1(R.drawable.home_btn_service, v -> {
            AgentUserStatus.onUserEvent("0_kefu");
            AgentUserStatus.onUserPayEvent(isAStrategy() ? "A_1_kffk" : "B_1_kffk");
            Intent intent = new Intent(getActivity(), CustomerFeedBackActivity.class);
            intent.putExtra("intent_path", "首页");
            startActivity(intent);
        }).setIcon2(R.drawable.home_btn_news, v -> {
            AgentConstant.onEvent("A_xiaoxi");
            startActivity(new Intent(mActivity, MyMessageActivity.class));
        });

        // Snapshot taken once at setup; the pop function registered later tests this captured
        // value, not a fresh read.
        UserInfoBean userInfo = UserInfoDaoHelper.get();

        completeInfoManager = new CompleteInfoManager();
        completeInfoManager.setListener(completeInfo -> {
            // The listener can run after the bound title view is gone, so it returns without
            // touching the view in that case.
            if (topTitleView == null) {
                return;
            }
            // A null answer is treated as logged out: the title asks the user to log in, a tap
            // opens the login screen, and the pop step is registered as null.
            if (completeInfo == null) {
                topTitleView.setTitle("未登录").hideCompleteInfo().setTitleClick(v -> LoginActivity.login(mActivity));
                FrameDialogManager.getInstance().addFunction(FrameDialogManager.COMPLETE_INFO_POP, null);
                return;
            }

            String salutation = "";
            // TimeUtils.getTimeStatus values 1, 2 and 3 pick three greetings, and any other value
            // falls to the fourth.
            int timeStatus = TimeUtils.getTimeStatus();
            if (timeStatus == 1) {
                salutation = "上午好,";
            } else if (timeStatus == 2) {
                salutation = "下午好,";
            } else if (timeStatus == 3) {
                salutation = "晚上好,";
            } else {
                salutation = "夜深了,";
            }

            // The display name falls back in order: the server's userName, then the stored
            // "userName" preference, then the local user's real name. If all are empty, the title
            // shows only the greeting.
            String realName = completeInfo.getUserName();
            if (TextUtils.isEmpty(realName)) {
                realName = PreferencesUtils.getString("userName");
            }
            if (TextUtils.isEmpty(realName) && UserInfoDaoHelper.get() != null) {
                realName = UserInfoDaoHelper.get().getRealName();
            }

            // When the profile is incomplete, a title tap opens CompleteInfoActivity in one of
            // three ways. Type "2" with a non-empty URL opens the URL form, type "3" also passes
            // openId and linkUrl, and anything else, including type "2" with an empty URL, opens
            // the basic form.
            if (completeInfo.isShowCompleteUser()) {
                topTitleView.showCompleteInfo().setTitleClick(v -> {
                    String type = completeInfo.getType();
                    if (!TextUtils.isEmpty(completeInfo.getUrl()) && "2".equals(type)) {
                        CompleteInfoActivity.enterWithUrl(mActivity, completeInfo.getUrl(), true);
                    } else if ("3".equals(type)) {
                        CompleteInfoActivity.enter(mActivity, true, completeInfo.getStuGrade(), completeInfo.getWeakSubject(), completeInfo.getUserName(), completeInfo.getOpenId(),completeInfo.getLinkUrl());
                    } else {
                        CompleteInfoActivity.enter(mActivity, true, completeInfo.getStuGrade(), completeInfo.getWeakSubject(), completeInfo.getUserName());
                    }
                });
                topTitleView.setTitle(salutation + realName);
                // When the queue reaches this step, the tip is shown if a local user existed at
                // setup; otherwise the step is completed at once so later steps are not blocked.
                FrameDialogManager.getInstance().addFunction(FrameDialogManager.COMPLETE_INFO_POP, frameDialogManager -> {
                    if (userInfo != null) {
                        showCompleteInfoPop(userInfo);
                    } else {
                        FrameDialogManager.getInstance().completeOne(FrameDialogManager.COMPLETE_INFO_POP);
                    }
                    return null;
                });
            } else {
                topTitleView.setTitle(salutation + realName).hideCompleteInfo().setTitleClick(null);
                FrameDialogManager.getInstance().addFunction(FrameDialogManager.COMPLETE_INFO_POP, null);
            }
        });

        // Shown before the server answers. Logged out gives the login prompt right away; logged in
        // shows the greeting with the local name and then asks the manager to check, which later
        // triggers the listener above.
        if (userInfo == null) {
            topTitleView.setTitle("未登录").hideCompleteInfo().setTitleClick(v -> LoginActivity.login(mActivity));
            FrameDialogManager.getInstance().addFunction(FrameDialogManager.COMPLETE_INFO_POP, null);
        } else {
            String salutation = "";
            int timeStatus = TimeUtils.getTimeStatus();
            if (timeStatus == 1) {
                salutation = "上午好,";
            } else if (timeStatus == 2) {
                salutation = "下午好,";
            } else if (timeStatus == 3) {
                salutation = "晚上好,";
            } else {
                salutation = "夜深了,";
            }

            String realName = PreferencesUtils.getString("userName");
            if (TextUtils.isEmpty(realName)) {
                realName = UserInfoDaoHelper.get().getRealName();
            }

            topTitleView.setTitle(salutation + realName).hideCompleteInfo();
            completeInfoManager.checkUserInfo();
        }

        // The title starts at scale 0 with no shadow line; onScrolled raises the scale as the list
        // moves.
        if (topTitleView != null) {
            topTitleView.setScale(0).hideBottomShadowLine();
        }
    }

    /**
     * Shows the complete-info tip under the title. If the fragment is not visible, the step is
     * handed back with tryAgainOne. Otherwise the tip is shown only while no time is stored under
     * the per-user key, so each user sees it at most once on this device. The step completes on
     * dismiss, so the queue waits while the tip is up.
     */
    private void showCompleteInfoPop(UserInfoBean userInfo) {
        if (!isVisible()) {
            FrameDialogManager.getInstance().tryAgainOne(FrameDialogManager.COMPLETE_INFO_POP);
            return;
        }
        long lastShowTime = PreferencesUtils.getLong("last_show_complete_info_pop" + userInfo.getUserId(), 0L);
        if (lastShowTime == 0) {
            TextView popText = new TextView(getContext());
            popText.setBackgroundResource(R.drawable.home_complete_info_pop);
            popText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            popText.setTextColor(Color.WHITE);
            popText.setGravity(Gravity.CENTER_HORIZONTAL);
            popText.setText("完善信息，为您匹\n"
                    + "配专属学习内容哦");
            popText.setPadding(ScreenUtils.dp2px(getContext(), 8), ScreenUtils.dp2px(getContext(), 14), ScreenUtils.dp2px(getContext(), 8), 0);
            // The tip is anchored 16dp right of the title and 5dp above its bottom edge, and a tap
            // outside dismisses it.
            new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(popText)
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBackgroundColor(R.color.sobot_transparent)
                    .setBgDarkAlpha(1.0f)
                    .setFocusable(false)
                    .enableBackgroundDark(true)
                    .enableOutsideTouchableDissmiss(true)
                    .setOnDismissListener(popupWindow1 -> FrameDialogManager.getInstance().completeOne(FrameDialogManager.COMPLETE_INFO_POP))
                    .create()
                    .showAsDropDown(topTitleView, ScreenUtils.dp2px(getContext(), 16), -ScreenUtils.dp2px(getContext(), 5));
            // The show time is stored only after the tip is shown, and any non-zero value blocks
            // it from then on.
            PreferencesUtils.putLong("last_show_complete_info_pop" + userInfo.getUserId(), System.currentTimeMillis());
        } else {
            FrameDialogManager.getInstance().completeOne(FrameDialogManager.COMPLETE_INFO_POP);
        }
    }

    /**
     * Registers one binder per bean class that showData can put into the list. The click callbacks
     * given to the binders all read the current homeBean, so they act on the latest loaded data.
     */
    private void initMultiAdapter() {
        multiAdapter = new MultiAdapter(getContext(), null);

        multiAdapter.register(BannerBean.class, new BannerItemBinder(getContext()));
        // In the audition card, test state 4 opens the audition page and test state 8 shows the
        // seller phone dialog, decrypting the phone with the RSA public key when the bean flags
        // it. Other states do nothing.
        multiAdapter.register(HomeLesson.AuditionInfoBean.class, new AuditionItemBinder(getContext(), new AuditionItemBinder.OnAuditionClickListener() {
            @Override
            public void onClick() {
                if (homeBean == null || homeBean.getHomeLesson() == null) {
                    return;
                }

                HomeLesson homeLesson = homeBean.getHomeLesson();
                if (homeLesson.getTestState() == 4) {
                    openAuditionPage();
                } else if (homeLesson.getTestState() == 8) {
                    HomeLesson.AuditionInfoBean auditionInfo = homeLesson.getAuditionInfo();
                    if (auditionInfo != null) {
                        String sellerMobile = auditionInfo.getSellerMobile();
                        if (auditionInfo.isNeedRSASellerMobile()) {
                            sellerMobile = RSA.decryptByPublicKey(sellerMobile);
                        }
                        WithoutFoxDialog.showMobileDialog(getContext(), sellerMobile, sellerMobile);
                    }
                }
            }
        }));

        // Lesson cards share onBtnClickListener, which holds all the enter, preview, replay,
        // report and homework actions.
        multiAdapter.register(HomeLesson.class, new LessonItemBinder(getContext(), onBtnClickListener));

        multiAdapter.register(PurchaseCourseBean.class, new PurchaseCourseItemBinder(getContext(), new PurchaseCourseItemBinder.OnButtonClickListener() {
            @Override
            public void onClick() {
                // The purchase click event reaches the presenter only when an access token is
                // stored.
                if (!TextUtils.isEmpty(UserInfoDaoHelper.getAccessToken())) {
                    presenter.sendCourseClickEvent();
                }
            }
        }));

        multiAdapter.register(KingKong.class, new KingKongItemBinder(getContext()));

        // Opens the after-class questions page with a default title when the bean has none.
        // Request code 300 makes onActivityResult reload the index when the page returns.
        multiAdapter.register(AfterQuestionsBean.class, new AfterQuestionsBinder(getContext(), afterQuestions -> {
            Intent intent = new Intent(getContext(), ActivePerformWebActivity.class);
            intent.putExtra("web_url", afterQuestions.getLinkUrl());
            intent.putExtra("web_title", TextUtils.isEmpty(afterQuestions.getTitle()) ? "课后提问" : afterQuestions.getTitle());
            intent.putExtra("web_has_title", true);
            startActivityForResultAfterLogin(intent, null, 300);
        }));

        multiAdapter.register(ClassExperience.class, new ClassExperienceItemBinder(getContext()));

        multiAdapter.register(MicroLesson.class, new MicroLessonItemBinder(getContext()));
        multiAdapter.register(FeatureTopic.class, new FeatureTopicItemBinder(getContext()));
        // A page change goes to presenter.testPaperChange, and the new page comes back in
        // changeTestPaperSuccess.
        multiAdapter.register(FeatureTestPaper.class, new FeatureTestPaperItemBinder(getContext(), new FeatureTestPaperItemBinder.OnChangeClickListener() {
            @Override
            public void onChange(String examDetailId, String subjectId, int pageIndex) {
                presenter.testPaperChange(examDetailId, subjectId, pageIndex);
            }

            @Override
            public void onPaperClick(Map<String, String> homeTestPaperData) {
                AgentConstant.onEvent("clickST_sy_jxsjB_paper", getRecommendData(homeTestPaperData));
            }
        }));

        // A recommendation change and the inaccurate-report event both come back through
        // changeTestRecommendPagerSuccess. The report dialog needs a logged-in user and reads the
        // rec id from homeBean's recommend data.
        multiAdapter.register(FeatureTestRecommendBean.class, new FeatureTestPaperRecommendItemBinder(getContext(), new FeatureTestPaperRecommendItemBinder.OnTestRecommendClickListener() {
            @Override
            public void onChange() {
                presenter.testPaperRecommendChange();
            }

            @Override
            public void onRecommendInaccurate() {
                AgentConstant.onEvent("click_jingxuanshijuan_tuijianbuzhun");
                if (UserInfoDaoHelper.get() == null) {
                    LoginActivity.login(getActivity());
                } else {
                    TestRecommendInaccurateDialog dialog = TestRecommendInaccurateDialog.newInstance(homeBean.getRecommendData().getRecommendData().getRecId());
                    dialog.show(getChildFragmentManager(), "testRecommend");
                }
            }
        }));

        multiAdapter.register(BottomLogo.class, new BottomLogoItemBinder());
        multiAdapter.register(PlanBBottom.class, new PlanBBottomItemBinder(getContext()));
        multiAdapter.register(TopPlaceHolderBean.class, new TopPlaceholderItemBinder());
        // When the package countdown ends, updateOnTimeFinish calls showData(false). The
        // small-package branch requires isRefresh, so that rebuild drops the package card and
        // shows the next matching lesson section instead.
        multiAdapter.register(DiscountLessonPackage.class, new DiscountLessonPackageItemBinder(getContext(), new DiscountLessonPackageItemBinder.OnSmallPkgListener() {
            @Override
            public void onFinish() {
                updateOnTimeFinish();
            }

            @Override
            public void onClick(DiscountLessonPackage dlp) {
                Intent intent = new Intent(getContext(), ActivePerformWebActivity.class);
                intent.putExtra("web_url", dlp.smallPkgUrl);
                intent.putExtra("web_has_title", true);
                startActivityForResultAfterLogin(intent, null, 300);
            }
        }));

        multiAdapter.register(MasterLesson.class, new MasterLessonItemBinder(getContext()));

        // The clicked item is kept first so that, when the user is logged out, the login result
        // under REQ_CODE_HOME can still reach toWeekRecommends.
        multiAdapter.register(LearnDataLesson.class, new LearnDataItemBinder(getContext(), listBean -> {
            this.listBean = listBean;
            if (UserInfoDaoHelper.get() == null) {
                Intent intent = new Intent(mActivity, LoginActivity.class);
                startActivityForResult(intent, REQ_CODE_HOME);
            } else {
                toWeekRecommends();
            }
        }));
    }

    /**
     * Finishes a learn-data click. It returns when no item is pending, otherwise sends
     * "click_home_xxzl" with book_id and the recommend fields and opens the item's URL in
     * LearnDataWebActivity.
     */
    private void toWeekRecommends() {
        if (listBean == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();

        if (listBean != null) {
            data.put("book_id", listBean.getDocId() + "");
        }
        AgentConstant.onEvent("click_home_xxzl", getRecommendData(data));
        Intent intent = new Intent(getContext(), LearnDataWebActivity.class);
        intent.putExtra("web_url", listBean.getLearnDocUrl());
        getContext().startActivity(intent);
    }

    /**
     * Sets up the list and one scroll listener. Reaching the idle state shows the invite image
     * with the in-animation and fires exposure checks for keys 3, 2 and 4. Any other state hides
     * the image with the out-animation. The visibility checks stop the animations from replaying
     * on every state change.
     */
    private void initHomeRecycleView() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setRecycleChildrenOnDetach(true);
        homeRecycler.setLayoutManager(layoutManager);
        homeRecycler.setAdapter(multiAdapter);
        homeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (imgInvite != null && imgInvite.getVisibility() == View.GONE) {
                        imgInvite.setVisibility(View.VISIBLE);
                        Animation imgInAn =
                                AnimationUtils.loadAnimation(getContext(), R.anim.homepage_in);
                        imgInvite.clearAnimation();
                        imgInvite.startAnimation(imgInAn);
                    }

                    ExposureManager.exposure(3);
                    ExposureManager.exposure(2);
                    ExposureManager.exposure(4);
                } else {
                    if (imgInvite != null && imgInvite.getVisibility() == View.VISIBLE) {
                        imgInvite.setVisibility(View.GONE);
                        Animation imgInAn =
                                AnimationUtils.loadAnimation(getContext(), R.anim.homepage_out);
                        imgInvite.clearAnimation();
                        imgInvite.startAnimation(imgInAn);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The title scale ramps linearly over the first 300 px. For example, totalDy 150
                // gives scale 0.5 with no shadow, a negative total is clamped to 0, and anything
                // above 300 gives full scale with the shadow line.
                totalDy += dy;
                if (totalDy > 300) {
                    topTitleView.setScale(1f).showBottomShadowLine();
                } else {
                    int scrollY = totalDy < 0 ? 0 : totalDy;
                    topTitleView.setScale(scrollY / 300f).hideBottomShadowLine();
                }
            }
        });

        AIClassStatePresenter.getPresenter().registerStateListener(this);
    }

    /**
     * Adds a one-shot layout listener, removed on its first call, that records the list's
     * on-screen rectangle as {left, top, right, bottom} with 50dp cut from the bottom. For
     * example, top 200, height 1800 and 50dp = 150 px give bottom 1850. The same rectangle is set
     * for keys 3, 2 and 4, and exposure runs at once so items already visible are reported without
     * a scroll.
     */
    private void measureRecycleView() {
        homeRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (homeRecycler == null) {
                    return;
                }
                homeRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] location = new int[2];
                homeRecycler.getLocationOnScreen(location);
                int height = homeRecycler.getMeasuredHeight();
                int width = homeRecycler.getMeasuredWidth();
                int bottom = (location[1] + height) - ScreenUtils.dp2px(50);

                int[] recycleLocationArray = new int[]{location[0], location[1], location[0] + width, bottom};
                ExposureManager.getInstance().putExposureRange(3, recycleLocationArray);
                ExposureManager.getInstance().putExposureRange(2, recycleLocationArray);
                ExposureManager.getInstance().putExposureRange(4, recycleLocationArray);

                ExposureManager.exposure(3);
                ExposureManager.exposure(2);
                ExposureManager.exposure(4);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(getContext(), this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    //预约课程后，更新课程状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(AppointmentSuccess appointmentSuccess) {
        // The fresh lesson comes back in showIndexLesson, which rebuilds the list.
        if (presenter != null) {
            presenter.indexLesson();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(TestRecommendInaccurareEvent event) {
        if (presenter != null) {
            presenter.testPaperRecommendChange();
        }
    }

    /**
     * 首页顶部节日背景色、字体颜色等设置
     *
     * @param topBar
     */
    @SuppressLint("CheckResult")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HolidaySkinBean.TopBar topBar) {
        if (topTitleView != null && topBar != null && getActivity() != null && !getActivity().isDestroyed()
                && !getActivity().isFinishing()) {
            topTitleView.setTitleTextColor(topBar.getTextColor())
                    .setCompleteInfoTextColor(topBar.getTipColor(), topBar.getArrow());
            topTitleView.setIcon1(topBar.getCustomer(), v -> {
                AgentUserStatus.onUserEvent("0_kefu");
                AgentUserStatus.onUserPayEvent(isAStrategy() ? "A_1_kffk" : "B_1_kffk");
                Intent intent = new Intent(getActivity(), CustomerFeedBackActivity.class);
                intent.putExtra("intent_path", "首页");
                startActivity(intent);
            }).setIcon2(topBar.getMessage(), v -> {
                AgentConstant.onEvent("A_xiaoxi");
                startActivity(new Intent(mActivity, MyMessageActivity.class));
            });

            topTitleView.setHolidayBackgroundImage(topBar.getTopPic());
        }
        this.topBar = topBar;
        updateBannerHoliday(null);
    }

    /**
     * If the user closed the AI panel, it stays hidden; otherwise the presenter is asked, and the
     * answer arrives in checkNewAILayout.
     */
    private void setAiState() {
        if (!AppConstants.dissAllowHomeAITestShow) {
            presenter.getAIShowNew();
        } else {
            clAiClassEnter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Index, message count and AI state are asked for together; the refresh spinner stops in
        // showContent or showFail.
        presenter.loadIndex();
        presenter.msgCount();
        AIClassStatePresenter.getPresenter().getState();
    }

    @Override
    public void onReload() {
        presenter.loadIndex();
    }

    /**
     * Called by CheckClassReady after its checks pass, using the lesson stored in the `lesson`
     * field. typeFrom 2 opens the evaluation lesson with request 102. Otherwise the
     * ClassParamsUtils singleton is filled from the lesson and BeforeStartBean, and
     * currentScreenType 2 opens the portrait classroom route with the local user's data, while any
     * other value opens the current-lesson route.
     */
    @Override
    public void enterClass(BeforeStartBean beforeStartBean, int typeFrom) {
        if (typeFrom == 2) {
            EvaluationLessonActivity.openEvaluationLessonActivity(getActivity(), 102, lesson.getLessonUID());
        } else {
            // The head-teacher phone is decrypted with the RSA public key only when the lesson
            // flags it as encrypted; otherwise it is used as is.
            String teacherPhone = lesson.isNeedRSAHeadTeacherPhone() ? RSA.decryptByPublicKey(lesson.getHeadTeacherPhone()) : lesson.getHeadTeacherPhone();
            ClassParamsUtils.getInstance()
                    .setLessonId(lesson.getLessonId())
                    .setLessonUid(lesson.getLessonUID())
                    .setLessonType(lesson.getType())
                    .setStartTime(lesson.getStartTime())
                    .setEndTime(lesson.getEndTime())
                    .setDuration(lesson.getLastMin())
                    .setSubject(lesson.getSubject())
                    .setSubjectText(lesson.getSubjectText())
                    .setTeacherId(lesson.getTeaId())
                    .setTeacherName(lesson.getTeacherName())
                    .setTeacherMobile(teacherPhone)
                    .setCanGame(beforeStartBean.isCanGame())
                    .setHasTencentChannel(lesson.isHasTencentChannel())
                    .setHasZegoChannel(beforeStartBean.isHasZegoChannel())
                    .setHasTencentV2Channel(beforeStartBean.isHasTencentV2Channel())
                    .setCanScreenShot(canScreenShot)
                    .setAutoRefresh(beforeStartBean.isAutoRefresh())
                    .setClassGameUrl(beforeStartBean.getClassGameUrl())
                    .setFinishClassTime(beforeStartBean.getFinishClassTime())
                    .setEnterLessonTip(lesson.getEnterLessonTip())
                    .setNeedRecess(lesson.isNeedRecess())
                    .setNewTools(beforeStartBean.isNewTools());
            if (beforeStartBean.getCurrentScreenType() == 2) {
                // The portrait route reads token, id, name, avatar, grade and mobile from the
                // locally stored user.
                UserInfoBean userInfoBean = UserInfoDaoHelper.get();
                String teacherPhone2 = lesson.isNeedRSAHeadTeacherPhone() ? RSA.decryptByPublicKey(lesson.getHeadTeacherPhone()) : lesson.getHeadTeacherPhone();
                String teacherName = lesson.getTeacherName();

                PortraitParams params = new PortraitParams()
                        .setLessonUid(lesson.getLessonUID())
                        .setLessonId(lesson.getLessonId())
                        .setToken(userInfoBean.getAccessToken())
                        .setTeacherPhone(teacherPhone2)
                        .setTeacherName(teacherName)
                        .setUserId(userInfoBean.getUserId())
                        .setUserName(userInfoBean.getRealName())
                        .setUserAvatar(userInfoBean.getHeadImage())
                        .setUserGrade(userInfoBean.getGrade())
                        .setUserMobile(userInfoBean.getMobile())
                        .setChannel(ChannelHelper.getChannel())
                        .setLessonDuration(lesson.getLastMin())
                        .setTeacherId(lesson.getTeaId());
                ARouter.getInstance().build("/portrait/classroom")
                        .withObject("portraitParams", params)
                        .navigation();
            } else {
                ARouter.getInstance().build("/lesson/currentlessonactivity").navigation();
            }
        }
    }

    @Override
    public void jumpSetting() {
        // Only stores that CheckClassReady sent the user to a settings page.
        reAcquirePermission = true;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void shotPermission() {
        // Starts the system screen capture consent screen with request code 105. onActivityResult
        // turns the answer into canScreenShot and re-runs the class check. An exception here is
        // only printed.
        try {
            if (mediaProjectionManager == null) {
                Activity activity = getActivity();
                if (activity != null) {
                    mediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                }
            }
            if (mediaProjectionManager != null) {
                startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 105);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enterAIClass() {
        // The AI classroom opens only while the Activity is alive, and FrameDialogManager is told
        // not to invoke further steps first. STEP_AI_TEST is completed in every case so the queue
        // is not left waiting.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            FrameDialogManager.getInstance().setCanInvoke(false);
            Intent intent = new Intent(getActivity(), AIClassRoomActivity.class);
            startActivity(intent);
        }
        FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_AI_TEST);
    }


    @Override
    public void updateState(@NotNull AIStateBean aiStateBean) {
        // Any AI state push re-runs setAiState, so the panel follows the latest server answer.
        setAiState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is unhidden, it refreshes the message badge, the feature grid only if
        // that section is on screen, the lesson only if a lesson card is on screen, and the
        // profile check. It also scrolls back to the top and sends the A or B home event once data
        // has loaded.
        if (!hidden) {
            presenter.msgCount();
            if (isDiamondKongShow)
                presenter.checkKingKong();

            if (isLessonShow) {
                presenter.indexLesson();
            }
            if (completeInfoManager != null) {
                completeInfoManager.checkUserInfo();
            }
            //每次打开首页都滑到顶部
            if (layoutManager != null && homeRecycler != null) {
                layoutManager.smoothScrollToPosition(homeRecycler, null, 0);
            }
            if (homeBean != null) {
                //首页打点
                isFirstSetPoint = false;
                AgentUserStatus.onUserPayEvent(isAStrategy() ? "A_0_sy" : "B_0_sy");
            }
        }
    }

    public static boolean isAStrategy() {
        return isAStrategy;
    }

    /**
     * Set when the server asks for the AI dialog. If the fragment is not started then, onStart
     * shows the dialog later; showAiTestDialog clears the flag.
     */
    private boolean isShowAiDialog;

    @Override
    public void onStart() {
        super.onStart();
        isStart = true;
        // Shows an AI dialog that arrived while the fragment was stopped.
        if (isShowAiDialog) {
            showAiTestDialog();
        }
        if (completeInfoManager != null && !isHidden()) {
            completeInfoManager.checkUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the refreshes; onHiddenChanged does them when it is shown again.
        if (isHidden()) {
            return;
        }
        presenter.msgCount();
        if (isDiamondKongShow) {
            presenter.checkKingKong();
        }
        if (isLessonShow) {
            presenter.indexLesson();
        }

        // Returning from the settings page clears the cached permission result, so
        // addCalendarEvnet asks the system again instead of reusing the old denial.
        if (reAddCalendarEvent) {
            reAddCalendarEvent = false;
            isCalendarCheck = null;
            addCalendarEvnet();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQ_CODE_HOME with RESULT_OK resumes a pending learn-data click; any other result leaves
        // it.
        if (requestCode == REQ_CODE_HOME && resultCode == Activity.RESULT_OK) {
            toWeekRecommends();
        } else if (requestCode == 105) {
            // Screen capture counts as allowed only on approval.
            canScreenShot = resultCode == Activity.RESULT_OK;
            // The class check runs again with the new screen capture choice.
            if (checkClassReady != null) {
                checkClassReady.reCheck();
            }
        } else if (requestCode == 300) {
            // Request 300 comes from the web pages opened from the after-questions and
            // discount-package items; any result reloads the index.
            presenter.loadIndex();
        }
    }

    /**
     * Reused between rebuilds: showData clears it and fills it again, then hands it to the
     * adapter.
     */
    private List<Object> mListData;

    /**
     * Rebuilds the feed from homeBean, and the order of the adds sets the order on screen. The
     * banner or a placeholder comes first, then the lesson section, purchase, feature grid,
     * after-class questions, experience, topics, learn data, papers or recommendations, micro
     * lessons, master lessons, the plan-B footer and finally the logo. It also refreshes the
     * section flags and the CALENDAR_PERMISSION registration. isRefresh is false only for the
     * countdown-finished rebuild.
     */
    private void showData(boolean isRefresh) {
        if (mListData == null) {
            mListData = new ArrayList<>();
        } else {
            mListData.clear();
        }

        boolean isShowInvite = false;
        // Without a banner, a placeholder as tall as the title's maximum height plus the status
        // bar keeps the first item below the title, and the title background may not fade.
        BannerBean bannerVO = homeBean.getBannerVO();
        if (bannerVO != null && !ListUtils.isEmpty(bannerVO.getBanners())) {
            mListData.add(bannerVO);
            updateBannerHoliday(bannerVO);
            topTitleView.setBgCouldSetAlpha(true);
        } else {
            TopPlaceHolderBean placeHolderBean = new TopPlaceHolderBean();
            placeHolderBean.setHeight(topTitleView.getMaxHeight() + ScreenUtils.getStatusBarHeight(mActivity));
            mListData.add(placeHolderBean);
            topTitleView.setBgCouldSetAlpha(false);
        }
        setTopBgAlpha();
        // The flags are reset before the branches below, so a section missing from this load turns
        // its refresh in onResume and onHiddenChanged off.
        hasSmallPkg = false;
        isLessonShow = false;
        HomeLesson homeLesson = homeBean.getHomeLesson();
        HomeLesson.AuditionInfoBean auditionInfoBean = null;
        // The lesson section takes exactly one of three forms. A small package is shown for
        // package type 1 or 2 with package info, and only on a refresh. An audition item is shown
        // for test state 4, 8 or 11. Any other case shows the lesson card. Only the lesson-card
        // case registers a calendar step that adds events; the other cases register null.
        if (homeLesson != null) {
            HomeLesson _homeLesson = homeBean.getHomeLesson();
            if (_homeLesson != null &&
                    (_homeLesson.getSmallPkgType() == 1 ||
                            _homeLesson.getSmallPkgType() == 2) &&
                    _homeLesson.getSmallPkgInfo() != null && isRefresh) {
                hasSmallPkg = true;
                // The package time is added to the current time in milliseconds, so time 600000
                // makes expireTime ten minutes from now. The same moment is stored on the bean as
                // its start reference.
                expireTime = System.currentTimeMillis() + _homeLesson.getSmallPkgInfo().time;
                _homeLesson.getSmallPkgInfo().currentTime = System.currentTimeMillis();
                _homeLesson.getSmallPkgInfo().smallPkgType = _homeLesson.getSmallPkgType();
                mListData.add(_homeLesson.getSmallPkgInfo());
                FrameDialogManager.getInstance().addFunction(FrameDialogManager.CALENDAR_PERMISSION, null);
                AgentUserStatus.onUserPayEvent(_homeLesson.getSmallPkgType() == 1
                        ? "viewoppo_home_cepingA"
                        : "viewoppo_home_cepingB");
            } else if (_homeLesson != null && (_homeLesson.getTestState() == 4 || _homeLesson.getTestState() == 8|| _homeLesson.getTestState()==11)) {
                auditionInfoBean = _homeLesson.getAuditionInfo();
                if (auditionInfoBean != null) {
                    isShowInvite = true;
                    mListData.add(auditionInfoBean);
                }
                FrameDialogManager.getInstance().addFunction(FrameDialogManager.CALENDAR_PERMISSION, null);
            } else {
                isLessonShow = true;
                mListData.add(_homeLesson);
                FrameDialogManager.getInstance().addFunction(FrameDialogManager.CALENDAR_PERMISSION, frameDialogManager -> {
                    addCalendarEvnet();
                    return null;
                });
            }
        } else {
            FrameDialogManager.getInstance().addFunction(FrameDialogManager.CALENDAR_PERMISSION, null);
        }

        PurchaseCourseBean purchaseCourseBean = homeBean.getPurchaseModule();
        UserInfoDaoHelper.get();
        if (purchaseCourseBean != null) {
            purchaseCourseBean.setTel(purchaseCourseBean.isHasAttendanceRecord());
            boolean isHasPass = purchaseCourseBean.isHasPaid();
            // The purchase item is shown only when the user has not paid and the test lesson is
            // not in state 1, 2 or 3. When it is added, the audition bean is told so its binder
            // can adjust.
            boolean testLessonIsActive = homeBean.getHomeLesson() != null && (homeBean.getHomeLesson().getTestState() == 1 || homeBean.getHomeLesson().getTestState() == 2 || homeBean.getHomeLesson().getTestState() == 3);
            if (!isHasPass && !testLessonIsActive) {
                mListData.add(purchaseCourseBean);
                if (auditionInfoBean != null) {
                    auditionInfoBean.setHasPurchaseCourseItem(true);
                }
            }
        }

        // isDiamondKongShow gates the later checkKingKong calls, so the red-dot check runs only
        // while the grid is on screen.
        KingKong kingKong = homeBean.getDiamondKong();
        if (kingKong != null && kingKong.isShow()) {
            mListData.add(kingKong);
            isDiamondKongShow = true;
        } else {
            isDiamondKongShow = false;
        }

        AfterQuestionsBean afterQuestionsBean = homeBean.getAfterQuestionsBean();
        if (afterQuestionsBean != null && afterQuestionsBean.isShow()) {
            mListData.add(homeBean.getAfterQuestionsBean());
        }

        ClassExperience classExperience = homeBean.getLessonExperience();
        if (classExperience != null && classExperience.isShow() && !ListUtils.isEmpty(classExperience.getList())) {
            // The experience section learns whether an audition item was added above, which is the
            // only case that sets isShowInvite.
            classExperience.setShowInvite(isShowInvite);
            mListData.add(classExperience);
        }

        FeatureTopic featureTopic = homeBean.getDoExerciseChapterIndexVO();
        if (featureTopic != null && !ListUtils.isEmpty(featureTopic.getSubjectList())) {
            mListData.add(featureTopic);
            // The topic exposure callback is set up or reset only when the topic section is
            // present.
            initTopicExposureCallback();
        }

        List<LearnDataRecommendBean.WeekRecommendsBean.ListBean> realList = homeBean.getStudyInfoWeek();
        if (!ListUtils.isEmpty(realList)) {
            LearnDataLesson learnDataLesson = new LearnDataLesson();
            learnDataLesson.setList(realList);
            mListData.add(learnDataLesson);
            initLearnDataExposureCallback();
        }

        RecommendDataBeanX recommendDataBeanX = homeBean.getRecommendData();
        // When recommend data is missing or not meant to be shown, the selected-papers section and
        // its key-3 exposure are used. Otherwise the recommendation bean is shown if it has
        // contents, and key 3 is not reset on this path.
        if (recommendDataBeanX == null || !recommendDataBeanX.isShow()) {
            FeatureTestPaper featureTestPaper = homeBean.getSelectedPagers();
            if (featureTestPaper != null && !ListUtils.isEmpty(featureTestPaper.getSelectedPapersDetail())) {
                mListData.add(featureTestPaper);
                initTestExposureCallback();
            }
        } else {
            FeatureTestRecommendBean recommendBean = recommendDataBeanX.getRecommendData();
            if (recommendBean != null && !ListUtils.isEmpty(recommendBean.getRecContents())) {
                mListData.add(recommendBean);
            }
        }

        MicroLesson microLesson = homeBean.getSelectedMicroCourseDTO();
        if (microLesson != null && !ListUtils.isEmpty(microLesson.getDetailList())) {
            mListData.add(microLesson);
        }


        if (homeBean.getPkgAppListResDTOS() != null && homeBean.getPkgAppListResDTOS().size() > 0) {
            MasterLesson masterLesson = new MasterLesson();
            masterLesson.setList(homeBean.getPkgAppListResDTOS());
            mListData.add(masterLesson);
        }

        // Only a user strategy of 2 adds the plan-B footer.
        if (homeBean.getUserStrategy() == 2) {
            mListData.add(new PlanBBottom());
        }

        // Added on every rebuild, so the logo is always the last item.
        mListData.add(new BottomLogo());

        multiAdapter.setmDatas(mListData);
        multiAdapter.notifyDataSetChanged();

        MakeTuitionInfo makeTuitionInfo = homeBean.getMakeTuitionInfo();
        // The invite image is shown and loaded with Glide only when the tuition info asks for it
        // and a context exists; otherwise it is hidden.
        if (getContext() != null && makeTuitionInfo != null && makeTuitionInfo.isShow()) {
            imgInvite.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(makeTuitionInfo.getPicUrl()).into(imgInvite);
        } else {
            imgInvite.setVisibility(View.GONE);
        }
        // Measured after the new data is set, so exposure ranges and the first exposure pass use
        // the laid-out list. Each rebuild adds one more one-shot listener.
        measureRecycleView();
    }


    /**
     * Uses the same 300 px ramp as the title scale: a negative total gives 0, 120 gives 0.4, and
     * 300 or more gives 1.
     */
    private void setTopBgAlpha() {
        if (totalDy < 0) {
            topTitleView.setBgImageVIewAlpha(0);
        } else {
            topTitleView.setBgImageVIewAlpha(totalDy < 300 ? (totalDy / 300f) : 1f);
        }
    }

    /**
     * Public and static, so they are shared beyond this instance. showData sets them when a small
     * package is shown; expireTime is an absolute time in milliseconds.
     */
    public static boolean hasSmallPkg = false;
    public static long expireTime = 0;

    private void updateOnTimeFinish() {
        // A rebuild without refresh, used when the package countdown ends.
        showData(false);
    }

    /**
     * Step 55. Without an Activity it retries later. The read result is cached in isCalendarCheck
     * until a return from the settings page clears it, so the system prompt is requested once per
     * fragment instance otherwise, and write permission is asked only after read is granted.
     */
    private void addCalendarEvnet() {
        // RxPermissions needs an Activity, so it is created on first use. Without an Activity, the
        // calendar step is handed back to the queue to run later.
        if (rxPermissions == null) {
            if (getActivity() == null) {
                FrameDialogManager.getInstance().tryAgainOne(FrameDialogManager.CALENDAR_PERMISSION);
                return;
            }
            rxPermissions = new RxPermissions(getActivity());
        }

        if (isCalendarCheck == null) {
            // Write permission is requested only inside the read grant, so a denied read never
            // triggers a second system prompt.
            rxPermissions.request(Manifest.permission.READ_CALENDAR).subscribe(aBoolean -> {
                isCalendarCheck = aBoolean;
                if (isCalendarCheck) {
                    //读取权限通过，再检查写的权限
                    rxPermissions.request(Manifest.permission.WRITE_CALENDAR).subscribe(aBoolean1 -> handCalendaEvent(aBoolean1));
                } else {
                    //读取权限不通过，提示去设置
                    showCalendarCancelDialog();
                }
            });
        } else {
            // A cached answer goes straight to the handler without a new system request.
            handCalendaEvent(isCalendarCheck);
        }
    }

    /**
     * Handles the calendar permission answer. Without homeBean the step just completes. When
     * granted, it adds an event for the formal lesson when its state is 1 and one for the test
     * lesson when the test state is 1, so both can be added, and then completes the step. When
     * denied, it goes to the settings dialog.
     */
    private void handCalendaEvent(Boolean aBoolean) {
        if (homeBean == null) {
            FrameDialogManager.getInstance().completeOne(FrameDialogManager.CALENDAR_PERMISSION);
            return;
        }
        HomeLesson homeLesson = homeBean.getHomeLesson();
        //权限开启，逻辑处理
        if (aBoolean) {
            if (homeLesson.getState() == 1) {
                HomeLesson.LessonBean lesson = homeLesson.getLesson();
                // The title combines a fixed prefix, the subject and a tag for formal or test
                // lesson; the event uses the lesson's start and end times as given by the bean.
                String title = String.format("【示例一对一】%s（正式课）", lesson.getSubject());
                String desc = lesson.getLessonTitle();
                long start = lesson.getStartTime();
                long end = lesson.getEndTime();
                CalendarEventUtils.addCalendarEvent(getContext(), title, desc, start, end);
            }

            if (homeLesson.getTestState() == 1) {
                HomeLesson.LessonBean lesson = homeLesson.getTestLesson();
                String title = String.format("【示例一对一】%s（测评课）", lesson.getSubject());
                String desc = lesson.getLessonTitle();
                long start = lesson.getStartTime();
                long end = lesson.getEndTime();
                CalendarEventUtils.addCalendarEvent(getContext(), title, desc, start, end);
            }

            FrameDialogManager.getInstance().completeOne(FrameDialogManager.CALENDAR_PERMISSION);
        } else {
            showCalendarCancelDialog();
        }
    }

    private void showCalendarCancelDialog() {
        // Limits the prompt using the day gap since the last choice stored under
        // "last_request_calendar_permission". A gap of zero or less completes the step without a
        // dialog, so a user who answered today is not asked again that day.
        int diffDays = TimeUtils.diffDay(PreferencesUtils.getLong("last_request_calendar_permission", 0L));

        if (diffDays <= 0) {
            FrameDialogManager.getInstance().completeOne(FrameDialogManager.CALENDAR_PERMISSION);
            return;
        }

        // Without a live Activity the step is retried later instead of completed.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            FrameDialogManager.getInstance().tryAgainOne(FrameDialogManager.CALENDAR_PERMISSION);
            return;
        }
        CommonDialogStyle.StyleBuilder styleBuilder = new CommonDialogStyle.StyleBuilder()
                .setTitle("开启手机日历权限,课表可自动同步到日历哦")
                .setHasTitle(true)
                .setContentText("")
                .setBtnleftText("取消")
                .setHasLeftBtn(true)
                .setBtnRightText("去设置")
                .setGravity(Gravity.CENTER_HORIZONTAL);

        WithoutFoxDialog dialog = new WithoutFoxDialog(getActivity(), styleBuilder.build(), new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                // Cancel completes the step and records the time.
                dialog.dismiss();
                FrameDialogManager.getInstance().completeOne(FrameDialogManager.CALENDAR_PERMISSION);
                PreferencesUtils.putLong("last_request_calendar_permission", System.currentTimeMillis());
                AgentUserStatus.onUserPayEvent("view_rili_allowed");
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                // Going to settings records the time but does not complete the step. onResume sees
                // reAddCalendarEvent and runs the permission flow again, which ends the step.
                dialog.dismiss();
                reAddCalendarEvent = true;
                PermissionSettingPage.start(getContext());
                PreferencesUtils.putLong("last_request_calendar_permission", System.currentTimeMillis());
                AgentUserStatus.onUserPayEvent("view_rili_allowed_not");
            }
        });
        dialog.show();

        AgentUserStatus.onUserPayEvent("view_rili");
    }

    /**
     * Puts the holiday background from topBar on the banner. Without a stored topBar it does
     * nothing. With no banner passed in, it uses the first BannerBean in the adapter data and
     * returns if there is none, then redraws the whole adapter.
     */
    private void updateBannerHoliday(BannerBean bannerBean) {
        if (topBar == null) {
            return;
        }

        if (bannerBean == null && multiAdapter != null && multiAdapter.getmDatas() != null) {
            for (Object object : multiAdapter.getmDatas()) {
                if (object instanceof BannerBean) {
                    bannerBean = (BannerBean) object;
                    break;
                }
            }
        }

        if (bannerBean == null) {
            return;
        }

        bannerBean.setHolidayBgImg(topBar.getBackground());
        if (multiAdapter != null && multiAdapter.getmDatas() != null) {
            multiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Actions behind the lesson card buttons. Each one first checks the parts of homeBean it needs
     * and silently returns if they are missing.
     */
    private ClassCardBaseView.OnBtnClickListener onBtnClickListener = new ClassCardBaseView.OnBtnClickListener() {
        @Override
        public void onEnterClassClick(boolean isEnterTestClass) {
            if (isEnterTestClass) {
                testClassEnterRoom();
            } else {
                normalClassEnterRoom();
            }
        }

        @Override
        public void onReportClick() {
            // Creates a separate AuditionReportPresenter with a null view to send the report
            // request, and opens the report screen right after without waiting for it.
            if (homeBean != null && homeBean.getHomeLesson() != null && homeBean.getHomeLesson().getTestLessonReport() != null && getContext() != null) {
                AgentConstant.onEvent("click_newhome_newyuyue_report");
                HomeLesson.TestLessonReportBean testLessonReportBean = homeBean.getHomeLesson().getTestLessonReport();
                AuditionReportPresenter presenter = new AuditionReportPresenter(null);
                presenter.indexTestReport(testLessonReportBean.getLessonId());
                NewTestReportActivity.enter(getContext(), testLessonReportBean.getLessonId(), testLessonReportBean.getLessonReportUrl(), testLessonReportBean.getLessonReportShareUrl());
            }
        }

        @Override
        public void onAuditionClick() {
            if (homeBean != null && homeBean.getHomeLesson() != null) {
                openAuditionPage();
            }
        }

        @Override
        public void onGiftClick() {

        }

        @Override
        public void onPreviewClick(boolean isEnterTestClass) {
            if (homeBean == null || homeBean.getHomeLesson() == null || getContext() == null) {
                return;
            }

            // The test lesson and the formal lesson open the same preview screen; the formal one
            // passes an extra false flag.
            if (isEnterTestClass) {
                if (homeBean.getHomeLesson().getTestLesson() != null) {
                    HomeLesson.LessonBean lesson = homeBean.getHomeLesson().getTestLesson();
                    PreviewCoursewareActivity.start(getContext(), lesson.getLessonId(), lesson.getLessonUID(), lesson.getTeaId(), lesson.getTeacherName());
                }
            } else {
                //正式课预览
                if (homeBean.getHomeLesson().getLesson() != null) {
                    HomeLesson.LessonBean lesson = homeBean.getHomeLesson().getLesson();
                    PreviewCoursewareActivity.start(getContext(), lesson.getLessonId(), lesson.getLessonUID(), lesson.getTeaId(), lesson.getTeacherName(),false);
                }
            }
        }

        @Override
        public void onReplayClick() {
            if (homeBean == null || homeBean.getHomeLesson() == null || homeBean.getHomeLesson().getTestLesson() == null) {
                return;
            }

            // The replay target is stored in `lesson` so getTestLessonReplaySuccess can build the
            // playback info after the presenter answers.
            lesson = homeBean.getHomeLesson().getTestLesson();

            // Only client state 3 can be replayed; any other state shows a preparing toast. Course
            // mode 2 opens the recorded lesson directly, and other modes first fetch a replay URL.
            if (lesson.getClientState() != 3) {
                ToastUtil.showShortToast("视频准备中..");
                return;
            }
            AgentConstant.onEvent("click_newhome_newyuyue_playback");
            if (lesson.getCourseMode() == 2) {
                EvaluationLessonRecordActivity.openRecordActivity(getContext(), UserInfoDaoHelper.getMobile(), lesson.getLessonUID(), lesson.getLessonId());
            } else {
                presenter.getTestLessonReplayUrl(lesson);
            }
        }

        @Override
        public void onHomeworkClick() {
            // Homework states 0 and 4 are ignored, as is a missing test lesson.
            if (homeBean == null || homeBean.getHomeLesson() == null || homeBean.getHomeLesson().getTestLesson() == null || homeBean.getHomeLesson().getTestLesson().getHomeworkState() == 0 || homeBean.getHomeLesson().getTestLesson().getHomeworkState() == 4) {
                return;
            }
            AgentConstant.onEvent("click_newhome_newyuyue_homework");
            WorkAnswerDetailActivity.enter(getContext(), homeBean.getHomeLesson().getTestLesson().getHomeworkId());
        }

        @Override
        public void onTeacherIntroduceClick() {
            if (homeBean == null || homeBean.getHomeLesson() == null || homeBean.getHomeLesson().getTestLesson() == null) {
                return;
            }
            AgentConstant.onEvent("click_newhome_newyuyue_teacher");
            HomeLesson.LessonBean.TeacherDetailBean teacherDetailBean = homeBean.getHomeLesson().getTestLesson().getTeacherDetail();

            TeacherIntroduceActivity.open(getContext(), teacherDetailBean.getName(), teacherDetailBean.getGraduationUniversity(), teacherDetailBean.getGoodAtSubject(), teacherDetailBean.getTeacExperience(),
                    teacherDetailBean.getTeacherAvatarX(), teacherDetailBean.getTeacTime(), teacherDetailBean.getVideoIntroduction());
        }
    };

    /**
     * Builds a jump target from the audition info's jump type, link and label, and passes a fixed
     * source label to FrameUtil.
     */
    private void openAuditionPage() {
        if (homeBean != null && homeBean.getHomeLesson() != null && homeBean.getHomeLesson().getAuditionInfo() != null) {
            HomeLesson.AuditionInfoBean auditionInfoBean = homeBean.getHomeLesson().getAuditionInfo();
            FrameUtil.JumpBean jumpBean = new FrameUtil.JumpBean();
            jumpBean.setJumpType(auditionInfoBean.getJumpType());
            jumpBean.setLinkUrl(auditionInfoBean.getLinkUrl());
            jumpBean.setTitle(auditionInfoBean.getLabel());
            FrameUtil.jumpPage(getActivity(), jumpBean, "0元试听");
        }
    }

    /**
     * Checks run in order: black-listed device, then the child-business notice, then the
     * start-time gate, and only after all pass does CheckClassReady start. Its result comes back
     * in enterClass with `lesson` already set.
     */
    private void testClassEnterRoom() {
        if (homeBean == null || homeBean.getHomeLesson() == null || homeBean.getHomeLesson().getTestLesson() == null) {
            return;
        }
        lesson = homeBean.getHomeLesson().getTestLesson();
        if (lesson == null || getActivity() == null) {
            return;
        }

        if (lesson.isBlackListDevice()) {
            BlackDeviceDialog dialog = new BlackDeviceDialog();
            dialog.show(getChildFragmentManager(), "BlackDeviceDialog");
            return;
        }

        if (lesson.isChildBu()) {
            CommonDialogStyle styleBean = new CommonDialogStyle.StyleBuilder()
                    .setHasTitle(false)
                    .setContentText("为保证上课质量，请使用电脑/Pad安装示例少儿软件进行上课。")
                    .setHasLeftBtn(false)
                    .setBtnRightText("我知道了")
                    .build();
            WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(getContext(), styleBean, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {

                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            withoutFoxDialog.show();
            return;
        }

        // Whole minutes until start, using integer division. For example, 25 min 30 s gives 25 and
        // is blocked, 20 min 59 s gives 20 and is allowed, and a lesson that has already started
        // gives a negative value and is allowed.
        long timeDiff = (lesson.getStartTime() - System.currentTimeMillis()) / 1000 / 60;
        if (timeDiff > 20) {
            CommonDialogStyle styleBean = new CommonDialogStyle("课前20分钟才可进入教室\n请耐心等待哦～", null, " 我知道了", false, 0, 0, 0, 3, "友情提示", true, 0);
            WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(getContext(), styleBean, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            withoutFoxDialog.show();
            return;
        }
        FullLinkPointConstant.setUid(lesson.getLessonUID());
        checkClassReady.setClassInfo(lesson.getLessonUID(), lesson.getType(), lesson.getCourseMode());
        checkClassReady.check(false);
    }

    /**
     * Same flow as testClassEnterRoom without the 20-minute gate; the click event is sent before
     * any check.
     */
    private void normalClassEnterRoom() {
        if (homeBean == null || homeBean.getHomeLesson() == null || homeBean.getHomeLesson().getLesson() == null) {
            return;
        }

        AgentConstant.onEvent("A_tixing_qsk");
        lesson = homeBean.getHomeLesson().getLesson();
        if (lesson == null || getActivity() == null) {
            return;
        }

        boolean childBu = lesson.isChildBu();

        if (lesson.isBlackListDevice()) {
            BlackDeviceDialog dialog = new BlackDeviceDialog();
            dialog.show(getChildFragmentManager(), "BlackDeviceDialog");
            return;
        }

        if (childBu) {
            CommonDialogStyle styleBean = new CommonDialogStyle.StyleBuilder()
                    .setHasTitle(false)
                    .setContentText("为保证上课质量，请使用电脑/Pad安装示例少儿软件进行上课。")
                    .setHasLeftBtn(false)
                    .setBtnRightText("我知道了")
                    .build();
            WithoutFoxDialog withoutFoxDialog = new WithoutFoxDialog(getContext(), styleBean, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {

                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            withoutFoxDialog.show();
            return;
        }
        FullLinkPointConstant.setUid(lesson.getLessonUID());
        checkClassReady.setClassInfo(lesson.getLessonUID(), lesson.getType(), lesson.getCourseMode());
        checkClassReady.check(false);
    }

    /**
     * Updates the first FeatureTestPaper in the adapter data with a new page for one subject,
     * matched by subject id. The paper list is replaced only when the new list is non-empty, while
     * the page index always changes; for example, an empty result keeps the old papers but moves
     * the index. Returns true only on a match, so the caller redraws only then.
     */
    private boolean changeFeatureTestPaperData(FeatureTestPaper.SubjectPaperInfo selectedPaper) {
        FeatureTestPaper featureTestPaper = null;
        if (multiAdapter.getmDatas() != null) {
            for (Object data : multiAdapter.getmDatas()) {
                if (data instanceof FeatureTestPaper) {
                    featureTestPaper = (FeatureTestPaper) data;
                    break;
                }
            }
        }

        if (featureTestPaper == null || featureTestPaper.getSelectedPapersDetail() == null || selectedPaper == null || selectedPaper.getExamDetailDTOList() == null) {
            return false;
        }

        for (FeatureTestPaper.SubjectPaperInfo selectedPaperInfo : featureTestPaper.getSelectedPapersDetail()) {
            if (selectedPaperInfo.getSubjectId() != null && selectedPaperInfo.getSubjectId().equals(selectedPaper.getSubjectId())) {
                if (selectedPaper.getExamDetailDTOList().size() > 0) {
                    selectedPaperInfo.setExamDetailDTOList(selectedPaper.getExamDetailDTOList());
                }
                selectedPaperInfo.setPageIndex(selectedPaper.getPageIndex());
                return true;
            }
        }

        return false;
    }

    @Override
    public void changeTestPaperSuccess(FeatureTestPaper.SubjectPaperInfo selectedPaper) {
        if (multiAdapter == null) {
            return;
        }

        if (changeFeatureTestPaperData(selectedPaper)) {
            multiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void checkKingKongPointSuccess(KingKong.DiamondKongInfo diamondKongInfo) {
        // Only the first KingKong item is examined, and only its first entry of type 1 gets the
        // red-dot flag. Its index i in mListData is used as the adapter position for the item
        // redraw.
        if (diamondKongInfo == null || homeBean == null || homeBean.getDiamondKong() == null || !homeBean.getDiamondKong().isShow() || mListData == null) {
            return;
        }
        for (int i = 0; i < mListData.size(); i++) {
            if (mListData.get(i) instanceof KingKong) {
                List<KingKong.DiamondKongInfo> list = ((KingKong) mListData.get(i)).getList();
                if (list != null) {
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getType() == 1) {
                            list.get(j).setNeedShowRedTips(diamondKongInfo.isNeedShowRedTips());
                            multiAdapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void getTestLessonReplaySuccess(LessonThawBean lessonThawBean) {
        // Plays back the replay once DownLoadPresenter's permission check succeeds. The context is
        // cast to Activity, and the lesson fields come from `lesson` as set in onReplayClick.
        DownLoadPresenter.getPresenter().checkPermissions((Activity) getContext(), isSuccess -> {
            if (isSuccess) {
                LessonInfoBean infoBean = new LessonInfoBean();
                infoBean.setUid(lesson.getLessonUID());
                infoBean.setStartTime(lesson.getStartTime());
                infoBean.setSubject(lesson.getSubject());
                infoBean.setLessonType(lesson.getLessonType());
                infoBean.setTeacherName(lesson.getTeacherName());
                infoBean.setFileUrl(lessonThawBean.getFileUrl());
                infoBean.setFileType(lessonThawBean.getFileType());
                ReviewLessonActivity.enter(getContext(), infoBean);
            }
        });
    }

    @Override
    public void changeTestRecommendPagerSuccess(FeatureTestRecommendBean featureTestRecommendBean) {
        // The new contents and rec id are copied into the recommendation bean already in the
        // adapter data rather than replacing it, and nothing happens if that section is not on
        // screen.
        if (multiAdapter == null || multiAdapter.getmDatas() == null) {
            return;
        }

        FeatureTestRecommendBean featureTestRecommendBeanLocal = null;

        for (Object data : multiAdapter.getmDatas()) {
            if (data instanceof FeatureTestRecommendBean) {
                featureTestRecommendBeanLocal = (FeatureTestRecommendBean) data;
                break;
            }
        }

        if (featureTestRecommendBeanLocal == null) {
            return;
        }

        featureTestRecommendBeanLocal.setRecContents(featureTestRecommendBean.getRecContents());
        featureTestRecommendBeanLocal.setRecId(featureTestRecommendBean.getRecId());

        multiAdapter.notifyDataSetChanged();
    }

    private boolean isDiamondKongShow;
    private boolean isLessonShow;

    /**
     * Badge text: counts above 99 show "99+", 1 to 99 show the number, and zero or negative hides
     * the badge. For example, 150 shows "99+".
     */
    private void setMessageCount(int count) {
        if (topTitleView != null) {
            if (count > 0) {
                if (count > 99) {
                    topTitleView.showMessage("99+");
                } else {
                    topTitleView.showMessage(String.valueOf(count));
                }
            } else {
                topTitleView.hideMessageView();
            }
        }
    }

    @Override
    public void showContent(HomeBean homeBean) {
        // Stores the pay-status type and the A/B strategy before anything else, because the event
        // names built below and in other handlers depend on isAStrategy.
        PreferencesUtils.putInt("user_status_about_pay", homeBean.getType());
        isAStrategy = homeBean.getPointUserStrategy() == 1;
        if (isFirstSetPoint) {
            isFirstSetPoint = false;
            AgentUserStatus.onUserEvent(isAStrategy() ? "A_0_sy" : "B_0_sy");
        }
        this.homeBean = homeBean;
        loadLayout.setStatus(2);
        smartLayout.finishRefresh();
        // A full load always rebuilds with refresh true, which also restarts any small-package
        // countdown.
        showData(true);
    }

    @Override
    public void showFail(String msg) {
        // Failure shows the error layout, stops the spinner and registers a null calendar step so
        // the dialog queue is not held, but only while the Activity is not destroyed.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            loadLayout.setStatus(-1);
            smartLayout.finishRefresh();
            FrameDialogManager.getInstance().addFunction(FrameDialogManager.CALENDAR_PERMISSION, null);
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void showIndexLesson(HomeLesson homeLesson) {
        if (homeBean == null || homeLesson == null || multiAdapter == null) {
            return;
        }

        // Only the lesson part of the cached bean is replaced; the whole list is then rebuilt from
        // it.
        homeBean.setHomeLesson(homeLesson);
        showData(true);
    }

    @Override
    public void msgCountSuccess(int msgCount) {
        setMessageCount(msgCount);
    }

    @Override
    public void msgCountFail(String val) {
        // Failure hides the badge, the same as a zero count.
        setMessageCount(0);
    }

    @Override
    public void showAIDialog(ShowAIBean showAIBean) {
        // The black-list flag is stored for the dialog callback. When the dialog is wanted but the
        // fragment is not started or added, the step is completed now and isShowAiDialog stays
        // true, so onStart shows the dialog later.
        isBLackDevice = showAIBean.isBlackListDevice();
        isShowAiDialog = showAIBean.isShowAi();

        if (isShowAiDialog && isAdded() && isStart) {
            showAiTestDialog();
        } else {
            FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_AI_TEST);
        }
    }

    @Override
    public void checkNewAILayout(ShowAINewBean showAINewBean) {
        // A hidden answer hides the panel; otherwise the button and description switch between a
        // retry text and a first-time text depending on whether the user already has an AI lesson.
        aiNewBean = showAINewBean;
        if (!showAINewBean.isShowAi()) {
            clAiClassEnter.setVisibility(View.GONE);
        } else {
            clAiClassEnter.setVisibility(View.VISIBLE);
            if (aiNewBean.isHasAiLesson()) {
                tvAiClassEnter.setText("重新调试");
                tvAiClassDes.setText(R.string.home_ai_class_enter_again);
            } else {
                tvAiClassEnter.setText("立即调试");
                tvAiClassDes.setText(R.string.home_ai_class_enter_go);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStart = false;
    }

    private boolean isStart = false;

    private AiTestDialog aiDialog;

    private boolean isBLackDevice = false;

    /**
     * Creates the AI dialog once and reuses it, clearing the pending flag first. Its callback
     * shows the black-list dialog and completes the step on dismiss, or otherwise asks
     * CheckClassReady for AI permissions, which ends in enterAIClass. If the dialog is already
     * showing, the step is handed back with tryAgainOne.
     */
    private synchronized void showAiTestDialog() {
        isShowAiDialog = false;
        if (aiDialog == null) {
            aiDialog = new AiTestDialog();
            aiDialog.setCallBack(() -> {
                AgentConstant.onEventType("0_shouye_tstc_menban_dianji", isBLackDevice ? "黑名单用户" : "非黑名单用户");
                if (isBLackDevice) {
                    PreferencesUtils.putBoolean("class_first", false);
                    BaseDialogFragment dialog = new BlackDeviceDialog();
                    dialog.show(getChildFragmentManager(), "BlackDeviceDialog");
                    dialog.setOnDismissListener(() -> FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_AI_TEST));
                } else {
                    checkClassReady.getAIPermission(false);
                }
            });
        }
        if (!aiDialog.isShowing()) {
            AgentConstant.onEventType("0_shouye_tstc_menban", isBLackDevice ? "黑名单用户" : "非黑名单用户");
            aiDialog.show(getChildFragmentManager(), "AiTestDialog");
        } else {
            FrameDialogManager.getInstance().tryAgainOne(FrameDialogManager.STEP_AI_TEST);
        }
    }

    @OnClick({R.id.img_invite, R.id.tv_ai_class_enter, R.id.iv_ai_close})
    public void onViewClicked(View view) {
        // Taps less than 2000 ms apart on the same view are dropped.
        if (ClickUtils.isFastDoubleClick(view, 2000L)) {
            return;
        }

        switch (view.getId()) {
            case R.id.img_invite:
                AgentUserStatus.onUserPayEvent(isAStrategy() ? "A_1_zxf" : "B_1_zxf");
                if (homeBean != null && homeBean.getMakeTuitionInfo() != null &&
                        homeBean.getMakeTuitionInfo().getLinkUrl() != null) {
                    InviteFriendActivity.openInviteFriendActivity(mActivity,
                            homeBean.getMakeTuitionInfo().getLinkUrl());
                }
                break;
            case R.id.iv_ai_close:
                clAiClassEnter.setVisibility(View.GONE);
                // The close sets a shared flag, so later setAiState calls keep the panel hidden.
                AppConstants.dissAllowHomeAITestShow = true;
                break;
            case R.id.tv_ai_class_enter:
                // The contact-service text compared here is only set by this handler's black-list
                // branch, so after one black-list tap the next tap opens customer feedback
                // instead.
                if (tvAiClassEnter.getText().equals("联系客服")) {
                    Intent intent = new Intent(getActivity(), CustomerFeedBackActivity.class);
                    intent.putExtra("intent_path", "个人中心");
                    startActivity(intent);
                } else {
                    AgentUserStatus.onUserPayEvent(isAStrategy() ? "A_1_zzts_ljts" : "B_1_zzts_ljts");
                    if (aiNewBean != null && aiNewBean.isBlackListDevice()) {
                        BlackDeviceDialog dialog = new BlackDeviceDialog();
                        dialog.show(getChildFragmentManager(), "BlackDeviceDialog");
                        tvAiClassEnter.setText("联系客服");
                        tvAiClassDes.setText(R.string.home_ai_class_enter_black);
                    } else {
                        checkClassReady.getAIPermission(false);
                    }
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listener removal and exposure release happen here, matching the registrations made
        // during setup and rebuilds.
        AIClassStatePresenter.getPresenter().unRegisterStateListener(this);
        if (completeInfoManager != null) {
            completeInfoManager.detachView();
            completeInfoManager = null;
        }
        ExposureManager.getInstance().release(3);
        ExposureManager.getInstance().release(2);
    }

}
