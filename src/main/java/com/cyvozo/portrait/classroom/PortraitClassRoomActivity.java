/*
 * Drives one portrait lesson screen. It links the signal connection, the classroom and chat
 * services, the media engine, the whiteboard, and the gift and upload flows to the views, and
 * reacts to their callbacks. onCreate builds the views first, asks the presenter for a media token
 * and the teacher intro, creates the services and connects. joinRoomSuccess then starts the chat
 * service and the heartbeat, while the token reply joins the media room on its own path. uidOfMe,
 * uidOfTeacher and slideUid are filled by those replies and read later, and onDestroy tears
 * everything down only when the lesson parameters were present.
 */
package com.cyvozo.portrait.classroom;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.cyvozo.inf.an.signal.SignalManager;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.basecomponents.ZmThreadPool;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.base.DefaultZMMediaCallback;
import com.cyvozo.media.base.ZMMediaChannel;
import com.cyvozo.media.base.ZMMediaConst;
import com.cyvozo.media.base.ZMSurfaceView;
import com.cyvozo.media.base.status.ZMMediaNetworkQuality;
import com.cyvozo.media.base.status.ZMMediaRtcStats;
import com.cyvozo.portrait.classroom.bean.PortraitALiYunTokenBean;
import com.cyvozo.portrait.classroom.chat.ChatPopupWindow;
import com.cyvozo.portrait.classroom.chat.bean.ChatEvent;
import com.cyvozo.portrait.classroom.chat.bean.ChatMessageBean;
import com.cyvozo.portrait.classroom.control.PageJumpManager;
import com.cyvozo.portrait.classroom.domain.pb.VScreenClassMessage;
import com.cyvozo.portrait.classroom.gift.GiftBean;
import com.cyvozo.portrait.classroom.gift.ReceiveGiftPopupWindow;
import com.cyvozo.portrait.classroom.gift.animation.AnimationModal;
import com.cyvozo.portrait.classroom.gift.animation.manager.GiftAnimationManager;
import com.cyvozo.portrait.classroom.gift.resource.GiftResourceManager;
import com.cyvozo.portrait.classroom.help.PortraitOnlyHelpDialog;
import com.cyvozo.portrait.classroom.media.PortraitClassMediaInterface;
import com.cyvozo.portrait.classroom.media.PortraitClassMediaManager;
import com.cyvozo.portrait.classroom.media.view.PortraitClassBigMediaView;
import com.cyvozo.portrait.classroom.media.view.PortraitClassMiniMediaView;
import com.cyvozo.portrait.classroom.socket.IMServiceCallBack;
import com.cyvozo.portrait.classroom.socket.PortraitConstant;
import com.cyvozo.portrait.classroom.socket.PortraitWhiteBoardView;
import com.cyvozo.portrait.classroom.socket.ServiceCallBack;
import com.cyvozo.portrait.classroom.socket.SocketCallBack;
import com.cyvozo.portrait.classroom.socket.SocketController;
import com.cyvozo.portrait.classroom.socket.service.IMService;
import com.cyvozo.portrait.classroom.socket.service.PortraitService;
import com.cyvozo.portrait.classroom.uploadPic.ImageUploadDialogFragment;
import com.cyvozo.portrait.classroom.uploadPic.UploadPicJobService;
import com.cyvozo.portrait.classroom.uploadPic.bean.ImageUploadEventBean;
import com.cyvozo.portrait.classroom.uploadPic.bean.UploadPicFinishEvent;
import com.cyvozo.portrait.classroom.utils.PortraitOSSUtils;
import com.cyvozo.portrait.classroom.whiteboard.WhiteBoardDataPortraitManager;
import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEventBean;
import com.cyvozo.portrait.classroom.whiteboard.listener.CoursewareSignalListener;
import com.cyvozo.portrait.classroom.widget.BottomToolBar;
import com.cyvozo.portrait.classroom.widget.ClassEndView;
import com.cyvozo.portrait.classroom.widget.ClassGuideView;
import com.cyvozo.portrait.classroom.widget.ClassWaitView;
import com.cyvozo.portrait.classroom.widget.TeacherIntroView;
import com.cyvozo.portrait.classroom.widget.TopNavBar;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.course.CoursewareSignalBean;
import com.zenvevio.lib.whiteboard.IWhiteBoardAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The portrait ("vertical screen") classroom: the teacher's video (big or mini), the shared whiteboard with its
 * courseware, the class chat, gifts, in-class help and picture upload, over the signal channel (SocketController,
 * PortraitService, IMService) and the media engine. Opened by ARouter "/portrait/classroom" with the extra
 * "portraitParams" (the lesson, the user, the teacher).
 */
