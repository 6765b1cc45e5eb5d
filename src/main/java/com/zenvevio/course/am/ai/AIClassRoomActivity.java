/*
 * Two tracks start together in onCreate. The presenter opens the lesson, and its answer starts
 * requests for the socket URL, the media token and a network test; meanwhile the device check
 * fragment runs. Check results come in through deviceCheckCallBack and through EventBus media
 * stats. At the last step onChecksDone reports checkResult and either starts the whiteboard and
 * countdown or lists the failed devices. checkResult, the three ok flags, lessonUid and socketTool
 * are shared state that these asynchronous callbacks fill in whatever order they arrive.
 */
package com.zenvevio.course.am.ai;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.base.status.ZMMediaAudioVolumeInfo;
import com.cyvozo.media.base.status.ZMMediaLocalVideoStats;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.ai.bean.AICheckResult;
import com.zenvevio.course.am.ai.bean.AIOpenClassBean;
import com.zenvevio.course.am.ai.bean.SubmitAssistBean;
import com.zenvevio.course.am.ai.callback.ClassRoomTopCallBack;
import com.zenvevio.course.am.ai.callback.DeviceCheckCallBack;
import com.zenvevio.course.am.ai.callback.SocketCallBack;
import com.zenvevio.course.am.ai.callback.WhiteToClassCallBack;
import com.zenvevio.course.am.ai.fragment.AICheckResultFragment;
import com.zenvevio.course.am.ai.fragment.AIMediaFragment;
import com.zenvevio.course.am.ai.fragment.AIWhiteBoardFragment;
import com.zenvevio.course.am.ai.presenter.ClassRoomPresenter;
import com.zenvevio.course.am.ai.view.ClassRoomView;
import com.zenvevio.course.am.ai.widget.AIClassRoomTopView;
import com.zenvevio.course.am.ai.widget.AICloassRoomStatuView;
import com.zenvevio.course.am.ai_classroom.fragment.AIDeviceCheckFragment;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.currentlesson.bean.ALiYunTokenBean;
import com.zenvevio.course.am.currentlesson.bean.MediaTokenBean;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;
import com.zenvevio.lib.analyes.SocketMsgBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The AI simulated classroom: opens an AI lesson (lesson/openLesson), checks the speaker, camera
 * and microphone (AIDeviceCheckFragment), then runs the lesson: the media fragment (RTC with the
 * lesson's media token), the whiteboard with the ZML courseware, and the lesson socket (URL from
 * load-balancing) that carries whiteboard data both ways. A failed check shows the check result
 * with "test again" / "exit"; the top bar leaves the lesson or asks for technical support.
 */
