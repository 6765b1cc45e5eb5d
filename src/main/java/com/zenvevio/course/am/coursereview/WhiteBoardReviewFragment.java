/*
 * Replays a recorded lesson from a JSON action log that is either already stored or fetched
 * through the cache presenter. The log is parsed on an IO thread into a list of whiteboard
 * messages and a parallel list of timestamps. A handler runnable that reposts itself then feeds
 * each message to the whiteboard data manager when playback time reaches its timestamp. Playback
 * and download commands arrive as RxBus events, some posted by this fragment itself, while
 * courseware changes come back through the CoursewareSignalListener callbacks. The counters kcount
 * and mindex and the time-base fields are shared by the event handler, the seek routine and the
 * timer task, so they must change together.
 */
package com.zenvevio.course.am.coursereview;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.BaseFragment;
import com.cyvozo.lib.basic.basecomponents.FragmentInfo;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.application.NetworkCheckPresenter;
import com.zenvevio.course.am.bean.zml.ZmlBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.currentlesson.widget.WhiteBoardView;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.download.CachePresenter;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.event.ReviewPlayStopEvent;
import com.zenvevio.course.am.download.utils.DownloadUtil;
import com.zenvevio.lib.analyes.AnalyesListener;
import com.zenvevio.lib.analyes.DealSocketUtil;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.WhiteBoardDataManager;
import com.zenvevio.lib.analyes.course.CoursewareSignalBean;
import com.zenvevio.lib.analyes.course.CoursewareSignalListener;
import com.zenvevio.lib.courseware.ppt.PPTLoadHandle;
import com.zenvevio.lib.courseware.ppt.PPTParams;
import com.zenvevio.lib.courseware.zml.PassAllInfo;
import com.zenvevio.lib.courseware.zml.SimpleZmlLoadListener;
import com.zenvevio.lib.courseware.zml.ZMLLoadHandle;
import com.zenvevio.lib.play.bean.CheckNetState;
import com.zenvevio.lib.play.bean.DownErrorBean;
import com.zenvevio.lib.play.bean.DownFileBean;
import com.zenvevio.lib.play.bean.PopwindowBean;
import com.zenvevio.lib.play.bean.ProgressOpBean;
import com.zenvevio.lib.play.bean.ReviewLessonBean;
import com.zenvevio.lib.play.bean.ReviewPlayBean;
import com.zenvevio.lib.play.bean.ShowTopBottomBean;
import com.zenvevio.lib.play.bean.StopProBean;
import com.zenvevio.lib.play.view.PopLoadingWindow;
import com.zenvevio.lib.whiteboard.bean.CheckPlayStateBean;
import com.zenvevio.lib.zml.BridgeWebView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WhiteBoardReviewFragment extends BaseFragment implements CoursewareSignalListener {
    public static final String TAG = WhiteBoardReviewFragment.class.getSimpleName();
    /**
     * Path of the parsed JSON log: the download path when the lesson was already stored, or the
     * cache path after a fresh download finishes.
     */
    private String filepath;
    private String lessonUid;
    private String zmlId;
    private int coursePos;
    private int courseWareType;
    /**
     * Ratio taken from the courseware signal; it is passed to every slide image load, and above
     * 1.2 the image is centered instead of top-aligned.
     */
    private float ratio;
    private int viewWidth;
    private int viewHeight;
    private View thawAndDownloadLayout;
    private TextView thawAndDownloadProgress;
    private ProgressBar thawAndDownloadProgressBar;
    /**
     * Slide image key from the courseware signal; DownloadUtil combines it with a page number to
     * build each slide URL, and the literal "draftboard" selects a local drawable instead.
     */
    private String imgHashcode;
    /**
     * Web courseware page last requested; the ready listener switches to it on every ready signal,
     * so the page is restored after the courseware reloads.
     */
    private int currentPage;
    /**
     * Last real download percentage as text, for example "70%"; when it is non-empty at destroy it
     * is broadcast in a DownFileBean together with the lesson id and position.
     */
    private String currentTemp;
    private ImageView img, img_progress;
    private int fileType;

    /**
     * Set after the first no-network dialog, so later failures only dismiss the loading popup
     * instead of opening another dialog.
     */
    private boolean isRemindedNoNet;

    private CachePresenter cachePresenter;
    /**
     * Read once from the database when arguments are read; it chooses between playing from storage
     * and downloading, and between local and remote slide images.
     */
    private boolean isDownloadCompleted;

    private WhiteBoardDataManager dataManager;
    /**
     * Parsed whiteboard messages in playback order; entry i is sent when playback reaches realList
     * entry i.
     */
    private CopyOnWriteArrayList sendList;
    private Subscription subscription;


    private ConcreteTask task;
    private Handler myHandler;

    /**
     * Index into realList of the timestamp whose delay getPeriod computes next; each computed
     * period advances it, and seeks and resumes move it back.
     */
    private long kcount = 0;
    /**
     * One-based position of the next message: handleReviewToWhiteBean sends sendList entry mindex
     * - 1, and the timer chain ends once mindex exceeds the realList size.
     */
    private int mindex = 0;
    /**
     * Wall-clock start of uninterrupted playback; normal delays are a timestamp minus the time
     * elapsed since this instant.
     */
    private long normalTime = 0;
    /**
     * Playback position targeted by the last seek; together with seekFast it gives the current
     * position as fastGetTime plus the time since seekFast.
     */
    private long fastGetTime = 0;
    /**
     * One less than the index getCurTotTime finds for the seek target, so it is -1 when the target
     * lies before the second timestamp.
     */
    private int everyCount = 0;
    /**
     * Position reported when resuming after a pause; pauseTempValue records when that resume
     * happened, and the two together form the resumed time base.
     */
    private long pauseValue = 0;
    private long pauseTempValue = 0;
    /**
     * 1 while paused or resuming from a pause and 0 otherwise; it selects which time base
     * getPeriod uses.
     */
    private long tempPause = 0;
    private long seekFast = 0;
    /**
     * 0 while normalTime is the time base, 1 once a seek or a resume has replaced it.
     */
    private int recordFast = 0;
    /**
     * When true the runnable does not repost itself, so the current pass is the last one; the seek
     * handler also reads it to tell that playback is paused.
     */
    private boolean isStopTimer = false;
    /**
     * Timestamps parallel to sendList, replaced on every parse; getCurTotTime binary-searches it,
     * which needs ascending order.
     */
    private ArrayList realList = new ArrayList();
    private Disposable zmlDisposable;
    /**
     * Written by playFast: 0 after a forward seek and 2 after a backward seek (set to 1, then
     * incremented); getPeriod's fast branch reads it.
     */
    private int isFirstSendWhiteInfo = 0;
    private int lastSaveCount = 0;
    private long recordLastTime = 0;
    /**
     * Loading popup shown during a seek; null when none is open, so playFast only creates one when
     * needed, and a CheckPlayStateBean with isplay true dismisses and clears it.
     */
    private PopLoadingWindow playSeekTo = null;

    /**
     * True between a seek request and the next getPeriod call, which uses the seek-based delay and
     * then clears it; if it is set while paused, the seek is applied on resume through playFast.
     */
    private boolean isFastMove = false;
    /**
     * While true, getPeriod skips all computation and returns the previous period without
     * advancing kcount.
     */
    private boolean isPause = false;
    /**
     * Length value returned by the log parser; once parsing succeeds it is sent as a string in
     * ReviewPlayBean.
     */
    private long mp3dur = 0;

    private BridgeWebView webZml;
    private FrameLayout whiteLayout;
    private WhiteBoardView whiteBoardView;
    private ScrollView whiteScrollview;

    /**
     * Message codes for MyHandler; every new request removes pending messages of both codes, so
     * only the latest load or rotation runs.
     */
    private static final int MSG_PPT_LOAD = 1;
    private static final int MSG_PPT_ROTATE = 2;

    private int currentPptNum;// 记录当前ppt图片的页数，为了旋转


    private ShowTopBottomBean showBean;
    /**
     * System touch slop in pixels; a horizontal movement shorter than this counts as a tap rather
     * than a swipe.
     */
    private int recordTouchSlop = 0;
    private float x1 = 0;
    private float x2 = 0;
    /**
     * Set to 1 on pause and incremented with every computed period, so the one-step rewind of
     * mindex after a resume happens only on the first period.
     */
    private int isFirstPause = 0;

    private String zmlDataUrl;
    private boolean zmlReady;//课件加载完毕（区别于预加载完成）

    /**
     * Debounce delay in milliseconds for slide image loads.
     */
    private static final int LOAD_IMAGE_DELAY_TIME = 150;
    /**
     * Written by getJsonMsg on the IO thread and read in onCompleted on the main thread, which
     * comes after it in the same stream.
     */
    private boolean isJsonError = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        view = inflater.inflate(R.layout.activity_reviewlesson, null);
        initView(view);
        // Keeps the screen on and lets the replay show over the lock screen.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        recordTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        myHandler = new MyHandler();
        initWhiteScrollview();
        // Must run after initView, because the loaders set up here receive the found views.
        loadData();
        return view;
    }

    private void initView(View view) {
        img_progress = (ImageView) view.findViewById(R.id.img_progress);
        img = (ImageView) view.findViewById(R.id.pptImg);
        whiteBoardView = (WhiteBoardView) view.findViewById(R.id.controlview);
        whiteScrollview = view.findViewById(R.id.white_scrollview);
        whiteLayout = view.findViewById(R.id.white_layout);
        webZml = view.findViewById(R.id.web_zml);
        thawAndDownloadLayout = view.findViewById(R.id.thaw_and_download_layout);
        thawAndDownloadProgress = view.findViewById(R.id.thaw_and_download_progress);
        thawAndDownloadProgressBar = view.findViewById(R.id.thaw_and_download_progress_bar);
    }


    private void initWhiteScrollview() {
        // Returning true consumes every touch, so the scroll view only moves programmatically. On
        // ACTION_UP the horizontal displacement is compared with the touch slop to tell a tap from
        // a swipe: with a 16 px slop, down at x=100 and up at 110 is a tap, while up at 40 is a
        // backward swipe.
        whiteScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                } else if (MotionEvent.ACTION_UP == event.getAction()) {
                    x2 = event.getX();
                    if (Math.abs(x2 - x1) < recordTouchSlop) {
                        //点击
                        if (thawAndDownloadLayout.getVisibility() != View.VISIBLE &&
                                (playSeekTo == null || playSeekTo.isShowing() == false)) {
                            showBean = new ShowTopBottomBean();
                            RxBus.getInstance().send(showBean);
                        }

                    } else {
                        if (thawAndDownloadLayout.getVisibility() != View.VISIBLE &&
                                (playSeekTo == null || playSeekTo.isShowing() == false)) {
                            img_progress.setVisibility(View.VISIBLE);
                            ProgressOpBean bean = new ProgressOpBean();
                            // A rightward swipe shows the forward icon and requests moveback
                            // false, a leftward one requests moveback true; the icon is hidden a
                            // second after the resulting seek event arrives.
                            if (x2 - x1 > 0) {
                                img_progress.setImageResource(R.mipmap.progress_forward);
                                bean.moveback = false;
                            } else {
                                img_progress.setImageResource(R.mipmap.progress_back);
                                bean.moveback = true;
                            }
                            RxBus.getInstance().send(bean);
                        }
                    }
                }
                return true;
            }
        });
    }

    private void loadData() {
        // The subscription comes first so that events posted during the later setup steps already
        // reach this fragment.
        initSubscription();
        initDataFromArgument();
        initUserInfo();
    }

    private void initSubscription() {
        // A single bus subscription dispatches by event type and stays active until onDestroy.
        // With no scheduler set, handlers run on the sender's thread, and the fragment also
        // receives its own posts such as DownErrorBean and CheckPlayStateBean.
        subscription = RxBus.getInstance().toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof ReviewLessonBean) {
                            ReviewLessonBean bean = (ReviewLessonBean) o;
                            handleReviewLessonBean(bean);
                        } else if (o instanceof PopwindowBean) {
                            PopwindowBean bean = (PopwindowBean) o;
                            handlePopwindowBean(bean);
                        } else if (o instanceof CheckNetState) {
                            handleCheckNetState();
                        } else if (o instanceof DownErrorBean) {
                            handleDownloadError();
                        } else if (o instanceof StopProBean) {
                            handleStopProBean();
                        } else if (o instanceof CheckPlayStateBean) {
                            handleCheckPlayStateBean((CheckPlayStateBean) o);
                        }
                    }
                });
    }

    private void initDataFromArgument() {
        Bundle bundle = getArguments();
        // Without arguments, lessonUid, fileType and cachePresenter remain unset.
        if (bundle != null) {
            lessonUid = bundle.getString("lessonUId");
            coursePos = bundle.getInt("coursePos", 0);
            // -1 when absent; it is passed unchanged into the download request.
            fileType = bundle.getInt("fileType", -1);
            // 初始化下载类
            isDownloadCompleted = LessonInfoDaoHelper.isCompleted(lessonUid);
            cachePresenter = CachePresenter.getInstance();
        }
    }

    private void initUserInfo() {
        // Image loader setup: a main host, ordered backup hosts, the slide ImageView as target and
        // no listener; this must be done before MyHandler loads any slide.
        List<String> hostUrlBackUp = new ArrayList<>();
        hostUrlBackUp.add("https://doc.courseware.example/");
        hostUrlBackUp.add(AppConstants.KJ_LAST_DOMAIN);

        PPTParams params = new PPTParams()
                .context(getContext())
                .imgView(img)
                .backupHost(hostUrlBackUp)
                .mainHost("https://image.courseware.example/")
                .listener(null);
        PPTLoadHandle.getInstance().initParams(params);

        // The data manager receives this fragment as its CoursewareSignalListener, so recorded
        // courseware changes arrive in loadSlides, swithSlides and the overrides further down.
        dataManager = new WhiteBoardDataManager(whiteBoardView, this);
        whiteBoardView.init(this, null, dataManager, false, false);

        UserInfoBean userInfoBean = UserInfoDaoHelper.get();

        // Stays null when no user is stored, and is passed to the web loader as null.
        PassAllInfo passAllInfo = null;
        if (userInfoBean != null) {
            passAllInfo = new PassAllInfo()
                    .setUserId(userInfoBean.getUserId())
                    .setUserAvatar(userInfoBean.getHeadImage())
                    .setUserName(userInfoBean.getRealName())
                    .setUserGrade(userInfoBean.getGrade())
                    .setUserMobile(UserInfoDaoHelper.getMobile());
        }
        ZMLLoadHandle.getInstance().initZmlWeb(passAllInfo, webZml, zmlLoadListener, 2);
    }

    private SimpleZmlLoadListener zmlLoadListener = new SimpleZmlLoadListener() {
        @Override
        public void dataReady() {
            // Ready signals that arrive after detach are ignored.
            if (WhiteBoardReviewFragment.this.isDetached()) {
                return;
            }
            // Only the first ready signal loads zmlDataUrl; every signal then restores currentPage
            // and redraws the recorded history onto the page.
            if (firstDataReady) {
                firstDataReady = false;
                ZMLLoadHandle.getInstance().loadZmlCourseWare(zmlDataUrl);
            }

            ZMLLoadHandle.getInstance().switchCourseWarePage(currentPage);

            if (dataManager != null) {
                dataManager.drawZmlHistoryAction();
            }

        }
    };

    private void handleRotation(int i) {
        // Degrees become quarter turns: 270 gives 3 and 450 gives 5 % 4 = 1, while negative angles
        // stay negative (-90 gives -1). The current slide, currentPptNum, is then reloaded with
        // that rotation through the debounce.
        delayLoadPPT(MSG_PPT_ROTATE, i / 90 % 4, DownloadUtil.createImageUrl(imgHashcode, currentPptNum));
    }

    private void handlePopwindowBean(PopwindowBean o) {
        // Ignored once no activity is attached.
        if (getActivity() == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("type", isDownloadCompleted ? "离线播放" : "在线播放");
        map.put("lessonUid", lessonUid);
        AgentConstant.onEvent("C_AduiA_bofanghuifang", map);
        if (isDownloadCompleted) { //本地有课件缓存
            thawAndDownloadLayout.setVisibility(View.GONE);
            // Stored lessons are read from the download JSON path, whereas onCompleted uses the
            // cache JSON path after a fresh download.
            filepath = DownloadTaskBean.getDownloadJsonPath(lessonUid);
            initToPlay(true, filepath);
        } else {
            handleThawAndDownload();
        }
    }

    private void handleThawAndDownload() {
        LessonInfoBean lessonInfoBean = new LessonInfoBean();
        lessonInfoBean.setUid(lessonUid);
        lessonInfoBean.setFileType(fileType);
        // A new listener is created on every call, including retries from the error dialog, so its
        // progress always starts at 0.
        cachePresenter.download(lessonInfoBean, new CachePresenter.OnLessonInfoCacheListener() {
            private int thawProgress = 0;//进度条
            private Random random = new Random();
            private boolean isThawFinish = false;

            // Simulated progress while thawing: each second adds 0 to 3 percent until 80 is
            // reached or isThawFinish is set; for example, ticks of 2, 3 and 1 show 2%, 5% and 6%.
            private void refreshThawProgress() {
                // After onDestroy the handler is null, so no further ticks are scheduled.
                if (myHandler == null) {
                    return;
                }
                if (isThawFinish) return;
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the delayed runnable, because real progress or an
                        // error may have arrived during the one-second wait.
                        if (isThawFinish) return;
                        thawProgress += random.nextInt(4);
                        if (thawProgress >= 80) {
                            thawProgress = 80;
                        } else {
                            refreshThawProgress();
                        }
                        LogUtils.i(TAG, "----云端下载中--==" + thawProgress + lessonInfoBean.getJsonUrl());
                        thawAndDownloadProgress.setText(thawProgress + "%");
                        thawAndDownloadProgressBar.setProgress(thawProgress);
                    }
                }, 1000L);
            }

            @Override
            public void onTawing() {
                thawAndDownloadLayout.setVisibility(View.VISIBLE);
                refreshThawProgress();
            }

            @Override
            public void onThawError() {
                LogUtils.i(TAG, "----解冻失败" + thawProgress);
                // Stops the simulated ticks before the retry dialog is shown on the main thread.
                isThawFinish = true;
                thawProgress = 0;
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        handleDownloadError();
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                // The first real progress ends the simulated ticks.
                isThawFinish = true;
                // Each call moves the value by the given fraction of the distance still left to
                // 100, truncated by integer division: at 40 with progress 0.5 it becomes 40 +
                // 60*50/100 = 70, and a later 0.6 gives 70 + 30*60/100 = 88.
                thawProgress += ((100 - thawProgress) * (int) (progress * 100)) / 100;
                LogUtils.i(TAG, "----正式下载的进度==" + thawProgress);
                thawAndDownloadProgressBar.setProgress(thawProgress);
                // Kept so that onDestroy can report the last percentage.
                currentTemp = thawProgress + "%";
                thawAndDownloadProgress.setText(currentTemp);
            }

            @Override
            public void onCompleted() {
                thawProgress = 0;
                LogUtils.i(TAG, "----下载完成==");
                thawAndDownloadProgressBar.setProgress(100);
                thawAndDownloadProgress.setText("100%");
                thawAndDownloadLayout.setVisibility(View.GONE);
                filepath = DownloadTaskBean.getCacheJsonPath(lessonUid);
                initToPlay(true, filepath);
            }

            @Override
            public void onErrorMp34() {
                LogUtils.i(TAG, "----下载失败==onErrorMp34");
                // A missing audio file only triggers a warning; playback of the log still starts.
                ToastUtil.showShortToast("音频文件丢失，可能没有声音");
                thawAndDownloadLayout.setVisibility(View.GONE);
                filepath = DownloadTaskBean.getCacheJsonPath(lessonUid);
                initToPlay(true, filepath);
            }

            @Override
            public void onError() {
                LogUtils.i(TAG, "----下载失败==onError");
                thawAndDownloadLayout.setVisibility(View.GONE);

                // Handled by this fragment's own subscription, which turns it into the retry
                // dialog.
                DownErrorBean downErrorBean = new DownErrorBean();
                downErrorBean.iserror = true;
                RxBus.getInstance().send(downErrorBean);
            }
        });
    }

    private void handleDownloadError() {
        CommonDialogStyle.StyleBuilder styleBuilder = new CommonDialogStyle.StyleBuilder()
                .setTitle("")
                .setHasTitle(false)
                .setContentText("数据加载异常")
                .setBtnleftText("退出")
                .setHasLeftBtn(true)
                .setBtnRightText("重新加载")
                .setBtnRightColor(R.color.red_ef4c4f)
                .setGravity(Gravity.LEFT);

        // The right button restarts the whole download, the left one finishes the host activity.
        WithoutFoxDialog dialog = new WithoutFoxDialog(getContext(),
                styleBuilder.build(),
                new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void rightBtnOnclick(Dialog dialog) {
                        AgentUserStatus.onUserPayEvent("3_1dui1_bofanghuifang_sjjzyctk_cxjz");
                        handleThawAndDownload();
                        dialog.dismiss();
                    }

                    @Override
                    public void leftBtnOnclick(Dialog dialog) {
                        AgentUserStatus.onUserPayEvent("3_1dui1_bofanghuifang_sjjzyctk_tc");
                        dialog.dismiss();

                        Activity activity = getActivity();
                        if (activity != null) activity.finish();
                    }
                });
        AgentUserStatus.onUserPayEvent("3_1dui1_bofanghuifang_sjjzyctk");
        dialog.show();
    }

    private void handleCheckNetState() {
    }

    private void handleCheckPlayStateBean(CheckPlayStateBean o) {
        // Only isplay true dismisses the popup; other values are ignored.
        if (o.isplay == false) return;

        if (getActivity() == null) return;
        if (playSeekTo != null && playSeekTo.isShowing()) {
            try {
                playSeekTo.dismiss();
                // Cleared so the next seek creates a new popup; the catch keeps a failing dismiss
                // from leaving the bus callback, and playSeekTo then stays set.
                playSeekTo = null;
            } catch (Exception ect) {
                ect.printStackTrace();
            }
        }
    }

    private void handleReviewLessonBean(ReviewLessonBean o) {
        LogUtils.d(TAG, "Start timer过来了");
        // Handles a begin with three cases (first start, resume or restart, seek) and otherwise a
        // pause; each case rewrites the shared counters and time bases that getPeriod reads.
        if (o != null && o.isbegin) {//开始播放
            if (o.isfirst) {// 第一次播放
                task = new ConcreteTask();
                // Time base for normal delays: realList timestamps are measured from this instant.
                normalTime = System.currentTimeMillis();
                tempPause = 0;
                recordFast = 0;
                isStopTimer = false;
                startTimer();
            } else if (!o.isFastmove) {// 不是拖动播放
                if (tempPause == 1) {// 暂停后再播放
                    if (o.currentpos != null && !"".equals(o.currentpos)) {
                        // currentpos must be numeric; a null or empty position leaves playback
                        // paused.
                        pauseValue = Long.parseLong(o.currentpos);
                        pauseTempValue = System.currentTimeMillis();
                        // A seek made while paused (isFastMove set in the seek branch below) is
                        // applied now by playFast from the resumed position.
                        if (isFastMove) {
                            tempPause = 0;
                            recordFast = 1;
                            fastGetTime = pauseValue;
                            isPause = false;
                            seekFast = System.currentTimeMillis();
                            // The long goes through its decimal string to int, so a position
                            // beyond int range throws NumberFormatException.
                            playFast(Integer.parseInt(pauseValue + ""));
                        } else {
                            recordFast = 1;
                            isStopTimer = false;
                            isFastMove = false;
                            isPause = false;
                            // kcount steps back so the delay for the timestamp interrupted by the
                            // pause is computed again from the pause-based time base; getPeriod
                            // also steps mindex back once, through isFirstPause.
                            kcount = kcount - 1;
                            startTimer();
                        }

                    }

                } else {
                    // A restart resets the counters, clears the board and slide image, and starts
                    // the timer with a new time base.
                    if (o.isrestart) {// 重新播放
                        normalTime = System.currentTimeMillis();
                        isPause = false;
                        isFastMove = false;
                        recordFast = 0;
                        isStopTimer = false;
                        kcount = 0;
                        mindex = 0;
                        if (dataManager != null) {
                            dataManager.clear(true);
                            setImg(null);
                        }
                        startTimer();
                    } else {
                        // A begin that is neither first, resume nor restart only resets the flags
                        // and does not start the timer.
                        tempPause = 0;
                        recordFast = 0;
                        isFastMove = false;
                    }
                }
            } else {
                if (img_progress != null && img_progress.getVisibility() == View.VISIBLE && myHandler != null) {
                    myHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            img_progress.setVisibility(View.GONE);
                        }
                    }, 1000);

                }
                // While paused, a seek only records the request; the resume branch above later
                // calls playFast with the position it reports.
                if (isStopTimer) {// 是否已经停止
                    isFastMove = true;
                    tempPause = 1;
                } else {
                    if (o != null && o.currentpos != null && !"".equals(o.currentpos)) {
                        // The running chain is stopped first so no pending delay fires on the old
                        // time base during the seek.
                        isStopTimer = true;
                        cancelTimer();
                        fastGetTime = Long.parseLong(o.currentpos);
                        LogUtils.d(TAG, "fastGetTime = " + fastGetTime);

                        tempPause = 0;
                        recordFast = 1;
                        isFastMove = true;
                        seekFast = System.currentTimeMillis();
                        playFast(Integer.parseInt(fastGetTime + ""));
                    }
                }

            }
        } else {// 暂停
            // Setting isFirstPause to 1 arms the one-time mindex rewind in getPeriod for the next
            // resume.
            LogUtils.d(TAG, "暂停了");
            isPause = true;
            tempPause = 1;
            isStopTimer = true;
            isFastMove = false;
            isFirstPause = 1;
            cancelTimer();
        }
    }

    private ShowWhiteBeanRunnable showWhiteBeanRunnable;

    /**
     * One runnable is reused so that cancelTimer can remove it; posting it runs one step
     * immediately, after which it reposts itself with each computed delay.
     */
    private void startTimer() {
        if (showWhiteBeanRunnable == null) {
            showWhiteBeanRunnable = new ShowWhiteBeanRunnable(task);
        }

        if (myHandler != null) {
            myHandler.post(showWhiteBeanRunnable);
        }
    }

    private void cancelTimer() {
        // Only removes pending posts; a pass that is already running still completes.
        if (myHandler != null && showWhiteBeanRunnable != null) {
            myHandler.removeCallbacks(showWhiteBeanRunnable);

        }
    }

    class ShowWhiteBeanRunnable implements Runnable {
        ITask task;

        public ShowWhiteBeanRunnable(ITask task) {
            this.task = task;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void run() {

            // Does nothing until a log has been parsed (empty realList) or while there is no task.
            if (task != null && realList != null && realList.size() > 0) {
                // The chain ends on the first pass after the last message has been sent, when
                // mindex has grown past the list size.
                if (mindex <= realList.size()) {
                    task.run();
                } else {
                    return;
                }
                // Pause, seek and stop set isStopTimer, so the current pass then does not schedule
                // another.
                if (!isStopTimer) {
                    try {
                        if (myHandler != null) {
                            myHandler.postDelayed(this, task.getPeriod());
                        }
                    } catch (Exception ect) {
                        ect.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sends sendList entry mindex - 1 to the data manager as a "whiteboard data" socket message,
     * records its timestamp and advances mindex; for example, mindex 3 sends entry 2. When mindex
     * is 0 or beyond the list, nothing is sent but mindex still advances.
     */
    private void handleReviewToWhiteBean() {
        SocketMsgBean socketMessage = new SocketMsgBean();
        if (sendList != null && mindex <= sendList.size() && mindex > 0) {// 判断是否为空
            LogUtils.d(TAG, "正常第几个＝" + (mindex) + "/总的" + sendList.size());
            LogUtils.d(TAG, "传递数据＝" + sendList.get(mindex - 1));
            socketMessage.setMsgData(sendList.get(mindex - 1));
            socketMessage.setMsgType("whiteboard data");
            if (dataManager != null) {
                dataManager.reviewCallback(socketMessage);
            }
            if (realList != null
                    && realList.size() > mindex - 1
                    && realList.get(mindex - 1) != null
                    && realList.get(mindex - 1) instanceof Integer) {
                // Only Integer timestamps update recordLastTime.
                recordLastTime = Integer.parseInt(realList.get(mindex - 1) + "");
            }
            lastSaveCount = mindex - 1;
            mindex = mindex + 1;
        } else {
            mindex = mindex + 1;
        }
    }

    /**
     * The runnable drives this interface: run performs one step and getPeriod gives the delay
     * before the next.
     */
    public interface ITask {
        long getPeriod();

        void run();
    }

    class ConcreteTask implements ITask {

        /**
         * Holds the last computed delay, which is returned unchanged whenever no branch applies,
         * for example while paused or past the end.
         */
        private long period = 0;

        @Override
        public void run() {
            // The step is posted to the main thread and checks the bounds again, since mindex can
            // change before it runs.
            PostMainThread.post(() -> {
                if (realList != null && realList.size() > 0 && mindex <= realList.size()) {
                    handleReviewToWhiteBean();
                }
            });
        }

        /**
         * Delay before the next message: the timestamp realList[kcount] minus the current playback
         * position, clamped at 0, after which kcount advances. The position is measured from
         * normalTime, from the last seek, or from the last resume, chosen by recordFast and
         * tempPause, or directly from the seek target right after a seek.
         */
        @Override
        public long getPeriod() {
            if (isPause == false) {
                if (isFastMove == false) {
                    if (realList != null && realList.size() > 0 && kcount < realList.size()) {
                        if (recordFast == 1) {
                            if (tempPause == 1) {
                                if (realList.get(Integer.parseInt(kcount + "")) != null
                                        && realList.get(Integer.parseInt(kcount + "")) instanceof Integer) {
                                    // Resumed after a pause, the position is pauseValue plus the
                                    // time since the resume: a timestamp of 5000, paused at 3000
                                    // and resumed 800 ms ago gives 5000 - 3800 = 1200.
                                    period = Long.parseLong((String.valueOf(realList.get(Integer.parseInt(kcount + ""))))
                                            + "") - ((System.currentTimeMillis() - pauseTempValue) + pauseValue);
                                    // Only on the first period after a pause, mindex also steps
                                    // back by one.
                                    if (isFirstPause == 1) {
                                        mindex = mindex - 1;
                                    }
                                }
                                LogUtils.d(TAG, "kcount＝" + (kcount) + "/mindex" + mindex);
                            } else {
                                if (realList.get(Integer.parseInt(kcount + "")) != null
                                        && realList.get(Integer.parseInt(kcount + "")) instanceof Integer) {
                                    // After a seek, the position is fastGetTime plus the time
                                    // since seekFast: a seek to 10000 made 200 ms ago with a next
                                    // timestamp of 10500 gives 300.
                                    period = Long.parseLong((String.valueOf(realList.get(Integer.parseInt(kcount + ""))))
                                            + "") - ((System.currentTimeMillis() - seekFast) + fastGetTime);
                                }
                            }
                        } else {
                            if (realList.get(Integer.parseInt(kcount + "")) != null
                                    && realList.get(Integer.parseInt(kcount + "")) instanceof Integer) {
                                // During uninterrupted playback, a timestamp of 2000 with 1500 ms
                                // elapsed since normalTime gives 500.
                                period = Long.parseLong((String.valueOf(realList.get(Integer.parseInt(kcount + ""))))
                                        + "") - (System.currentTimeMillis() - normalTime);
                            }
                        }
                        // A timestamp that has already passed fires at once instead of using a
                        // negative delay.
                        if (period < 0) {
                            period = 0;
                        }
                        kcount = kcount + 1;
                        isFirstPause++;
                    }
                } else {
                    // Fast branch, taken once after each seek and only when everyCount indexes an
                    // Integer timestamp (a negative everyCount is checked at index 0); it measures
                    // from the seek or pause position without elapsed time, then clears isFastMove
                    // so later periods use the seek-based time base.
                    if (realList != null && everyCount < realList.size() && realList.get(Math.max(everyCount, 0)) instanceof Integer) {
                        if (tempPause == 1) {
                            // Measured from the pause position; mindex also steps back by one.
                            period = Long.parseLong(String.valueOf(realList.get(Integer.parseInt(Math.max(kcount, 0) + "")))) - pauseValue;
                            mindex = mindex - 1;
                            recordFast = 1;
                        } else {
                            period = Long.parseLong(String.valueOf(realList.get(Integer.parseInt(Math.max(kcount, 0) + "")))) - fastGetTime;
                            recordFast = 1;
                        }
                        if (period < 0) {
                            period = 0;
                        }
                        isFastMove = false;
                        // When isFirstSendWhiteInfo is not 1, as playFast leaves it, kcount moves
                        // forward and mindex back by one.
                        if (isFirstSendWhiteInfo != 1) {
                            kcount = kcount + 1;
                            mindex = mindex - 1;
                        } else {
                            kcount = kcount - 1;
                            mindex = mindex + 1;
                        }
                    }
                }
            }
            LogUtils.d(TAG, "间隔是" + period);
            return period;
        }
    }

    private void handleStopProBean() {
        // Only pending passes are cancelled; the flags stay as they are.
        cancelTimer();
    }

    public int getCurTotTime(int timePlay) {
        // Maps a time to the index of the last timestamp not after it, using Arrays.binarySearch,
        // which returns -(insertion point) - 1 when the key is absent. With realList [0, 500,
        // 1200]: 1200 gives 2; 800 gives -3 and so 1; -5 gives -1 and so 0. An empty list or a
        // search that throws returns 0.
        int myindex = 0;
        if (realList != null && realList.size() > 0) {
            try {
                myindex = Arrays.binarySearch(realList.toArray(), timePlay);
            } catch (Exception e) {
            }
            if (myindex <= -2) {
                myindex = Math.abs(myindex) - 2;
            } else if (myindex < 0) {
                myindex = Math.abs(myindex) - 1;
            } else {
                myindex = Math.abs(myindex);
            }
        }
        return myindex;
    }

    public void initToPlay(final boolean hasFile, final String filepath) {
        // Parses the log on an IO thread, then on the main thread either announces readiness with
        // ReviewPlayBean or, if parsing failed, shows a toast and finishes the activity.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // getJsonMsg writes sendList, realList, mp3dur and isJsonError before onCompleted
                // reads them.
                subscriber.onNext(getJsonMsg(filepath));
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                        if (!isJsonError) {
                            ReviewPlayBean bean = new ReviewPlayBean();
                            // When hasFile is false, the bean also carries the lesson id, a
                            // completed state and 100%.
                            if (hasFile == false) {
                                bean.hasalready = true;
                                bean.lessonUid = lessonUid;
                                bean.filestate = "完成";
                                bean.percent = "100%";
                            }
                            bean.mp3dur = mp3dur + "";
                            RxBus.getInstance().send(bean);
                            LogUtils.d(TAG, "getJsonMsg 完成，获取到正确的json解析对象");
                        } else {
                            // The activity is captured now, and finish runs two seconds later,
                            // after the toast.
                            Activity activity = getActivity();
                            if (activity != null) {
                                ToastUtil.showShortToast("解析时间可能过长,建议使用电脑观看课程回放");
                            }
                            if (myHandler != null) {
                                myHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (activity != null) {
                                            activity.finish();
                                        }
                                    }
                                }, 2000L);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable arg0) {
                        // Errors are only logged; no ReviewPlayBean is sent.
                        LogUtils.d(TAG, "getJsonMsg 错误");
                    }

                    @Override
                    public void onNext(String arg0) {
                        LogUtils.d(TAG, "getJsonMsg 完成 msg = " + arg0);
                    }
                });
    }

    public void playFast(int timePlay) {

        // Seeks to timePlay by handing the board state up to the target message to the data
        // manager and repositioning the counters. With realList [0, 500, 1200], timePlay 800 and
        // mindex 3: getCurTotTime gives 1, so everyCount is 0; since 3 > 0 the seek is backward,
        // the board is cleared, and mindex becomes 1 and kcount 0.
        if (getActivity() != null && playSeekTo == null) {
            showBean = new ShowTopBottomBean();
            RxBus.getInstance().send(showBean);
            playSeekTo = new PopLoadingWindow(getActivity());
            playSeekTo.showAtLocation((View) getActivity().findViewById(R.id.main), Gravity.NO_GRAVITY, 0, 0);
            playSeekTo.setCurrentValue("");
        }
        everyCount = getCurTotTime(timePlay) - 1;
        LogUtils.i(TAG, "everyCount＝" + everyCount + " ; timePlay = " + timePlay + " ; recordLastTime = " + recordLastTime);
        int tempOldIndex = mindex;
        // The seek counts as backward when the current pointer is past the target index; an equal
        // or smaller pointer counts as forward.
        if (mindex > everyCount) {// 判断是前进还是后退
            isFirstSendWhiteInfo = 1;
        } else {
            isFirstSendWhiteInfo = 0;
        }
        if(isFirstSendWhiteInfo == 1){// 如果是后退，先擦除屏幕
            tempOldIndex = 0;
            if (dataManager != null) {
                dataManager.clear(true);
                setImg(null);
            }
            lastSaveCount = everyCount;
            isFirstSendWhiteInfo++;
            LogUtils.d(TAG, "后退＝" + everyCount);
        }else{
            lastSaveCount = everyCount;
        }
        LogUtils.d(TAG, "everyCount ＝ " + everyCount);
        mindex = everyCount + 1;
        kcount = everyCount;
        recordLastTime = timePlay;
        if(dataManager != null){
            // Passes the old index (0 after a backward seek), the target index and the message
            // list to the data manager; its end callback posts isplay true, which dismisses the
            // seek popup through this fragment's subscription.
            dataManager.reviewFastCallback(tempOldIndex,everyCount,sendList,new AnalyesListener(){
                @Override
                public void end() {
                    CheckPlayStateBean bean = new CheckPlayStateBean();
                    bean.isplay = true;
                    RxBus.getInstance().send(bean);
                }
                @Override
                public void start() {
                }
            });
        }

        // Restarts the chain; because the caller has already set isFastMove, the first delay comes
        // from getPeriod's fast branch.
        isStopTimer = false;
        isPause = false;
        startTimer();
    }


    public String getJsonMsg(String json) {
        String msg = "";
        LogUtils.d(TAG, "getJsonMsg() start 具体动作解析开始:");
        // Runs on the IO thread with the file path from initToPlay; DealSocketUtil's timestamp
        // list and length are read right after reviewEvent and depend on it. Returns "ok" on
        // success and an empty string when reviewEvent returns null.
        if ((sendList = DealSocketUtil.reviewEvent(json)) != null) {
            realList = DealSocketUtil.getJsonInterList();
            mp3dur = DealSocketUtil.Jsonlength();
            isJsonError = false;
            msg = "ok";
        } else {
            isJsonError = true;
        }
        return msg;
    }

    /**
     * Consumed by the ready listener, so only the first ready signal loads courseware.
     */
    private boolean firstDataReady = true;

    private void handleData(String url) {
        // Marks the courseware as loaded so later page switches may go directly to ZMLLoadHandle.
        zmlReady = true;
        ZMLLoadHandle.getInstance().loadZmlCourseWare(url);
    }

    private void handleCourseWareType1(final int switchNum) {
        // Stored first so the ready listener restores this page even when the switch below is
        // skipped.
        currentPage = switchNum;
        // Off Wi-Fi, playback is stopped through ReviewPlayStopEvent before the network check.
        if (!NetworkUtils.isWifiConnected(mActivity)) {
            RxBus.getInstance().send(new ReviewPlayStopEvent());
        }
        NetworkCheckPresenter.getInstance().checkNetwork(mActivity, new NetworkCheckPresenter.OnCheckNetListener() {
            @Override
            public void onMissNetwork() {
                // After the first reminder, later failures only dismiss the loading popup.
                if (isRemindedNoNet) {
                    dismissLoading();
                    return;
                }
                CommonDialogStyle disconnectedDialogStyle = new CommonDialogStyle("当前无网络，当前课件需联网观看，\n请检查网络后重试",
                        "", "知道了", false, 0, 0, 0, Gravity.LEFT,
                        "", false, 0);
                WithoutFoxDialog noConnectDialog = new WithoutFoxDialog(
                        mActivity, disconnectedDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void rightBtnOnclick(final Dialog dialog) {
                        // The single button stops playback and dismisses the loading popup.
                        RxBus.getInstance().send(new ReviewPlayStopEvent());
                        dialog.cancel();
                        dismissLoading();
                    }

                    @Override
                    public void leftBtnOnclick(Dialog dialog) {

                    }
                });
                noConnectDialog.show();
                isRemindedNoNet = true;
            }

            @Override
            public void onCancel() {
                RxBus.getInstance().send(new ReviewPlayStopEvent());
                dismissLoading();
            }

            @Override
            public void onContinue() {
                if (!NetworkUtils.isWifiConnected(mActivity)) {
                    RxBus.getInstance().send(new ReviewPlayStopEvent());
                }
                // Before handleData has run, the page waits for the ready listener, which restores
                // currentPage.
                if (zmlReady) {
                    ZMLLoadHandle.getInstance().switchCourseWarePage(switchNum);
                }
            }
        });
    }

    private void dismissLoading(){
        // This fragment's own subscription handles the event and dismisses the seek popup.
        CheckPlayStateBean checkPlayStateBean = new CheckPlayStateBean();
        checkPlayStateBean.isplay = true;
        RxBus.getInstance().send(checkPlayStateBean);
    }

    @Override
    public void loadSlides(CoursewareSignalBean coursewareVO) {
        // courseWareType 0 shows slide images and 1 shows web courseware; any other value only
        // stores the ratio and sizes.
        courseWareType = coursewareVO.courseWareType;
        ratio = (float) coursewareVO.getRatio();
        viewWidth = coursewareVO.whiteBoardWidth;
        viewHeight = coursewareVO.whiteBoardHeight;
        String imgDomain = coursewareVO.getId();
        LogUtils.i(TAG, "ratio:" + ratio + " courseWareType: " + courseWareType + " hashcode: " + imgDomain + ";;viewWidth:" + viewWidth + ";;;viewHeight:" + viewHeight);

        LogUtils.i(TAG, "hashcode: " + imgDomain);
        if (courseWareType == 0) {
            // ppt 课件
            imgHashcode = imgDomain;
            img.setVisibility(View.VISIBLE);
            whiteScrollview.setVisibility(View.VISIBLE);
            if (webZml != null) {
                webZml.setVisibility(View.GONE);
            }
            // The image is sized to the recorded whiteboard dimensions.
            ViewGroup.LayoutParams imgParam = img.getLayoutParams();
            imgParam.height = viewHeight;
            imgParam.width = viewWidth;
            img.setLayoutParams(imgParam);
            // For example, a ratio of 1.33 centers the image, while 1.0 aligns it to the top.
            if (ratio > 1.2) {
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                img.setScaleType(ImageView.ScaleType.FIT_START);
            }
        } else if (courseWareType == 1) {
            // zml 课件
            AgentConstant.onEvent("C_huifang_bf_zml");
            // Cleared so that page switches wait until the new courseware has been loaded.
            zmlReady = false;
            img.setVisibility(View.GONE);
            whiteScrollview.setVisibility(View.VISIBLE);
            if (webZml != null) {
                webZml.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams zmlPager = webZml.getLayoutParams();
                zmlPager.height = viewHeight;
                zmlPager.width = viewWidth;
                webZml.setLayoutParams(zmlPager);
            }

            // This id serves both as the cache key and as a request parameter.
            zmlId = imgDomain;
            getLessonZml();
        }
    }

    private void getLessonZml() {
        // AppConstants.zmlCache is shared; a hit loads at once, and otherwise any earlier request
        // is cancelled so only the latest id's response is applied.
        String cacheData = AppConstants.zmlCache.get(zmlId);
        zmlDataUrl = cacheData;
        if (!StringUtils.isEmpty(cacheData)) {
            handleData(zmlDataUrl);
            return;
        }

        if (zmlDisposable != null && !zmlDisposable.isDisposed()) {
            zmlDisposable.dispose();
            zmlDisposable = null;
        }
        // 请求接口
        Map<String, Object> commonParams = ZenveVioRequestParamsUtils.addCommonParams();
        commonParams.put("id", zmlId);
        commonParams.put("lessonUid", lessonUid);
        ZenveVioApiInterfaceMobile apiService = RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class);
        zmlDisposable = apiService.getZml(commonParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallBack<ZmlBean>() {
                    @Override
                    public void onSuccess(ZmlBean zmlBean, String msg) {
                        // The content is cached and loaded only while webZml exists; a null body
                        // only shows a toast.
                        if (zmlBean != null) {
                            if (webZml != null) {
                                zmlDataUrl = zmlBean.getContent();
                                AppConstants.zmlCache.put(zmlId, zmlDataUrl);
                                handleData(zmlDataUrl);
                            }
                        } else {
                            ToastUtil.showShortToast("获取课件失败，请退出重试！");
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Shows the server message, or a default text when it is empty.
                        ToastUtil.showShortToast(StringUtils.isEmpty(msg) ? "获取课件失败，请退出重试！" : msg);
                    }
                });

    }

    @Override
    public void swithSlides(CoursewareSignalBean coursewareVO) {
        if (whiteScrollview != null) {
            // Every page change scrolls back to the top.
            whiteScrollview.smoothScrollTo(0, 0);
        }

        int swithNum = coursewareVO.getShowPageIndex();
        if (courseWareType == 1) {
            // zml 课件
            handleCourseWareType1(swithNum);
        } else if (courseWareType == 0) {
            // ppt 课件
            if ("draftboard".equals(imgHashcode)) {
                img.setImageResource(R.drawable.lesson_draftboard);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // Remembered so a later rotation reloads the same page.
                currentPptNum = swithNum;
                String url = DownloadUtil.createImageUrl(imgHashcode, swithNum);
                setImg(url);
            }
        }

    }

    @Override
    public void sendWhiteData(SocketMsgBean bean) {

    }

    @Override
    public void sendSlidesMessage() {

    }


    @Override
    public void sendDataToWeb(String key, Object json) {
        // Both variants forward to the same sendData call.
        ZMLLoadHandle.getInstance().sendData(key, json);
    }

    @Override
    public void sendDataToWebImme(String key, Object json) {
        ZMLLoadHandle.getInstance().sendData(key, json);
    }

    @Override
    public void scrollSlide(double distance) {
        if (courseWareType == 0) {
            // The sign is dropped and the value truncated, so -120.7 scrolls to 120.
            int moveY = (int) Math.abs(distance);
            LogUtils.i(TAG, "distance:" + distance + ";;((int) distance):" + (int) Math.abs(distance));
            whiteScrollview.smoothScrollTo(0, moveY);
        }
    }

    @Override
    public void pptRotation(int bean) {
        if (courseWareType == 0) {
            // The angle in degrees is handled for slide courseware only.
            handleRotation(bean);
        }
    }
    @Override
    public void setViewGroupHeight(int width,int height){
        Log.i(TAG,"setViewGroupHeight width:"+width+";;height:"+height);
        // Resizes the whiteboard container to the recorded dimensions.
        ViewGroup.LayoutParams linearParams = whiteLayout.getLayoutParams();
        linearParams.width = width;
        linearParams.height = height;
        whiteLayout.setLayoutParams(linearParams);
    }


    @Override
    public void zmlScroll(final int position){
        // Posted to the scroll view's queue so the scroll runs later on the main thread rather
        // than inside the caller.
        whiteScrollview.post(new Runnable() {
            @Override
            public void run() {
                whiteScrollview.smoothScrollTo(0,position);
            }
        });
    }

    private void setImg(String url) {
        Activity activity = getActivity();
        // Skipped once the activity is gone or destroyed.
        if (activity == null || activity.isDestroyed()) return;
        String imgUrl = null;
        // A null url loads null through the debounce, which is how restart and backward seeks
        // clear the slide.
        if (url == null) {
            imgUrl = null;
        } else {
            // The local file name is derived from the url by DownloadUtil; it is used only when
            // the lesson is complete and the file exists, otherwise the remote url is loaded.
            File img = new File(DownloadTaskBean.getDownloadImageDic(lessonUid).toString(), DownloadUtil.createImageFileName(url));
            if (isDownloadCompleted && img != null && img.exists()) {
                imgUrl = img.getAbsolutePath();
            } else {
                imgUrl = url;
            }
        }
        delayLoadPPT(MSG_PPT_LOAD, 0, imgUrl);
    }

    /**
     * 延迟加载
     */
    private void delayLoadPPT(int what, int rorarenum, String url) {
        // Nothing loads once the handler is gone after onDestroy. Because both codes are removed
        // before sending, three page changes within 150 ms load only the last, and a rotation
        // replaces a pending plain load.
        if (myHandler != null) {
            Message msgPPT = myHandler.obtainMessage();
            msgPPT.what = what;
            msgPPT.obj = url;
            msgPPT.arg1 = rorarenum;
            myHandler.removeMessages(MSG_PPT_LOAD);
            myHandler.removeMessages(MSG_PPT_ROTATE);
            myHandler.sendMessageDelayed(msgPPT, LOAD_IMAGE_DELAY_TIME);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending courseware request and the bus subscription before any other teardown.
        if (zmlDisposable != null && !zmlDisposable.isDisposed()) {
            zmlDisposable.dispose();
            zmlDisposable = null;
        }
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        if (playSeekTo != null) {
            playSeekTo.dismiss();
            playSeekTo = null;
        }
        // Cancels the download that cachePresenter started.
        cachePresenter.cancel();
        // A recorded percentage means a real download was under way, so its progress is handed on
        // in a DownFileBean.
        if (!StringUtils.isEmpty(currentTemp)) {
            LogUtils.d("FileDownloaderFileDownloader", "currentTemp=" + currentTemp);
            DownFileBean downFileBean = new DownFileBean();
            downFileBean.lessonUid = lessonUid;
            downFileBean.currentValue = currentTemp;
            downFileBean.coursePos = coursePos;
            RxBus.getInstance().send(downFileBean);
        }

        cancelTimer();
        // Nulling the handler makes the null checks elsewhere skip scheduling work from late
        // callbacks.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        // The loaders are singletons configured in initUserInfo and released here.
        PPTLoadHandle.getInstance().destroy();
        ZMLLoadHandle.getInstance().destroy();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private class MyHandler extends Handler {
        /**
         * Created on the main thread without an explicit looper, so messages run there; the base
         * dispatch runs first, then the slide code is handled, with arg1 carrying the quarter
         * turns for rotation.
         */
        public void dispatchMessage(final Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_PPT_LOAD:
                    //加载PPT
                    LogUtils.i("delayLoad", "real load ppt url is : " + (String) msg.obj);
                    PPTLoadHandle.getInstance().loadImg((String) msg.obj, ratio, viewWidth, viewHeight);
                    break;
                case MSG_PPT_ROTATE:
                    LogUtils.i("delayLoad", "real load ppt rotate url is : " + (String) msg.obj);
                    PPTLoadHandle.getInstance().loadRotateImg((String) msg.obj, msg.arg1, ratio, viewWidth, viewHeight);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public ProgressDialog showProgressDialog(Context context, String msg) {

        // Returns the dialog without showing it; touches outside do not cancel it, and an empty
        // message gets a default text.
        ProgressDialog dialog = new ProgressDialog(context);
        if (StringUtils.isEmpty(msg)) {
            dialog.setMessage("加载数据中，请稍后...");
        } else {
            dialog.setMessage(msg);
        }
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public String getInputText() {
        // There is no text input here, so the result is null.
        return null;
    }

    @Override
    public void controlVisible(boolean visible) {

    }

    @Override
    public void setPptName(String name) {
    }

    @Override
    public void setLessonType(boolean isAudio) {

    }

    @Override
    public FragmentInfo getNavigtionUpToFragment() {
        // There is no up-navigation target.
        return null;
    }
}
