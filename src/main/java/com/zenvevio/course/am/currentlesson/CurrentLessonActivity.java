/*
 * Runs the in-class lesson screen. It reads the lesson from the shared ClassParamsUtils singleton,
 * asks the presenter for a media token and a socket URL, and builds the class socket from that
 * URL. It also attaches the top bar, the whiteboard and the media fragments in one transaction.
 * After that, most behaviour is event-driven: socket callbacks in classCallBack, objects on RxBus
 * and greenrobot EventBus subscriptions drive lesson start and end, teacher presence, channel
 * arbitration, rest periods, teacher-controlled video and audio, praise animations and screen
 * captures. A refresh tears down media and playback, rebuilds the media fragment and reconnects
 * after a delay. onDestroy undoes the registrations made in onCreate.
 */
package com.zenvevio.course.am.currentlesson;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.io.socket.build.SocketErrorCodeBean;
import com.io.socket.build.SocketManager;
import com.cyvozo.analyze.classanayze.ZMSocketAnalyzeBean;
import com.cyvozo.analyze.classanayze.ZMSocketAnalyzeConstants;
import com.cyvozo.analyze.classanayze.ZMSocketAnalyzer;
import com.cyvozo.analyze.classanayze.ZMSocketDataCache;
import com.cyvozo.analyze.classanayze.behavior.BehaviorAnalyzeManager;
import com.cyvozo.analyze.classanayze.ppt.PPTAnalyzeManager;
import com.cyvozo.analyze.classanayze.socketissue.SocketIssueManager;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.service.HomeKeyService;
import com.cyvozo.lib.basic.service.NetworkStateService;
import com.cyvozo.lib.basic.utils.CameraUtils;
import com.cyvozo.lib.basic.utils.ClassParamsUtils;
import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.cyvozo.lib.basic.utils.FileUtils;
import com.cyvozo.lib.basic.utils.ImageCompressUtils;
import com.cyvozo.lib.basic.utils.NetworkUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.RomUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.utils.VideoUtil;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMMediaLogStore;
import com.cyvozo.media.base.net.ZMMediaLogRequestArgs;
import com.cyvozo.media.base.status.ZMMediaAudioQuality;
import com.cyvozo.media.base.status.ZMMediaAudioVolumeInfo;
import com.cyvozo.media.base.status.ZMMediaLocalVideoStats;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRemoteVideoStats;
import com.cyvozo.media.base.status.ZMMediaRtcStats;
import com.cyvozo.media.base.tracker.model.ZMMediaTrackerLessonInfo;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.ai.AIMediaPlayer;
import com.zenvevio.course.am.ai.AudioManagerUtil;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.base.BaseDialogFragment;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.bean.LessonEndBean;
import com.zenvevio.course.am.bean.LessonStartBean;
import com.zenvevio.course.am.bean.ScreenShotBean;
import com.zenvevio.course.am.bean.UploadPPTBean;
import com.zenvevio.course.am.bean.UserConnectErrorBean;
import com.zenvevio.course.am.bean.UserConnectionBean;
import com.zenvevio.course.am.bean.UserDisconnectionBean;
import com.zenvevio.course.am.bean.UserLeaveRoomBean;
import com.zenvevio.course.am.bean.VideoCloseBean;
import com.zenvevio.course.am.bean.VideoFileBean;
import com.zenvevio.course.am.bean.VoiceFileBean;
import com.zenvevio.course.am.bean.chat.ChatMessageBean;
import com.zenvevio.course.am.bean.lesson.ChannelBean;
import com.zenvevio.course.am.bean.lesson.RecessBean;
import com.zenvevio.course.am.bean.user.ControlState;
import com.zenvevio.course.am.bean.user.IsConnectBean;
import com.zenvevio.course.am.bean.user.IsJoinRoomBean;
import com.zenvevio.course.am.bean.user.UserConfigBean;
import com.zenvevio.course.am.bean.user.UserJoinedBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.course.am.constants.FullLinkPointConstant;
import com.zenvevio.course.am.constants.LogBackUtil;
import com.zenvevio.course.am.constants.ZMChannel;
import com.zenvevio.course.am.constants.ZMRole;
import com.zenvevio.course.am.currentlesson.bean.ALiYunTokenBean;
import com.zenvevio.course.am.currentlesson.bean.CreateCanvasFailedBean;
import com.zenvevio.course.am.currentlesson.bean.HideTopMessage;
import com.zenvevio.course.am.currentlesson.bean.LessonGameBackEvent;
import com.zenvevio.course.am.currentlesson.bean.LessonGameEvent;
import com.zenvevio.course.am.currentlesson.bean.LessonToolShowBean;
import com.zenvevio.course.am.currentlesson.bean.MediaTokenBean;
import com.zenvevio.course.am.currentlesson.bean.ShotterEvent;
import com.zenvevio.course.am.currentlesson.bean.ToolControlBean;
import com.zenvevio.course.am.currentlesson.dialog.CloseLessonDialog;
import com.zenvevio.course.am.currentlesson.dialog.ConnectStatusInfoView;
import com.zenvevio.course.am.currentlesson.dialog.ImageUploadDialogFragment;
import com.zenvevio.course.am.currentlesson.dialog.LessonEndDialogFragment;
import com.zenvevio.course.am.currentlesson.dialog.LessonGuideFragment;
import com.zenvevio.course.am.currentlesson.dialog.OnLineHelpDialogFragment;
import com.zenvevio.course.am.currentlesson.dialog.WorkOrderInfoDialog;
import com.zenvevio.course.am.currentlesson.presenters.CurrentLessonPresenter;
import com.zenvevio.course.am.currentlesson.service.ScreenRecorder;
import com.zenvevio.course.am.currentlesson.service.ScreenShotService;
import com.zenvevio.course.am.currentlesson.socket.ClassCallBack;
import com.zenvevio.course.am.currentlesson.socket.ClassSocketListenerImp;
import com.zenvevio.course.am.currentlesson.socket.ClassSocketManager;
import com.zenvevio.course.am.currentlesson.socket.ParamsBuilder;
import com.zenvevio.course.am.currentlesson.socket.SocketEventConstant;
import com.zenvevio.course.am.currentlesson.util.CpuNetworkStatusManager;
import com.zenvevio.course.am.currentlesson.util.OSSUtils;
import com.zenvevio.course.am.currentlesson.util.ScreenStatusManager;
import com.zenvevio.course.am.currentlesson.util.Shotter;
import com.zenvevio.course.am.currentlesson.util.StackDialog;
import com.zenvevio.course.am.currentlesson.util.TipsInClassValue;
import com.zenvevio.course.am.currentlesson.util.ToastView;
import com.zenvevio.course.am.currentlesson.view.CurrentLessonView;
import com.zenvevio.course.am.currentlesson.widget.ClassReadyView;
import com.zenvevio.course.am.currentlesson.widget.ClassRestMaskView;
import com.zenvevio.course.am.currentlesson.widget.ImageUploadingView;
import com.zenvevio.course.am.currentlesson.widget.LessonToolsBar;
import com.zenvevio.course.am.db.bean.LessonMP3Bean;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.LessonMP3DaoHelper;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.entity.OnLessonBackBean;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.projectionscreen.LeboyunUtils;
import com.zenvevio.lib.analyes.DealSocketUtil;
import com.zenvevio.lib.play.MediaPlayState.LocalPlayback;
import com.zenvevio.lib.play.MediaPlayState.Playback;
import com.zenvevio.lib.play.bean.ISVoiceReady;
import com.zenvevio.lib.videoplayer.VideoPlayerFragment;
import com.zenvevio.lib.whiteboard.bean.CloseCurrentLesson;
import com.zenvevio.lib.whiteboard.bean.UploadPPT;
import com.dorlario.zml.event.ZmlEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Registered under this route path so other modules can open the screen through ARouter by path;
 * openCurrentLessonActivity opens it directly. The class is also the whiteboard click listener,
 * the video player interaction listener and the presenter's CurrentLessonView, so presenter
 * answers such as onSocketUrl and mediaTokenSuccess arrive here on the instance created in
 * createPresenter.
 */
@Route(path = "/lesson/currentlessonactivity")
public class CurrentLessonActivity extends BaseMvpActivity<CurrentLessonPresenter> implements WhiteBoardNewFragment.WhiteBoardOnClickListener, VideoPlayerFragment.OnVideoPlayerFragmentInteractionListener, CurrentLessonView {

    /**
     * Request codes for screen-capture permission prompts, shared by onActivityResult,
     * onShotterEvent and the ScreenRecorder intents. 18 belongs to the help-ticket capture started
     * in clickImgHelp, 19 to socket-requested screenshots from handleScreenShot, and 20 to the
     * teacher-requested capture confirmed in teacherScreenShot.
     */
    public static final int ONLINE_CODE = 18;
    public static final int SCREEN_SHOT_CODE = 19;
    public static final int TEACHER_SEND_CODE = 20;
    public static String TAG = CurrentLessonActivity.class.getSimpleName();