public class AIClassRoomActivity extends BaseMvpActivity<ClassRoomPresenter> implements ClassRoomView,
        SocketCallBack, WhiteToClassCallBack, ClassRoomTopCallBack {

    /**
     * Check steps in order. The check fragment reports them through setProgress, and any value
     * from STEP_RESULT up ends the check.
     */
    public static final int STEP_VOICE = 1;
    public static final int STEP_CRAME = 2;
    public static final int STEP_MICRPHONE = 3;
    public static final int STEP_RESULT = 4;

    /**
     * A message code for myHandler only: it is compared with msg.what and never with check_step,
     * though both use 4.
     */
    private static final int MSG_HIDE_NOTICE = 4;

    /** States of the device checks, reported to the server (updateDeviceState). */
    public AICheckResult checkResult = new AICheckResult();
    /**
     * Set to true only in onChecksDone when all three devices pass. Nothing in this class sets it
     * back.
     */
    public boolean isAllCheckOk;
    public boolean isAleardyShowNotice;
    /**
     * The current step. startDeviceCheck sets it back to STEP_VOICE, the check fragment's progress
     * overwrites it, and onChecksDone fixes it at STEP_RESULT.
     */
    public int check_step = STEP_VOICE;
    /**
     * Bound to the main looper, so the hide-notice message and the posted onChecksDone both touch
     * views on the UI thread. onDestroy empties its queue.
     */
    public Handler myHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_HIDE_NOTICE) {
            TextView notice = findViewById(R.id.tv_notice);
            if (notice != null) notice.setVisibility(View.GONE);
            showTop(false);
        }
        return true;
    });

    /**
     * Null until openClassSuccess runs. The socket, media and assist requests use whatever value
     * it holds when they are made.
     */
    private String lessonUid;
    private String lessonId;
    /**
     * The speaker, camera and microphone results, in that order. startDeviceCheck clears all
     * three, so a retest starts with every device marked failed until the check reports it.
     */
    private boolean hearOk;
    private boolean mediaOk;
    private boolean voiceOk;
    /**
     * Null until the socket URL arrives. Every send and close checks for null, so outgoing
     * whiteboard messages are dropped before then.
     */
    private AISocketTool socketTool;
    /**
     * Created only when every check passes. Socket data that arrives earlier is dropped in
     * onWhiteBordData.
     */
    private AIWhiteBoardFragment whiteBoardFragment;
    private AIClassRoomTopView topView;
    private AICloassRoomStatuView statuView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ai_classroom;
    }

    @Override
    protected boolean useEventBus() {
        // Needed for the two @Subscribe handlers that pass media stats into the check.
        return true;
    }

    @Override
    protected ClassRoomPresenter createPresenter() {
        return new ClassRoomPresenter(this);
    }

    /** For the check callbacks, which run outside this class. */
    public ClassRoomPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topView = findViewById(R.id.ai_top);
        statuView = findViewById(R.id.ai_statu);
        // Both views get their listeners before anything can report to them.
        topView.setClassRoomTopListener(this);
        statuView.setCallback(new CheckCallBackListener(this));
        // The top bar stays hidden during the check and appears only when the lesson starts in
        // onChecksDone.
        showTop(false);
        // The camera and microphone stats that the check waits for come from the media fragment.
        // That fragment is added only after the lesson has opened and its media token has arrived,
        // so the check depends on openClass succeeding.
        presenter.openClass();
        startDeviceCheck();
    }

    private void startDeviceCheck() {
        // refreshClass calls this again, so the step and all three results are reset before a new
        // check fragment replaces whatever fl_check holds.
        check_step = STEP_VOICE;
        hearOk = mediaOk = voiceOk = false;
        AIDeviceCheckFragment fragment = new AIDeviceCheckFragment();
        fragment.setCallBack(deviceCheckCallBack);
        // the camera and microphone the system detects; the media engine's stats tell whether they work
        statuView.setLocalCamera(ZMMediaEngine.getInstance().checkFaceCamera(Camera.CameraInfo.CAMERA_FACING_FRONT));
        statuView.setLocalMirco(ZMMediaEngine.getInstance().checkMicrophone(this));
        // The fragment starts from the devices detected right now. Later frame rates and volumes
        // reach it through the EventBus handlers.
        fragment.setCameraStatu(statuView.getLocalCamera());
        fragment.setMicroStatu(statuView.getLocalMirco());
        showCheck(fragment);
    }

    /** The media fragment's local video stats: the camera sends frames. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalVideoEvent(ZMMediaLocalVideoStats videoStats) {
        Fragment check = getSupportFragmentManager().findFragmentById(R.id.fl_check);
        // fl_check may hold the result fragment instead, so the type test keeps stats away from
        // it. The status view is updated either way, and a sent frame rate of 0 marks the camera
        // as not working.
        if (check instanceof AIDeviceCheckFragment) ((AIDeviceCheckFragment) check).setLocalVideo(videoStats.sentFrameRate);
        statuView.setCameraEnanble(videoStats.sentFrameRate > 0);
    }

    /** The media fragment's local volume (uid 0): the microphone hears something. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioVolumeEvent(ZMMediaAudioVolumeInfo volumeInfo) {
        Fragment check = getSupportFragmentManager().findFragmentById(R.id.fl_check);
        // Same rule for the microphone: any volume above 0 counts as working, while 0 counts as
        // silent.
        if (check instanceof AIDeviceCheckFragment) ((AIDeviceCheckFragment) check).setLocalVolume(volumeInfo.volume);
        statuView.setMicroEnanble(volumeInfo.volume > 0);
    }

    private void showCheck(Fragment fragment) {
        // Made visible every time because onChecksDone hides the container when the lesson starts.
        findViewById(R.id.fl_check).setVisibility(View.VISIBLE);
        // replace drops the old check or result fragment. Allowing state loss lets this run from
        // asynchronous callbacks even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_check, fragment).commitAllowingStateLoss();
    }

    /** Shows (or hides) the top bar with the lesson time and the device states. */
    public void showTop(boolean show) {
        topView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** "Test again" after a failed check. */
    public void refreshClass() {
        // Only the device check is repeated. The lesson, socket and media fragment set up earlier
        // are kept.
        startDeviceCheck();
    }

    @Override
    public void openClassSuccess(AIOpenClassBean openClassBean) {
        // A null answer is handled like a failure: the default toast is shown and the activity
        // closes.
        if (openClassBean == null) {
            openClassFail(null);
            return;
        }
        lessonUid = openClassBean.getLessonUid();
        lessonId = openClassBean.getLessonId();
        // Stored in checkResult first, so the later updateDeviceState report carries the lesson.
        checkResult.setLessonUid(lessonUid);
        // The three requests are independent. Their answers build socketTool, add the media
        // fragment and set the network state in checkResult.
        presenter.getSocketUrl(lessonUid);
        presenter.getMediaToken(lessonUid);
        presenter.checkNet();
    }

    @Override
    public void openClassFail(String message) {
        // Either way the activity finishes, since there is no lesson to run.
        ToastUtil.showShortToast(message == null ? "进入课堂失败" : message);
        finish();
    }

    @Override
    public void socketUrlSuccess(String socketUrl) {
        // the tool connects as it is built (its socket manager calls ready(), which connects)
        UserInfoBean user = UserInfoDaoHelper.get();
        // A missing user sends empty strings rather than null, and the access token is the one
        // HeaderParams holds at this moment.
        socketTool = new AISocketTool.Builder()
                .url(socketUrl)
                .name(user == null ? "" : user.getRealName())
                .mobile(user == null ? "" : user.getMobile())
                .userId(user == null ? "" : user.getUserId())
                .token(HeaderParams.mAccessToken)
                .lessonUID(lessonUid)
                .lessonId(lessonId)
                .clientVersion(PackageUtils.getAppVersionName(this))
                .callBack(this)
                .build();
        // State 1 records that the URL arrived and the tool was built. socketUrlFail records 0.
        checkResult.setSocketState(1);
    }

    @Override
    public void socketUrlFail(String message) {
        checkResult.setSocketState(0);
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getALiYunTokenSuccess(ALiYunTokenBean bean) {
    }

    @Override
    public void applyAssistSuccess(String message, Integer time) {
        // Shows the server's message, or the default text when there is none.
        ToastUtil.showShortToast(message == null ? "已通知技术支持" : message);
    }

    @Override
    public void applyAssistFail(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void checkNetSuccess() {
        // Network test states use the same 1 / 0 encoding as the device states in checkResult.
        checkResult.setNetTestState(1);
    }

    @Override
    public void checkNetFail() {
        checkResult.setNetTestState(0);
    }

    @Override
    public void mediaTokenSuccess(MediaTokenBean bean) {
        // A null bean adds no media fragment, so the check gets no camera or microphone stats from
        // one.
        if (bean == null) return;
        UserInfoBean user = UserInfoDaoHelper.get();
        // replace means a second token answer restarts the media fragment with the new uid and
        // token.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_media, AIMediaFragment.newInstance(lessonUid, user == null ? "" : user.getMobile(),
                        bean.getUid(), bean.getToken(), bean.getAppId()))
                .commitAllowingStateLoss();
    }

    @Override
    public void mediaTokenFail(String msg) {
        ToastUtil.showShortToast(msg);
    }

    // ---- device check ----

    /**
     * The device check's callback; a separate object because Activity.setProgress(int) is final.
     */
    private final DeviceCheckCallBack deviceCheckCallBack = new DeviceCheckCallBack() {
        @Override
        public void setProgress(int progress) {
            // Forwards the step number to setCheckProgress, which decides when the check is over.
            setCheckProgress(progress);
        }

        @Override
        public void setVoiceState(boolean voiceState) {
            AIClassRoomActivity.this.setVoiceState(voiceState);
        }

        @Override
        public void setHearState(boolean hearState) {
            AIClassRoomActivity.this.setHearState(hearState);
        }

        @Override
        public void setMediaState(boolean mediaState) {
            AIClassRoomActivity.this.setMediaState(mediaState);
        }

        @Override
        public void showTechnialSupport() {
            AIClassRoomActivity.this.showTechnialSupport();
        }
    };

    public void setCheckProgress(int progress) {
        check_step = progress;
        // Any progress of STEP_RESULT or more ends the check, e.g. 4. Posting instead of calling
        // directly lets the microphone result, which is reported right after, reach voiceOk before
        // onChecksDone reads it.
        if (progress >= STEP_RESULT) {
            // the check reports the microphone's state right after this last step
            myHandler.post(this::onChecksDone);
        }
    }

    public void setVoiceState(boolean voiceState) {
        // The microphone result. It is stored as voiceState, and a failure adds the microphone
        // icon.
        voiceOk = voiceState;
        checkResult.setVoiceState(voiceState ? 1 : 0);
    }

    public void setHearState(boolean hearState) {
        // The speaker result, stored as speakerState. A failure adds the volume icon.
        hearOk = hearState;
        checkResult.setSpeakerState(hearState ? 1 : 0);
    }

    public void setMediaState(boolean mediaState) {
        // The camera result, stored as videoState. A failure adds the camera icon.
        mediaOk = mediaState;
        checkResult.setVideoState(mediaState ? 1 : 0);
    }

    public void showTechnialSupport() {
        // Sends the same assist request as the top bar's help button.
        help();
    }

    private void onChecksDone() {
        check_step = STEP_RESULT;
        // Reported after every completed check, pass or fail, so each retest sends another report.
        presenter.updateDeviceState(checkResult);
        ArrayList<Integer> errors = new ArrayList<>();
        // Icons are added in the order speaker, camera, microphone, e.g. only a failed microphone
        // gives a one-item list.
        if (!hearOk) errors.add(R.drawable.btn_vol);
        if (!mediaOk) errors.add(R.drawable.btn_camera);
        if (!voiceOk) errors.add(R.drawable.btn_microphone);
        if (errors.isEmpty()) {
            isAllCheckOk = true;
            findViewById(R.id.fl_check).setVisibility(View.GONE);
            whiteBoardFragment = new AIWhiteBoardFragment();
            whiteBoardFragment.setWhiteToClassCallBack(this);
            // These setters run before the transaction commits, so the fragment is configured
            // before it attaches.
            whiteBoardFragment.changeWhiteBoardShowStatu(true);
            // voiceOk is always true here, because a failed microphone takes the other branch.
            whiteBoardFragment.haveWave(voiceOk);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_white, whiteBoardFragment).commitAllowingStateLoss();
            showTop(true);
            // The countdown starts only now that the lesson is running. When it ends, the top bar
            // calls timeOut.
            topView.startDownTime();
        } else {
            AICheckResultFragment fragment = new AICheckResultFragment();
            fragment.setErrorList(errors);
            // The result fragment's callback decides between refreshClass and leaving.
            fragment.setCallback(new AddCheckResultCallback(fragment, this));
            showCheck(fragment);
        }
    }

    // ---- lesson socket ----

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onWhiteBordData(SocketMsgBean<Object> socketMsgBean) {
        // Data that arrives before every check has passed finds no whiteboard and is dropped.
        if (whiteBoardFragment != null) {
            whiteBoardFragment.setCallback(socketMsgBean);
        }
    }

    // ---- whiteboard ----

    @Override
    public void onZmlNormalStatus(boolean status) {
        // onKeJianReady writes the same courseware state, so whichever of the two reports last
        // wins.
        checkResult.setCoursewareState(status ? 1 : 0);
    }

    @Override
    public void sendWhiteBoard(SocketMsgBean<?> socketMsgBean) {
        // Outgoing whiteboard messages are dropped while no socket has been built.
        if (socketTool != null) socketTool.sendMessage(socketMsgBean);
    }

    @Override
    public void sendPageBoard(String page) {
        if (socketTool != null) socketTool.sendWhiteboardPage(page);
    }

    @Override
    public void onWhiteOnClick() {
        // A tap on the whiteboard toggles the top bar.
        showTop(topView.getVisibility() != View.VISIBLE);
    }

    @Override
    public void onWhiteOnTouchOnForbid() {
    }

    @Override
    public void onKeJianReady(boolean statu) {
        checkResult.setCoursewareState(statu ? 1 : 0);
    }

    // ---- top bar ----

    @Override
    public void back() {
        // Leaving by the back button sends no lesson-end message. onDestroy still closes the
        // socket.
        finish();
    }

    @Override
    public void timeOut() {
        // The lesson-end message goes out before finishing, because onDestroy then closes the
        // socket.
        if (socketTool != null) socketTool.sendLessonEnd();
        finish();
    }

    @Override
    public void help() {
        UserInfoBean user = UserInfoDaoHelper.get();
        SubmitAssistBean bean = new SubmitAssistBean();
        bean.setLessonUid(lessonUid);
        // Without a stored user the mobile is null, and before the lesson opens lessonUid is null
        // too.
        bean.setMobile(user == null ? null : user.getMobile());
        presenter.postApplyAssist(bean);
    }

    @Override
    public void onCpu() {
        // The CPU and network buttons both toggle this same status view.
        statuView.setVisibility(statuView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onNetwork() {
        onCpu();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending hide message and any posted onChecksDone, so neither runs against
        // destroyed views.
        myHandler.removeCallbacksAndMessages(null);
        // Closed only if the socket URL ever arrived and the tool was built.
        if (socketTool != null) socketTool.close();
        super.onDestroy();
    }
}
