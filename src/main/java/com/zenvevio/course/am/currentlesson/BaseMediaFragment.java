/*
 * Embeds the local and teacher video surfaces of a live lesson and rearranges them as the screen,
 * zoom and podium state change. connectMedia registers the local user, builds a ZMMediaChannel and
 * joins the room through the ZMMediaEngine singleton, passing zmMediaCallback as the listener.
 * Each surface-list callback stores the engine's uid-keyed map and, on the UI thread, calls
 * notifySurfaceChange. That method clears every container and re-adds the surfaces according to
 * isFullScreen, reverse, podiumStatus and the user count. The praise view, the zoom button and the
 * podium overlay change the same containers, so each path clears them before adding views.
 */
package com.zenvevio.course.am.currentlesson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.CameraUtils;
import com.cyvozo.lib.basic.utils.ClassParamsUtils;
import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.Utils;
import com.cyvozo.lib.basic.widgets.customview.DraggerLayout;
import com.cyvozo.lib.basic.widgets.customview.PercentFrameLayout;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.base.DefaultZMMediaCallback;
import com.cyvozo.media.base.ZMMediaChannel;
import com.cyvozo.media.base.ZMMediaConst;
import com.cyvozo.media.base.ZMMediaHelper;
import com.cyvozo.media.base.ZMMediaUser;
import com.cyvozo.media.base.ZMSurfaceView;
import com.cyvozo.media.base.status.ZMMediaAudioQuality;
import com.cyvozo.media.base.status.ZMMediaAudioVolumeInfo;
import com.cyvozo.media.base.status.ZMMediaLocalVideoStats;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRemoteVideoStats;
import com.cyvozo.media.base.status.ZMMediaRtcStats;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.ai.AudioManagerUtil;
import com.zenvevio.course.am.bean.user.IsConnectBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.constants.CommonUtils;
import com.zenvevio.course.am.constants.FullLinkPointConstant;
import com.zenvevio.course.am.constants.LogBackUtil;
import com.zenvevio.course.am.currentlesson.bean.LessonToolShowBean;
import com.zenvevio.course.am.currentlesson.bean.ShowBigMediaEvent;
import com.zenvevio.course.am.currentlesson.socket.ClassSocketManager;
import com.zenvevio.course.am.currentlesson.util.TipsInClassValue;
import com.zenvevio.course.am.currentlesson.util.ToastView;
import com.zenvevio.course.am.currentlesson.widget.ClassPraiseView;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use the {@link BaseMediaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BaseMediaFragment extends BaseButterKnifeFragment {
    /**
     * Public tag for this fragment, readable by other classes.
     */
    public static final String TAG = "BaseMediaFragment";
    /**
     * Bundle keys written by newInstance and read back in onCreate; the two sides must use the
     * same constants.
     */
    private static final String ARG_MOBILE = "mobile";
    private static final String ARG_STUDENT_NAME = "studentName";
    private static final String MEDIA_LESSON_INFO = "lessonInfo";
    @BindView(R.id.user_local_view)
    FrameLayout localViewContainer;
    @BindView(R.id.user_remote_views)
    LinearLayout remoteUserContainer;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_big)
    TextView tvBig;
    @BindView(R.id.drag_layout)
    DraggerLayout dragLayout;
    @BindView(R.id.user_local_layout)
    PercentFrameLayout localRenderLayout;
    @BindView(R.id.user_remote_layout)
    PercentFrameLayout remoteRenderLayout;
    @BindView(R.id.teacherMediaView)
    FrameLayout teacherMediaContainer;
    @BindView(R.id.studentMediaView)
    FrameLayout studentMediaContainer;
    @BindView(R.id.teacher_view)
    LinearLayout teacherView;
    @BindView(R.id.teacher_view_text)
    TextView teacherViewText;
    @BindView(R.id.student_view_text)
    TextView studentViewText;
    @BindView(R.id.teacherNameTv)
    TextView teacherNameTv;
    @BindView(R.id.studentNameTv)
    TextView studentNameTv;
    @BindView(R.id.not_full_screen_media_layout)
    ConstraintLayout notFullScreenMediaLayout;
    @BindView(R.id.teacher_empty_in_fullscreen)
    LinearLayout teacherEmptyInFullscreen;
    @BindView(R.id.full_screen_media_layout)
    ConstraintLayout fullScreenMediaLayout;
    @BindView(R.id.not_full_screen_tv_big)
    TextView notFullScreenBigTv;
    @BindView(R.id.fl_media)
    FrameLayout flMedia;
    @BindView(R.id.fullZan)
    FrameLayout fullZan;
    @BindView(R.id.noFullZan)
    FrameLayout noFullZanView;
    /**
     * Static, so one value is shared by every instance; connectMedia copies it into the channel
     * with setRoomSessionId.
     */
    public static String room_session_id = "";
    private Activity activity;
    /**
     * Map from media uid to engine surface, replaced on each onChangeOfSurfaceList; until the
     * first callback it is null, and every layout method returns early.
     */
    private HashMap<String, ZMSurfaceView> surfaceViews;
    /**
     * Full-screen placement flag: false puts the local user in remoteUserContainer and the teacher
     * in localViewContainer, and true swaps them; taps on the local view toggle it.
     */
    private boolean reverse = false;
    private String roomId = "";
    private String uid = "";
    private String myPhoneNumber;
    private boolean isCouldZoomTeacherImage = false;
    private boolean isTeacherZoomBig = false;
    private String lessonInfo = "";
    private boolean isFullScreen = false;
    /**
     * Stays true until connectMedia runs, so that notifySurfaceChange can still toggle the two
     * layouts before any surfaces exist.
     */
    private boolean isOnlyStuInClass = true;
    private String model;
    private ClassPraiseView praiseView;
    private String studentName;
    private int notFullScreenWidth;
    private int notFullScreenHeight;
    private int starNum;
    /**
     * Starts at 1 for the local user; countUserInClass never lets it drop below 1, and any value
     * above 1 selects the two-user layout.
     */
    private int userInClass = 1;
    /**
     * Zero until setPodiumStatus is called; only 1 makes notifySurfaceChange replay the podium
     * layout, so zero and 2 both take the normal path.
     */
    private int podiumStatus;
    private String podiumType;
    /**
     * Set when the user goes on the podium; a podium-down message is ignored unless this is true.
     */
    private boolean isUped = false;

    public BaseMediaFragment() {

    }

    /**
     * Reads the three arguments that newInstance put in the Bundle; without arguments the fields
     * keep their defaults (null phone number and name, empty lesson info).
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            myPhoneNumber = args.getString(ARG_MOBILE);
            lessonInfo = args.getString(MEDIA_LESSON_INFO);
            studentName = args.getString(ARG_STUDENT_NAME);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment BaseMediaFragment.
     */
    public static BaseMediaFragment newInstance(String mobile, String lessonTypeInfo, String studentName) {
        // Construction must go through this factory, because onCreate reads its parameters only
        // from the arguments Bundle.
        BaseMediaFragment fragment = new BaseMediaFragment();
        Bundle args = new Bundle();
        args.putString(MEDIA_LESSON_INFO, lessonTypeInfo);
        args.putString(ARG_MOBILE, mobile);
        args.putString(ARG_STUDENT_NAME, studentName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true to opt in to the event bus that delivers ShowBigMediaEvent to onReceiveEvent.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored in lowercase so that onResume can match model substrings without regard to case.
        model = DeviceUtils.getModel().toLowerCase();
        if (getContext() != null) {
            // The praise view is built once here and is later moved between fullZan and
            // noFullZanView; the star count is applied because setStar may have run before the
            // view existed.
            praiseView = new ClassPraiseView(getContext());
            praiseView.setStar(starNum);
        }
        teacherViewText.setText(getResources().getString(R.string.head_video_tips));
        studentViewText.setText(getResources().getString(R.string.head_video_tips));
        teacherNameTv.setText(ClassParamsUtils.getInstance().teacherName);
        studentNameTv.setText(studentName);
        // Until updateFullScreenStatus supplies sizes, both stored sizes are zero, so this first
        // call gives the inline layout zero width and height.
        updateNotFullScreenLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agora;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept for the callback, which checks whether this activity is destroyed or finishing
        // before it posts work to the UI thread.
        activity = getActivity();
        //判断设备是否有前置摄像头
        if (!CameraUtils.hasFrontFacingCamera(mActivity)) {
            // Runs only when no front camera is found, so the status sent is hasCamera false with
            // videoFL value true under the event "no_front_camera".
            sendCameraStatus(CameraUtils.hasFrontFacingCamera(getActivity()), true, "no_front_camera");
        }
    }

    public void connectMedia(String roomId, String channelName) {
        this.connectMedia(roomId, channelName, "", "", "", "", true);
    }

    /**
     * For the four special channel names the room id is replaced by the lesson uid, and the roomId
     * argument is ignored. The local uid is mainId, or the number derived from the phone number
     * when mainId is blank. The raw mainId still goes to setUid, and isMainIdNorequest goes to
     * setChangeUid.
     */
    public void connectMedia(String roomId, String channelName, String appId, String token, String mainId, String teacherId, boolean isMainIdNorequest) {
        //声网等通道的roomId特殊处理
        if ("agora".equals(channelName) || "zego".equals(channelName) || "tencent2".equals(channelName) || "zmrtc".equals(channelName)) {
            this.roomId = ClassParamsUtils.getInstance().lessonUid;
        } else {
            this.roomId = roomId;
        }
        // From here on, notifySurfaceChange no longer applies the pre-join visibility toggle when
        // it returns early.
        isOnlyStuInClass = false;
        currentChannel = channelName;
        uid = StringUtils.isBlank(mainId) ? (CommonUtils.getUidByPhoneNumber(myPhoneNumber) + "") : mainId;
        // These ids are the keys used to look up the local and teacher surfaces in surfaceViews; a
        // blank teacher id is filled later by notifyUserChange.
        surfaceIdOfMe = uid;
        surfaceIdOfTeacher = teacherId;
        IsConnectBean user = new IsConnectBean();
        user.setMobile(myPhoneNumber);
        user.setRole("me");
        user.setName("我");
        // Registers the local user with the engine under the role "me" before the channel is set
        // up. No socket id is set on the bean first.
        ZMMediaEngine.getInstance().addUser(ZMMediaHelper.buildUserFromIsConnectBean(user.getName(), user.getMobile(), user.getRole(), user.getSocketId()));
        ZMMediaChannel mediaChannel = new ZMMediaChannel()
                .setBU("1v1")
                .setAppId(appId)
                .setBusinessType("1v1")
                .setLessonInfo(lessonInfo)
                .setClassInfo("1v1")
                .setRoomId(this.roomId)
                .setChangeUid(isMainIdNorequest)
                .setUid(mainId)
                .setLessonUid(ClassParamsUtils.getInstance().lessonUid)
                .setToken(token)
                .setChannelName(currentChannel)
                .setMobile(myPhoneNumber)
                .setRoomSessionId(room_session_id);
        // the teacher's media uid (the lesson token's tcUid), by which the engine tells the teacher's streams
        mediaChannel.put(ZMMediaConst.TEACHER_UID, teacherId);
        // Devices whose brand contains the checked string get an extra JSON parameter string
        // passed through setBBK; other devices join without it.
        if (Build.BRAND.contains("EEBBK")) {
            String AGORA_CONVERSATIONAL_PARAMS = "{\"che.audio.jni.comm.streamType\": 3,"
                    + "\"che.audio.jni.comm.audiomode\": 0,"
                    + "\"che.audio.jni.comm.inputSource\": 7,"
                    + "\"che.audio.jni.comm.inputSR\": 48000,"
                    + "\"che.audio.jni.comm.outputSR\": 48000 }";
            mediaChannel.setBBK(AGORA_CONVERSATIONAL_PARAMS);
        }
        // The callback must be set before setUpAndJoinRoom so that the first surface list and join
        // events reach this fragment.
        ZMMediaEngine.getInstance().initChannel(Utils.getContext(), mediaChannel).setCallback(zmMediaCallback).setUpAndJoinRoom();
    }

    /**
     * Keys into surfaceViews for the local user and the teacher, assigned in connectMedia.
     */
    private String surfaceIdOfMe, surfaceIdOfTeacher;
    /**
     * Listener for engine events. Surface changes are moved to the UI thread, errors are shown as
     * toasts, and the statistics callbacks repost copies of selected fields on the event bus.
     */
    private DefaultZMMediaCallback zmMediaCallback = new DefaultZMMediaCallback() {

        @SuppressLint("CheckResult")
        @Override
        public void onChangeOfSurfaceList(HashMap<String, ZMSurfaceView> surfaceViews) {
            // Logs the number of views, using 0 when the map is null, before the map is stored.
            FullLinkPointConstant.onLessonUidEvent("media_stream_success&views&" + (surfaceViews != null ? surfaceViews.size() : 0));
            // The map is stored before the activity check, so a later notifySurfaceChange still
            // sees the newest surfaces even if this refresh is skipped.
            BaseMediaFragment.this.surfaceViews = surfaceViews;
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // notifyUserChange runs first so that a blank teacher id can be filled in
                        // before notifySurfaceChange looks up the teacher surface.
                        notifyUserChange();
                        notifySurfaceChange();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRoomJoined() {
            super.onRoomJoined();
            int amMax = AudioManagerUtil.getMusicMaxVolume();//多媒体最大音量
            int amNow = AudioManagerUtil.getMusicCurVolume();//多媒体当前音量
            int vcMax = AudioManagerUtil.getCallMaxVolume();//通话最大音量
            int vcNow = AudioManagerUtil.getCallCurVolume();//通话当前音量
            // Shows a toast when either stream is below one third of its maximum: with a maximum
            // of 15, a current volume of 4 gives 12 < 15 and shows the toast, while 5 gives 15 and
            // does not.
            if (amNow * 3 < amMax || vcNow * 3 < vcMax) {
                PostMainThread.post(() -> ToastView.getInstance().showToast(TipsInClassValue.get("当前音量过低"), "当前音量过低"));
            }
        }

        @Override
        public void onPushStreamSuccess(long timeStamp) {
            super.onPushStreamSuccess(timeStamp);
            // Only channels outside the four special names report the push to the socket server.
            if (!isZego() && !isAgora() && !isTencentV2() && !isZMrtc()) {
                LogBackUtil.onUIdEvent("push_tencent_stream");
                // The stream name joins room id, uid and "_main": room "r1" with uid "42" gives
                // "r1_42_main".
                String channel = roomId + "_" + uid + "_main";
                LogUtils.i("课程开始后推流，通知服务器开始录制视频 ");
                ClassSocketManager.getInstance().tencentPushStream(channel);
            }
        }

        @Override
        public void onPushStreamFailed(String msg) {
            super.onPushStreamFailed(msg);
            LogUtils.i("推流失败 告知尝试重新进入教室" + msg);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    ToastView.getInstance().showToast(0, "上课录音失败，请尝试重新进入教室，避免看回放时听不到学生声音");
                }
            });
        }

        // Does not call the superclass method; every error shows the same failure toast, and only
        // code 203 also finishes the host activity.
        @Override
        public synchronized void onError(int err, String msg) {
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    ToastView.getInstance().showToast(TipsInClassValue.get("加入教室失败，请离开教室重进"), "加入教室失败，请离开教室重进");
                    if (err == 203) {
                        // getActivity is read when the posted runnable runs, so a fragment that
                        // has already detached by then finishes nothing.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            });
        }

        @Override
        public void onSignError(String msg) {
            super.onSignError(msg);
            PostMainThread.post(new Runnable() {
                @Override
                public void run() {
                    ToastView.getInstance().showToast(TipsInClassValue.get("加入教室失败，请离开教室重进"), "加入教室失败，请离开教室重进");
                }
            });
        }

        @Override
        public void onRtcStats(ZMMediaRtcStats stats) {
            // Only CPU usage and audio send bitrate are copied into the posted object, so
            // subscribers see no other fields of the stats.
            ZMMediaRtcStats eventRtcStats = new ZMMediaRtcStats();
            eventRtcStats.setCpuTotalUsage(stats.getCpuTotalUsage());
            eventRtcStats.setTxAudioKBitRate(stats.getTxAudioKBitRate());
            EventBusHelper.post(eventRtcStats);
        }

        @Override
        public void onAudioQuality(ZMMediaAudioQuality audioQuality) {

        }

        @Override
        public void onAudioVolumeIndication(ZMMediaAudioVolumeInfo audioVolumeInfo) {

        }

        @Override
        public void onLocalVideoStats(ZMMediaLocalVideoStats localVideoStats) {
            // Subscribers receive a new object holding only the sent bitrate and frame rate.
            ZMMediaLocalVideoStats eventLocalVideoStats = new ZMMediaLocalVideoStats();
            eventLocalVideoStats.sentBitrate = localVideoStats.sentBitrate;
            eventLocalVideoStats.sentFrameRate = localVideoStats.sentFrameRate;
            EventBusHelper.post(eventLocalVideoStats);
        }

        @Override
        public void onRemoteVideoStats(ZMMediaRemoteVideoStats remoteVideoStats) {
            // Only the received bitrate and frame rate are copied to subscribers.
            ZMMediaRemoteVideoStats eventRemoteVideoStats = new ZMMediaRemoteVideoStats();
            eventRemoteVideoStats.receivedBitrate = remoteVideoStats.receivedBitrate;
            eventRemoteVideoStats.receivedFrameRate = remoteVideoStats.receivedFrameRate;
            EventBusHelper.post(eventRemoteVideoStats);
        }

        @Override
        public void onNetworkQuality(ZMMediaNetworkQuality networkQuality) {
            // The uid and both quality values are copied into a new object before posting, so
            // subscribers never hold the engine's instance.
            ZMMediaNetworkQuality eventNetworkQuality = new ZMMediaNetworkQuality();
            eventNetworkQuality.uid = (networkQuality.uid);
            eventNetworkQuality.txQuality = (networkQuality.txQuality);
            eventNetworkQuality.rxQuality = (networkQuality.rxQuality);
            EventBusHelper.post(eventNetworkQuality);
        }

        @Override
        public void onFirstLocalVideoFrame(int frameIndex) {
            super.onFirstLocalVideoFrame(frameIndex);
            // Once the first local frame arrives and a front camera exists, this reports hasCamera
            // true with videoFL value false under "local_first_frame".
            if (CameraUtils.hasFrontFacingCamera(getActivity())) {
                sendCameraStatus(CameraUtils.hasFrontFacingCamera(getActivity()), false, "local_first_frame");
            }
        }
    };

    @OnClick({R.id.img_close, R.id.user_remote_views, R.id.teacherMediaView, R.id.user_local_view, R.id.tv_big, R.id.not_full_screen_tv_big})
    public void onViewClick(View v) {
        // Clicks that arrive after the fragment has detached are ignored.
        if (isDetached()) return;
        switch (v.getId()) {
            case R.id.user_remote_views:
            case R.id.teacherMediaView:
            case R.id.not_full_screen_tv_big:
            case R.id.tv_big:
                // The four teacher views zoom only after ShowBigMediaEvent has set
                // isCouldZoomTeacherImage, and a second tap while zoomed does nothing.
                if (isCouldZoomTeacherImage) {
                    if (!isTeacherZoomBig) {
                        AgentConstant.onEvent("cpk_5fenzhong_fangda");
                        setZoom(true);
                    }
                }
                break;
            case R.id.user_local_view:
                // Toggling reverse swaps the two full-screen containers on the next rebuild; in
                // the inline layout the surfaces stay where they are.
                reverse = !reverse;
                notifySurfaceChange();
                break;
            case R.id.img_close:
                setZoom(false);
                break;
            default:
                break;
        }
    }

    private void setZoom(boolean isTeacherZoomBig) {
        // Returns without changing any state when a bound view is missing or no surface list has
        // arrived yet.
        if (tvBig == null || imgClose == null || dragLayout == null || localViewContainer == null || remoteUserContainer == null || surfaceViews == null) {
            return;
        }

        if (isTeacherZoomBig) {
            dragLayout.setVisibility(View.VISIBLE);
        } else {
            // When zooming out in full screen the drag layout stays visible, because the
            // full-screen layout also uses it.
            if (!isFullScreen) {
                dragLayout.setVisibility(View.GONE);
            }
        }

        // The tools flag is the inverse of zoom: tools are hidden while the teacher is zoomed and
        // shown again afterwards.
        LessonToolShowBean bean = new LessonToolShowBean();
        bean.isShow = !isTeacherZoomBig;
        RxBus.getInstance().send(bean);

        this.isTeacherZoomBig = isTeacherZoomBig;
        tvBig.setVisibility(isTeacherZoomBig ? View.GONE : View.VISIBLE);
        imgClose.setVisibility(isTeacherZoomBig ? View.VISIBLE : View.GONE);
        dragLayout.showFullScreen(isTeacherZoomBig);

        // Zooming in empties every container and the praise slot, then shows only the teacher
        // surface; zooming out lets notifySurfaceChange rebuild the current layout.
        if (isTeacherZoomBig) {
            clearOldSurfaceView();
            clearPraiseLayout();
            setSurfaceView(surfaceViews.get(surfaceIdOfTeacher), surfaceIdOfTeacher, remoteUserContainer, false);
            allUpdateLayout(false);
        } else {
            notifySurfaceChange();
        }
    }

    /**
     * 1--上台, 2--下台
     */
    public void setPodiumStatus(int podiumStatus, String podiumType) {
        // A podium-down without an earlier podium-up is ignored before any field changes.
        if (podiumStatus == 2 && !isUped) {
            return;
        }
        // Status and type are stored before the view checks, so notifySurfaceChange can replay a
        // podium-up once the views and surfaces are ready.
        this.podiumStatus = podiumStatus;
        this.podiumType = podiumType;
        if (isDetached()) return;
        if (dragLayout == null || localViewContainer == null || remoteUserContainer == null || surfaceViews == null)
            return;
        // Every container must be empty first, because Android throws when a view that already has
        // a parent is added again.
        clearOldSurfaceView();
        if (podiumStatus == 1) {
            isUped = true;
            dragLayout.setVisibility(View.VISIBLE);
            dragLayout.showFullScreen(true);
            // "ALL" and "STU" both move the local surface into remoteUserContainer and change the
            // video profile, but only "ALL" uses the all-change layout; "TEA" keeps the teacher in
            // front and leaves the profile unchanged.
            if ("ALL".equals(podiumType)) {//老师&学生
                ZMMediaEngine.getInstance().changeVideoProfile("360", 1);
                setSurfaceView(surfaceViews.get(surfaceIdOfMe), surfaceIdOfMe, remoteUserContainer, false);
                setSurfaceView(surfaceViews.get(surfaceIdOfTeacher), surfaceIdOfTeacher, localViewContainer, true);
                allUpdateLayout(true);
            } else if ("TEA".equals(podiumType)) {//老师
                setSurfaceView(surfaceViews.get(surfaceIdOfTeacher), surfaceIdOfTeacher, remoteUserContainer, false);
                setSurfaceView(surfaceViews.get(surfaceIdOfMe), surfaceIdOfMe, localViewContainer, true);
                allUpdateLayout(false);
            } else if ("STU".equals(podiumType)) {//学生
                ZMMediaEngine.getInstance().changeVideoProfile("360", 1);
                setSurfaceView(surfaceViews.get(surfaceIdOfMe), surfaceIdOfMe, remoteUserContainer, false);
                setSurfaceView(surfaceViews.get(surfaceIdOfTeacher), surfaceIdOfTeacher, localViewContainer, true);
                allUpdateLayout(false);
            }
            // The black backdrop is set on podium-up and made transparent again on podium-down.
            flMedia.setBackgroundColor(Color.BLACK);
            if (!isFullScreen) {
                notFullScreenMediaLayout.setVisibility(View.GONE);
            }
            // Shows or hides the empty-teacher placeholders according to the user count.
            setStatus(userInClass > 1);
            //显示文字的提示
            if (teacherView != null) {
                teacherView.setVisibility(View.VISIBLE);
            }
            if (teacherViewText != null) {
                teacherViewText.setText(getResources().getString(R.string.podium_up));
            }
            if (studentViewText != null) {
                studentViewText.setText(getResources().getString(R.string.podium_up));
            }
        } else if (podiumStatus == 2) {
            // Podium-down changes the profile back only for the types that changed it on the way
            // up.
            isUped = false;
            if ("ALL".equals(podiumType) || "STU".equals(podiumType)) {
                ZMMediaEngine.getInstance().changeVideoProfile("180", 2);
            }

            flMedia.setBackgroundColor(Color.TRANSPARENT);
            dragLayout.showFullScreen(false);
            // Runs after podiumStatus has become 2, so the rebuild takes the normal path and does
            // not replay the podium layout.
            notifySurfaceChange();
            //显示文字的提示
            if (teacherView != null) {
                teacherView.setVisibility(View.GONE);
            }
            if (teacherViewText != null) {
                teacherViewText.setText(getResources().getString(R.string.head_video_tips));
            }
            if (studentViewText != null) {
                studentViewText.setText(getResources().getString(R.string.head_video_tips));
            }
        }
    }

    void setFullScreenStatus(boolean setFullScreen) {
        // Unlike updateFullScreenStatus, this rebuilds the surfaces but does not resize the inline
        // layout or change the praise animation.
        this.isFullScreen = setFullScreen;
        notifySurfaceChange();
    }

    void setShowTeacher() {
        // Forces the teacher into remoteUserContainer for the full-screen layout.
        this.reverse = true;
        notifySurfaceChange();
    }

    private void notifyUserChange() {
        // Fills the teacher id from the first teacher or seller found only while it is blank; an
        // id already set by connectMedia is kept.
        for (ZMMediaUser user : ZMMediaEngine.getInstance().getUsers()) {
            if (user.isTeacher() || user.isSeller()) {
                //老师的特殊赋值
                if (StringUtils.isBlank(surfaceIdOfTeacher)) {
                    surfaceIdOfTeacher = CommonUtils.getUidByPhoneNumber(user.getMobile()) + "";
                }
            }
        }
    }

    public void switchSurface(boolean show) {
        this.notifySurfaceChange();
    }

    public void reset() {
        // Only the stored status changes; views and isUped stay as they are, and the next rebuild
        // no longer replays the podium layout.
        this.podiumStatus = 2;
    }

    public void restOver() {
        this.notifySurfaceChange();
    }

    private void notifySurfaceChange() {
        // Returns early before the room is joined or while the views or surfaces are missing;
        // before connectMedia it still switches between the full-screen and inline layouts.
        if (isDetached() || localViewContainer == null || remoteUserContainer == null || surfaceViews == null) {
            // refresh surface if only student presents before enter class
            if (isOnlyStuInClass) {
                if (dragLayout != null) {
                    dragLayout.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
                }
                if (notFullScreenMediaLayout != null) {
                    notFullScreenMediaLayout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
                }
            }
            return;
        }

        // While on the podium, the podium layout is rebuilt instead of the normal one;
        // setPodiumStatus with status 1 does not call back into this method.
        if (podiumStatus == 1) {
            setPodiumStatus(podiumStatus, podiumType);
            return;
        }
        clearOldSurfaceView();
        if (isFullScreen) {
            dragLayout.setVisibility(View.VISIBLE);
            notFullScreenMediaLayout.setVisibility(View.GONE);

            // reverse false puts the local user in remoteUserContainer and the teacher in
            // localViewContainer drawn on top; true swaps them.
            if (reverse) {
                setSurfaceView(surfaceViews.get(surfaceIdOfTeacher), surfaceIdOfTeacher, remoteUserContainer, false);
                setSurfaceView(surfaceViews.get(surfaceIdOfMe), surfaceIdOfMe, localViewContainer, true);
            } else {
                setSurfaceView(surfaceViews.get(surfaceIdOfMe), surfaceIdOfMe, remoteUserContainer, false);
                setSurfaceView(surfaceViews.get(surfaceIdOfTeacher), surfaceIdOfTeacher, localViewContainer, true);
            }
        } else {
            dragLayout.setVisibility(View.GONE);
            notFullScreenMediaLayout.setVisibility(View.VISIBLE);

            // Inline mode uses the separate teacher and student containers, neither of them drawn
            // on top.
            setSurfaceView(surfaceViews.get(surfaceIdOfMe), surfaceIdOfMe, studentMediaContainer, false);
            setSurfaceView(surfaceViews.get(surfaceIdOfTeacher), surfaceIdOfTeacher, teacherMediaContainer, false);
        }
        // Layout, praise position and placeholders are all derived from the same user count, so
        // they change together.
        updateViewLayout(userInClass > 1);
        updatePraiseLayout();
        setStatus(userInClass > 1);
    }

    private void clearOldSurfaceView() {
        // Clears all four containers, because a surface may sit in any of them from the previous
        // layout.
        if (localViewContainer.getChildCount() > 0) {
            localViewContainer.removeAllViews();
        }
        if (remoteUserContainer.getChildCount() > 0) {
            remoteUserContainer.removeAllViews();
        }
        if (teacherMediaContainer.getChildCount() > 0) {
            teacherMediaContainer.removeAllViews();
        }
        if (studentMediaContainer.getChildCount() > 0) {
            studentMediaContainer.removeAllViews();
        }
    }

    /**
     * With more than one user the empty-teacher placeholders are hidden; with one user they are
     * shown.
     */
    public void setStatus(boolean isMultyUser) {
        if (isDetached()) return;
        if (teacherEmptyInFullscreen != null) {
            teacherEmptyInFullscreen.setVisibility(isMultyUser ? View.GONE : View.VISIBLE);
        }
        if (teacherView != null) {
            teacherView.setVisibility(isMultyUser ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * @param top 是否在前显示
     */
    private void setSurfaceView(ZMSurfaceView surfaceView, @Nullable String uid, ViewGroup parent, boolean top) {
        // A blank uid or a missing surface adds nothing, so a teacher who has not joined simply
        // leaves the container empty.
        if (TextUtils.isEmpty(uid) || surfaceView == null) return;
        SurfaceView surfaceViews = surfaceView.getSurfaceView();
        if (surfaceViews != null) {
            parent.addView(surfaceViews);
            if (top) {
                // setZOrderMediaOverlay(true) places this surface above other video surfaces in
                // the window, so the small view on top stays visible over the large one.
                surfaceViews.setZOrderMediaOverlay(true);
            } else {
                surfaceViews.setZOrderMediaOverlay(false);
            }
        }
    }

    /**
     * 发送摄像头打开状态的消息
     */
    public static void sendCameraStatus(boolean front, boolean isCameraEnable, String event) {
        // Builds {"students": {mobile: {"hasCamera": front, "videoFL": {"value":
        // isCameraEnable}}}} and sends it under the given event name.
        try {
            JSONObject dataJsonObj = new JSONObject();
            JSONObject studentJsonObj = new JSONObject();
            studentJsonObj.put("hasCamera", front);
            JSONObject valueJsonObj = new JSONObject();
            valueJsonObj.put("value", isCameraEnable);
            studentJsonObj.put("videoFL", valueJsonObj);
            JSONObject studentsJsonObj = new JSONObject();
            String mobile = UserInfoDaoHelper.getMobile();
            // Without a stored mobile number nothing is sent.
            if (mobile != null) {
                studentsJsonObj.put(mobile, studentJsonObj);
                dataJsonObj.put("students", studentsJsonObj);
                ClassSocketManager.getInstance().sendData(event, dataJsonObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ShowBigMediaEvent event) {
        //显示大frameLayout
        if (tvBig == null || fullScreenMediaLayout == null) return;
        // Runs only once: after the first event sets isCouldZoomTeacherImage, later events change
        // nothing.
        if (!isCouldZoomTeacherImage) {
            if (notFullScreenBigTv == null) return;
            tvBig.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = fullScreenMediaLayout.getLayoutParams();
            // The full-screen media layout is resized to 116 dp and both zoom buttons are shown,
            // which enables the zoom click path.
            params.height = ScreenUtils.dp2px(116);
            fullScreenMediaLayout.requestLayout();
            isCouldZoomTeacherImage = true;
            notFullScreenBigTv.setVisibility(View.VISIBLE);
        }
    }

    public void updateFullScreenStatus(boolean isFullScreen, int notFullScreenWidth, int notFullScreenHeight) {
        // Stores the sizes and resizes the inline layout, but does not rebuild the surfaces;
        // setFullScreenStatus does that.
        this.isFullScreen = isFullScreen;
        this.notFullScreenWidth = notFullScreenWidth;
        this.notFullScreenHeight = notFullScreenHeight;
        updateNotFullScreenLayout();
        if (praiseView != null) {
            praiseView.setAnimJson(isFullScreen);
        }
    }

    private void updateNotFullScreenLayout() {
        if (notFullScreenMediaLayout != null) {
            // The cast assumes the parent of this layout is a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) notFullScreenMediaLayout.getLayoutParams();
            params.width = notFullScreenWidth;
            params.height = notFullScreenHeight;
            notFullScreenMediaLayout.requestLayout();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded to the engine singleton, with the same call for each
        // state.
        ZMMediaEngine.getInstance().onLifecycleResume();
        // On API levels below 23, models whose name contains either listed substring have their
        // surfaces re-added on every resume.
        if (Build.VERSION.SDK_INT < 23 && (model.contains("oppo") || model.contains("vivo"))) {
            //部分机型在onResume中重新赋值一遍surfaceView
            notifySurfaceChange();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ZMMediaEngine.getInstance().onLifecyclePause();
    }

    @Override
    public void onStop() {
        super.onStop();
        ZMMediaEngine.getInstance().onLifecycleStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZMMediaEngine.getInstance().onLifecycleDestroy();
        // Nulling the field drops the fragment's reference to the listener; the engine may still
        // hold the instance it was given.
        zmMediaCallback = null;
    }

    /**
     * Set by connectMedia; before that call it is null and every channel check below returns
     * false.
     */
    private String currentChannel;

    private String getMediaChannel() {
        return currentChannel;
    }

    private boolean isAgora() {
        // Each helper compares a fixed literal with the stored channel name, so a null channel is
        // handled without an exception.
        return "agora".equals(getMediaChannel());
    }

    private boolean isTencent() {
        return "tencent1".equals(getMediaChannel());
    }

    private boolean isZego() {
        return "zego".equals(getMediaChannel());
    }

    private boolean isZMrtc() {
        return "zmrtc".equals(getMediaChannel());
    }

    private boolean isTencentV2() {
        return "tencent2".equals(getMediaChannel());
    }

    private void updateViewLayout(boolean twoUser) {
        if (localRenderLayout == null || remoteRenderLayout == null) return;
        //根据在线人数重新布局
        if (twoUser) {
            // With two users the local layout gets a smaller placement than the remote one; with
            // one user both get (0, 0, 100, 100).
            localRenderLayout.setPosition(67, 67, 30, 30);
        } else {
            localRenderLayout.setPosition(0, 0, 100, 100);
        }
        remoteRenderLayout.setPosition(0, 0, 100, 100);
    }

    private void allUpdateLayout(boolean isAllChange) {
        if (localRenderLayout == null || remoteRenderLayout == null) return;
        //上台时重新布局
        if (isAllChange) {
            // "ALL" gives the two layouts equal sizes at different offsets; other podium and zoom
            // layouts make the local layout small and the remote one large.
            localRenderLayout.setPosition(50, 10, 50, 80);
            remoteRenderLayout.setPosition(0, 10, 50, 80);
        } else {
            localRenderLayout.setPosition(82, 76, 18, 24);
            remoteRenderLayout.setPosition(12, 0, 76, 100);
        }
    }

    /**
     * count users in class
     *
     * @param isAdd add or remove
     */
    public void countUserInClass(boolean isAdd) {
        // Removal stops at 1: removing at 1 leaves 1, and adding then gives 2, which turns on the
        // two-user layout.
        if (isAdd) {
            userInClass++;
        } else {
            if (userInClass > 1) {
                userInClass--;
            }
        }
    }

    public void clickPraise(int starNum) {
        // While on the podium or zoomed, the star count is stored and shown but no animation
        // plays.
        if (isUped || isTeacherZoomBig) {
            setStar(starNum);
            return;
        }
        if (praiseView != null) {
            praiseView.startAnim(starNum);
        }
    }

    public void setStar(int starNum) {
        this.starNum = starNum;
        if (praiseView != null) {
            praiseView.setStar(starNum);
        }
    }

    private void updatePraiseLayout() {
        clearPraiseLayout();
        //更新在全屏或非全屏下点赞的位置
        if (isFullScreen) {
            // The cast assumes the parent of fullZan is a ConstraintLayout.
            ConstraintLayout.LayoutParams fullParentParams = (ConstraintLayout.LayoutParams) fullZan.getLayoutParams();
            FrameLayout.LayoutParams fullChildParams;
            if (reverse) {
                fullParentParams.width = ScreenUtils.dp2px(36);
                fullChildParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(80));
                fullChildParams.bottomMargin = ScreenUtils.dp2px(4);
                praiseView.setPraiseBg(R.color.black_22, 0);
                int margin = ScreenUtils.dp2px(120);
                // The left margin is 67% of 120 dp: at a density of 2 that is 240 px × 0.67 =
                // 160.8, which the cast cuts to 160.
                fullParentParams.leftMargin = (int) (margin * 0.67);
            } else {
                fullParentParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                fullChildParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(80));
                fullChildParams.bottomMargin = 0;
                // The non-reversed full-screen slot gets a dark background with a 10 dp radius,
                // while the inline slot below is transparent.
                praiseView.setPraiseBg(R.color.black_22, ScreenUtils.dp2px(10));
                fullParentParams.leftMargin = 0;
            }
            fullChildParams.gravity = Gravity.BOTTOM;
            fullZan.setLayoutParams(fullParentParams);
            fullZan.addView(praiseView, fullChildParams);
        } else {
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ScreenUtils.dp2px(80);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.bottomMargin = ScreenUtils.dp2px(4);
            layoutParams.gravity = Gravity.BOTTOM;
            praiseView.setPraiseBg(android.R.color.transparent, 0);
            noFullZanView.addView(praiseView, layoutParams);
        }
    }

    private void clearPraiseLayout() {
        if (praiseView != null) {
            praiseView.clearAnim();
        }
        // noFullZanView is emptied completely, but only praiseView is removed from fullZan, so its
        // other children stay.
        if (noFullZanView != null && fullZan != null) {
            if (noFullZanView.getChildCount() > 0) {
                noFullZanView.removeAllViews();
            }
            if (fullZan.getChildCount() > 0) {
                fullZan.removeView(praiseView);
            }
        }
    }
}
