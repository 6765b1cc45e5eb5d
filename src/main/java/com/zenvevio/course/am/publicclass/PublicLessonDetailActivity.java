/*
 * Shows a course's detail screen, with a video area on top and a pager below holding a lesson
 * directory and a chat tab. The presenter loads the lesson detail, and the screen picks which
 * lesson to resume from saved progress. If that lesson is a "试听课" lesson or already purchased, and
 * its status is 2 or 3, the screen runs a network check and then gives a live pull URL or a VOD
 * list to the NEVideoFragment. Unbought lessons go through a two-step exchange: opeType 1 is sent
 * first, then opeType 2 to confirm. Chat traffic reaches MyHandler through ChatSocketUtil and
 * fills both the chat fragment and the barrage. The orientation, kept in screenDir, drives the
 * layout of the toolbar, the landscape controls, the barrage and the appointment popup.
 */
package com.zenvevio.course.am.publicclass;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenvevio.lib.core.utils.DebounceUtil;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.KeyboardUtil;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.utils.VideoUtil;
import com.cyvozo.lib.basic.widgets.customview.barrage.BarrageView;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.application.NetworkCheckPresenter;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.dialog.UserApplyDialog;
import com.zenvevio.course.am.mycourses.presenter.CourseAppointmentPresenter;
import com.zenvevio.course.am.publicclass.bean.ChatBean;
import com.zenvevio.course.am.publicclass.bean.ChatBean.ChatLogBean.ContentBean;
import com.zenvevio.course.am.publicclass.bean.ExchangeBean;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;
import com.zenvevio.course.am.publicclass.bean.RecordLessonBean;
import com.zenvevio.course.am.publicclass.presenter.PublicLessonDetailPresenterImp;
import com.zenvevio.course.am.publicclass.view.PublicLessonDetailView;
import com.zenvevio.course.am.share.SharePublicClassDialog;
import com.zenvevio.course.am.share.bean.ShareBean;
import com.zenvevio.course.am.webview.VipGrowthUtil;
import com.zenvevio.lib.share.ShareManager;
import com.zenvevio.lib.wangyiyun.bean.FullScreenBean;
import com.zenvevio.lib.wangyiyun.video.NEMediaController;
import com.zenvevio.lib.wangyiyun.video.NEVideoFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicLessonDetailActivity extends BaseMvpActivity<PublicLessonDetailPresenterImp> implements PublicLessonDetailView, LoadingLayout.onReloadListener {

    /**
     * Preferences key holding every cid that has already shown the appointment popup, joined with
     * "&&".
     */
    private static final String ALL_PAUSED_CID = "allPausedVideoIds";

    @BindView(R.id.nemediaController)
    NEMediaController mMediaController;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    @BindView(R.id.tab_public_lesson)
    SlidingTabLayout tabPublicLesson;
    @BindView(R.id.vp_public_lesson)
    ViewPager vpPublicLesson;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.img_switch)
    ImageView imgSwitch;
    @BindView(R.id.img_exit)
    ImageView imgExit;
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_thumb)
    ImageView imgThumb;
    @BindView(R.id.img_share)
    ImageView imgShare;
    public static final String CID = "cid";
    public static final String UID = "uid";
    @BindView(R.id.barrageView)
    BarrageView barrageView;
    @BindView(R.id.fl_video_layout)
    FrameLayout flVideoLayout;
    @BindView(R.id.img_speed)
    ImageView imgSpeed;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.ll_change_position)
    LinearLayout llChangePosition;
    @BindView(R.id.tv_change_time)
    TextView tvChangeTime;
    @BindView(R.id.img_share_lan)
    ImageView imgShareLan;
    @BindView(R.id.appointLayout)
    ConstraintLayout appointLayout;
    @BindView(R.id.appointBgIv)
    ImageView appointBgIv;
    @BindView(R.id.appointCloseIv)
    ImageView appointCloseIv;
    @BindView(com.zenvevio.lib.play.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_go_share)
    TextView tvGoShare;
    @BindView(R.id.load_layout)
    LoadingLayout loadLayout;

    /**
     * Used only when the appointment popup's background is tapped, and detached in onDestroy.
     */
    private CourseAppointmentPresenter courseAppointmentPresenter;

    /**
     * Created in initOther and also handed to ChatSocketUtil. It carries the delayed
     * orientation-unlock messages and the chat messages.
     */
    private MyHandler myHandler;
    private int screenDir = 1;//0:横屏 1:竖屏

    /**
     * Set to false by setVideoFragment once a path has been assigned. While it is true, play()
     * always goes through startPlayVideo.
     */
    private boolean isFirstAction = true;//第一次播放

    /**
     * Exchange step. 1 is the initial query and 2 is the confirmed exchange. exchangeSuccess and
     * exchangeFail branch on this value and move it between the two.
     */
    private int opeType;

    private LessonDetailBean.CommodityInfoForAppDtoBean infoBean;

    private UserInfoBean user;

    private ChatFragment chatFragment;

    private DirectoryFragment directoryFragment;

    private NEVideoFragment neVideoFragment;

    private ProgressDialog progressDialog;

    /**
     * Tab titles, in the same order as the fragments list: the directory at index 0 and the chat
     * at index 1.
     */
    private String[] titles = {"课程目录", "互动交流"};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * In landscape, true means the barrage was switched off by img_switch and the icon is dimmed.
     */
    private boolean isShowLandChat = false;

    private String cid;

    /**
     * Request parameters for publicLessonDetail: the cid, plus the uid when a user is stored.
     * Every reload reuses this map.
     */
    private HashMap<String, Object> map;

    /**
     * Holds the whole chat history. sendLog refills it, sendSingle appends to it, and it is shared
     * with the chat fragment and the barrage.
     */
    public ArrayList<ContentBean> chatList;

    public ChatBean.MeBean meBean;

    /**
     * Parameters for exchangeLesson. skuId and opeType are written into it before each call.
     */
    private HashMap<String, Object> exchangeMap;

    /**
     * Index into lessons of the current lesson. startPlayVideo compares it with the requested
     * index to decide whether to switch lessons.
     */
    private int position = 0;

    /**
     * Offset to resume from, passed to setVideoPath. It comes from the server's last-progress
     * record and is reset to 0 when the lesson changes.
     */
    private long playPosition = 0;

    private LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean dataBean;

    /**
     * True when the first exchange reply showed a cost of 0, so the exchange was confirmed without
     * a dialog. The opeType 2 reply then only reloads the details.
     */
    private boolean isAutoExchange = false;

    private ArrayList<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> lessons;

    /**
     * Set when the video fragment reports that a live stream ended. play() and startPlayVideo then
     * restart the lesson from scratch, and showSuccessData resets the position.
     */
    private boolean isLiveFinish = false;

    /**
     * Set when playback completes. The next play() passes it to doPauseResume once and then clears
     * it.
     */
    private boolean playFinish = false;

    /**
     * True when the current lesson plays as a live stream (status 2). Chat messages are then
     * stamped with the schedule start time rather than the playback time.
     */
    private boolean isLive;

    private ChatSocketUtil chatSocketUtil;

    private String skuId;

    private UserApplyDialog applyDialog;

    /**
     * Play records keyed by lesson id. They are sent as the progress list with every remembered
     * position.
     */
    private Map<String, RecordLessonBean.LastBean> lessonsMap;

    private boolean isVip;

    /**
     * In-memory copy of the ALL_PAUSED_CID preference, read lazily the first time playback pauses.
     */
    private String allIds;

    private SharePublicClassDialog sharePublicClassDialog;

    /**
     * Built once on the first paid exchange query and reused after that. Its text therefore comes
     * from the first reply that created it.
     */
    private WithoutFoxDialog signInDialog;

    private WithoutFoxDialog chatLoginDialog;
    private WithoutFoxDialog loginDialog;

    /**
     * Portrait height of the video area, set to 9/16 of the shorter screen side in onCreate.
     */
    private int videoLayoutDefHeight;

    /**
     * Runs when the media controller appears. It fades the toolbar, the controller and the
     * landscape control bar from 0 to 1 alpha over 300.
     */
    NEMediaController.OnShownListener mOnShowListener = new NEMediaController.OnShownListener() {
        @Override
        public void onShown() {
            if (llToolbar == null || mMediaController == null)
                return;
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator toolBar = ObjectAnimator.ofFloat(llToolbar, "alpha", 0f, 1f);
            ObjectAnimator controller = ObjectAnimator.ofFloat(mMediaController, "alpha", 0f, 1f);
            ObjectAnimator controlLayout = ObjectAnimator.ofFloat(llControl, "alpha", 0f, 1f);
            set.playTogether(toolBar, controller,controlLayout);
            set.setDuration(300);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (llToolbar != null) {
                        llToolbar.setVisibility(View.VISIBLE);
                    }
                    if (mMediaController != null) {
                        mMediaController.setVisibility(View.VISIBLE);
                    }
                    // The landscape control bar is shown only in landscape, although its alpha is
                    // animated in both orientations.
                    if(llControl != null){
                        if(screenDir == 0){
                            llControl.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            set.start();
        }
    };

    /**
     * Runs when the controller hides. It closes the soft keyboard and fades the same three views
     * out.
     */
    NEMediaController.OnHiddenListener mOnHiddenListener = new NEMediaController.OnHiddenListener() {
        @Override
        public void onHidden() {
            if (llToolbar == null || mMediaController == null)
                return;
            KeyboardUtil.hideSoftInput(PublicLessonDetailActivity.this);
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator toolBar = ObjectAnimator.ofFloat(llToolbar, "alpha", 1f, 0f);
            ObjectAnimator controller = ObjectAnimator.ofFloat(mMediaController, "alpha", 1f, 0f);
            ObjectAnimator controlLayout = ObjectAnimator.ofFloat(llControl, "alpha", 1f, 0f);
            set.playTogether(toolBar, controller,controlLayout);
            set.setDuration(300);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (llToolbar != null) {
                        llToolbar.setVisibility(View.GONE);
                    }
                    if (mMediaController != null) {
                        // The controller becomes INVISIBLE rather than GONE, so it keeps its place
                        // in the layout, while the toolbar and control bar are removed.
                        mMediaController.setVisibility(View.INVISIBLE);
                    }
                    if(llControl != null){
                        llControl.setVisibility(View.GONE);
                    }
                }
            });
            set.start();
        }
    };

    /**
     * Handles input from the landscape controller: sending a chat message and showing or hiding
     * the play button.
     */
    NEMediaController.ControllerListener mLandSendMessageListener = new NEMediaController.ControllerListener() {
        @Override
        public void showMessage(boolean isShow) {

        }

        @Override
        public void clickMore() {

        }

        @Override
        public void senMessage(String message, int time) {
            if (chatSocketUtil != null) {
                // Live lessons send the schedule start time and a zero offset. Replays send zero
                // and the playback time passed in, so the message can be placed on the video
                // timeline.
                chatSocketUtil.sendMessage(message, isLive ? dataBean.getScheduleStartTime() : 0, isLive ? 0 : time);
            }
        }

        @Override
        public void clickPlay(boolean isShow) {
            if (imgPlay != null) {
                imgPlay.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
            // Only when the play button is shown to a user with isPay() == 0 does the appointment
            // popup appear, and only once per cid. For example, allIds null and cid "a" stores
            // "a"; a later cid "b" stores "a&&b".
            if (AgentUserStatus.isPay() == 0 && isShow){
                if(allIds == null){
                    allIds = PreferencesUtils.getString(ALL_PAUSED_CID);
                }
                if(cid != null && (allIds == null || !allIds.contains(cid))){
                    AgentConstant.onEvent("cx_gkk_video_appointment");
                    updateAppointLayout();
                    appointLayout.setVisibility(View.VISIBLE);
                    allIds = allIds == null ? cid : allIds + "&&" + cid;
                    PreferencesUtils.putString(ALL_PAUSED_CID,allIds);
                }
            }
            // Resuming playback hides the popup if it is still open.
            if(!isShow && appointLayout.getVisibility() == View.VISIBLE){
                appointLayout.setVisibility(View.GONE);
            }
        }
    };

    NEMediaController.OnChangePositionListener changePositionListener = new NEMediaController.OnChangePositionListener() {
        @Override
        public void onShowPosition(long duration, int progress, boolean isHalfSpeed) {
            if (llChangePosition != null) {
                llChangePosition.setVisibility(View.VISIBLE);
                // Converts the percentage into a position. For example, duration 600000 and
                // progress 25 give 150000 for the seek label.
                tvChangeTime.setText(VideoUtil.formatTime((long) (duration * progress / 100f)));
                tvTotalTime.setText(VideoUtil.formatTime(duration));
                imgSpeed.setSelected(isHalfSpeed);
            }
        }

        @Override
        public void onHidePosition() {
            if (llChangePosition != null) {
                llChangePosition.setVisibility(View.GONE);
            }
        }

        @Override
        public void showBarrage(long progress) {
            if (barrageView != null) {
                barrageView.onProgress(progress);
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void barrageStatus(boolean isPlay) {
            // In portrait the barrage is closed, so play and pause events are ignored there.
            if(screenDir == 1){
                return;
            }
            if (barrageView != null) {
                if (isPlay == true && barrageView.isStart() == false) {
                    barrageView.restart();
                } else if (isPlay == false && barrageView.isStart() == true) {
                    barrageView.pause();
                }
            }
        }
    };

    /**
     * Callbacks from the directory tab: signing up starts the exchange at step 1, and the play
     * button plays the lesson at the current position.
     */
    DirectoryFragment.OnSignInListener onSignInListener = new DirectoryFragment.OnSignInListener() {
        @Override
        public void onSignIn() {
            AgentConstant.onEvent("2_xq_anniu_lijibaoming");
            opeType = 1;
            exchangeMap.put("skuId", skuId);
            exchangeMap.put("opeType", opeType);
            presenter.exchangeLesson(PublicLessonDetailActivity.this, exchangeMap);
            progressDialog.show();

        }

        @Override
        public void playLesson() {
            if (mMediaController != null) {
                // A tap is ignored while the video is already playing.
                if (mMediaController.getIsPlay()) {
                    return;
                }
            }
            AgentConstant.onEvent("2_xq_anniu_lijishangke");
            dataBean = lessons.get(position);
            recordLesson(dataBean);
            // Statuses 2 and 3 are playable as live and recorded. Any other status only shows the
            // scheduled start time.
            if (dataBean.getStatus() == 2 || dataBean.getStatus() == 3) {
                checkNetworkBeforePlay();
            } else {
                ToastUtil.showShortToast("该课程将于 " + TimeUtils.longToStr(dataBean.getScheduleStartTime()) + " 开始，请耐心等待。");
            }
        }
    };

    /**
     * Called when a directory item is chosen. dataBean is set before startPlayVideo, because
     * startPlayVideo reads dataBean for the chat room and video path.
     */
    DirectoryFragment.OnItemPlayListener onItemPlayListener = new DirectoryFragment.OnItemPlayListener() {
        @Override
        public void onItemPlay(int pos, LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean bean) {
            dataBean = bean;
            recordLesson(dataBean);
            if (bean != null) {
                // The record just written by recordLesson gets its duration overwritten with the
                // pos passed in.
                lessonsMap.get(bean.getLessonId()).setDuration(pos);
            }
            startPlayVideo(pos);
        }

        // Sends freeInsert with the skuId as "cid".
        @Override
        public void onItemFree() {
            HashMap<String, Object> mapCourse = new HashMap<>();
            mapCourse.put("cid",skuId);
            presenter.freeInsert(PublicLessonDetailActivity.this,mapCourse);
        }
    };

    /**
     * Chat-tab sending. It works like the landscape sender but reads the time from the video
     * fragment itself.
     */
    SendMessageListener sendMessageListener = new SendMessageListener() {
        @Override
        public void sendMessage(String message) {
            if (chatSocketUtil != null) {
                chatSocketUtil.sendMessage(message, isLive ? dataBean.getScheduleStartTime() : 0, isLive ? 0 : neVideoFragment.getCurrentDuaration());
            }
        }
    };

    /**
     * Hides the go-share hint when the timer finishes. onEvent starts the timer after showing the
     * hint, and onDestroy cancels it.
     */
    DebounceUtil debounceUtil = new DebounceUtil(5000) {
        @Override
        protected void Finished() {
            if(tvGoShare != null){
                tvGoShare.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Opens the public class cid.
     */
    public static void enter(Context context, String cid) {
        // The cid extra is the only input the activity reads from its intent.
        Intent intent = new Intent(context, PublicLessonDetailActivity.class);
        intent.putExtra(CID, cid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_public_lesson_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cid must be in the intent: it becomes the request parameter and the key for the
        // popup and progress records.
        cid = getIntent().getStringExtra(CID);
        AgentConstant.onEvent("2_xq", "les_id", cid);
        user = UserInfoDaoHelper.get();
        exchangeMap = new HashMap<>();
        LoadingConfig config = new LoadingConfig.Builder().builder();
        loadLayout.setLoadingConfig(config);
        loadLayout.setOnReloadListener(this);
        // The presenter is assigned directly here before the first request, so the calls below use
        // this instance.
        presenter = new PublicLessonDetailPresenterImp(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        initFragmentTab();
        initOther();

        // Takes the shorter side so that the portrait height stays the same even if the activity
        // starts in landscape. For example, a shorter side of 1080 gives 1080 * 9 / 16 = 607 after
        // integer division.
        int[] screenWH = ScreenUtils.getScreenWH(this);
        int min = Math.min(screenWH[0], screenWH[1]);
        // Falls back to getScreenWidth when getScreenWH reports a non-positive size.
        if (min <= 0) {
            min = ScreenUtils.getScreenWidth(this);
        }
        videoLayoutDefHeight = min * 9 / 16;

        // Handles an activity created directly in landscape, where onConfigurationChanged has not
        // run. It applies the same full-screen layout and barrage state here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams layoutParams = flVideoLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            flVideoLayout.setLayoutParams(layoutParams);
            screenDir = 0;
            if (barrageView != null) {
                barrageView.setOpenBarrage(true);
            }
            configurationChanged(true);
        } else {
            ViewGroup.LayoutParams layoutParams = flVideoLayout.getLayoutParams();
            layoutParams.height = videoLayoutDefHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            flVideoLayout.setLayoutParams(layoutParams);
            configurationChanged(false);
        }
        map = new HashMap<>();
        map.put(CID, cid);
        if (user != null) {
            map.put(UID, user.getUserId());
        }
        // Loading status is 0 while the request runs. showSuccessData sets 2 and showFailData sets
        // -1.
        loadLayout.setStatus(0);
        presenter.publicLessonDetail(this,map);
        courseAppointmentPresenter = new CourseAppointmentPresenter(this);
    }

    @Override
    protected void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof FullScreenBean) {
            final FullScreenBean bean = (FullScreenBean) event;
            // The orientation request is posted to the main thread. Message 1 five seconds later
            // switches to SENSOR orientation, so the device can rotate freely again after the
            // forced turn.
            screenDir = bean.screenDir;
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (bean.screenDir == 0) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            });
            if (myHandler != null) {
                myHandler.sendEmptyMessageDelayed(1, 5000);
            }
        }else if(event instanceof Boolean){
            // The hint appears once per lesson id. SavePublicLessonId's map remembers which
            // lessons have already shown it.
            if(dataBean == null){
                return;
            }
            Boolean aBoolean = SavePublicLessonId.getMap().get(dataBean.getLessonId());
            if(aBoolean != null && aBoolean){
                return;
            }
            if(tvGoShare != null){
                FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) tvGoShare.getLayoutParams();
                // In landscape the hint is pushed 56dp down. configurationChanged applies the same
                // margin when the orientation changes while the hint is visible.
                if(screenDir == 0){
                    marginLayoutParams.topMargin = ScreenUtils.dp2px(56);
                }else {
                    marginLayoutParams.topMargin = 0;
                }
                tvGoShare.setLayoutParams(marginLayoutParams);
                tvGoShare.setVisibility(View.VISIBLE);
                // Shows the controller for 6000 so the hint is visible together with the controls.
                // The debounce timer then hides the hint.
                if(mMediaController != null && !mMediaController.isShowing()){
                    mMediaController.show(6000);
                }
                SavePublicLessonId.getMap().put(dataBean.getLessonId(),true);
                debounceUtil.start();
            }
        }
    }

    @Override
    protected PublicLessonDetailPresenterImp createPresenter() {
        return new PublicLessonDetailPresenterImp(this);
    }

    @Override
    protected boolean useRxBus() {
        return true;
    }

    /**
     * Builds the two tabs and places the video fragment in fl_video. It also wires the callbacks
     * for live end, play end and remembered position. It runs before initOther and before any data
     * arrives.
     */
    private void initFragmentTab() {
        directoryFragment = new DirectoryFragment();
        directoryFragment.setOnSignInListener(onSignInListener);
        directoryFragment.setOnItemPlayListener(onItemPlayListener);

        chatFragment = new ChatFragment();
        chatFragment.setSendMessageListener(sendMessageListener);

        fragments.add(directoryFragment);
        fragments.add(chatFragment);

        tabPublicLesson.setViewPager(vpPublicLesson, titles, this, fragments);
        neVideoFragment = NEVideoFragment.getInstance("videoondemand", "software", false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fl_video, neVideoFragment);
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved.
        fragmentTransaction.commitAllowingStateLoss();

        neVideoFragment.setOnLiveFinishListener(new NEVideoFragment.OnLiveFinishListener() {
            @Override
            public void onLiveFinish() {
                isLiveFinish = true;
                presenter.publicLessonDetail(PublicLessonDetailActivity.this,
                        map);
                progressDialog.show();
            }

            @Override
            public void onPlayFinish() {
                playFinish = true;
            }
        });

        neVideoFragment.setOnRememberPositionListener(new NEVideoFragment.OnRememberPositionListener() {
            @Override
            public void onRememberPosition(long duration) {
                RecordLessonBean.LastBean last = new RecordLessonBean.LastBean();
                last.setLessonId(dataBean.getLessonId());
                last.setDuration(duration);
                RecordLessonBean recordLessonBean = new RecordLessonBean();
                recordLessonBean.setCid(cid);
                recordLessonBean.setLast(last);
                recordLessonBean.setProgress(new ArrayList<RecordLessonBean.LastBean>(lessonsMap.values()));
                presenter.recordPlayLesson(recordLessonBean);
            }
        });

        vpPublicLesson.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the chat tab, so selecting it logs a chat event.
                if (position == 1) {
                    AgentConstant.onEvent("2_xq_jiaoliu");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Puts a LastBean for the lesson into lessonsMap, keyed by lesson id and with its duration set
     * from the position field. A null bean only ensures the map exists.
     */
    private void recordLesson(LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean bean){
        if(lessonsMap == null){
            lessonsMap = new HashMap<>();
        }
        if(bean != null){
            RecordLessonBean.LastBean last = new RecordLessonBean.LastBean();
            last.setLessonId(bean.getLessonId());
            last.setDuration(position);
            lessonsMap.put(bean.getLessonId(),last);
        }
    }

    /**
     * Connects the controller listeners and creates the chat socket with the same handler that
     * also receives the orientation messages.
     */
    private void initOther() {
        myHandler = new MyHandler(this);
        mMediaController.setOnShownListener(mOnShowListener);
        mMediaController.setOnHiddenListener(mOnHiddenListener);
        mMediaController.setSendMessageListener(mLandSendMessageListener);
        mMediaController.setOnChangePositionListener(changePositionListener);
        chatSocketUtil = new ChatSocketUtil(myHandler);
    }

    @Override
    public void showSuccessData(final LessonDetailBean lessonDetailBean) {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        initToolbarBack(toolbar, lessonDetailBean.getCommodityInfoForAppDto().getCommodityName());
        loadLayout.setStatus(2);
        position = 0;
        playPosition = 0;
        chatList = new ArrayList<>();
        mMediaController.setLoginStatus((user != null));
        infoBean = lessonDetailBean.getCommodityInfoForAppDto();
        isVip = infoBean.isVip();
        lessons = infoBean.getLessons();
        LessonDetailBean.CommodityInfoForAppDtoBean.LiveVideoProgressVOBean videoProgressVO = infoBean.getLiveVideoProgressVO();
        if (videoProgressVO != null) {
            // Finds the index of the last-watched lesson. For example, with lesson ids A, B, C and
            // last B at 90000, position becomes 1 and playPosition becomes 90000. With no match,
            // both stay 0.
            LessonDetailBean.CommodityInfoForAppDtoBean.LiveVideoProgressVOBean.LastBean
                    lastBean = videoProgressVO.getLast();
            if (lastBean != null) {
                String id = lastBean.getLessonId();
                for (int i = 0; i < lessons.size(); i++) {
                    if (lessons.get(i).getLessonId().equals(id)) {
                        position = i;
                        playPosition = lastBean.getDuration();
                        break;
                    }
                }
            }
        }
        if (isLiveFinish) {
            position = 0;
            playPosition = 0;
        }
        LessonDetailBean.PurchaseSkuChooseInfoBean purchaseSkuChooseInfo = lessonDetailBean.getPurchaseSkuChooseInfo();
        // Without sku info, the directory is filled as free. Otherwise only the first sku decides
        // free, bought, count and description, and skuId for later exchanges comes from it.
        if (purchaseSkuChooseInfo == null) {
            directoryFragment.setData(true,isVip,null,lessons, position);
        } else {
            List<LessonDetailBean.PurchaseSkuChooseInfoBean.SkusBean> skus = purchaseSkuChooseInfo.getSkus();
            LessonDetailBean.PurchaseSkuChooseInfoBean.SkusBean skusBean = skus.get(0);
            skuId = skusBean.getSkuId();
            directoryFragment.setData(skusBean.isFreeClass(),isVip,skusBean.getHadBought() == 1,
                    infoBean.getCount(),skusBean.getTpQuaClsDesc(),lessons, position);
        }

        Glide.with(this)
                .load(ImagePrexUtil.ImageUrl(infoBean.getPics()))
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_failed)
                .fitCenter()
                .into(imgThumb);
        // lessons.get(position) assumes the list holds the chosen index; position is 0 unless a
        // saved lesson id matched.
        dataBean = lessons.get(position);
        recordLesson(dataBean);
        // Only "试听课" lessons or purchased lessons connect to chat and try to play. Other lessons
        // wait for the play button, which starts the exchange.
        if ("试听课".equals(dataBean.getLessonType()) || dataBean.getIsPurchase() == 1) {
            if ("试听课".equals(dataBean.getLessonType())) {
                // The share icon goes into whichever bar is showing: the portrait toolbar or the
                // landscape overlay.
                if(toolbar.getVisibility() == View.VISIBLE){
                    imgShare.setVisibility(View.VISIBLE);
                }else {
                    imgShareLan.setVisibility(View.VISIBLE);
                }
            } else {
                imgShare.setVisibility(View.GONE);
                imgShareLan.setVisibility(View.GONE);
            }
            LessonDetailBean.EnterChatBean chatRoomInfoDto = dataBean.getEnterChatRoomInfoDto();
            if (chatRoomInfoDto != null) {
                chatSocketUtil.connect(chatRoomInfoDto.getChatRoomAdd(), chatRoomInfoDto.getChatId(), chatRoomInfoDto.getChatToken(), chatRoomInfoDto.getNewChatroomId(), infoBean.getId(), dataBean.getLessonId());
                chatFragment.setConnect(chatSocketUtil.isConnected());
            }
            // Statuses 0 and 1 only announce the scheduled start. Any other status goes on to the
            // network check and then play().
            if (dataBean.getStatus() == 0 || dataBean.getStatus() == 1) {
                ToastUtil.showShortToast("该课程将于 " + TimeUtils.longToStr(dataBean.getScheduleStartTime()) + " 开始，请耐心等待。");
            } else {
                checkNetworkBeforePlay();
            }
        }
    }

    /**
     * Runs the shared network check. Only onContinue leads on to play(); a missing network or a
     * cancel does nothing here.
     */
    private void checkNetworkBeforePlay(){
        NetworkCheckPresenter.getInstance().checkNetwork(this, new NetworkCheckPresenter.OnCheckNetListener() {
            @Override
            public void onMissNetwork() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onContinue() {
                play();
            }
        });
    }

    @Override
    public void showFailData(String msg) {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if(loadLayout == null){
            return;
        }
        loadLayout.setStatus(-1);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void exchangeSuccess(ExchangeBean exchangeBean) {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if (exchangeBean == null) {
            return;
        }
        int type = exchangeBean.getExpType();

        int expValue = exchangeBean.getExpVal();

        int leftVal = exchangeBean.getLeftVal();

        String message = exchangeBean.getPurchaseMsg();

        // Moving to opeType 2 before the dialog is shown means the dialog's confirm button sends
        // the confirm step, and its cancel button resets to 1.
        if (opeType == 1) {
            opeType = 2;
            if (expValue == 0) {
                isAutoExchange = true;
                exchangeMap.put("opeType", opeType);
                presenter.exchangeLesson(PublicLessonDetailActivity.this, exchangeMap);
            } else {
                if (signInDialog == null) {
                    signInDialog = showSignInDialog(type, expValue, message);
                }
                signInDialog.show();
            }
        } else if (opeType == 2) {
            if (isAutoExchange) {
                presenter.publicLessonDetail(this,map);
                progressDialog.show();
            } else {
                // A manual exchange also calls freeInsert with the sku and shows a result dialog.
                // The server's message is used when present, otherwise one is built for expType 3,
                // 6 or 7.
                HashMap<String,Object> mapCourse = new HashMap<>();
                mapCourse.put("cid",skuId);
                presenter.freeInsert(PublicLessonDetailActivity.this,mapCourse);
                if(StringUtils.isBlank(message)){
                    switch (type) {
                        case 3:
                            message = "本次兑换消耗学习卡" + expValue + "次，学习卡剩余" + leftVal + "次";
                            break;
                        case 6:
                            message = "本次兑换消耗精品课" + expValue + "节，精品课剩余" + leftVal + "节";
                            break;
                        case 7:
                            message = "本次兑换消耗" + expValue + "积分，积分剩余" + leftVal;
                            break;
                        // For other types the message is null, so UserApplyDialog gets no text.
                        default:
                            message = null;
                            break;
                    }
                }
                applyDialog = new UserApplyDialog(this, 1, message);
                applyDialog.show();
                presenter.publicLessonDetail(this, map);
                progressDialog.show();
            }
        }
    }

    @Override
    public void exchangeFail(String msg) {
        // Replies arriving after destruction are dropped, so no dialog is opened on a destroyed
        // activity.
        if(isDestroyed()){
            return;
        }
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if (opeType == 2) {
            opeType = 1;
            if (isAutoExchange) {
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtil.showShortToast(msg);
                }
            } else {
                applyDialog = new UserApplyDialog(this, 0, msg);
                applyDialog.show();
            }
        }else {
            if (!StringUtils.isEmpty(msg)) {
                ToastUtil.showShortToast(msg);
            }
        }
    }

    @Override
    public void onReload() {
        presenter.publicLessonDetail(this,map);
    }

    /**
     * Configures the video fragment for the lesson: status 3 plays the VOD list from playPosition,
     * and status 2 plays the chat room's pull URL as a live stream. Other statuses change nothing.
     */
    private void setVideoFragment(LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean lessonsBean) {
        if (lessonsBean.getStatus() == 3) {
            isLive = false;
            mMediaController.setPlayShow();
            mMediaController.setDBShow(true);
            if (neVideoFragment == null) {
                neVideoFragment = NEVideoFragment.getInstance("videoondemand", "software", false);
            }
            // An empty VOD list returns before isFirstAction is cleared, so the next play() goes
            // through startPlayVideo again.
            if (ListUtils.isEmpty(lessonsBean.getVods())) {
                ToastUtil.showShortToast("播放地址错误，请关闭页面重试");
                return;
            }
            neVideoFragment.setController(mMediaController);
            neVideoFragment.setVideoPath(lessonsBean.getVods(), playPosition);
            neVideoFragment.setVideoType(3, "videoondemand");
        } else if (lessonsBean.getStatus() == 2) {
            isLive = true;
            mMediaController.setPlayShow();
            mMediaController.setDBShow(false);
            if (neVideoFragment == null) {
                neVideoFragment = NEVideoFragment.getInstance("livestream", "software", false);
            }
            LessonDetailBean.EnterChatBean chatRoomInfoDto = lessonsBean.getEnterChatRoomInfoDto();
            // The live URL comes from the chat room info, so a missing info block or an empty URL
            // both stop playback with a toast.
            if (chatRoomInfoDto == null) {
                ToastUtil.showShortToast("播放地址错误，请关闭页面重试");
                return;
            }
            if (StringUtils.isEmpty(chatRoomInfoDto.getHttpPullUrl())) {
                ToastUtil.showShortToast("播放地址错误，请关闭页面重试");
                return;
            }
            neVideoFragment.setController(mMediaController);
            neVideoFragment.setPlayPath(chatRoomInfoDto.getHttpPullUrl());
            neVideoFragment.setVideoType(2, "livestream");
        }
        if (isFirstAction) {
            isFirstAction = false;
        }
    }

    @OnClick({R.id.img_comment, R.id.img_exit, R.id.img_play, R.id.img_share,R.id.img_share_lan, R.id.img_switch,R.id.appointCloseIv,R.id.appointBgIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_comment:
                mMediaController.sendVisible();
                break;
            case R.id.img_exit:
                goBack();
                break;
            case R.id.img_play:
                AgentConstant.onEvent("2_xq_bofang");
                // Guards against tapping before the detail has loaded, when lessons may be empty.
                if (ListUtils.isEmpty(lessons)) {
                    ToastUtil.showShortToast("播放错误，请关闭页面重试");
                    return;
                }
                dataBean = lessons.get(position);
                recordLesson(dataBean);
                if ("试听课".equals(dataBean.getLessonType())) {
                    if (dataBean.getStatus() == 2 || dataBean.getStatus() == 3) {
                        checkNetworkBeforePlay();
                    } else {
                        ToastUtil.showShortToast("该课程将于 " + TimeUtils.longToStr(dataBean.getScheduleStartTime()) + " 开始，请耐心等待。");
                    }
                } else {
                    if (dataBean.getIsPurchase() == 1) {
                        if (dataBean.getStatus() == 2 || dataBean.getStatus() == 3) {
                            checkNetworkBeforePlay();
                        } else {
                            ToastUtil.showShortToast("该课程将于 " + TimeUtils.longToStr(dataBean.getScheduleStartTime()) + " 开始，请耐心等待。");
                        }
                    } else {
                        // Starts the exchange at step 1 for an unpurchased lesson, like onSignIn
                        // but without the progress dialog.
                        opeType = 1;
                        exchangeMap.put("skuId", skuId);
                        exchangeMap.put("opeType", opeType);
                        presenter.exchangeLesson(PublicLessonDetailActivity.this, exchangeMap);
                    }
                }
                break;
            case R.id.img_share:
            case R.id.img_share_lan:
                VipGrowthUtil.sharePublicLesson();
                handleShare();
                AgentConstant.onEvent("2_gongkaike_fenxiang");
                break;
            case R.id.appointBgIv:
                AgentConstant.onEvent("click_gkk_video_appointment");
                courseAppointmentPresenter.loadInvite(null,"测评课报告页");
                appointLayout.setVisibility(View.GONE);
                break;
            case R.id.appointCloseIv:
                appointLayout.setVisibility(View.GONE);
                break;
            case R.id.img_switch:
                AgentConstant.onEvent("2_xq_quanpin_taolun");
                // Only acts in landscape. The barrage is set from the flag before it flips:
                // starting from false, the first tap closes the barrage and dims the icon, and the
                // second tap reopens it.
                if (screenDir == 0) {
                    if(barrageView != null){
                        barrageView.setOpenBarrage(isShowLandChat);
                    }
                    isShowLandChat = !isShowLandChat;
                    imgSwitch.setAlpha(isShowLandChat ? 0.5f : 1.0f);
                }
                break;
        }
    }

    /**
     * Creates the share dialog once, refreshes its content from the current lesson and course, and
     * shows it if it is not already showing.
     */
    private void handleShare() {
        if (sharePublicClassDialog == null) {
            sharePublicClassDialog = new SharePublicClassDialog();
            sharePublicClassDialog.setShareContext(this);

        }
        if (dataBean != null) {
            ShareBean shareBean = new ShareBean();
            shareBean.setTitle("这节课真精彩，快和我一起看~");
            String content = "";
            if (infoBean != null) {
                shareBean.setImageUrl(infoBean.getPics());
                content = infoBean.getCommodityName();
            }
            // With no infoBean, the content is just the fixed suffix, because content starts
            // empty.
            shareBean.setContent(content + "正在播放，还有上千精品课等你来哦！");
            shareBean.setUrl(dataBean.getShareUrl());
            sharePublicClassDialog.setShareBean(shareBean);
        }

        if (!sharePublicClassDialog.isShowing()) {
            sharePublicClassDialog.show(getSupportFragmentManager(), "SharePublicClassDialog");

        }
    }

    /**
     * Decides between a fresh start and a pause toggle. The first play and the first play after a
     * live end go through startPlayVideo; otherwise the controller toggles, using playFinish once.
     */
    private void play() {
        AgentUserStatus.onUserPayEvent("2_bofangkecheng",dataBean.getLessonId());
        if (isFirstAction) {
            startPlayVideo(position);
        } else {
            if (isLiveFinish) {
                startPlayVideo(position);
            } else {
                if (imgPlay != null && imgPlay.getVisibility() != View.GONE) {
                    imgPlay.setVisibility(View.GONE);
                }
                mMediaController.doPauseResume(dataBean.getLessonSubject(), playFinish);
                playFinish = false;
            }
        }
    }

    /**
     * Second network check, then the actual switch. A different index or an ended live stream
     * tears down chat and playback and reconnects chat for dataBean. The same lesson either
     * toggles the replay or returns if it is already playing.
     */
    private void startPlayVideo(final int pos) {
        NetworkCheckPresenter.getInstance().checkNetwork(PublicLessonDetailActivity.this, new NetworkCheckPresenter.OnCheckNetListener() {
            @Override
            public void onMissNetwork() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onContinue() {
                if (position != pos || isLiveFinish) {
                    if (chatSocketUtil != null) {
                        chatSocketUtil.disConnect();
                    }
                    mMediaController.stopPlay();
                    playPosition = 0;
                    // dataBean must already point to the target lesson, because the callers set it
                    // before calling this method.
                    LessonDetailBean.EnterChatBean chatRoomInfoDto = dataBean.getEnterChatRoomInfoDto();
                    if (chatRoomInfoDto != null) {
                        chatSocketUtil.connect(chatRoomInfoDto.getChatRoomAdd(), chatRoomInfoDto.getChatId(), chatRoomInfoDto.getChatToken(),
                                chatRoomInfoDto.getNewChatroomId(), infoBean.getId(), dataBean.getLessonId());
                        chatFragment.setConnect(chatSocketUtil.isConnected());
                    }
                } else {
                    // A replay of the same lesson is toggled. Setup continues only when this is
                    // the first action, so a later tap does not reload the path.
                    if (dataBean.getStatus() == 3) {
                        mMediaController.doPauseResume(dataBean.getLessonSubject(), false);
                        if (!isFirstAction) {
                            return;
                        }
                    } else {
                        if (mMediaController.getIsPlay()) {
                            return;
                        }
                    }
                }
                position = pos;
                isLiveFinish = false;
                if (imgPlay != null && imgPlay.getVisibility() != View.GONE) {
                    imgPlay.setVisibility(View.GONE);
                }
                if (imgThumb != null && imgThumb.getVisibility() != View.GONE) {
                    imgThumb.setVisibility(View.GONE);
                }
                setVideoFragment(dataBean);
            }
        });
    }


    /**
     * Builds the confirmation text from the cost when the server sent no message. For example,
     * type 6 with expValue 2 asks to spend 2 精品课 lessons. An unknown type gives an empty string.
     */
    private String createContent(int type, int expValue, String message) {
        if (StringUtils.isBlank(message)) {
            switch (type) {
                case 3:
                    message = "消耗学习卡" + expValue + "次即可查看全部课程，确认兑换？";
                    break;
                case 6:
                    message = "消耗" + expValue + "节精品课即可查看全部课程，确认兑换？";
                    break;
                case 7:
                    message = "消耗" + expValue + "积分即可查看全部课程，确认兑换？";
                    break;
                default:
                    message = "";
                    break;
            }
        }
        return message;
    }

    /**
     * Builds the confirmation dialog. Confirming resends the exchange with the current opeType (2
     * after exchangeSuccess), and cancelling resets opeType to 1.
     */
    private WithoutFoxDialog showSignInDialog(int type, int expValue, String message) {
        String messageText = createContent(type, expValue, message);
        CommonDialogStyle dialogStyle = new CommonDialogStyle(messageText, "取消", "确定", true, 0, 0, 0, 3, "温馨提示", true, 0);
        WithoutFoxDialog.dialogOnClickListener mListener = new WithoutFoxDialog.dialogOnClickListener() {

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                exchangeMap.put("opeType", opeType);
                presenter.exchangeLesson(PublicLessonDetailActivity.this, exchangeMap);
                progressDialog.show();
            }

            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                opeType = 1;
            }
        };
        return new WithoutFoxDialog(this, dialogStyle, mListener);
    }

    /**
     * In landscape, back forces portrait and then unlocks the sensor after 3000 via message 2
     * instead of leaving. In portrait it finishes the activity.
     */
    private void goBack() {
        if (screenDir == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if(myHandler != null) {
                myHandler.sendEmptyMessageDelayed(2, 3000);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBack() {
        goBack();
    }

    @Override
    protected void onStop() {

        super.onStop();
        if (mMediaController != null) {
            if (dataBean != null && (dataBean.getStatus() == 2 || dataBean.getStatus() == 3)
                    && mMediaController.getIsPlay()) {
                mMediaController.doPauseResume(dataBean.getLessonSubject(), false);
                imgPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaController != null) {
            mMediaController.setOnShownListener(null);
            mMediaController.setOnHiddenListener(null);
            mMediaController = null;
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        ShareManager.reless(this);
        if(chatSocketUtil != null){
            chatSocketUtil.disConnect();
            chatSocketUtil = null;
        }
        if(debounceUtil != null){
            debounceUtil.cancel();
        }
        if(courseAppointmentPresenter != null){
            courseAppointmentPresenter.detachView();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if(barrageView != null){
                    barrageView.setOpenBarrage(false);
                }
                if(chatFragment != null){
                    // Back in portrait, the chat list scrolls to its end and the video area
                    // returns to videoLayoutDefHeight.
                    chatFragment.scrollDown();
                }
                screenDir = 1;
                VideoUtil.showActionBar(this);
                ViewGroup.LayoutParams marginLayoutParams = flVideoLayout.getLayoutParams();
                marginLayoutParams.height = videoLayoutDefHeight;
                marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                flVideoLayout.setLayoutParams(marginLayoutParams);
                llControl.setVisibility(View.GONE);
                // A popup that is already open is resized for the new orientation.
                if(appointLayout.getVisibility() == View.VISIBLE){
                    updateAppointLayout();
                }
                configurationChanged(false);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if(barrageView != null){
                    barrageView.setOpenBarrage(true);
                }
                screenDir = 0;
                VideoUtil.hideActionBar(this);
                ViewGroup.LayoutParams marginLayoutParams1 = flVideoLayout.getLayoutParams();
                marginLayoutParams1.height = ViewGroup.LayoutParams.MATCH_PARENT;
                marginLayoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                flVideoLayout.setLayoutParams(marginLayoutParams1);
                llControl.setVisibility(View.VISIBLE);
                // Entering landscape resets the switch icon to full opacity and opens the barrage.
                imgSwitch.setAlpha(1.0f);
                if(appointLayout.getVisibility() == View.VISIBLE){
                    updateAppointLayout();
                }
                AgentConstant.onEvent("2_xq_quanpin");
                configurationChanged(true);
                break;
        }
    }

    /**
     * Sizes the appointment popup from the current configuration: 274x240dp centred in landscape,
     * and 164x144dp at the top centre with a 22dp margin in portrait. The close button is scaled
     * to match.
     */
    private void updateAppointLayout(){
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) appointLayout.getLayoutParams();
        ConstraintLayout.LayoutParams closeLayoutParams = (ConstraintLayout.LayoutParams) appointCloseIv.getLayoutParams();
        if(!isPortrait){
            if(layoutParams != null){
                layoutParams.width = ScreenUtils.dp2px(274);
                layoutParams.height = ScreenUtils.dp2px(240);
                layoutParams.gravity= Gravity.CENTER;
                layoutParams.topMargin = 0;
            }
            if(closeLayoutParams != null){
                closeLayoutParams.rightMargin = ScreenUtils.dp2px(12);
                closeLayoutParams.topMargin = ScreenUtils.dp2px(12);
                closeLayoutParams.width = ScreenUtils.dp2px(20);
                closeLayoutParams.height = ScreenUtils.dp2px(20);
            }
        }else {
            if(layoutParams != null){
                layoutParams.width = ScreenUtils.dp2px(164);
                layoutParams.height = ScreenUtils.dp2px(144);
                layoutParams.gravity= Gravity.CENTER_HORIZONTAL;
                layoutParams.topMargin = ScreenUtils.dp2px(22);
            }
            if(closeLayoutParams != null){
                closeLayoutParams.rightMargin = ScreenUtils.dp2px(6);
                closeLayoutParams.topMargin = ScreenUtils.dp2px(6);
                closeLayoutParams.width = ScreenUtils.dp2px(12);
                closeLayoutParams.height = ScreenUtils.dp2px(12);
            }
        }
        // requestLayout is needed because the params objects were changed in place instead of
        // being set again.
        appointCloseIv.requestLayout();
        appointLayout.requestLayout();
        appointBgIv.setBackgroundResource(R.mipmap.appoint_popup_bg);
    }

    /**
     * Lets the sensor choose the orientation again after a forced rotation.
     */
    private void setScreenSession() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Replaces the chat list with the history from the socket and remembers this user's own
     * identity in meBean for later messages. It also pushes the whole list to the barrage.
     */
    private void sendLog(ChatBean chatBean) {
        if (!ListUtils.isEmpty(chatList)) {
            chatList.clear();
        }
        chatList.addAll(chatBean.getChatLog().getContent());
        meBean = chatBean.getMe();
        String id = meBean == null ? null : meBean.getId();
        chatFragment.setData(id, chatList);
        if(barrageView != null){
            barrageView.setBarrages(chatList);
        }
    }

    /**
     * Adds one message to the barrage and to the shared chat list, then refreshes the chat tab.
     */
    private void sendSingle(ContentBean contentBean) {
        if(barrageView != null){
            barrageView.addBarrage(contentBean.getText());
        }
        chatList.add(contentBean);
        chatFragment.update(chatList);
    }

    /**
     * On a socket error, the chat list is emptied and passed to the chat tab's error view.
     */
    private void sendError() {
        if (!ListUtils.isEmpty(chatList)) {
            chatList.clear();
        }
        chatFragment.error(chatList);
    }

    /**
     * Delivers delayed orientation unlocks and chat traffic on the main thread. It keeps only a
     * weak reference, so a queued message cannot keep a finished activity alive.
     */
    static class MyHandler extends Handler {

        private static final int SCREEN_SESSION1 = 1;
        private static final int SCREEN_SESSION2 = 2;

        /**
         * Chat message codes, posted with a ChatBean for 3 or a ContentBean for 4. Code 5 has no
         * payload.
         */
        public static final int MESSAGE_LOG = 3;
        public static final int MESSAGE_SINGLE = 4;

        public static final int MESSAGE_ERROR = 5;

        private WeakReference<PublicLessonDetailActivity> mOuter;

        public MyHandler(PublicLessonDetailActivity activity) {
            mOuter = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PublicLessonDetailActivity outer = mOuter.get();
            // A collected activity makes every message a no-op.
            if (outer == null) {
                return;
            }
            switch (msg.what) {
                case SCREEN_SESSION1:
                    outer.setScreenSession();
                    break;
                case SCREEN_SESSION2:
                    outer.setScreenSession();
                    break;
                case MESSAGE_LOG:
                    ChatBean chatBean = (ChatBean) msg.obj;
                    outer.sendLog(chatBean);
                    break;
                case MESSAGE_SINGLE:
                    ContentBean contentBean = (ContentBean) msg.obj;
                    ContentBean.UserBean user = contentBean.getUser();
                    // A self-sent message is given the user fields from meBean and the current
                    // time before it is shown. It is dropped if the history has not yet supplied
                    // meBean.
                    if (contentBean.isSelfSend()) {
                        if (outer.meBean == null) {
                            return;
                        }
                        ContentBean.UserBean userBean = new ContentBean.UserBean();
                        userBean.setId(outer.meBean.getId());
                        userBean.setUid(outer.meBean.getUid());
                        userBean.setNickname(outer.meBean.getNickname());
                        userBean.setAvatar(outer.meBean.getAvatar());
                        userBean.setRole(outer.meBean.getRole());
                        contentBean.setUser(userBean);
                        contentBean.setCreateTime(System.currentTimeMillis());
                    } else {
                        // A message from someone else with no user is dropped. So is any message
                        // whose sender id equals meBean's id, so the user's own messages appear
                        // only through the self-sent path.
                        if (user == null) {
                            return;
                        } else if (outer.meBean != null && user.getId().equals(outer.meBean.getId())) {
                            return;
                        }
                    }
                    outer.sendSingle(contentBean);
                    break;
                case MESSAGE_ERROR:
                    outer.sendError();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.onActivityResult(this, requestCode, resultCode, data);

        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){

            }else if(resultCode == Activity.RESULT_CANCELED){
                ToastUtil.showShortToast("不好意思您没有权限");
            }
        }

    }

    /**
     * Switches between the portrait toolbar and the landscape overlay of exit and share icons. It
     * also moves a visible go-share hint 56dp down in full screen and back to 0 otherwise.
     */
    private void configurationChanged(boolean isFull){
        if(tvGoShare != null && tvGoShare.getVisibility() == View.VISIBLE){
            FrameLayout.LayoutParams marginLayoutParams = (FrameLayout.LayoutParams) tvGoShare.getLayoutParams();
            if(isFull){
                marginLayoutParams.topMargin = ScreenUtils.dp2px(56);
            }else {
                marginLayoutParams.topMargin = 0;
            }
            tvGoShare.setLayoutParams(marginLayoutParams);
        }
        if(isFull){
            toolbar.setVisibility(View.GONE);
            imgExit.setVisibility(View.VISIBLE);
            imgShareLan.setVisibility(View.VISIBLE);
        }else {
            toolbar.setVisibility(View.VISIBLE);
            imgExit.setVisibility(View.GONE);
            imgShareLan.setVisibility(View.GONE);
        }
    }
}