    @BindView(R.id.imageUploadFailedView)
    ImageUploadingView imageUploadFailedView;
    @BindView(R.id.ready_view)
    ClassReadyView readyView;
    @BindView(R.id.lessonToolsBar)
    LessonToolsBar lessonToolsBar;
    /**
     * Holds the decor-view capture made by myShot below API 21 until the IO-thread task in
     * clickImgHelp has written it to onLineHelpImgPath.
     */
    Bitmap bitmap = null;
    @BindView(R.id.current_top_framlayout)
    FrameLayout topFrameLayout;
    /**
     * Toggle state read and flipped by isShowTopBottomFragment. True means the bars are hidden, so
     * the next call slides the top bar in and opens the tools bar. False means the next call hides
     * them. showTopBarAndToolsBar and hideTopBarAndToolsBar preset the value before calling so the
     * result is fixed instead of toggled.
     */
    private boolean isShowTopBottom = false;
    private LessonTopFragment mLessonTopFragment;
    private WhiteBoardNewFragment mWhiteBoardNewFragment;
    private BaseMediaFragment userMediaFragment;
    private VideoPlayerFragment videoPlayerFragment;
    private LocalPlayback localPlayback;
    private AIMediaPlayer mediaPlayer;
    private LottieAnimationView praiseAnim;
    //通道
    private String channelName;
    //roomId
    private String roomId;
    @BindView(R.id.mediaLayoutContainer)
    FrameLayout mMediaContainerLayout;
    /**
     * Short lesson kind set by parseIntent: "regular", "test" or "debug". It stays null for any
     * other lessonTypeValue and is passed unchanged to BaseMediaFragment.newInstance whenever
     * setMediaFragment builds the media fragment.
     */
    private String lessonInfo;
    private HomeKeyService homeKeyService;
    /**
     * Becomes true only in handleLessonStartBean and is never cleared here. It gates image upload,
     * the help screenshot, the leave confirmation in onBack, the ready-view text on teacher
     * disconnect and the courseware toasts in onUploadPPtEvent.
     */
    private boolean isStartLesson = false;
    private NetStateReceiver receiver;
    private UserInfoBean user;
    /**
     * Media tokens keyed by the channel string that mediaTokenSuccess receives. addMediaFragment
     * connects with a cached token and only asks the presenter for a new one when the channel has
     * no entry. Because HashMap accepts a null key, a null channelName simply looks up the null
     * entry.
     */
    private HashMap<String, MediaTokenBean> mediaTokenMap = new HashMap<>();
    /**
     * True until the first token answer, success or failure, has been handled. While it is true,
     * addMediaFragment returns without doing anything.
     */
    private boolean fristMediaToken = true;
    /**
     * Comma-separated list of offered media channels built once by initMediaChannel before the
     * socket URL arrives. onSocketUrl sends it as classChannel.
     */
    private String currentMode;
    /**
     * RxBus subscription from initRxSubscription. onDestroy unsubscribes it so bus objects stop
     * reaching handlers that touch destroyed views.
     */
    Subscription rxSubscription;
    //老师是否在线
    private boolean teacherInRoom;
    /**
     * Handler holding only a weak reference to the activity. It carries the delayed auto-hide
     * message for the top bar and the 150 ms delayed exit after a whiteboard failure. onDestroy
     * clears its queue and nulls it, and every user checks for null.
     */
    private MyHandler myHandler;
    @BindView(R.id.leftCourseWareLayout)
    FrameLayout leftCoursewareLayout;
    @BindView(R.id.left_fullscreen_layout)
    FrameLayout leftFullScreenLayout;
    /**
     * Last status integer received by NetStateReceiver and also passed to CpuNetworkStatusManager.
     * In that receiver, 2 is the value treated as Wi-Fi.
     */
    private int recordState = 0;
    /**
     * Remembers that the previous status was 2, so the warning dialog appears only on a change
     * away from Wi-Fi. initNetwork seeds it to 2 when Wi-Fi is already connected at start, so
     * leaving Wi-Fi later is also reported.
     */
    private int tempState = 0;
    /**
     * Whether the teacher currently has courseware shown, taken from UploadPPT events.
     * handleLessonStartBean reads it to either hide the ready view or keep the
     * waiting-for-courseware tip.
     */
    private boolean isUploadCourse = false;
    /**
     * True from onSaveInstanceState until onStart, onResume or onRestoreInstanceState. While it is
     * set, isShowTopBottomFragment returns at once, so no animation, visibility change or
     * auto-hide message is started on a saved activity.
     */
    private boolean joinOnSaveInstance = false;
    /**
     * Rest overlay inflated lazily from viewStub by initClassRestMaskView on the first rest
     * message. It stays null until then.
     */
    ClassRestMaskView classRestMaskView;
    private String version = "";
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Star total from initStar or onGetStar. It is restored into every media fragment built by
     * setMediaFragment and shown in the end-of-lesson dialog.
     */
    private int numStar;
    /**
     * "mute" or "unmute" from initMediaStatus, sent as muteType in the socket parameters.
     */
    private String muteType = "";
    /**
     * URL of the teacher's video. An upload message sets it and play reuses it; play only builds a
     * URL itself while this is still empty.
     */
    private String videoUrl = "";
    /**
     * Set together with isStartLesson when the lesson starts. Afterwards each media connection in
     * addMediaFragment also calls setShowTeacher, so a reconnect after a refresh keeps the teacher
     * view.
     */
    private boolean isBeforeStart = false;
    /**
     * Copied into OnLessonBackBean by finish(). It is set false only when the user closes the
     * end-of-lesson dialog, so every other exit reports true.
     */
    private boolean isStudentBack = true;
    /**
     * Reset to true in onStart and onResume. handleUploadPPT updates the courseware flag and tip
     * only while it is true.
     */
    private boolean canOperateFragment = true;
    private ConnectStatusInfoView connectStatusView;
    private CustomPopWindow statusInfoPopWindow;
    private WorkOrderInfoDialog workOrderInfoDialog;
    /**
     * True while the last podium status was 1. dispatchTouchEvent then swallows every ACTION_DOWN
     * and shows a toast instead.
     */
    private boolean isPodiumUp = false;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.view_stub_class_rest)
    ViewStub viewStub;
    /**
     * True between a rest message with state 1 and one with state 2. onUploadPPtEvent stays silent
     * while it is set.
     */
    private boolean isInRest = false;
    private ScreenStatusManager screenStatusManager;
    private TelephonyManager telephonyManager;
    /**
     * Registered for call-state changes in registerPhoneStateListener. Only the off-hook state is
     * handled: it stores the current time and an incoming-call behaviour marker through
     * BehaviorAnalyzeManager, which onSocketDisconnect and onDestroy later snapshot into the
     * socket analysis cache.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state,incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    BehaviorAnalyzeManager.saveBehaviorCallValue(getApplicationContext(),System.currentTimeMillis());
                    BehaviorAnalyzeManager.saveBehaviorValue(getApplicationContext(),BehaviorAnalyzeManager.ACTION_CALL_INCOMING);
                    break;
            }
        }
    };
    /**
     * Help-ticket text and upload file name stored by onlineHelpSummit. ALiYunTokenSuccess reads
     * them once the upload token arrives, so they link the two asynchronous steps.
     */
    private String content;
    private String fileName;

    /**
     * Starts the activity for a result under the caller's request code and ignores a null caller.
     * No extras are put on the intent: onCreate reads everything from ClassParamsUtils, which must
     * therefore be filled before this call.
     */
    public static void openCurrentLessonActivity(Activity mContext, int requestCode){
        if (mContext == null){ return; }
        Intent intent = new Intent(mContext, CurrentLessonActivity.class);
        mContext.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.current_lesson;
    }


    /**
     * socket回调
     */
    ClassCallBack classCallBack = new ClassCallBack() {
        // Saves the socket id for analysis when the whole chain to the socket exists. If the
        // cached analysis state still says disconnected, it reports that episode through
        // ZMSocketAnalyzer before marking the socket connected with the lesson uid and type.
        // Exceptions are printed and swallowed, so analysis problems never interrupt the connect
        // flow.
        @Override
        public void onSocketConnect() {
            ToastView.getInstance().showToast(TipsInClassValue.get("你已进入教室"),"你已进入教室");
            if (connectStatusView != null){connectStatusView.addStatusInfo("连接成功");}
            try {
                // Each link of the chain is null-checked because the socket may not exist yet.
                // When any link is missing, the previously saved sid stays in the cache.
                if (ClassSocketManager.getInstance()!= null && ClassSocketManager.getInstance().getSocketManager()!= null && ClassSocketManager.getInstance().getSocketManager().getSocket() != null){
                    String sid = ClassSocketManager.getInstance().getSocketManager().getSocket().id();
                    ZMSocketDataCache.saveSid(getApplicationContext(),sid);
                }
                ZMSocketAnalyzeBean bean = ZMSocketDataCache.getAnalyzeSocketBean(getApplicationContext());
                if (ZMSocketDataCache.SOCKET_STATUS_DISCONNECTED.equals(bean.getSocketStatus())){
                    ZMSocketAnalyzer.onSocketEvent(getApplicationContext(),null,false);
                }
                String uid = ClassParamsUtils.getInstance().lessonUid;
                String lessonType = ClassParamsUtils.getInstance().lessonType;
                ZMSocketDataCache.setSocketConnected(getApplicationContext(),uid,lessonType);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Snapshots audio and video state, PPT state and behaviour values into ZMSocketDataCache,
        // then flags the socket disconnected. The next onSocketConnect finds that flag and reports
        // the stored episode. A disconnect while the app is in the background is tagged as a
        // behaviour first.
        @Override
        public void onSocketDisconnect() {
            ToastView.getInstance().showToast(TipsInClassValue.get("教室连接已断开"),"教室连接已断开");
            if (connectStatusView != null){connectStatusView.addStatusInfo("连接已断开",1);}
            try {
                if (ZMSocketAnalyzeConstants.isAppInBackground){
                    BehaviorAnalyzeManager.saveBehaviorValue(getApplicationContext(),BehaviorAnalyzeManager.ACTION_DISCONNECT_BACKGROUND);
                }
                ZMSocketDataCache.saveAudioData(getApplicationContext(), ZMMediaEngine.getInstance().queryAVState2());
                ZMSocketDataCache.savePPTData(getApplicationContext(), PPTAnalyzeManager.getValue(getApplicationContext()));
                ZMSocketDataCache.saveBehaviorData(getApplicationContext(),BehaviorAnalyzeManager.getBehaviorValue(getApplicationContext()));
                ZMSocketDataCache.setSocketConnectDisconnected(getApplicationContext());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onSocketReconnect() {
            if (connectStatusView != null){connectStatusView.addStatusInfo("重新尝试连接");}
            ToastView.getInstance().showToast(TipsInClassValue.get("重新连接课堂"),"重新连接课堂");
        }

        // Only errors with a non-empty errorTip show a dialog and record anything; a null bean or
        // empty tip is ignored. The right button retries the connection for type 2. Any other type
        // finishes the activity, and type 1 also deletes the stored user, clears the header token
        // and opens login.
        @Override
        public void onSocketConnectError(SocketErrorCodeBean socketErrorCodeBean, String message) {
            if (socketErrorCodeBean != null){
                if (!TextUtils.isEmpty(socketErrorCodeBean.errorTip)){
                    CommonDialogStyle.StyleBuilder styleBuilder = new CommonDialogStyle.StyleBuilder().setHasTitle(true)
                            .setTitle(socketErrorCodeBean.errorTip == null ? "" : socketErrorCodeBean.errorTip)
                            .setHasLeftBtn(false).setBtnRightText(socketErrorCodeBean.btnTip).setBtnRightColor(R.color.red_ef4c4f);
                    WithoutFoxDialog dialog = new WithoutFoxDialog(CurrentLessonActivity.this, styleBuilder.build(), new WithoutFoxDialog.dialogOnClickListener() {
                        @Override
                        public void leftBtnOnclick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void rightBtnOnclick(Dialog dialog) {
                            dialog.dismiss();
                            if (socketErrorCodeBean.type == 2) {
                                ClassSocketManager.getInstance().retryConnect();
                            }else {
                                finish();
                                if (socketErrorCodeBean.type == 1) {
                                    UserInfoDaoHelper.delete();
                                    HeaderParams.clearToken();
                                    LoginActivity.loginOpenFrm(CurrentLessonActivity.this);
                                }
                            }
                        }
                    });
                    dialog.show();

                    // The toast and status entry are written as soon as the dialog is shown,
                    // before the user has chosen anything.
                    ToastView.getInstance().showToast(TipsInClassValue.get("即将重新加入教室"),"即将重新加入教室");
                    if (connectStatusView != null){connectStatusView.addStatusInfo("连接错误");}

                    // Every code is saved as a socket issue. The single code compared here
                    // additionally records the enter-finished-class behaviour in both the analyzer
                    // and the cache.
                    if (socketErrorCodeBean != null) {
                        if ("500120".equals(socketErrorCodeBean.code)){
                            BehaviorAnalyzeManager.saveBehaviorValue(getApplicationContext(),BehaviorAnalyzeManager.ACTION_ENTER_FINISHED_CLASS);
                            ZMSocketDataCache.saveBehaviorData(getApplicationContext(),BehaviorAnalyzeManager.ACTION_ENTER_FINISHED_CLASS);
                        }
                        SocketIssueManager.saveSocketIssueValue(getApplicationContext(),socketErrorCodeBean.code);
                    }
                }

            }

        }

        @Override
        public void onSocketConnectTimeOut() {
            if (connectStatusView != null){connectStatusView.addStatusInfo("连接超时");}
        }

        // Sends a VideoCloseBean on RxBus, which the dispatcher in initRxSubscription turns into
        // removeVideoFragment. A join therefore starts without a leftover video player.
        @Override
        public void onJoinRoom(HashMap<String, UserConfigBean> users, List<UserJoinedBean> socketIds, UserJoinedBean user) {
            VideoCloseBean bean = new VideoCloseBean();
            RxBus.getInstance().send(bean);
        }

        // Runs the three role handlers in order, then rebroadcasts name and role as a
        // UserConnectionBean for other RxBus listeners.
        @Override
        public void onUserConnect(IsConnectBean isConnectBean) {
            handleSwitchTv(isConnectBean);
            handleTeacher(isConnectBean);
            handleWatcher(isConnectBean);
            UserConnectionBean bean = new UserConnectionBean();
            bean.name = isConnectBean.getName();
            bean.role = isConnectBean.getRole();
            RxBus.getInstance().send(bean);
        }

        // All toasts, ready-view text and status entries here are skipped while connectStatusView
        // is null. Teacher and technical support are tested independently, so a user matching both
        // produces both messages.
        private void handleSwitchTv(IsConnectBean isConnectBean){
            if (connectStatusView != null){
                if (ZMRole.isTeacher(isConnectBean.getRole())){
                    ToastView.getInstance().showToast(TipsInClassValue.get("老师进入了教室"),"老师进入了教室");
                    if (readyView != null){
                        readyView.setStatusText("老师上线啦，做好准备，开始上课咯～");
                    }
                    connectStatusView.addStatusInfo("老师进入了教室",1);
                }
                if (ZMRole.isTechnicalSupport(isConnectBean.getRoleName())){
                    ToastView.getInstance().showToast(TipsInClassValue.get("技术支持进入了教室"),"技术支持进入了教室");
                    connectStatusView.addStatusInfo("技术支持进入了教室",1);
                }
            }
        }

        // A teacher or seller joining marks the teacher present and switches the media surface,
        // but teacherInRoom changes only when the media fragment exists. For debug lessons, a
        // seller whose client version contains the literal below puts the whiteboard into its
        // old-version mode.
        private void handleTeacher(IsConnectBean isConnectBean){
            if (ZMRole.isTeacher(isConnectBean.getRole()) || ZMRole.isSeller(isConnectBean.getRole())){
                if (userMediaFragment != null) {
                    teacherInRoom = true;
                    userMediaFragment.countUserInClass(true);
                    userMediaFragment.switchSurface(true);
                }
                if ("debug-lesson".equals(ClassParamsUtils.getInstance().lessonTypeValue) && ZMRole.isSeller(isConnectBean.getRole())){
                    if (!StringUtils.isEmpty(isConnectBean.getClientVersion())){
                        if (isConnectBean.getClientVersion().contains("1.0.1.9")){
                            if (mWhiteBoardNewFragment != null){
                                mWhiteBoardNewFragment.setTeacherOldVersion(true);
                            }
                        }
                    }
                }
            }
        }

        // Any role other than watcher closes the waiting game, posts LessonGameEvent(1) and is
        // added to the media engine's user list, which onCreate emptied. Watchers cause none of
        // these effects.
        private void handleWatcher(IsConnectBean isConnectBean) {
            if (!ZMRole.isWatcher(isConnectBean.getRole())){
                if (readyView != null){
                    readyView.setLessonGameGone();
                }
                EventBusHelper.post(new LessonGameEvent(1));
                ZMMediaEngine.getInstance().addUser(ZMMediaHelper.buildUserFromIsConnectBean(isConnectBean.getName(),isConnectBean.getMobile(),isConnectBean.getRole(),isConnectBean.getSocketId()));
            }
        }

        // A departing teacher brings back the pre-class text when the lesson has not started, and
        // clears teacher presence in the media fragment. Technical support only gets a toast and
        // status entry. Every disconnection, whatever the role, is rebroadcast as a
        // UserDisconnectionBean.
        @Override
        public void onUserDisconnect(IsConnectBean isConnectBean) {
            if (ZMRole.isTeacher(isConnectBean.getRole())){
                ToastView.getInstance().showToast(TipsInClassValue.get("老师离开了教室"),"老师离开了教室");
                if (connectStatusView != null){
                    connectStatusView.addStatusInfo("老师离开了教室",1);
                }
                if (!isStartLesson){
                    if (readyView != null){
                        readyView.setStatusText("课程即将开始");
                    }
                }
                if (userMediaFragment != null) {
                    userMediaFragment.countUserInClass(false);
                    userMediaFragment.setStatus(false);
                }
                teacherInRoom = false;
            }
            if (ZMRole.isTechnicalSupport(isConnectBean.getRoleName())){
                ToastView.getInstance().showToast(TipsInClassValue.get("技术支持离开了教室"),"技术支持离开了教室");
                if (connectStatusView != null){
                    connectStatusView.addStatusInfo("技术支持离开了教室",1);
                }
            }
            UserDisconnectionBean bean = new UserDisconnectionBean();
            bean.name = isConnectBean.getName();
            bean.role = isConnectBean.getRole();
            RxBus.getInstance().send(bean);
        }

        @Override
        public void onUserJoinedRoom(IsJoinRoomBean bean) {
            AgentConstant.onEventType("3_1dui1_shangke", ClassParamsUtils.getInstance().lessonTypeValue, ClassParamsUtils.getInstance().lessonUid);
            if (connectStatusView != null){
                connectStatusView.addStatusInfo("加入教室成功",1);
            }
        }

        // Only a teacher leaving sends UserLeaveRoomBean, which handleLeaveRoomBean answers by
        // stopping and dropping local audio playback.
        @Override
        public void onUserLeavedRoom(IsJoinRoomBean bean) {
            if (bean == null){
                return;
            }
            if (ZMRole.isTeacher(bean.getRole())){
                UserLeaveRoomBean userLeaveRoomBean = new UserLeaveRoomBean();
                userLeaveRoomBean.isleave = true;
                RxBus.getInstance().send(userLeaveRoomBean);
            }
        }

        // Applies the server's channel choice. A name equal to the current channelName returns
        // before anything changes. For each known channel, the room id is stored and media is
        // connected through addMediaFragment. Only the channel from ZMChannel.getAGORA() turns the
        // CPU/network indicator and video status on; the others turn them off. An empty name gives
        // a mismatch toast. An unknown non-empty name only updates channelName.
        @Override
        public void onUserJudge(ChannelBean bean) {
            if (bean == null){
                return;
            }
            if (connectStatusView != null){connectStatusView.addStatusInfo("选择通道上课");
            }
            AgentConstant.onEventType("C_AduiA_kaike",ClassParamsUtils.getInstance().lessonTypeValue);
            if (bean.getName().equals(channelName)) {
                //相同结果不处理
                return;
            }
            channelName = bean.getName();
            FullLinkPointConstant.onLessonUidEvent("lesson_channel&channelName&" + channelName);
            if (!StringUtils.isEmpty(channelName)) {
                if (channelName.equals(ZMChannel.getAGORA())) {
                    AgentConstant.onEventType("rtc_type", ZMChannel.getAGORA());
                    roomId = bean.getRoomId();
                    addMediaFragment(roomId,ZMChannel.getAGORA());
                    if (mLessonTopFragment != null){
                        mLessonTopFragment.setCpuNetVisibility(true);
                    }
                    if (connectStatusView != null){
                        connectStatusView.setVideoVisibility(true);
                    }
                } else if (ZMChannel.getTENCENT2().equals(channelName)) {
                    AgentConstant.onEventType("rtc_type", ZMChannel.getTENCENT2());
                    roomId = bean.getRoomId();
                    addMediaFragment(roomId, ZMChannel.getTENCENT2());

                    if (mLessonTopFragment != null){
                        mLessonTopFragment.setCpuNetVisibility(false);
                    }
                    if (connectStatusView != null){
                        connectStatusView.setVideoVisibility(false);
                    }
                } else if (ZMChannel.getZEGO().equals(channelName)) {
                    AgentConstant.onEventType("rtc_type", ZMChannel.getZEGO());
                    roomId = bean.getRoomId();
                    addMediaFragment(roomId, ZMChannel.getZEGO());

                    if (mLessonTopFragment != null){
                        mLessonTopFragment.setCpuNetVisibility(false);
                    }
                    if (connectStatusView != null){
                        connectStatusView.setVideoVisibility(false);
                    }
                } else if ("zmrtc".equals(channelName)) {
                    AgentConstant.onEventType("rtc_type", ZMChannel.getZMRTC());
                    roomId = bean.getRoomId();
                    addMediaFragment(roomId, "zmrtc");

                    if (mLessonTopFragment != null){
                        mLessonTopFragment.setCpuNetVisibility(false);
                    }
                    if (connectStatusView != null){
                        connectStatusView.setVideoVisibility(false);
                    }
                }

            } else {
                ToastView.getInstance().showToast(0, "服务端仲裁结果和本地设置参数不一致");
            }
        }

        // Does nothing once the activity is finishing or destroyed. Otherwise it shows a
        // CloseLessonDialog that an outside touch cannot dismiss.
        @Override
        public void onAutoClose() {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            if (connectStatusView != null){connectStatusView.addStatusInfo("自动关闭教室");}
            CloseLessonDialog closeLessonDialog = new CloseLessonDialog(CurrentLessonActivity.this);
            closeLessonDialog.setCanceledOnTouchOutside(false);
            closeLessonDialog.show();
        }

        @Override
        public void onOperationNotify(String data) {
            if (mWhiteBoardNewFragment != null) {
                mWhiteBoardNewFragment.onOperationNotify(data);
            }
        }

        @Override
        public void onLessonStart(String startTime) {
            LessonStartBean bean = new LessonStartBean();
            bean.begintime = startTime;
            RxBus.getInstance().send(bean);

            ZMSocketDataCache.setSocketClassPeriod(getApplicationContext(),ZMSocketDataCache.SOCKET_CLASS_IN_CLASS);
        }

        @Override
        public void onLessonEnd(String endTime) {
            LessonEndBean bean = new LessonEndBean();
            bean.endtime = endTime;
            RxBus.getInstance().send(bean);

            ZMSocketDataCache.setSocketClassPeriod(getApplicationContext(),ZMSocketDataCache.SOCKET_CLASS_AFTER_CLASS);
        }

        @Override
        public void onClientGraphAbility(ArrayList listBean) {

        }

        // The socket and media engine are destroyed first, even when the activity is already going
        // away. Only then is the destroyed/finishing check made. The single-button dialog's right
        // button finishes the activity; the left handler is empty.
        @Override
        public void onUserKicked() {
            ClassSocketManager.getInstance().destroy();
            ZMMediaEngine.getInstance().onLifecycleDestroy();
            if (isDestroyed() || isFinishing()) {
                return;
            }

            CommonDialogStyle dialogStyle = new CommonDialogStyle(
                    "退出重进试试吧~",
                    "",
                    "立即退出",
                    false,
                    0,
                    0,
                    0,
                    17,
                    "连接出错啦~", true, 0);
            new WithoutFoxDialog(CurrentLessonActivity.this, dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    dialog.cancel();
                    finish();
                }
            }).show();
        }

        // Without autoRefresh the activity shows a toast and finishes. An empty channel means a
        // full reload: channelName is cleared, so the next onUserJudge applies any choice, and
        // socket plus courseware reload. A named channel is stored and only media reloads, while
        // the socket is merely retried.
        @Override
        public void onRefreshChannel(String channel) {
            FullLinkPointConstant.onLessonUidEvent("kty_classroom_refresh&action_type&change_channel");
            if (!ClassParamsUtils.getInstance().autoRefresh){
                ToastView.getInstance().showToast(TipsInClassValue.get("正在切换通道，请重新进入教室"),"正在切换通道，请重新进入教室");
                finish();
                return;
            }
            if (TextUtils.isEmpty(channel)){
                channelName = null;
                refreshLesson(true,false,true);
                try {
                    BehaviorAnalyzeManager.saveBehaviorValue(getApplicationContext(),BehaviorAnalyzeManager.ACTION_REFRESH_CLASS);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else {
                channelName = channel;
                refreshLesson(false,true,false);
            }
        }

        // Never destroys the socket. mediaChanged and courseWareChanged map directly to the media
        // and courseware flags of refreshLesson.
        @Override
        public void reloadModules(boolean mediaChanged, boolean courseWareChanged, boolean otherChanged) {
            refreshLesson(false,mediaChanged,courseWareChanged);
        }

        @Override
        public void onPodiumChangeSetting() {

        }

        @Override
        public void getState(ControlState data) {
            if (mWhiteBoardNewFragment != null) {
                mWhiteBoardNewFragment.getState(data);
            }
        }

        // Status 1 raises isPodiumUp and blocks touches. Any other value clears it. The status and
        // URL are passed on to the media fragment when one exists.
        @Override
        public void onPodiumStatus(int status, String url) {
            if (status == 1){
                isPodiumUp = true;
            }else {
                isPodiumUp = false;
            }

            if (userMediaFragment != null){
                userMediaFragment.setPodiumStatus(status,url);
            }
        }

        // Replaces the stored count with the server's total and plays the praise animation. When
        // the animation ends, the number is handed to the media fragment.
        @Override
        public void onGetStar(int getStar) {
            numStar = getStar;
            addPraiseAnim(getStar);
        }

        // Sets the starting total without animation, so a rejoin shows the current stars quietly.
        @Override
        public void initStar(int initStar) {
            numStar = initStar;
            if (userMediaFragment != null){
                userMediaFragment.setStar(initStar);
            }
        }

        // Stores the manager in ClassSocketManager before connect, so the connect call works on
        // this manager.
        @Override
        public void socketReady(SocketManager socketManager) {
            ClassSocketManager.getInstance().setSocketManager(socketManager);
                ClassSocketManager.getInstance().connect();
        }

        @Override
        public void onGetChatEvents(List<ChatMessageBean> chatMessageBeans) {
            if (connectStatusView != null){connectStatusView.addMessageList(chatMessageBeans);}
        }

        // Besides adding the message, marks the tools bar so the chat button shows that unread
        // chat exists.
        @Override
        public void onGetChatMessage(ChatMessageBean _chatMessageBean) {
            if (connectStatusView != null){connectStatusView.addMessage(_chatMessageBean);}
            if (lessonToolsBar != null){
                lessonToolsBar.setHasNewMessage(true);
            }
        }

        // Handled only when the lesson parameters enable recess. The bean is always forwarded on
        // EventBus first. State 1 opens the bars, resets the media fragment, shows the mask with
        // the remaining time and disables image upload. State 2 hides the mask, re-enables upload
        // and calls restOver. Any other state is only forwarded.
        @Override
        public void onGetRecessMessage(RecessBean restBean) {
            if (restBean != null && ClassParamsUtils.getInstance().needRecess){
                EventBusHelper.post(restBean);
                if (restBean.getRestState() == 1){ //休息中
                    isInRest = true;
                    showTopBarAndToolsBar();
                    if (userMediaFragment != null){
                        userMediaFragment.reset();
                    }
                    initClassRestMaskView();
                    if (classRestMaskView != null){
                        classRestMaskView.show(restBean.getRestTimeRemain());
                    }
                    if (lessonToolsBar != null){
                        lessonToolsBar.unEnableImageUpload();
                    }
                }else if (restBean.getRestState() == 2){ //休息结束
                    isInRest = false;
                    initClassRestMaskView();
                    if (classRestMaskView != null){
                        classRestMaskView.hide();
                    }
                    if (lessonToolsBar != null){
                        lessonToolsBar.enableImageUpload();
                    }
                    if (userMediaFragment != null){
                        userMediaFragment.restOver();
                    }
                }
            }
        }
    };

    /**
     * The order of the steps matters. parseIntent runs before setFragment so lessonInfo reaches
     * the media fragment. initMediaChannel runs before the socket URL is requested so currentMode
     * is ready for onSocketUrl. myHandler exists before the first bar toggle. The token and socket
     * requests are sent early, and their answers reach addMediaFragment and onSocketUrl after the
     * fragments from setFragment exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        FullLinkPointConstant.onLessonUidEvent("kty_classroom_enter");
        VideoUtil.hideActionBar(this);

        EventBusHelper.register(this);
        // From Android P the window is kept out of the display cutout area, so the lesson layout
        // never draws under a notch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // 适配刘海屏的关键代码。
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(lp);
        }

        // Clears users left in the media engine singleton by an earlier lesson; handleWatcher adds
        // this lesson's users as they connect.
        ZMMediaEngine.getInstance().clearUsers();
        user = UserInfoDaoHelper.get();
        parseIntent();
        AgentConstant.onEventType("C_AduiA_shangkeleixing",ClassParamsUtils.getInstance().lessonTypeValue);
        //初始化数据
        initMediaChannel();
        initMediaStatus();
        myHandler = new MyHandler(this);
        version = PackageUtils.getAppVersionName(this);
        presenter.uploadDeviceInfo(ClassParamsUtils.getInstance().lessonUid, version);
        // A null channel marks the first token request. Its answer clears fristMediaToken and so
        // enables addMediaFragment.
        presenter.getMediaToken(ClassParamsUtils.getInstance().lessonUid,ClassParamsUtils.getInstance().lessonTypeValue,null);
        initNetwork();
        initHomeKeyService();
        initRxSubscription();
        initReadyView();
        initLessonToolsBar();
        setFragment();
        imageUploadFailedView.initConfig(ClassParamsUtils.getInstance().lessonId,ClassParamsUtils.getInstance().lessonUid);
        screenStatusManager = new ScreenStatusManager();
        // 2 is the non-full-screen status, the same value onScreenSizeClick passes when leaving
        // full screen. When the manager reports a fixed non-full-screen layout, the size toggle is
        // hidden.
        screenStatusManager.initConfig(2,leftCoursewareLayout,leftFullScreenLayout);
        if (screenStatusManager.isFixedNotFullScreen()){
            lessonToolsBar.setHideScreenSizeChangeView(true);
        }

        ZMMediaLogStore.getInstance().trackLessonInfo(new ZMMediaTrackerLessonInfo().setLessonUid(ClassParamsUtils.getInstance().lessonUid));

        // Records this lesson's end time and uid against the user's phone number in the local
        // database when the class is entered.
        LessonMP3Bean mp3Bean = new LessonMP3Bean();
        mp3Bean.setEndTime(ClassParamsUtils.getInstance().endTime);
        mp3Bean.setLessonUid(ClassParamsUtils.getInstance().lessonUid);
        mp3Bean.setUserPhone(UserInfoDaoHelper.getMobile());
        LessonMP3DaoHelper.insert(mp3Bean);
        // The answer arrives in onSocketUrl, which builds the class socket, or in onSocketFail,
        // which only logs.
        presenter.getSocketUrl(ClassParamsUtils.getInstance().lessonUid);
        initConnectStatusView();

        ToastView.getInstance().showToast(TipsInClassValue.get("正在加入教室"),"正在加入教室");

        // The guide shows while the class_guide preference is missing or true.
        if (PreferencesUtils.getBoolean("class_guide", true)){
            LessonGuideFragment lessonBackFragment = new LessonGuideFragment();
            lessonBackFragment.show(getSupportFragmentManager(), "CurrentLessonGuideFragment");
        }
        // The shared session id and the socket analysis data are reset so figures from an earlier
        // lesson do not carry over.
        BaseMediaFragment.room_session_id = "";
        ZMSocketAnalyzer.resetDataEnterClass(getApplicationContext());
        registerPhoneStateListener();
    }

    /**
     * Does nothing when the ready view was not bound. Back runs goBack, call shows the teacher's
     * number in a dialog, and game opens the waiting game fragment.
     */
    private void initReadyView(){
        if (readyView != null) {
            readyView.init(ClassParamsUtils.getInstance().teacherMobile, ClassParamsUtils.getInstance().classGameUrl, new ClassReadyView.ReadyListener() {
                @Override
                public void back() {
                    AgentConstant.onEvent("3_1dui1_sk_shzl");
                    goBack();
                }

                @Override
                public void call() {
                    AgentConstant.onEvent("3_1dui1_sk_hjbzr");
                    WithoutFoxDialog.showMobileDialog(CurrentLessonActivity.this, ClassParamsUtils.getInstance().teacherMobile, ClassParamsUtils.getInstance().teacherMobile);
                }

                @Override
                public void game() {
                    AgentConstant.onEvent("3_1dui1_sk_kqxyx");
                    addLessonGameFragment();
                }
            });
            // A tap on the ready view toggles the bars, just as a whiteboard tap does through
            // whiteOnclick.
            readyView.setOnClickListener(v -> isShowTopBottomFragment());
        }
    }

    /**
     * Public switch for image upload. It is ignored while the activity is finishing so the bar is
     * not changed during teardown.
     */
    public void setEnableImageUpload(boolean isEnable){
        if (lessonToolsBar != null && !isFinishing()){
            if (isEnable){
                lessonToolsBar.enableImageUpload();
            }else {
                lessonToolsBar.unEnableImageUpload();
            }
        }
    }

    /**
     * The bar starts open with image upload disabled. Lesson start or the end of a rest enables
     * upload again.
     */
    private void initLessonToolsBar(){
        lessonToolsBar.openToolsBar();
        lessonToolsBar.unEnableImageUpload();
        lessonToolsBar.setOnToolsBarClickListener(new LessonToolsBar.OnToolsBarClickListener() {
            @Override
            public void onToolsOpenCloseClick(boolean isOpen) {
                if (isOpen){
                    showTopBarAndToolsBar();
                }else {
                    hideTopBarAndToolsBar();
                }
            }

            @Override
            public void onChatClick() {
                AgentConstant.onEvent("C_AduiA_sk_shangkezhuangtai");
                showStatusInfoView();
            }

            @Override
            public void onUploadImgClick() {
                // Even with the button enabled, upload is refused before the lesson has started.
                if (!isStartLesson){
                    ToastView.getInstance().showToast(TipsInClassValue.get("上课后才可以使用此功能"),"上课后才可以使用此功能");
                    return;
                }
                AgentUserStatus.onUserPayEvent("click_class_tool_photo");
                ImageUploadDialogFragment.Companion.getInstance(ClassParamsUtils.getInstance().lessonId, ClassParamsUtils.getInstance().lessonUid).show(getSupportFragmentManager(),"ImageUploadFragment");
            }

            @Override
            public void onScreenSizeClick(boolean isFullScreen) {
                if (screenStatusManager != null){
                    // 1 is full screen and 2 is not, matching the initial value given to the
                    // manager in onCreate.
                    screenStatusManager.setScreenStatus(isFullScreen ? 1 : 2);
                }
                if (userMediaFragment != null){
                    userMediaFragment.setFullScreenStatus(isFullScreen);
                }
            }
        });
    }

    @Override
    protected CurrentLessonPresenter createPresenter() {
        return new CurrentLessonPresenter(this);
    }

    /**
     * Builds the socket parameters from the stored user, ClassParamsUtils, the channel list and
     * the mute type. It passes them to ClassSocketManager.init with classCallBack wrapped in a
     * ClassSocketListenerImp, so every socket event reaches the callbacks above. Without a stored
     * user it shows a toast and returns, and the activity stays open.
     */
    @Override
    public void onSocketUrl(String url) {
        if (user == null){
            ToastUtil.showLongToast("请退出重新登录尝试进入教室");
            return;
        }
        FullLinkPointConstant.onLessonUidEvent("get_socket_url&url&" + url);
        if (user == null){
            ToastUtil.showLongToast("进入教室发生错误，请重新尝试");
            finish();
            return;
        }
        // greyMark is "Android:" plus the version name read in onCreate, for example "Android:3.2"
        // for version name 3.2.
        ParamsBuilder builder = new ParamsBuilder().url(url).name(user.getRealName())
                .mobile(UserInfoDaoHelper.getMobile()).userId(user.getUserId()).token(user.getAccessToken())
                .sessionId(user.getSessionId()).lessonUid(ClassParamsUtils.getInstance().lessonUid)
                .lessonType(ClassParamsUtils.getInstance().lessonTypeValue).clientVersion(version)
                .classChannel(currentMode).lessonDuration(ClassParamsUtils.getInstance().duration).muteType(muteType)
                .channel(ChannelHelper.getChannel()).canScreenShot(ClassParamsUtils.getInstance().canScreenShot)
                .newTools(ClassParamsUtils.getInstance().newTools).greyMark("Android:" + version)
                .listener(new ClassSocketListenerImp(classCallBack));
        ClassSocketManager.getInstance().init(builder);
    }

    @Override
    public void onSocketFail(String msg) {
        FullLinkPointConstant.onLessonUidEvent("get_socket_url_-1&msg&" + msg);
    }

    /**
     * Caches the token under the channel reported, calls addMediaFragment with the stored room id
     * and channel name, and only afterwards clears fristMediaToken. It then records the audio
     * channel as available and, when a bean came back, its A/V uids for analysis.
     */
    @Override
    public void mediaTokenSuccess(String channel, MediaTokenBean bean) {
        LogBackUtil.onUIdEvent("lesson_channel_token");
        mediaTokenMap.put(channel, bean);
        addMediaFragment(roomId, channelName);
        fristMediaToken = false;
        ZMSocketDataCache.saveAudioChannelStatus(getApplicationContext(), true);
        if (bean != null){
            ZMSocketDataCache.saveAVUid(getApplicationContext(), bean.getUid(), bean.getTcUid());
        }
    }

    /**
     * Connects with room and channel only, through the tokenFailed path of addMediaFragment, and
     * records the audio channel as unavailable. Like the success path, it clears fristMediaToken
     * after that call.
     */
    @Override
    public void mediaTokenFail(String msg) {
        LogBackUtil.onUIdEvent("lesson_channel_token_-1&msg&" + msg);
        addMediaFragment(roomId, channelName, true);
        fristMediaToken = false;
        ZMSocketDataCache.saveAudioChannelStatus(getApplicationContext(), false);
    }

    /**
     * Second step of the help ticket. It uploads the captured image at onLineHelpImgPath under the
     * name saved by onlineHelpSummit, then submits the saved text together with the returned URL.
     */
    @Override
    public void ALiYunTokenSuccess(ALiYunTokenBean bean) {
        OSSUtils.uploadImage(this, bean, onLineHelpImgPath, ClassParamsUtils.getInstance().lessonUid, fileName, new OSSUtils.OSSCallBack() {
            @Override
            public void ossBack(String url) {
                submitQuestion(content, url);
            }
        });
    }

    /**
     * First step of the help ticket. Empty text is dropped. Otherwise the text and a timestamped
     * file name are stored and an upload token is requested; ALiYunTokenSuccess receives the
     * answer.
     */
    @Override
    public void onlineHelpSummit(String content) {
        if (StringUtils.isEmpty(content)){
            return;
        }
        this.content = content;
        fileName = "upload" + System.currentTimeMillis() + ".png";
        presenter.getALiYunToken(ClassParamsUtils.getInstance().lessonUid, "upload" + System.currentTimeMillis() + ".png");
    }

    /**
     * 提交在线帮助工单，描述最多100字
     */
    private void submitQuestion(String question, String imageUrl) {
        // Example: a 130-character description keeps its first 100 characters; text of 100
        // characters or fewer passes unchanged.
        String description = question.length() > 100 ? question.substring(0, 100) : question;
        if (user != null){
            // Nothing is submitted without a stored user. The shared isStudentOrder flag is raised
            // before the request goes out.
            SocketEventConstant.isStudentOrder = true;
            NetworkWrapperAppLib.onLineHelp(UserInfoDaoHelper.getMobile(), ClassParamsUtils.getInstance().lessonUid, true, imageUrl, description, new ApiCallBack() {
                @Override
                public void onSuccess(Object data, String msg) {
                    // On success the socket sends the upload-log order for this lesson, the system
                    // message is added to the status view and shown as a toast, and the status
                    // panel opens. A failure only shows the server message.
                    ClassSocketManager.getInstance().sendOrderUploadLog(ClassParamsUtils.getInstance().lessonUid);
                    if (connectStatusView != null){
                        connectStatusView.addSystemMessage("技术小哥哥预计3-5分钟进入教室，请耐心等待哦~");
                    }
                    ToastView.getInstance().showToast(0,"技术小哥哥预计3-5分钟进入教室，请耐心等待哦~");
                    showStatusInfoView();
                }

                @Override
                public void onFailure(String code, String msg) {
                    ToastView.getInstance().showToast(0,msg);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Handles the local network broadcast registered in initNetwork. Status 2 is remembered in
     * tempState. Only a change from 2 to another status shows a dialog, and every such change
     * resets tempState to 0. Example: 2 then 1 shows one dialog; a further 1 shows none because
     * tempState is already 0.
     */
    public class NetStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            recordState = (int) intent.getSerializableExtra("networkStatus");
            CpuNetworkStatusManager.getInstance().setNetworkType(recordState);
            //从WiFi切换到其他网络时才提示
            if (recordState == 2) {
                tempState = recordState;

                AgentConstant.onEventType("B_sk_wljc", "wifi");
            } else if (tempState == 2) {
                tempState = 0;

                String networkName = NetworkUtils.getCurrentNetworkName(context);
                CommonDialogStyle dialogStyle;
                AgentConstant.onEventType("B_sk_wljc", networkName);
                // The literal must equal the no-network name NetworkUtils returns. In that case
                // the left button leaves the class; for a mobile network the dialog warns about
                // data use and the left button also finishes.
                if ("无网络".equals(networkName)){
                    dialogStyle = new CommonDialogStyle(
                            "检测到当前网络状态为" + networkName + "\n请连接网络后重试",
                            "退出教室",
                            "知道了",
                            false,
                            0,
                            0,
                            0,
                            Gravity.LEFT,
                            "注意", true, 0);
                }else {
                    dialogStyle = new CommonDialogStyle(
                            "检测到当前网络状态为" + networkName + "\n可能会消耗您的流量，是否继续",
                            "取消",
                            "继续",
                            true,
                            0,
                            0,
                            0,
                            Gravity.LEFT,
                            "注意", true, 0);
                }

                // The dialog is shown only while the activity is not destroyed, so a late
                // broadcast cannot attach a window to a dead activity.
                if (CurrentLessonActivity.this != null && !CurrentLessonActivity.this.isDestroyed()) {
                    new WithoutFoxDialog(CurrentLessonActivity.this, dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                        @Override
                        public void leftBtnOnclick(Dialog dialog) {
                            dialog.cancel();
                            finish();
                        }

                        @Override
                        public void rightBtnOnclick(Dialog dialog) {
                            dialog.cancel();
                        }
                    }).show();
                }

                AgentConstant.onEvent("notWifi");
            } else {
                tempState = 0;

                AgentConstant.onEvent("notWifi");
            }
        }
    }

    /**
     * Creates the single status and chat view reused by every popup from showStatusInfoView.
     * Closing dismisses the current popup, and sending forwards the chat message to the socket.
     */
    private void initConnectStatusView(){
        connectStatusView = new ConnectStatusInfoView(this);
        connectStatusView.setOnChatViewOperatorListener(new ConnectStatusInfoView.OnChatViewOperatorListener() {
            @Override
            public void onCloseChatView() {
                if (statusInfoPopWindow != null){
                    statusInfoPopWindow.dismiss();
                }
            }

            @Override
            public void onSendMessage(ChatMessageBean bean) {
                ClassSocketManager.getInstance().sendChatMessage(bean);
            }
        });
    }

    /**
     * On Home, reports entering the background to the socket with the flag set to true. onRestart
     * sends the same control with false. Watching starts in onStart and stops in onStop.
     */
    private void initHomeKeyService(){
        homeKeyService = new HomeKeyService(this);
        homeKeyService.setOnHomePressedListener(new HomeKeyService.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                FullLinkPointConstant.onLessonUidEvent("lesson_home_key");
                ControlState controlState = new ControlState();
                ClassSocketManager.getInstance().sendControlStatus(controlState, "enterBackgroundStu", UserInfoDaoHelper.getMobile(),UserInfoDaoHelper.getUserId(),true);
            }
        });
    }

    Intent networkServiceIntent;
    /**
     * Starts the network state service, seeds tempState when Wi-Fi is already connected, and
     * registers NetStateReceiver for the action string below on LocalBroadcastManager. onDestroy
     * unregisters the receiver and stops the service with the same intent.
     */
    private void initNetwork(){

        networkServiceIntent = new Intent(CurrentLessonActivity.this, NetworkStateService.class);
        startService(networkServiceIntent);

        if (NetworkUtils.isWifiConnected(CurrentLessonActivity.this)){
            tempState = 2;
        }
        receiver = new NetStateReceiver();
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.text.android.network.state");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, iFilter);
    }

    /**
     * The mute type is "unmute" only when the microphone works and a front camera exists;
     * otherwise it is "mute".
     */
    private void initMediaStatus(){
        if (CameraUtils.isMicrophoneGood(this) && CameraUtils.hasFrontFacingCamera(this)){
            muteType = "unmute";
        }else {
            muteType = "mute";
        }
    }

    /**
     * 加入通道
     */
    private void initMediaChannel() {
        // Builds the channel list in a fixed order: the first channel, then the two optional ones
        // enabled in ClassParamsUtils, then the last. Example: with neither optional channel
        // enabled the result is just the first and last names joined by one comma.
        StringBuilder modeBuilder = new StringBuilder();
        modeBuilder.append(ZMChannel.getAGORA());
        if (ClassParamsUtils.getInstance().hasZegoChannel){
            modeBuilder.append(",");
            modeBuilder.append(ZMChannel.getZEGO());
        }
        if (ClassParamsUtils.getInstance().hasTencentV2Channel){
            modeBuilder.append(",");
            modeBuilder.append(ZMChannel.getTENCENT2());
        }
        modeBuilder.append(",");
        modeBuilder.append(ZMChannel.getZMRTC());
        currentMode = modeBuilder.toString();
    }

    /**
     * Single dispatcher for RxBus objects. Each type is routed to one handler and objects of any
     * other type are ignored. The subscription lives until onDestroy.
     */
    private void initRxSubscription() {
        //事务监听注册
        rxSubscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object instanceof LessonStartBean) {
                    //课程开始
                    handleLessonStartBean((LessonStartBean) object);
                } else if (object instanceof LessonEndBean) {
                    //课程结束
                    handleLessonEndBean((LessonEndBean) object);
                } else if (object instanceof UploadPPT) {
                    //更新PPT上传状态
                    handleUploadPPT((UploadPPT) object);
                } else if (object instanceof CloseCurrentLesson) {
                    //关闭当前课程
                    goBack();
                } else if (object instanceof VideoFileBean) {
                    //视频播放
                    handleVideoFileBean((VideoFileBean) object);
                } else if (object instanceof VoiceFileBean) {
                    //音频播放
                    handleVoiceFileBean((VoiceFileBean) object);
                } else if (object instanceof ISVoiceReady) {
                    //缓冲完毕
                    handleVoiceReady((ISVoiceReady) object);
                } else if (object instanceof UserLeaveRoomBean) {
                    //用户离开房间
                    handleLeaveRoomBean((UserLeaveRoomBean) object);
                } else if (object instanceof VideoCloseBean) {
                    //移除视频
                    removeVideoFragment();
                } else if (object instanceof ScreenShotBean) {
                    //截图
                    handleScreenShot((ScreenShotBean) object);
                } else if (object instanceof ToolControlBean) {
                    // Only type 1, the image help tool, is acted on; other tool types are ignored.
                    ToolControlBean bean = (ToolControlBean) object;
                    if (bean.type == 1) {//图片
                        clickImgHelp();
                    }
                } else if (object instanceof LessonToolShowBean) {
                    LessonToolShowBean bean = (LessonToolShowBean) object;
                    //切换工具栏
                    if (lessonToolsBar != null){lessonToolsBar.setVisibility(bean.isShow ? View.VISIBLE : View.GONE);}
                } else if (object instanceof CreateCanvasFailedBean) {
                    //创建白板失败
                    handleCreateCanvasFailedBean();
                } else if (object instanceof ZmlEvent) {
                    // A ZmlEvent opens the confirmation for a teacher-requested screenshot.
                    teacherScreenShot();
                }
            }
        });
    }

    /**
     * Reads no Intent. It derives lessonInfo from ClassParamsUtils.lessonTypeValue, and for test
     * lessons also logs the screen size in pixels and the total RAM in GB.
     */
    private void parseIntent() {
        if (ClassParamsUtils.getInstance().lessonTypeValue.equals("regular-lesson")) {
            lessonInfo = "regular";
        } else if (ClassParamsUtils.getInstance().lessonTypeValue.equals("test-lesson")) {
            lessonInfo = "test";

            HashMap<String, String> shapMap = new HashMap<>();
            shapMap.put("width", ScreenUtils.getScreenWidth() + "px");
            shapMap.put("height", ScreenUtils.getScreenHeight() + "px");
            AgentConstant.onEvent("Z_cpksksbpmdx", shapMap);
            AgentConstant.onEvent("Z_cpksksbyxnc", "RAM", DeviceUtils.getTotalRam(this) + "GB");
        } else if (ClassParamsUtils.getInstance().lessonTypeValue.equals("debug-lesson")) {
            lessonInfo = "debug";
        }
    }

    /**
     * Each volume key changes both media and call volume and is consumed, so the lesson audio
     * follows the key whichever stream is playing. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // 音量键同时调节媒体音量和通话音量
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManagerUtil.setUpMusicVolume();
                AudioManagerUtil.setUpCallVolume();

                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManagerUtil.setDownMusicVolume();
                AudioManagerUtil.setDownCallVolume();

                return true;

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 添加视频播放fragment
     */
    private void addVideoPlayerFragment(String url) {
        //需要添加
        AgentConstant.onEvent("3_1dui1_sk_shipin");
        // Adds without replacing. The upload path removes any previous fragment first, and play
        // adds only when no player exists, so two players do not stack. Commits allow state loss
        // because bus events can arrive after onSaveInstanceState.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        VideoPlayerFragment.UriSample sample = new VideoPlayerFragment.UriSample("cats", null, null, null, false, url, null);
        videoPlayerFragment = VideoPlayerFragment.newInstance(sample);

        fragmentTransaction.add(R.id.videoLayoutContainer, videoPlayerFragment, VideoPlayerFragment.TAG);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 移除视频播放fragment
     */
    private void removeVideoFragment() {
        // Removes only an added fragment. The field keeps the old reference, and the static player
        // is stopped elsewhere.
        if (videoPlayerFragment != null && videoPlayerFragment.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(videoPlayerFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 添加fragment
     */
    private void setFragment() {
        // Creates the whiteboard and top fragments and passes the user's id, name, avatar, grade
        // and phone to the whiteboard, using empty strings when no user is stored. Both are
        // committed in one transaction together with the media fragment built by setMediaFragment.
        mWhiteBoardNewFragment = new WhiteBoardNewFragment();
        mWhiteBoardNewFragment.setWhiteboardListener();
        mLessonTopFragment = new LessonTopFragment();
        Bundle bundle = new Bundle();
        if (user != null) {
            bundle.putString("user_id", user.getUserId());
            bundle.putString("user_name", user.getRealName());
            bundle.putString("user_avatar", user.getHeadImage());
            bundle.putString("user_grade", user.getGrade());
            bundle.putString("user_mobile", UserInfoDaoHelper.getMobile());
        } else {
            bundle.putString("user_id", "");
            bundle.putString("user_name", "");
            bundle.putString("user_avatar", "");
            bundle.putString("user_grade", "");
            bundle.putString("user_mobile", "");
        }
        if (mWhiteBoardNewFragment != null) {
            mWhiteBoardNewFragment.setArguments(bundle);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.current_top_framlayout, mLessonTopFragment, LessonTopFragment.TAG);

        if (mWhiteBoardNewFragment != null) {
            fragmentTransaction.add(R.id.whiteboard_framlayout, mWhiteBoardNewFragment, WhiteBoardNewFragment.TAG);
        }
        setMediaFragment(fragmentTransaction);

        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 设置视频fragment
     */
    private void setMediaFragment(FragmentTransaction fragmentTransaction){

        // Returns without change while the activity is going away, so the caller commits an empty
        // transaction and userMediaFragment keeps its previous value.
        if (isDestroyed() || isFinishing()){
            return;
        }

        UserInfoBean user = UserInfoDaoHelper.get();
        String userName = "";
        if (user != null){
            userName = user.getRealName();
        }

        // userMediaFragment is assigned inside the call, before the transaction commits, so
        // callers such as refreshLesson can hand it to screenStatusManager right away. The
        // fragment tag is fixed, so replace swaps any earlier media fragment.
        fragmentTransaction.replace(R.id.mediaLayoutContainer,userMediaFragment = BaseMediaFragment.newInstance(UserInfoDaoHelper.getMobile(),lessonInfo,userName), "BaseMediaFragment");

        // A rebuilt fragment gets the current star total and, when the teacher is present, the
        // teacher count, so a refresh does not reset either.
        userMediaFragment.setStar(numStar);
        if (teacherInRoom) {
            userMediaFragment.countUserInClass(true);
        }
    }

    private void addMediaFragment(String roomId, String channel) {
        addMediaFragment(roomId, channel, false);
    }

    /**
     * 连接音视频通道，没有该通道token时先去获取
     */
    private void addMediaFragment(String roomId, String channel, boolean tokenFailed) {
        // Ignored until the first token answer and while the activity is going away; a null roomId
        // becomes an empty string. On the normal path a channel without a cached token triggers a
        // token request, whose answer calls back here through mediaTokenSuccess. A cached token
        // connects with app id, token and both uids. After a token failure the connection uses
        // room and channel only.
        if (!fristMediaToken && mediaTokenMap != null && !isDestroyed() && !isFinishing()){
            FullLinkPointConstant.onLessonUidEvent("join_room&roomId&" + roomId);
            String room = StringUtils.isEmpty(roomId) ? "" : roomId;
            if (!tokenFailed){
                MediaTokenBean bean = mediaTokenMap.get(channel);
                if (bean == null){
                    presenter.getMediaToken(ClassParamsUtils.getInstance().lessonUid, ClassParamsUtils.getInstance().lessonTypeValue, channel);
                }else if (userMediaFragment != null){
                    userMediaFragment.connectMedia(room, channel, bean.getAppId(), bean.getToken(), bean.getUid(), bean.getTcUid(), false);
                    if (isBeforeStart){
                        userMediaFragment.setShowTeacher();
                    }
                }
            }else if (userMediaFragment != null){
                userMediaFragment.connectMedia(room, channel);
                if (isBeforeStart){
                    userMediaFragment.setShowTeacher();
                }
            }
        }
    }

    /**
     * The screen status manager and the media engine are released before the fragment is removed.
     * The field is then nulled, so the following setMediaFragment builds a fresh instance.
     */
    private void removeMediaFragment() {
        if (userMediaFragment != null){
            screenStatusManager.removeMediaFragment();
            ZMMediaEngine.getInstance().onLifecycleDestroy();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(userMediaFragment);
            fragmentTransaction.commitAllowingStateLoss();
            userMediaFragment = null;
        }
    }

    /**
     * Static, with a weak reference, so a pending delayed message does not keep a closed activity
     * alive. HIDE_AUTO is 1, the same value isShowTopBottomFragment sends and removes by number.
     */
    private static class MyHandler extends Handler {
        private WeakReference<CurrentLessonActivity> mOuter;
        private static final int HIDE_AUTO = 1;

        public MyHandler(CurrentLessonActivity activity) {
            mOuter = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message when the activity has already been collected.
            CurrentLessonActivity outer = mOuter.get();
            if (outer == null) {
                return;
            }
            switch (msg.what) {
                case HIDE_AUTO:
                    outer.isShowTopBottomFragment();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears the saved-state guard and re-registers the whiteboard click listener. It also starts
     * Home watching and points the screen status manager at the current media fragment, which a
     * refresh may have replaced while stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        canOperateFragment = true;
        joinOnSaveInstance = false;
        if (mWhiteBoardNewFragment != null) {
            mWhiteBoardNewFragment.setWhiteBoardClickListener(this);
        }
        homeKeyService.startWatch();

        if (screenStatusManager != null){
            screenStatusManager.setMediaFragment(userMediaFragment);
        }
    }

    /**
     * Updates the countdown with the milliseconds left until the lesson start. Example: a start 60
     * 000 ms away gives 60 000; the value is negative once the start time has passed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (readyView != null){
            readyView.setTime(ClassParamsUtils.getInstance().startTime - System.currentTimeMillis());
        }
        canOperateFragment = true;
        joinOnSaveInstance = false;
        LeboyunUtils.removeCloseHandler();
    }

    /**
     * 课程结束
     */
    private void handleLessonEndBean(LessonEndBean endBean) {
        // Returns while going away. Otherwise it shows the ended tip, removes the video and opens
        // the end dialog with the star total. Closing that dialog sets isStudentBack false, closes
        // screen projection and finishes.
        if (isFinishing() || isDestroyed()) return;
        setTip("课程已结束", true);
        if (connectStatusView != null){connectStatusView.addStatusInfo("课程已结束");}
        removeVideoFragment(); //课程结束移除视频

        LessonEndDialogFragment.newInstance(numStar, fragment -> {
            fragment.dismiss();
            isStudentBack = false;
            LeboyunUtils.close();
            finish();
        }).show(getSupportFragmentManager(), "LessonEndDialogFragment");
    }

    /**
     * 白板创建失败，退出重试
     */
    private void handleCreateCanvasFailedBean() {
        // Leaves the lesson 150 ms after the toast is posted, or at once when the handler has
        // already been released.
        ToastView.getInstance().showToast(0,"当前内存不足，重新进去吧");
        if (myHandler != null) {
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goBack();
                }
            }, 150);
        } else {
            goBack();
        }
    }

    /**
     * 课程开始
     */
    private void handleLessonStartBean(LessonStartBean startBean) {
        // Marks the lesson started, enables image upload and hides the waiting state. If
        // courseware is already shown the ready view is hidden and drawing is allowed; otherwise
        // the waiting-for-courseware tip stays. It ends with one bar toggle.
        if (userMediaFragment != null){userMediaFragment.setShowTeacher();}
        isBeforeStart = true;
        isStartLesson = true;
        if (lessonToolsBar != null){lessonToolsBar.enableImageUpload();}
        if (readyView != null) {
            readyView.setWaitGone();
        }
        if (connectStatusView != null) { connectStatusView.addStatusInfo("开始上课"); }
        if (isUploadCourse) {
            //已经上传课件
            setTip("", false);
        } else {
            //没有上传课件
            setTip("等待老师上传课件", true);
        }
        isShowTopBottomFragment();
    }

    /**
     * 上传课件状态更改
     */
    private void handleUploadPPT(UploadPPT uploadPPTResult) {
        // Ignored unless canOperateFragment is set. Courseware being shown hides the tip only
        // after the lesson has started. Courseware being removed always brings the waiting tip
        // back, and with it the drawing block.
        if (canOperateFragment) {
            isUploadCourse = uploadPPTResult.isShow;
            if (isUploadCourse){
                if (isStartLesson) {
                    setTip("", false);
                }
            }else {
                setTip("等待老师上传课件", true);
            }
        }
    }

    /**
     * Stops and drops the local audio so nothing keeps playing after the teacher has left.
     */
    private void handleLeaveRoomBean(UserLeaveRoomBean bean) {
        if (localPlayback != null) {
            localPlayback.stop(false);
            localPlayback = null;
        }
    }

    private void handleVoiceReady(ISVoiceReady ready) {
        LogUtils.d("voiceTest", "huanchong");
    }

    private String screenShotImgPath;
    private String onLineHelpImgPath;
    private int shotType;
    /**
     * Socket-requested capture. It is skipped on the three ROM families checked, outside API 21 to
     * 28, when the lesson disallows screenshots, and while screen projection is active. Otherwise
     * the target path and type are stored and the system capture-permission prompt opens with
     * SCREEN_SHOT_CODE.
     */
    @TargetApi(21)
    private void handleScreenShot(ScreenShotBean bean) {
        if (RomUtils.isMiui() || RomUtils.isOppo() || RomUtils.isVivo()){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ClassParamsUtils.getInstance().canScreenShot) {
                //投屏中不截图
                if (LeboyunUtils.currentLelinkServiceInfo == null && LeboyunUtils.latestLelinkServiceInfoUid == null){
                    // Example: an image name "abc" gives the external cache folder, then
                    // upload_pic, then abc.jpeg.
                    screenShotImgPath = getExternalCacheDir() + File.separator + "upload_pic" + File.separator + bean.getImgName() + ".jpeg";
                    shotType = bean.getType();
                    LogUtils.d("ScreenShot imagePath = " + screenShotImgPath);
                    try {
                        // The projection manager is fetched once and shared by all three capture
                        // paths.
                        if (mediaProjectionManager == null) {
                            mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                        }
                        startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), SCREEN_SHOT_CODE);
                    } catch (Exception e) {
                        LogUtils.e("ScreenShot 抱歉。您当前手机不支持此功能");
                    }
                }
            }
        }
    }

    /**
     * Does nothing below API 21. The user must confirm first; only then is a timestamp-named path
     * stored and capture permission requested with TEACHER_SEND_CODE. Cancelling only dismisses
     * the dialog.
     */
    private void teacherScreenShot() {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }

        CommonDialogStyle dialogStyle = new CommonDialogStyle(
                "老师提工单中，需截图配合排查问题，确定是否允许截图？",
                "取消",
                "确定",
                true,
                0,
                0,
                0,
                Gravity.CENTER,
                "", false, 0);
        new WithoutFoxDialog(CurrentLessonActivity.this, dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            @RequiresApi(api = 21)
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();

                screenShotImgPath = getExternalCacheDir() + File.separator + "upload_pic" + File.separator + System.currentTimeMillis() + ".jpeg";
                LogUtils.d("ScreenShot imagePath = " + screenShotImgPath);
                //调用系统录屏功能
                try {
                    if (mediaProjectionManager == null) {
                        mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    }
                    startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), TEACHER_SEND_CODE);
                } catch (Exception e) {
                    LogUtils.e("ScreenShot 抱歉。您当前手机不支持此功能");
                }

            }
        }).show();
    }

    /**
     * Maps the message type to a state from 0 to 4 and acts on it. Upload stores the URL and
     * removes any old player. Play creates or resumes the player. Pause, seek and close act on the
     * static player. Any unknown type maps to -1 and does nothing.
     */
    private void handleVideoFileBean(VideoFileBean videoFileBean) {
        int state = -1;
        String type = videoFileBean.getType();
        switch (type) {
            case "upload":
                state = 0;
                break;
            case "play":
                state = 1;
                break;
            case "pause":
                state = 2;
                break;
            case "dragtime":
                //拖动视频播放
                state = 3;
                break;
            case "close":
                state = 4;
                break;
            default:
                break;
        }
        String dragtime;
        switch (state) {
            case 0:
                //上传
                if (!StringUtils.isEmpty(ClassParamsUtils.getInstance().lessonUid)) {
                    ToastView.getInstance().showToast(0,"收到老师上传的视频。准备播放");
                    if (!StringUtils.isEmpty(videoFileBean.getFileName())) {
                        // A bare file name is placed in this lesson's folder with a timestamp
                        // query, so each upload gets a distinct URL; a full URL is used as given.
                        // Without a lesson uid, videoUrl keeps its previous value.
                        videoUrl = "https://lesson-files.example/" + ClassParamsUtils.getInstance().lessonUid + "/" + videoFileBean.getFileName() + "?t=" + System.currentTimeMillis();
                    } else if (!StringUtils.isEmpty(videoFileBean.getFullUrl())) {
                        videoUrl = videoFileBean.getFullUrl();
                    }
                }
                removeVideoFragment();
                break;
            case 1:
                //播放
                if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(ClassParamsUtils.getInstance().lessonUid)) {
                    if (!StringUtils.isEmpty(videoFileBean.getUrl())) {
                        videoUrl = "https://lesson-files.example/" + ClassParamsUtils.getInstance().lessonUid + "/" + videoFileBean.getUrl() + "?t=" + System.currentTimeMillis();
                    } else if (!StringUtils.isEmpty(videoFileBean.getFullUrl())) {
                        videoUrl = videoFileBean.getFullUrl();
                    }
                }
                ToastView.getInstance().showToast(TipsInClassValue.get("正在播放视频"),"正在播放视频");
                // The player is static on VideoPlayerFragment. When it is null a new fragment is
                // added, provided a URL exists; otherwise playback resumes.
                if (VideoPlayerFragment.getPlayer() == null) {
                    if (!StringUtils.isEmpty(videoUrl)) {
                        addVideoPlayerFragment(videoUrl);
                    }
                } else {
                    VideoPlayerFragment.getPlayer().setPlayWhenReady(true);
                }
                break;
            case 2:
                LogUtils.d("voiceTest", "pause");
                if (VideoPlayerFragment.getPlayer() != null) {
                    VideoPlayerFragment.getPlayer().setPlayWhenReady(false);
                    LogUtils.d("PlayerTest", "pause=" + VideoPlayerFragment.getPlayer().getPlayWhenReady());
                }
                break;

            case 3:
                //拖动进度条
                dragtime = videoFileBean.getDragtime();
                // Seek times are seconds, possibly fractional, cut at the last dot and turned into
                // milliseconds. Example: "12.7" seeks to 12000 ms and "30" seeks to 30000 ms.
                if (VideoPlayerFragment.getPlayer() != null && dragtime != null && dragtime.length() > 0) {
                    if (dragtime.lastIndexOf(".") == -1) {
                        VideoPlayerFragment.getPlayer().seekTo(Integer.parseInt(dragtime.substring(0, dragtime.length())) * 1000);
                    } else {
                        VideoPlayerFragment.getPlayer().seekTo(Integer.parseInt(dragtime.substring(0, dragtime.lastIndexOf("."))) * 1000);
                    }
                }
                LogUtils.d("voiceTest", "dragtime");
                break;
            case 4:
                //关闭
                if (VideoPlayerFragment.getPlayer() != null) {
                    VideoPlayerFragment.getPlayer().stop();
                    VideoPlayerFragment.getPlayer().release();
                    ToastView.getInstance().showToast(0,"老师关闭了视频播放");
                }
                removeVideoFragment();
                LogUtils.d("voiceTest", "close");
                break;

            default:
                break;
        }
    }

    ///////////////////////////////////////////////视频音频/////////////////////////////////////////

    private String voiceFileName;

    /**
     * Uses the same type-to-state mapping as the video handler. Upload only stores the file name
     * and creates the playback once, with a callback. Play streams from the lesson folder. Pause,
     * seek and close act on the single LocalPlayback, and close drops it so the next upload
     * creates a new one.
     */
    private void handleVoiceFileBean(VoiceFileBean voiceFileBean) {
        int state = -1;
        String type = voiceFileBean.getType();
        switch (type) {
            case "upload":
                state = 0;
                break;
            case "play":
                state = 1;
                break;
            case "pause":
                state = 2;
                break;
            case "dragtime":
                //拖动视频播放
                state = 3;
                break;
            case "close":
                state = 4;
                break;
            default:
                break;
        }
        String dragtime;
        switch (state) {
            case 0:
                //上传
                LogUtils.d("voiceTest", "upload");
                ToastView.getInstance().showToast(0,"收到老师上传的音频。准备播放");
                voiceFileName = voiceFileBean.getFileName();

                if (localPlayback == null) {
                    localPlayback = new LocalPlayback(this);
                    MediaPlayerEvent playerEvent = new MediaPlayerEvent();
                    localPlayback.setCallback(playerEvent);
                }
                break;

            case 1:
                //播放
                LogUtils.d("voiceTest", "play");
                AgentConstant.onEvent("3_1dui1_sk_yinpin");
                // When the playback state is 2, play resumes with start(). In any other state a
                // fresh timestamped URL is built and played from the start, with a toast if
                // playing throws.
                if (localPlayback != null && localPlayback.getState() != 2){
                    ToastView.getInstance().showToast(TipsInClassValue.get("正在播放音频"),"正在播放音频");
                    String fileUri = "https://lesson-files.example/" + ClassParamsUtils.getInstance().lessonUid + "/" + voiceFileName+ "?t=" + System.currentTimeMillis();
                    try {
                        localPlayback.play(fileUri);
                    } catch (Exception ex) {
                        ToastView.getInstance().showToast(0,"抱歉，暂时无法播放音频");
                    }
                }else if (localPlayback != null){
                    localPlayback.start();
                    LogUtils.d("voiceTest", "download");
                }

                break;
            case 2:
                LogUtils.d("voiceTest", "pause");
                if (localPlayback != null) {
                    localPlayback.pause();
                }
                break;
            case 3:
                //拖动进度条
                LogUtils.d("voiceTest", "dragtime");
                dragtime = voiceFileBean.getDragtime();
                // Same conversion as for video. Example: "8.4" seeks to 8000 ms; the false
                // argument is passed unchanged to seekTo.
                if (localPlayback != null && dragtime != null && dragtime.length() > 0) {
                    if (dragtime.lastIndexOf(".") == -1) {
                        localPlayback.seekTo(Integer.parseInt(dragtime.substring(0, dragtime.length())) * 1000, false);
                    } else {
                        localPlayback.seekTo(Integer.parseInt(dragtime.substring(0, dragtime.lastIndexOf("."))) * 1000, false);
                    }
                }
                break;
            case 4:
                //关闭
                LogUtils.d("voiceTest", "close");
                if (localPlayback != null) {
                    localPlayback.stop(false);
                    localPlayback = null;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Callbacks for LocalPlayback. On completion the player is paused instead of stopped, so the
     * loaded file stays; other callbacks are only logged.
     */
    class MediaPlayerEvent implements Playback.Callback {
        @Override
        public void onCompletion(int id) {
            LogUtils.d("voiceTest", "播放结束");
            if (localPlayback != null) {
                localPlayback.pause();
            }
        }

        @Override
        public void onPlaybackStatusChanged(int state, int id) {
            LogUtils.d("voiceTest", "change:=" + state);
        }

        @Override
        public void onError(String error) {
            LogUtils.d("voiceTest", "error");
        }

        @Override
        public void setCurrentMediaId(String id) {
            LogUtils.d("voiceTest", "mediaId");
        }
    }

    @Override
    public void onVideoPlayerFragmentInteraction(Uri uri) {

    }

    /**
     * Restores the call volume saved in onPause and tells the socket the app has left the
     * background, the counterpart of the Home-key message.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        AudioManagerUtil.setCallVolume(currentVolume);

        ControlState controlState = new ControlState();
        ClassSocketManager.getInstance().sendControlStatus(controlState,"enterBackgroundStu",UserInfoDaoHelper.getMobile(), UserInfoDaoHelper.getUserId(),false);
    }

    private int currentVolume;
    @Override
    protected void onPause() {
        super.onPause();
        // Saved here so onRestart can put the call volume back after the user returns.
        currentVolume = AudioManagerUtil.getCallCurVolume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        homeKeyService.stopWatch();
    }


    /**
     * Tears down in order: toasts, ready-view animations, local audio, fragment references,
     * handler messages, the RxBus subscription, the network receiver and service, the video
     * player, the socket, EventBus, the media engine socket and stacked dialogs. If the analysis
     * cache still says connected, the A/V, PPT and behaviour snapshots are saved and reported as a
     * final socket event. super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        ToastView.getInstance().clear();
        FullLinkPointConstant.onLessonUidEvent("lesson_back_destroy");
        BaseMediaFragment.sendCameraStatus(true,false,"reset_camera_status");
        // Clears the uid attached to later link-point events, so events after this lesson are not
        // tagged with it.
        FullLinkPointConstant.setUid("");

        if (readyView != null){
            readyView.clearSVGAViews();
        }
        //停止音频播放
        if (localPlayback != null) {
            localPlayback.stop(false);
            localPlayback = null;
        }
        if (mWhiteBoardNewFragment != null) {
            mWhiteBoardNewFragment = null;
        }
        if (userMediaFragment != null) {
            userMediaFragment = null;
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        // Unregistering matches the registration in initNetwork, and stopService uses the same
        // intent object that started the service.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        stopService(networkServiceIntent);

        //移除视频播放
        if (VideoPlayerFragment.getPlayer() != null) {
            VideoPlayerFragment.getPlayer().stop();
            VideoPlayerFragment.getPlayer().release();
        }
        ClassSocketManager.getInstance().clearAllPara();
        ClassSocketManager.getInstance().destroy();
        EventBusHelper.unregister(this);
        ZMMediaEngine.getInstance().socketOfDestroy();
        StackDialog.getInstance(CurrentLessonActivity.this).clearAll();
        StackDialog.getInstance(CurrentLessonActivity.this).onDestroy();

        LeboyunUtils.closeOneMinuteLater();

        try {
            ZMSocketAnalyzeBean bean = ZMSocketDataCache.getAnalyzeSocketBean(getApplicationContext());
            if (ZMSocketDataCache.SOCKET_STATUS_CONNECTED.equals(bean.getSocketStatus())){
                ZMSocketDataCache.saveAudioData(getApplicationContext(), ZMMediaEngine.getInstance().queryAVState2());
                ZMSocketDataCache.savePPTData(getApplicationContext(), PPTAnalyzeManager.getValue(getApplicationContext()));
                ZMSocketDataCache.saveBehaviorData(getApplicationContext(),BehaviorAnalyzeManager.getBehaviorValue(getApplicationContext()));
                ZMSocketAnalyzer.onSocketEvent(getApplicationContext(),null,false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Raises the guard that makes isShowTopBottomFragment do nothing until the activity is
        // visible again.
        joinOnSaveInstance = true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        joinOnSaveInstance = false;
    }

    //////////////////////////////////////////////////白板/////////////////////////////////////////////////

    /**
     * 设置tip
     */
    private void setTip(String content, boolean show) {
        // Does nothing without the ready view. Showing makes it visible and blocks whiteboard
        // drawing. Hiding allows drawing and detaches readyView from leftFullScreenLayout, after
        // which later show calls only change its visibility. The text goes to the test-lesson slot
        // when lessonType equals the literal checked, and to the status text otherwise.
        if (readyView == null) {
            return;
        }
        LogUtils.i(TAG, "setTip");
        if (show) {
            readyView.setVisibility(View.VISIBLE);
            if (mWhiteBoardNewFragment != null) {
                mWhiteBoardNewFragment.setWhiteboardCanCanvas(false);
            }
        } else {
            readyView.setVisibility(View.GONE);
            if (mWhiteBoardNewFragment != null) {
                mWhiteBoardNewFragment.setWhiteboardCanCanvas(true);
            }
            if (leftFullScreenLayout != null){
                leftFullScreenLayout.removeView(readyView);
            }
        }
        if (!"调试课".equals(ClassParamsUtils.getInstance().lessonType)) {
            readyView.setStatusText(content);
        } else {
            readyView.setTestLesson(content);
        }
    }

    /**
     * 判断显不显示顶底部fragment
     */
    public void isShowTopBottomFragment() {
        // Returns at once while the state is saved. Showing slides the top bar in, opens the tools
        // bar and sends message 1 five seconds later, which MyHandler routes back here to hide
        // again. Hiding slides out, closes the tools bar, posts HideTopMessage and removes a
        // pending message 1. Example: a tap at 0 s shows the bars and they hide at 5 s unless
        // tapped first.
        LogUtils.i(TAG, "joinOnSaveInstance=" + joinOnSaveInstance);
        if (joinOnSaveInstance){
            return;
        }
        if (isShowTopBottom) {
            isShowTopBottom = false;
            if (topFrameLayout != null && lessonToolsBar != null){
                Animation animation = AnimationUtils.loadAnimation(this,R.anim.top_slide_in);
                topFrameLayout.setVisibility(View.VISIBLE);
                topFrameLayout.startAnimation(animation);
                lessonToolsBar.openToolsBar();
            }
            if (myHandler != null) {
                myHandler.sendEmptyMessageDelayed(1, 5000);
            }
        } else {
            isShowTopBottom = true;
            if (topFrameLayout != null && lessonToolsBar != null){
                Animation animation = AnimationUtils.loadAnimation(this,R.anim.top_slide_out);
                topFrameLayout.setVisibility(View.GONE);
                topFrameLayout.startAnimation(animation);
                lessonToolsBar.closeToolsBar();
            }
            EventBusHelper.post(new HideTopMessage());
            if (myHandler != null) {
                myHandler.removeMessages(1);
            }
        }
    }

    /**
     * Presets the toggle so the following call always shows the bars; used by rest start and the
     * tools-bar open button.
     */
    public void showTopBarAndToolsBar(){
        isShowTopBottom = true;
        isShowTopBottomFragment();
    }

    /**
     * Presets the toggle so the following call always hides the bars.
     */
    public void hideTopBarAndToolsBar(){
        isShowTopBottom = false;
        isShowTopBottomFragment();
    }

    /**
     * Runs the normal back flow, which during a lesson only opens the leave dialog, and also
     * schedules the projection close one minute later.
     */
    public void goBack() {
        onBackPressed();
        LeboyunUtils.closeOneMinuteLater();
    }

    /**
     * During the lesson a confirmation dialog appears: the left button finishes, the right one
     * only closes the dialog. Before the lesson starts the base behaviour runs.
     */
    @Override
    public void onBack() {
        if (isStartLesson) {
            AgentConstant.onEvent("C_AduiA_tuichu");
            CommonDialogStyle dialogStyle = new CommonDialogStyle.StyleBuilder().setContentText("当前正在上课中，确定要离开课堂吗？").setBtnleftText("离开").setBtnRightText("继续上课")
                    .setHasLeftBtn(true).setGravity(Gravity.LEFT).setTitle("友情提示")
                    .setHasTitle(true).build();
            new WithoutFoxDialog(this, dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                    AgentConstant.onEvent("C_AduiA_tuichu_likai");
                    FullLinkPointConstant.onLessonUidEvent("kty_classroom_exit&action_type&click_exit_button");
                    dialog.cancel();
                    finish();
                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    AgentConstant.onEvent("3_1dui1_tuichu_jxsk");
                    dialog.cancel();
                }
            }).show();
        } else {
            super.onBack();
        }
    }

    /**
     * Every exit that goes through finish posts OnLessonBackBean with isStudentBack and the lesson
     * uid and type before the activity finishes.
     */
    @Override
    public void finish() {
        OnLessonBackBean bean = new OnLessonBackBean();
        bean.isStudentBack = isStudentBack;
        bean.lessonUid = ClassParamsUtils.getInstance().lessonUid;
        bean.lessonType = ClassParamsUtils.getInstance().lessonTypeValue;
        EventBusHelper.post(bean);
        super.finish();
    }

    /**
     * Refused before the lesson starts. Otherwise it uploads media logs, disables the help button
     * and captures the screen. Below API 21 the decor view is copied into a bitmap, saved on an IO
     * thread and followed by handleHelpBean on the main thread. From API 21 active projection is
     * closed and the capture prompt opens with ONLINE_CODE; onShotterEvent with that code also
     * leads to handleHelpBean.
     */
    private void clickImgHelp() {
        if (!isStartLesson){
            ToastView.getInstance().showToast(TipsInClassValue.get("上课后才可以使用此功能"),"上课后才可以使用此功能");
            return;
        }

        AgentConstant.onEvent("3_1dui1_sk_zxbz");
        ZMMediaEngine.getInstance().upload(this, new ZMMediaLogRequestArgs().setUid(UserInfoDaoHelper.getMobile())
                .setLessonUid(ClassParamsUtils.getInstance().lessonUid).setSessionId(user.getSessionId()).setHost(ConstantsNetInterfaceMobile.getNetInterfacePrefix()));

        if (mLessonTopFragment != null) {
            mLessonTopFragment.setImageHelpEnable(false);
        }
        // Fixed file name, so each help capture overwrites the previous one in the app cache's
        // upload_pic folder.
        onLineHelpImgPath = FileUtils.getAppCachePath() + File.separator + "upload_pic" + File.separator + "upload.jpeg";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //安卓5.0以下的截图
            bitmap = myShot(this);
            if (bitmap != null) {
                Observable.create((Observable.OnSubscribe<File>) subscriber -> {
                    subscriber.onNext(Shotter.saveBitmapToFile(bitmap, onLineHelpImgPath));
                    subscriber.onCompleted();
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                        // The help button is re-enabled and the ticket dialog opened only after
                        // the file has been written.
                        if (mLessonTopFragment != null) {
                            mLessonTopFragment.setImageHelpEnable(true);
                        }
                        handleHelpBean();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastView.getInstance().showToast(0,"图片存储失败");
                    }

                    @Override
                    public void onNext(File file) {

                    }
                });
            } else {
                ToastView.getInstance().showToast(0,"图片获取失败");
            }
        } else {
            // Screen projection is closed before the capture, and the toast explains that it can
            // be opened again after the ticket.
            if (LeboyunUtils.currentLelinkServiceInfo != null) {
                LeboyunUtils.close();
                ToastView.getInstance().showToast(0,"已退出投屏，提交完工单后可再次开启");
            }
            //安卓5.0以上的截图
            if (mediaProjectionManager == null) {
                mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            }
            try {
                startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), ONLINE_CODE);
            } catch (Exception e) {
                e.printStackTrace();
                ToastView.getInstance().showToast(0,"抱歉。您当前手机不支持此功能");
            }
        }
    }

    /**
     * Returns while going away. On the channel from ZMChannel.getAGORA(), one WorkOrderInfoDialog
     * is created and reused, and a second show is skipped while it is visible; its callback shows
     * the refresh label and reloads media. Other channels get a new OnLineHelpDialogFragment. Both
     * go onto StackDialog, which onDestroy clears.
     */
    private void handleHelpBean() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (ZMChannel.getAGORA().equals(channelName)){
            if (workOrderInfoDialog == null){
                workOrderInfoDialog = new WorkOrderInfoDialog();
                workOrderInfoDialog.setCallBack(() -> {
                    if (tvRefresh != null){
                        tvRefresh.setVisibility(View.VISIBLE);
                    }
                    FullLinkPointConstant.onLessonUidEvent("kty_classroom_refresh&action_type&click_refresh_button");
                    refreshLesson(false,true,false);
                });
            }else if (workOrderInfoDialog.isShowing()){
                return;
            }
            workOrderInfoDialog.show(getSupportFragmentManager(), "WorkOrderInfoDialog");
            StackDialog.getInstance(this).pushDialog(workOrderInfoDialog);
        }else {
            BaseDialogFragment dialogFragment = new OnLineHelpDialogFragment();
            if (dialogFragment.isShowing()){
                return;
            }
            dialogFragment.show(getSupportFragmentManager(), "OnLineHelpDialogFragment");
            StackDialog.getInstance(this).pushDialog(dialogFragment);
        }
    }

    /**
     * Measures the decor view with unspecified specs, copies its drawing cache into a new bitmap
     * and frees the cache, then compresses the copy. Returns null when no drawing cache could be
     * built.
     */
    public Bitmap myShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        view.buildDrawingCache();
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        view.setDrawingCacheEnabled(true);
        Bitmap bmp = null;
        if (view.getDrawingCache() != null) {
            bmp = Bitmap.createBitmap(view.getDrawingCache(),
                    0, 0, view.getDrawingCache().getWidth(),
                    view.getDrawingCache().getHeight());
            view.destroyDrawingCache();
        }
        if (bmp != null) {
            bmp = ImageCompressUtils.compressImageToBitmap(bmp);
        }
        return bmp;
    }

    /**
     * 触摸事件分发 头像上台中则阻止学生一切操作，屏蔽事件传递不分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Only ACTION_DOWN is swallowed while the podium is up; a gesture whose down event was
        // consumed here reaches no child view.
        if (isPodiumUp && e.getAction() == MotionEvent.ACTION_DOWN){
            ToastView.getInstance().showToast(0,"头像上台中，暂不可进行其他操作");
            return true;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void whiteOnclick() {
        // A whiteboard tap toggles the top bar and tools bar.
        isShowTopBottomFragment();
    }

    @Override
    public void whiteOnTouchOnForbid() {

    }

    /**
     * Created once, and added over the whole content area only when not already added.
     * removeLessonGameFragment drops it, so the next open builds a new one.
     */
    private LessonGameFragment gameFragment;
    private void addLessonGameFragment(){
        if (gameFragment == null){
            gameFragment = new LessonGameFragment();
        }
        if (!gameFragment.isAdded()){
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(android.R.id.content, gameFragment,"LessonGameFragment");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    private void removeLessonGameFragment(){
        // Called for LessonGameBackEvent; nulling the field lets addLessonGameFragment create a
        // fresh instance later.
        if (gameFragment != null){
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(gameFragment);
            fragmentTransaction.commitAllowingStateLoss();
            gameFragment = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadPPtEvent(UploadPPTBean bean){
        if (bean == null){
            return;
        }
        // Silent without the status view, before the lesson starts or during rest. Beans that are
        // not of the document type report an image upload. Document beans report a board switch
        // when the shared switch doc id is "draftboard", otherwise doc type 5 or 1; any other doc
        // type produces nothing.
        if (connectStatusView == null || !isStartLesson || isInRest){
            return;
        }
        if (!bean.isType()){
            ToastView.getInstance().showToast(TipsInClassValue.get("上传图片"),"上传图片");
            connectStatusView.addStatusInfo("上传图片",1);
        }else {
            if (DealSocketUtil.switchPPTDocID.equals("draftboard")){
                ToastView.getInstance().showToast(TipsInClassValue.get("切换黑板"),"切换黑板");
                connectStatusView.addStatusInfo("切换黑板");
            }else if (bean.getDocType() == 5){
                ToastView.getInstance().showToast(TipsInClassValue.get("切换作业或测评"),"切换作业或测评");
                connectStatusView.addStatusInfo("切换作业或测评");
            }else if (bean.getDocType() == 1){
                ToastView.getInstance().showToast(TipsInClassValue.get("切换课件"),"切换课件");
                connectStatusView.addStatusInfo("切换课件");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserErrorEvent(UserConnectErrorBean userConnectErrorBean){
        if (userConnectErrorBean == null){
            return;
        }
        // The server text goes both to a toast and, when the status view exists, to its log as a
        // highlighted entry.
        ToastView.getInstance().showToast(0,userConnectErrorBean.getInfo());
        if (connectStatusView != null){
            connectStatusView.addStatusInfo(userConnectErrorBean.getInfo(),1);
        }
    }

    /**
     * A ViewStub can be inflated only once; the cached view prevents a second inflate, and the
     * catch keeps a failed inflate from ending the lesson. The mask's click toggles the bars.
     */
    private void initClassRestMaskView(){
        try {
            if (classRestMaskView == null){
                classRestMaskView = (ClassRestMaskView)viewStub.inflate();
                classRestMaskView.setOnClickListener(view -> isShowTopBottomFragment());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * When asked, the socket is destroyed first and the refresh label shown. Media, audio and
     * video are then always torn down, the help button is re-enabled and a fresh media fragment is
     * committed. After 1000 ms on the main thread the socket URL is fetched again (with
     * channelType cleared) or the socket is only retried; media reconnects, courseware reloads as
     * flagged, and the label is hidden.
     */
    private void refreshLesson(boolean reLoadSocket, boolean reLoadMedia, boolean reLoadCourseWare){
        if (reLoadSocket){
            ClassSocketManager.getInstance().destroy();
            if (tvRefresh != null){
                tvRefresh.setVisibility(View.VISIBLE);
            }
        }
        //移除音频流
        removeMediaFragment();
        //移除音频播放
        if (localPlayback != null) {
            localPlayback.stop(false);
            localPlayback = null;
        }
        //移除视频播放
        removeVideoFragment();

        //恢复截图按钮
        if (mLessonTopFragment != null) {
            mLessonTopFragment.setImageHelpEnable(true);
        }
        //移除视频播放
        if (VideoPlayerFragment.getPlayer() != null) {
            VideoPlayerFragment.getPlayer().stop();
            VideoPlayerFragment.getPlayer().release();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        setMediaFragment(fragmentTransaction);
        fragmentTransaction.commitAllowingStateLoss();

        if (screenStatusManager != null){
            screenStatusManager.setMediaFragment(userMediaFragment);
        }

        PostMainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (reLoadSocket){
                    ClassSocketManager.getInstance().channelType = "";
                    presenter.getSocketUrl(ClassParamsUtils.getInstance().lessonUid);
                }else {
                    ClassSocketManager.getInstance().retryConnect();
                }
                if (reLoadMedia){
                    addMediaFragment(roomId,channelName);
                }
                if (reLoadCourseWare){
                    if (mWhiteBoardNewFragment != null){
                        mWhiteBoardNewFragment.reLoadCourseWare();
                    }
                }
                if (tvRefresh != null && tvRefresh.getVisibility() == View.VISIBLE){
                    tvRefresh.setVisibility(View.GONE);
                }
            }
        },1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonGameEvent(LessonGameBackEvent event){
        removeLessonGameFragment();
    }

    /**
     * TEACHER_SEND_CODE sets shotType to 4 and falls through into the SCREEN_SHOT_CODE case, so
     * both start ScreenShotService with the stored path and type. Socket screenshots keep the type
     * stored by handleScreenShot; ONLINE_CODE opens the help dialog instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShotterEvent(ShotterEvent event){
        switch (event.getCode()){
            case ONLINE_CODE:
                handleHelpBean();
                break;
            case TEACHER_SEND_CODE:
                shotType = 4;
            case SCREEN_SHOT_CODE:
                Intent intent = new Intent(this, ScreenShotService.class);
                intent.putExtra("mLessonUid", ClassParamsUtils.getInstance().lessonUid);
                intent.putExtra("filepath", screenShotImgPath);
                intent.putExtra("screen_type", 2);
                intent.putExtra("type", shotType);
                startService(intent);
                break;
        }
    }

    /**
     * Sent bitrate and frame rate go to the status view, and the frame rate also goes to the
     * work-order dialog when it was created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalVideoEvent(ZMMediaLocalVideoStats videoStats){
        if (videoStats != null){
            int fps = videoStats.sentFrameRate;
            if (connectStatusView != null){
                connectStatusView.setLocalVideo(videoStats.sentBitrate,fps);
            }
            if (workOrderInfoDialog != null){
                workOrderInfoDialog.setLocalVideo(fps);
            }
        }
    }

    /**
     * Received bitrate and frame rate are shown only in the status view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteVideoEvent(ZMMediaRemoteVideoStats videoStats){
        if (videoStats != null){
            if (connectStatusView != null){
                int fps = videoStats.receivedFrameRate;
                connectStatusView.setRemoteVideo(videoStats.receivedBitrate,fps);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioQualityEvent(ZMMediaAudioQuality audioQuality){

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioVolumeEvent(ZMMediaAudioVolumeInfo audioVolumeInfo){

    }

    /**
     * Forwarded to CpuNetworkStatusManager only while the top fragment exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcStatsEvent(ZMMediaRtcStats rtcStats){
        if (rtcStats != null && mLessonTopFragment != null){
            CpuNetworkStatusManager.getInstance().updateZMMediaRtcStats(rtcStats);
        }
    }

    /**
     * Same rule as the RTC stats: network quality reaches the shared manager only while the top
     * fragment exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(ZMMediaNetworkQuality networkQuality){
        if (networkQuality != null && mLessonTopFragment != null){
            CpuNetworkStatusManager.getInstance().updateZMMediaNetworkQuality(networkQuality);
        }
    }

    /**
     * Each capture request starts ScreenRecorder, as a foreground service from API 26, with path,
     * code and the permission result intent. ONLINE_CODE and TEACHER_SEND_CODE start it whatever
     * the result. SCREEN_SHOT_CODE starts it only on RESULT_OK with data; a refusal with shotType
     * 3 reports -1 to the socket.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = new Intent(this, ScreenRecorder.class);
        switch (requestCode) {
            case ONLINE_CODE:
                // The help button is re-enabled here whatever the user answered, so a refused
                // prompt does not leave it disabled.
                if (mLessonTopFragment != null) {
                    mLessonTopFragment.setImageHelpEnable(true);
                }
                intent.putExtra("key_screen_recorder_path", onLineHelpImgPath);
                intent.putExtra("key_screen_recorder_code", ONLINE_CODE);
                intent.putExtra("key_screen_recorder_data", data);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                break;
            case SCREEN_SHOT_CODE:
                if (resultCode == RESULT_OK && data != null){
                    intent.putExtra("key_screen_recorder_path", screenShotImgPath);
                    intent.putExtra("key_screen_recorder_code", SCREEN_SHOT_CODE);
                    intent.putExtra("key_screen_recorder_data", data);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                }else if (shotType == 3){
                    ClassSocketManager.getInstance().sendScreenShotResult(-1);
                }
                break;
            case TEACHER_SEND_CODE:
                intent.putExtra("key_screen_recorder_path", screenShotImgPath);
                intent.putExtra("key_screen_recorder_code", TEACHER_SEND_CODE);
                intent.putExtra("key_screen_recorder_data", data);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("WrongConstant")
    private void showStatusInfoView(){
        // Builds a new full-screen popup on every call around the single connectStatusView,
        // anchored to the top right of the decor view. It closes on an outside touch and switches
        // the view into chat mode with input enabled.
        statusInfoPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(connectStatusView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackgroundColor(android.R.color.transparent)
                .setAnimationStyle(0)
                .enableOutsideTouchableDissmiss(true)
                .create();
        statusInfoPopWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        statusInfoPopWindow.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        statusInfoPopWindow.getPopupWindow().setFocusable(true);
        statusInfoPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP,0,0);

        connectStatusView.showChatView();
        connectStatusView.setCanChat(true);
        connectStatusView.setInputHint("请输入聊天内容");
    }

    private MediaProjectionManager mediaProjectionManager;

    /**
     * 点赞动画和音效
     */
    private void addPraiseAnim(int num) {
        // The animation view and sound player are created once. Removing the view before adding it
        // keeps at most one copy in flContent, and clearing listeners means only this call's count
        // reaches the media fragment when the animation ends.
        if (mediaPlayer == null){
            mediaPlayer = new AIMediaPlayer(this);
        }
        if (praiseAnim == null){
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.dp2px(400f), ScreenUtils.dp2px(300f));
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            praiseAnim = new LottieAnimationView(this);
            praiseAnim.setLayoutParams(params);
            praiseAnim.setAnimation("lesson_praise.json");
        }
        flContent.removeView(praiseAnim);
        praiseAnim.removeAllAnimatorListeners();
        praiseAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                flContent.removeView(praiseAnim);
                if (userMediaFragment != null){
                    userMediaFragment.clickPraise(num);
                }
            }
        });
        praiseAnim.playAnimation();
        mediaPlayer.startPlay("dianzan.mp3");
        flContent.addView(praiseAnim);
        FullLinkPointConstant.onLessonUidEvent("click_class_tool_zan", AgentUserStatus.getUserType());
    }

    /**
     * The telephony manager is fetched once, then the listener is registered for call-state
     * changes only.
     */
    private void registerPhoneStateListener(){
        if (telephonyManager == null){
            telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        }
        telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
    }
}