@Route(path = "/portrait/classroom")
public class PortraitClassRoomActivity extends AppCompatActivity implements PortraitClassRoomView, ServiceCallBack,
        IMServiceCallBack, SocketCallBack {

    /** How often the device report (the signal heartbeat, 71010901) is sent. */
    private static final long HEARTBEAT_MILLIS = 30 * 1000;

    /**
     * Filled by ARouter's inject in onCreate from the route extras; it stays null when the extra
     * is missing, and onCreate then closes the screen.
     */
    @Autowired
    PortraitParams portraitParams;

    /**
     * Created with this activity as its view: requests go out through it and results come back
     * through the get...Success and get...Fail methods below.
     */
    private PortraitClassRoomPresent present;
    private SocketController socketController;
    private PortraitService portraitService;
    private IMService imService;
    private PortraitClassMediaManager mediaManager;
    private WhiteBoardDataPortraitManager whiteBoardDataManager;
    private GiftAnimationManager giftAnimationManager;

    private View rootView;
    private TopNavBar topNavBar;
    private BottomToolBar bottomToolBar;
    private ClassWaitView waitView;
    private ClassEndView endView;
    private TeacherIntroView teacherIntroView;
    private PortraitWhiteBoardView whiteBoardView;
    private ImageView pptImage;
    private LottieAnimationView giftAnimView;
    private ChatPopupWindow chatPopupWindow;
    private ReceiveGiftPopupWindow receiveGiftPopupWindow;

    /**
     * Every chat message of the session, history first and then live ones, kept here so the popup
     * can be refilled each time it opens.
     */
    private final List<ChatMessageBean> chatMessages = new ArrayList<>();
    /**
     * Main-looper handler used only for the heartbeat; onDestroy clears everything posted to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set from the media token reply and null until then; passed as it is to the media manager.
     */
    private String uidOfMe;
    /**
     * Set by onLessonFull from the user whose role is teacher; null until the lesson info arrives.
     */
    private String uidOfTeacher;
    /**
     * Id of the courseware chosen by loadSlides; swithSlides clears the picture while it is empty
     * or draftboard.
     */
    private String slideUid;

    /**
     * Sends the device report and posts itself again, so once started it repeats every 30000 ms
     * until onDestroy removes all callbacks.
     */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            // A null service skips only this report; the next run is still scheduled.
            if (portraitService != null) {
                portraitService.sendUserDeviceInfo(PortraitClassRoomActivity.this, portraitParams, "",
                        "agora", null);
            }
            handler.postDelayed(this, HEARTBEAT_MILLIS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the null check, since this call is what fills portraitParams.
        ARouter.getInstance().inject(this);
        // Without parameters nothing else is created, which is why onDestroy checks portraitParams
        // before touching the managers.
        if (portraitParams == null) {
            ToastUtil.showShortToast("课堂信息有误，请重新进入");
            finish();
            return;
        }
        setContentView(R.layout.activity_portrait_class_room);
        // Registered for the whole screen life so the @Subscribe methods receive chat, gift,
        // upload and statistics events; onDestroy unregisters.
        EventBusHelper.register(this);
        GiftResourceManager.getInstance().init(getApplicationContext());
        GiftResourceManager.getInstance().checkNewResource(false);
        // Views and managers must exist before joinClass, which uses waitView and mediaManager,
        // and before any service callback can arrive.
        initViews();

        present = new PortraitClassRoomPresent(this);
        // The reply, getMediaTokenSuccess or getMediaTokenFail, joins the media room separately
        // from the signal connection started below.
        present.getMediaToken(portraitParams.getLessonUid(), "", null);
        present.getTeacherIntroPage(portraitParams.getLessonId(), portraitParams.getLessonUid(), portraitParams.getTeacherId());

        portraitService = new PortraitService(portraitParams.getUserId(), this);
        imService = new IMService(this, portraitParams.getUserName());
        socketController = new SocketController(this);
        // Runs last because connect needs the portraitService and socketController created just
        // above.
        joinClass();
    }

    private void initViews() {
        rootView = findViewById(R.id.portrait_root);
        topNavBar = findViewById(R.id.portrait_top_nav_bar);
        bottomToolBar = findViewById(R.id.portrait_bottom_tool_bar);
        waitView = findViewById(R.id.portrait_wait_view);
        endView = findViewById(R.id.portrait_end_view);
        teacherIntroView = findViewById(R.id.portrait_teacher_intro_view);
        whiteBoardView = findViewById(R.id.portrait_whiteboard);
        pptImage = findViewById(R.id.portrait_ppt_iv);
        giftAnimView = findViewById(R.id.portrait_gift_anim_view);
        ClassGuideView guideView = findViewById(R.id.portrait_guide_view);
        // Shown while the preference is true, which is its default; nothing in this class writes
        // it.
        guideView.setVisibility(PreferencesUtils.getBoolean("portrait_first_enter", true) ? View.VISIBLE : View.GONE);

        PortraitClassBigMediaView bigMedia = findViewById(R.id.portrait_big_media);
        PortraitClassMiniMediaView miniMedia = findViewById(R.id.portrait_mini_media);
        // The manager's refresh button takes the same path as the help dialog and
        // notifyRefreshRoom.
        mediaManager = new PortraitClassMediaManager(bigMedia, miniMedia, new PortraitClassMediaInterface() {
            @Override
            public void onRefreshClick() {
                refreshMedia();
            }
        });
        giftAnimationManager = new GiftAnimationManager();

        // The listener and adapter are field initialisers, which run before onCreate, so they are
        // already set here even though they are declared further down.
        whiteBoardDataManager = new WhiteBoardDataPortraitManager(whiteBoardView, coursewareSignalListener);
        whiteBoardView.init(coursewareSignalListener, whiteBoardAdapter, whiteBoardDataManager);

        topNavBar.setOnTopBarClickListener(new TopNavBar.OnTopBarClickListener() {
            @Override
            public void onBackClick() {
                confirmLeave();
            }

            @Override
            public void onHelpClick() {
                PortraitOnlyHelpDialog.newIntent(portraitParams.getLessonUid())
                        .show(getSupportFragmentManager(), PortraitOnlyHelpDialog.TAG);
            }

            @Override
            public void onLessonEnd() {
                // The top bar's own end signal takes the same path as the service's onClassEnd.
                onClassEnd();
            }
        });
        bottomToolBar.setOnToolClickListener(new BottomToolBar.OnToolClickListener() {
            @Override
            public void onChatClick() {
                showChat();
            }

            @Override
            public void onReceiveClick() {
                // Created once and reused; its list is reloaded from GiftResourceManager on every
                // open.
                if (receiveGiftPopupWindow == null) {
                    receiveGiftPopupWindow = new ReceiveGiftPopupWindow(PortraitClassRoomActivity.this);
                }
                receiveGiftPopupWindow.setData(GiftResourceManager.getInstance().getReceivedGiftList());
                receiveGiftPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onImgUploadClick() {
                ImageUploadDialogFragment.getInstance(portraitParams.getLessonId(), portraitParams.getLessonUid())
                        .show(getSupportFragmentManager(), "ImageUploadDialogFragment");
            }

            @Override
            public void onSendClick() {
                bottomToolBar.showSendGiftPopupWindow();
            }
        });
        // Sending and uploading stay off, and the received-gifts button hidden, until
        // onClassStart, remindSendPrize or a gift changes them.
        bottomToolBar.setSendEnable(false).setUploadEnable(false).setReceiveVisibility(View.GONE);
        waitView.setOnWaitClickListener(new ClassWaitView.OnWaitClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRestartClassClick() {
                // The retry from the failed wait view runs the same join path as the first
                // attempt.
                joinClass();
            }
        });
        // Leaving from the end view, or from the wait view's back button, closes without the
        // confirmation dialog.
        endView.setOnExitClickListener(this::finish);
        // A tap hides the intro; only a new intro reply shows it again.
        teacherIntroView.setOnClickListener(v -> teacherIntroView.setVisibility(View.GONE));
    }

    /** Connects the signal channel and joins the lesson's room (the services join after the server's handshake). */
    private void joinClass() {
        // The wait view stays up until joinRoomSuccess hides it or a failure switches it to its
        // failed state.
        waitView.setVisibility(View.VISIBLE);
        waitView.showLoadingView();
        mediaManager.beginJoin();
        // The outcome comes back later through the callbacks: connectFail, exchangeFail or
        // balanceFail on failure, joinRoomSuccess or joinRoomFail from the classroom service.
        socketController.connect(portraitParams.getToken(), portraitService, portraitParams.getLessonUid());
    }

    /** Called by the help dialog's refresh: the media rejoins its channel. */
    public void refreshMedia() {
        mediaManager.refreshMedia();
        // A new token is requested, so getMediaTokenSuccess builds a fresh channel and calls
        // setUpAndJoinRoom again.
        present.getMediaToken(portraitParams.getLessonUid(), "", null);
    }

    /**
     * Called by the work-order dialog: a screenshot of the class goes to the upload store with the credentials the
     * server gives, then the work order carries its address.
     */
    public void submitWorkOrder(String des, String typeId) {
        // The name built here goes only into the token request; getALiYunTokenSuccess builds its
        // own name, with a new timestamp, for the screenshot it uploads.
        present.getALiYunToken(portraitParams.getLessonUid(), "workorder" + System.currentTimeMillis() + ".png", des, typeId);
    }

    private void confirmLeave() {
        // Cancel only dismisses; leaving finishes the activity, and the teardown happens in
        // onDestroy.
        CommonDialogStyle style = new CommonDialogStyle.StyleBuilder().setHasTitle(true).setTitle("确定要离开教室吗？")
                .setHasLeftBtn(true).setBtnleftText("取消").setBtnRightText("离开").build();
        new WithoutFoxDialog(this, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always asks first.
        confirmLeave();
    }

    private void showChat() {
        if (chatPopupWindow == null) {
            chatPopupWindow = new ChatPopupWindow(this);
        }
        // The full list is handed over on each open, so messages that arrived while the popup was
        // closed appear too.
        chatPopupWindow.getChatView().setData(chatMessages);
        chatPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // The badge is reset and the IM service is told the messages are read as soon as the popup
        // opens.
        bottomToolBar.setChatNum(0, true);
        if (imService != null) {
            imService.sendReadMessage(portraitParams.getUserId());
        }
    }

    // ---------------------------------------------------------------- media

    private final DefaultZMMediaCallback mediaCallback = new DefaultZMMediaCallback() {
        @Override
        public void onChangeOfSurfaceList(HashMap<String, ZMSurfaceView> surfaceViews) {
            // The update is posted to the UI thread before any view is touched, and dropped if the
            // activity is already finishing by then.
            runOnUiThread(() -> {
                if (isFinishing()) return;
                // uidOfMe and uidOfTeacher may still be null if the token or the lesson info has
                // not arrived; onLessonFull repeats the call once the teacher uid is known.
                mediaManager.setSurfaceViews(surfaceViews, uidOfMe, uidOfTeacher);
                mediaManager.notifyMediaState();
            });
        }

        @Override
        public void onFirstRemoteVideoFrame(String uid, int elapsed) {
            // Any remote uid's first frame counts; the uid is not checked.
            runOnUiThread(() -> mediaManager.onFirstRemoteVideoFrame());
        }
    };

    @Override
    public void getMediaTokenSuccess(PortraitMediaTokenBean data) {
        // Recorded before joining so later surface updates can tell this user's view apart.
        uidOfMe = data.getUid();
        // the media channel the token was asked for (PortraitClassRoomPresent: agora unless named)
        String channel = "agora";
        // Room id and lesson uid are both the lesson uid; bu, business type and class info all
        // take the fixed value vscreen.
        ZMMediaChannel mediaChannel = new ZMMediaChannel().setBU("vscreen").setAppId(data.getAppId())
                .setBusinessType("vscreen").setClassInfo("vscreen").setRoomId(portraitParams.getLessonUid())
                .setUid(data.getUid()).setLessonUid(portraitParams.getLessonUid()).setToken(data.getToken())
                .setChannelName(channel).setMobile(portraitParams.getUserMobile());
        // No setter exists for the teacher uid, so it goes into the map under
        // ZMMediaConst.TEACHER_UID directly.
        mediaChannel.put(ZMMediaConst.TEACHER_UID, data.getTcUid());
        // setCallback comes before setUpAndJoinRoom in the chain, so the callback is in place when
        // joining starts; refreshMedia reaches this line again with a new token.
        ZMMediaEngine.getInstance().initChannel(getApplicationContext(), mediaChannel).setCallback(mediaCallback).setUpAndJoinRoom();
    }

    @Override
    public void getMediaTokenFail(String msg) {
        // An empty message from the presenter is replaced by a fixed fallback text.
        ToastUtil.showShortToast(TextUtils.isEmpty(msg) ? "音视频连接失败" : msg);
    }

    @Override
    public void getTeacherIntroPageSuccess(String url) {
        // Shown over the class until tapped; the tap listener is set in initViews.
        teacherIntroView.setVisibility(View.VISIBLE);
        teacherIntroView.showTeacherIntro(url);
    }

    @Override
    public void getTeacherIntroPageFail(String msg) {
        // Visibility is not changed here, so the view only switches its content to the no-intro
        // state.
        teacherIntroView.showNoTeacherIntro();
    }

    @Override
    public void getALiYunTokenSuccess(PortraitALiYunTokenBean response, String des, String typeId) {
        String fileName = "workorder" + System.currentTimeMillis() + ".png";
        // The screenshot is taken when the credentials arrive, not when the work order was first
        // asked for.
        String path = screenshot(fileName);
        // Without a screenshot or credentials the work order is still sent, with an empty picture
        // address.
        if (path == null || response == null) {
            present.uploadWordOrder("", portraitParams.getLessonUid(), des, typeId);
            return;
        }
        // The work order is submitted from runOnUiThread once the upload hands back the picture's
        // address.
        PortraitOSSUtils.uploadImage(this, response, path, portraitParams.getLessonUid(), fileName,
                url -> runOnUiThread(() -> present.uploadWordOrder(url, portraitParams.getLessonUid(), des, typeId)));
    }

    /** The class as it is on screen, as a PNG in the cache folder (null when it can't be drawn). */
    private String screenshot(String fileName) {
        try {
            View decor = getWindow().getDecorView();
            // Before layout the decor view measures 0, and a bitmap cannot be 0 wide or high, so
            // both sides are raised to at least 1.
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()),
                    Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
            decor.draw(new android.graphics.Canvas(bitmap));
            File file = new File(getCacheDir(), fileName);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 80 has no effect on the output.
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 80, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception gives null, which the caller treats as having no picture.
            return null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcStatsEvent(ZMMediaRtcStats stats) {
        // EventBus delivers on the main thread, so the top bar is updated directly here and in
        // onNetworkEvent.
        topNavBar.updateCpuState(stats);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(ZMMediaNetworkQuality quality) {
        topNavBar.updateNetworkState(quality);
    }

    // ---------------------------------------------------------------- signal connection (SocketCallBack)

    @Override
    public void connectFail() {
        // Switches the wait view to its failed state, from which the user can retry or go back;
        // posted so the view is changed on the UI thread.
        runOnUiThread(() -> waitView.showFailedView());
    }

    @Override
    public void exchangeFail() {
        // exchangeFail is handled exactly like connectFail.
        connectFail();
    }

    @Override
    public void balanceFail() {
        // balanceFail also ends in the same failed wait view.
        connectFail();
    }

    @Override
    public void joinIM() {
        // Joins the chat group named by the lesson uid, then asks for the history and for this
        // user's unread messages.
        imService.joinChat(portraitParams.getLessonUid());
        imService.sendHistoryMessage();
        imService.sendUnReadMessage(portraitParams.getUserId());
    }

    @Override
    public void onRoomReset() {
        runOnUiThread(() -> {
            // The old connection is dropped before joinClass opens a new one; both run on the UI
            // thread because joinClass touches the wait view.
            socketController.disconnect();
            joinClass();
        });
    }

    // ---------------------------------------------------------------- classroom service (ServiceCallBack)

    @Override
    public void joinRoomSuccess() {
        waitView.setVisibility(View.GONE);
        // the class chat is a second service on the same connection; it joins the lesson's group once subscribed (joinIM)
        ZmThreadPool.getInstance().execute(() -> SignalManager.getInstance().registerService(imService));
        // These are the root view's current sizes, which are 0 if it has not been laid out yet.
        portraitService.sendMediaInfo(rootView.getWidth(), rootView.getHeight());
        portraitService.getCurrentTime();
        // Removing first keeps a single heartbeat chain even when a reset leads to a second
        // successful join.
        handler.removeCallbacks(heartbeat);
        handler.post(heartbeat);
    }

    @Override
    public void joinRoomFail() {
        waitView.showFailedView();
    }

    @Override
    public void onLessonFull(VScreenClassMessage.LessonFullInfo lessonFullInfo) {
        // If several users have the teacher role the last one wins; if none has it, uidOfTeacher
        // keeps its earlier value.
        for (VScreenClassMessage.UserMessage user : lessonFullInfo.getLessonUserInfoList().getUsersList()) {
            if ("teacher".equals(user.getRole())) {
                uidOfTeacher = user.getUserId();
            }
        }
        // Passes null for the surfaces, with only the current uids.
        mediaManager.setSurfaceViews(null, uidOfMe, uidOfTeacher);
    }

    @Override
    public void onWhiteBoardData(SocketMsgBean msgBean) {
        Object data = msgBean.getMsgData();
        // A list is handled as cached history and replayed in one go, a single bean as a live
        // event; any other payload is ignored.
        if (data instanceof List) {
            whiteBoardDataManager.dealWhiteBoardCatchData((List<WhiteBoardPortraitEventBean>) data);
        } else if (data instanceof WhiteBoardPortraitEventBean) {
            whiteBoardDataManager.dealWhiteBoardData((WhiteBoardPortraitEventBean) data);
        }
    }

    @Override
    public void showPPT(boolean showPPT) {
        pptImage.setVisibility(showPPT ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onZmlDocActive(int docId) {
    }

    @Override
    public void onTeacherJoinRoom() {
        // Both the top bar and the media manager learn that the teacher arrived; leaving updates
        // only the manager.
        topNavBar.onTeacherJoinRoom();
        mediaManager.setTeacherOnline(true);
    }

    @Override
    public void onTeacherExitRoom() {
        mediaManager.setTeacherOnline(false);
    }

    @Override
    public void onTeacherOpen() {
        // This only ever sets true; onRtcPropertyResponse can turn it off again.
        mediaManager.setTeacherCameraGood(true);
    }

    @Override
    public void onLessonCountDown(long countTime) {
        topNavBar.setCountDownTime(countTime);
    }

    @Override
    public void onClassStart() {
        // Starting the lesson enables sending and uploading, which initViews turned off.
        bottomToolBar.setLessonStart(true);
        bottomToolBar.setSendEnable(true).setUploadEnable(true);
    }

    @Override
    public void onClassEnd() {
        // Reached both from the classroom service and from the top bar's onLessonEnd, so it may
        // run more than once; each run shows the end view again.
        bottomToolBar.setLessonStart(false);
        List<GiftBean> received = GiftResourceManager.getInstance().getSortedCorrectsGiftList();
        endView.setVisibility(View.VISIBLE);
        // A null or empty gift list gets the no-gift layout.
        if (received == null || received.isEmpty()) {
            endView.showNoGiftLayout();
        } else {
            endView.showGiftLayout(received);
        }
    }

    @Override
    public void onReceiveGift(int giftId, int corrects) {
        // The gift is recorded first, so the total below already includes it.
        GiftBean gift = GiftResourceManager.getInstance().addReceivedGift(giftId, corrects);
        bottomToolBar.setReceiveVisibility(View.VISIBLE);
        // The total adds num over every gift type, e.g. two types with num 3 and 1 show 4.
        int received = 0;
        List<GiftBean> receivedGifts = GiftResourceManager.getInstance().getReceivedGiftList();
        if (receivedGifts != null) {
            for (GiftBean g : receivedGifts) received += g.getNum();
        }
        mediaManager.setGiftNum(received);
        // A gift that cannot be resolved still counts toward the total but gets no animation.
        if (gift == null) return;
        AnimationModal modal = new AnimationModal();
        modal.setType(AnimationModal.TYPE_RECEIVED);
        modal.setAnimationView(giftAnimView);
        modal.setParentView(rootView);
        // The animation ends at the received-gifts button, made visible just above, and also plays
        // the gift's sound and shows its name.
        modal.setEndView(bottomToolBar.getReceiveView());
        modal.setLocalLottieUrl(GiftResourceManager.getInstance().getLocalMainJson(gift));
        modal.setAudioPath(GiftResourceManager.getInstance().getLocalAudioPath(gift));
        modal.setEnterAnimationType(gift.getEnterAnimation());
        modal.setExitAnimationType(gift.getExitAnimation());
        modal.setText(gift.getName());
        giftAnimationManager.addGiftAnimation(modal);
    }

    @Override
    public void remindSendPrize(long drawId) {
        // Enables sending even before onClassStart and opens the send panel at once.
        bottomToolBar.setSendEnable(true);
        bottomToolBar.showSendGiftPopupWindow();
    }

    @Override
    public void onAllReceivedPrize(List<VScreenClassMessage.PrizeSummary> list) {
        GiftResourceManager.getInstance().addAllReceivedGift(list);
        // The button is hidden again when the summary is empty.
        bottomToolBar.setReceiveVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPositionInfo(VScreenClassMessage.ComponentPositionBroadcast position) {
        // Resized first, then moved to the broadcast position.
        mediaManager.changeMiniMedia(position.getWidth(), position.getHeight());
        mediaManager.moveMiniMedia(position.getX(), position.getY(), false);
    }

    @Override
    public void onComponentToolProperty(VScreenClassMessage.ComponentToolProperty property) {
        // Any value other than big or mini leaves the layout unchanged.
        if ("big".equals(property.getPlayer())) {
            mediaManager.setTeacherBig();
        } else if ("mini".equals(property.getPlayer())) {
            mediaManager.setTeacherMini();
        }
    }

    @Override
    public void onRtcPropertyResponse(VScreenClassMessage.ComponentRtcPropertyBroadcast rtcPropertyBroadcast) {
        mediaManager.setTeacherCameraGood(rtcPropertyBroadcast.getTeacherCameraGood());
    }

    @Override
    public void notifyRefreshRoom() {
        // Both the media and the classroom state are refreshed.
        refreshMedia();
        portraitService.refreshClassroom();
    }

    @Override
    public void onUserKicked() {
        // Only the right button is shown, so the left handler stays empty and the one button
        // closes the screen.
        CommonDialogStyle style = new CommonDialogStyle.StyleBuilder().setHasTitle(true).setTitle("你的账号已在其他设备进入教室")
                .setHasLeftBtn(false).setBtnRightText("我知道了").build();
        new WithoutFoxDialog(this, style, new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    @Override
    public void changeToLandscape() {
        // The landscape page opens first, then this one finishes, so its onDestroy releases the
        // connection and the media.
        PageJumpManager.jumpToLandscapeCurrentPage(this);
        finish();
    }

    // ---------------------------------------------------------------- chat (IMServiceCallBack)

    @Override
    public void chatMessage(ChatMessageBean chatMsg) {
        // A null message is dropped before it reaches the list.
        if (chatMsg == null) return;
        chatMessages.add(chatMsg);
        // An open popup gets the message directly; otherwise only the badge is raised.
        if (chatPopupWindow != null && chatPopupWindow.isShowing()) {
            chatPopupWindow.getChatView().chatMessageEvent(chatMsg);
        } else {
            bottomToolBar.setChatNum(1, false);
        }
    }

    @Override
    public void historyMessage(List<ChatMessageBean> msgList) {
        // Inserted at index 0 so history comes before messages that arrived live earlier, e.g.
        // live [c] plus history [a, b] becomes [a, b, c].
        chatMessages.addAll(0, msgList);
        // A closed popup gets the whole list on its next open, in showChat.
        if (chatPopupWindow != null && chatPopupWindow.isShowing()) {
            chatPopupWindow.getChatView().setData(chatMessages);
        }
    }

    @Override
    public void unReadMessage(long unReadCount) {
        bottomToolBar.setChatNum(unReadCount, true);
    }

    /** The chat view: a message typed (sent to the class), or its title tapped (closed). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent event) {
        // A null bean means close; only a bean carrying text is sent, with this user's id.
        if (event.bean == null) {
            if (chatPopupWindow != null) chatPopupWindow.dismiss();
            return;
        }
        imService.sendChatMessage(portraitParams.getUserId(), event.bean.getText());
    }

    // ---------------------------------------------------------------- gifts and pictures

    /** A gift chosen in the send panel: it goes to the teacher and flies off the screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendGift(GiftBean gift) {
        // The prize is sent first, then counted and animated toward the gift tag on the media
        // view; unlike a received gift, no sound or text is attached.
        portraitService.sendPrize(gift.getId());
        GiftResourceManager.getInstance().incrementSendGift();
        AnimationModal modal = new AnimationModal();
        modal.setType(AnimationModal.TYPE_SEND);
        modal.setAnimationView(giftAnimView);
        modal.setParentView(rootView);
        modal.setEndView(mediaManager.getGiftTagView());
        modal.setLocalLottieUrl(GiftResourceManager.getInstance().getLocalMainJson(gift));
        modal.setEnterAnimationType(gift.getEnterAnimation());
        modal.setExitAnimationType(gift.getExitAnimation());
        giftAnimationManager.addGiftAnimation(modal);
    }

    /** Pictures picked in the upload dialog: uploaded one by one by the job service. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagesPicked(ImageUploadEventBean bean) {
        // An empty pick starts nothing.
        if (bean.imagePathList == null || bean.imagePathList.isEmpty()) return;
        Intent intent = new Intent();
        intent.putExtra("mLessonId", portraitParams.getLessonId());
        intent.putExtra("mLessonUid", portraitParams.getLessonUid());
        intent.putStringArrayListExtra("filePaths", bean.imagePathList);
        UploadPicJobService.startService(this, intent);
    }

    /** Uploaded pictures are opened on the board for the whole class. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImagesUploaded(UploadPicFinishEvent event) {
        if (event.getSuccessBeanPaths() != null && !event.getSuccessBeanPaths().isEmpty()) {
            // Successful uploads are opened even when others failed, e.g. three picked with one
            // failure opens two and shows a toast for one.
            portraitService.sendOpenPPTDoc(event.getSuccessBeanPaths());
        }
        if (event.getFailedFilePaths() != null && !event.getFailedFilePaths().isEmpty()) {
            ToastUtil.showShortToast(event.getFailedFilePaths().size() + "张图片上传失败");
        }
    }

    // ---------------------------------------------------------------- whiteboard

    private final IWhiteBoardAdapter whiteBoardAdapter = new IWhiteBoardAdapter() {
        // All three touch callbacks do nothing, so touches on the board cause no action on this
        // screen.
        @Override
        public void touchDown() {
        }

        @Override
        public void touchUpMove() {
        }

        @Override
        public void touchUpClick() {
        }
    };

    /**
     * Bridges the whiteboard's courseware callbacks to this screen; only slide loading and
     * switching, board visibility, rotation and outgoing board edits do anything, and the rest are
     * no-ops.
     */
    private final CoursewareSignalListener coursewareSignalListener = new CoursewareSignalListener() {
        @Override
        public void showPPT(boolean isShow) {
            PortraitClassRoomActivity.this.showPPT(isShow);
        }

        @Override
        public void zmlInfo(String name, String type, String ext) {
        }

        @Override
        public int sendWhiteBoard(WhiteBoardPortraitEditBean whiteBoardEditBean) {
            // The service's result is returned to the whiteboard unchanged.
            return portraitService.whiteboard(whiteBoardEditBean);
        }

        @Override
        public void pptRotation(int currentOrientation) {
            // View.setRotation takes degrees, so the orientation value is applied as an angle
            // directly.
            pptImage.setRotation(currentOrientation);
        }

        @Override
        public void swithSlides(CoursewareSignalBean bean) {
            // This depends on loadSlides having set slideUid; before that, or on the draft board,
            // the slide picture is cleared.
            if (TextUtils.isEmpty(slideUid) || "draftboard".equals(slideUid)) {
                pptImage.setImageDrawable(null);
                return;
            }
            String local = bean.getPptlocalPath();
            // A downloaded copy is preferred; otherwise the URL is built from the courseware id
            // and page, e.g. id abc and page 3 give KJ_IMAGE_DOMAIN followed by abc/slide-3.png.
            Object source = !TextUtils.isEmpty(local) && new File(local).exists() ? new File(local)
                    : PortraitConstant.KJ_IMAGE_DOMAIN + slideUid + "/slide-" + bean.getShowPageIndex() + ".png";
            Glide.with(pptImage).load(source).into(pptImage);
        }

        @Override
        public void loadSlides(CoursewareSignalBean bean) {
            slideUid = bean.getId();
            // Only shows the picture; the image itself comes with the next swithSlides.
            pptImage.setVisibility(View.VISIBLE);
        }

        @Override
        public void sendSlidesMessage() {
        }

        @Override
        public void scrollSlide(double ratio) {
        }

        @Override
        public void zmlScroll(int scrollY) {
        }

        @Override
        public void setViewGroupHeight(int width, int height) {
        }

        @Override
        public void setPptName(String s) {
        }

        @Override
        public void sendDataToWebImme(String webMethodName, Object webMethodOptions) {
        }

        @Override
        public void sendDataToWeb(String from, Object object) {
        }

        @Override
        public void controlVisible(boolean isVisible) {
            // Hiding affects only the board view, not the slide picture behind it.
            whiteBoardView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        @Override
        public String getInputText() {
            // This screen has no text input, so null is returned.
            return null;
        }

        @Override
        public void setLessonType(boolean b) {
        }

        @Override
        public void sendWhiteData(SocketMsgBean whiteBoardEvent) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Media pause and resume follow the activity's foreground life.
        ZMMediaEngine.getInstance().onLifecycleResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZMMediaEngine.getInstance().onLifecyclePause();
    }

    @Override
    protected void onDestroy() {
        // All handler work, the heartbeat included, stops first so no report is sent during
        // teardown.
        handler.removeCallbacksAndMessages(null);
        EventBusHelper.unregister(this);
        // After an early finish in onCreate these objects were never created, so they are skipped.
        if (portraitParams != null) {
            giftAnimationManager.destroy();
            mediaManager.destroyMedia();
            whiteBoardDataManager.onDestroy();
            if (chatPopupWindow != null) chatPopupWindow.dismiss();
            socketController.release();
            // The engine is told last, after the media manager and the signal connection are
            // released.
            ZMMediaEngine.getInstance().onLifecycleDestroy();
        }
        super.onDestroy();
    }
}
