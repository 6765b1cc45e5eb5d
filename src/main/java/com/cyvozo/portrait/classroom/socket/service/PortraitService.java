/*
 * Signalling client for a student in a portrait-mode classroom: it binds numeric message ids to
 * protobuf types, sends classroom, whiteboard, device and prize requests, and routes each incoming
 * message to a ServiceCallBack. Joining is a chain of steps: joinRoom sends a create-room request,
 * an accepted create response triggers the join request, an accepted join response triggers the
 * speaker-promotion request, and only the promotion response for this user ends in
 * joinRoomSuccess. The roomId field links the first step to the second. socketUserId and
 * socketTeacherId are filled from lesson info and later used by sendPrize and the tool-property
 * handler. The clientId counter is shared by whiteboard and sendOpenPPTDoc, and page-data requests
 * depend on static fields in DealSocketUtil that decoding of whiteboard messages updates.
 */
package com.cyvozo.portrait.classroom.socket.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.protobuf.GeneratedMessageLite;
import com.cyvozo.inf.an.signal.BaseService;
import com.cyvozo.inf.an.signal.SignalManager;
import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.CameraUtils;
import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.cyvozo.lib.basic.utils.FileSizeUtil;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.portrait.classroom.PortraitParams;
import com.cyvozo.inf.an.signal.pb.BootMessages;
import com.cyvozo.portrait.classroom.domain.pb.VScreenClassMessage;
import com.cyvozo.portrait.classroom.network.PortraitRetrofitManager;
import com.cyvozo.portrait.classroom.signal.pb.AbiilityMessages;
import com.cyvozo.portrait.classroom.signal.pb.SignalMessages;
import com.cyvozo.portrait.classroom.socket.ServiceCallBack;
import com.cyvozo.portrait.classroom.uploadPic.bean.PicDataWrapper;
import com.cyvozo.portrait.classroom.uploadPic.bean.PortraitUploadPicBean;
import com.cyvozo.portrait.classroom.wb.pb.WhiteBoardMessagesPb;
import com.cyvozo.portrait.classroom.whiteboard.DealSocketUtil;
import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEditBean;
import com.cyvozo.portrait.classroom.whiteboard.bean.WhiteBoardPortraitEventBean;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.course.SwitchSlideOptionsBean;
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class PortraitService extends BaseService {
    private static final String TAG = "PortraitService";
    /** 解析数据的版本号 */
    private static final byte PARSE_VERSION = 0X21;

    /**
     * Set by joinRoom and read back only when the create-room response arrives, because that is
     * when the join request is built.
     */
    private String roomId;
    private String userId;
    /**
     * Every join outcome, whiteboard event and classroom notification in this class is reported
     * through this one callback.
     */
    private ServiceCallBack callBack;

    /**
     * Starts at 1. sendOpenPPTDoc uses one value per message, and whiteboard advances it only when
     * a stroke ends, so all segments of one stroke carry the same sequence.
     */
    private int clientId = 1;
    /**
     * Stays null until a lesson-full-info message arrives. While it is null, sendPrize leaves out
     * the sender id and the tool-property handler finds no entry for this user.
     */
    private String socketUserId;//当前登录用户的id
    /**
     * Taken from the lesson-full-info user list. When several users have the teacher role, the
     * last one in the list wins.
     */
    private String socketTeacherId;//老师id

    /**
     * Only keeps the user id and callback. No network traffic happens until joinRoom is called.
     */
    public PortraitService(String userId, ServiceCallBack callBack) {
        this.userId = userId;
        this.callBack = callBack;

        // Turns on the base-class option, named for main-thread delivery of incoming messages,
        // before any room is joined.
        setOnTransmissionInMainThread(true);
    }

    /**
     * Gives the base class the protocol type, this class's parse version byte and two fixed
     * numeric ids used when messages are framed and parsed.
     */
    @Override
    protected void initAppId() {
        initAppId(PROTOCOL_TYPE_V2, PARSE_VERSION, 12145, 10008);
    }

    /**
     * 注册消息
     */
    @Override
    protected void registerMessageId() {
        //创建房间
        registerMessageId(20000080, SignalMessages.CreateRoomMessage.getDefaultInstance());
        // Each request id is registered next to the ids of its responses or broadcasts. The
        // default instance paired with an id tells the base class which protobuf type arrives
        // under that id.
        registerMessageId(50020080, SignalMessages.CreateRoomResponseMessage.getDefaultInstance());
        registerMessageId(50020081, SignalMessages.OtherCreateRoomResponseMessage.getDefaultInstance());
        //加入房间
        registerMessageId(20000010, SignalMessages.JoinRoomMessage.getDefaultInstance());
        registerMessageId(50020010, SignalMessages.JoinRoomResponseMessage.getDefaultInstance());
        registerMessageId(50020090, SignalMessages.JoinRoomSendAllUsersMessage.getDefaultInstance());
        registerMessageId(50020011, SignalMessages.OtherJoinRoomResponseMessage.getDefaultInstance());
        //赋予发言权
        registerMessageId(20000030, SignalMessages.PromotionSpeakerMessage.getDefaultInstance());
        registerMessageId(50020030, SignalMessages.PromotionSpeakerResponseMessage.getDefaultInstance());
        //取消发言权
        registerMessageId(20000040, SignalMessages.RetiredSpeakerMessage.getDefaultInstance());
        registerMessageId(50020040, SignalMessages.RetiredSpeakerResponseMessage.getDefaultInstance());
        //离开房间
        registerMessageId(20000020, SignalMessages.LeaveRoomMessage.getDefaultInstance());
        registerMessageId(50020020, SignalMessages.LeaveRoomResponseMessage.getDefaultInstance());
        registerMessageId(50020021, SignalMessages.OtherLeaveRoomResponseMessage.getDefaultInstance());
        //上课
        registerMessageId(20000060, BootMessages.LessonStartMessage.getDefaultInstance());
        registerMessageId(50020060, BootMessages.LessonStartResponseMessage.getDefaultInstance());
        //下课
        registerMessageId(20000070, BootMessages.LessonEndMessage.getDefaultInstance());
        registerMessageId(50020070, BootMessages.LessonEndResponseMessage.getDefaultInstance());
        //上报网络
        registerMessageId(30000010, AbiilityMessages.ReportAbilityMessage.getDefaultInstance());
        registerMessageId(30000020, AbiilityMessages.RemoveReportAbilityMessage.getDefaultInstance());
        registerMessageId(30000030, AbiilityMessages.AddReportAbilityMessage.getDefaultInstance());
        registerMessageId(50030010, AbiilityMessages.OtherAbilityMessage.getDefaultInstance());
        registerMessageId(50030011, AbiilityMessages.AllAbilityMessage.getDefaultInstance());
        //白板
        registerMessageId(10000010, WhiteBoardMessagesPb.WhiteBoardMessage.getDefaultInstance());
        // The same WhiteBoardMessage type is bound to the id used for sending strokes and to a
        // second id. onTransmission decodes whiteboard events that arrive under the sending id and
        // only logs the second one.
        registerMessageId(50010010, WhiteBoardMessagesPb.WhiteBoardMessage.getDefaultInstance());
        //当前白板页面
        registerMessageId(10000020, WhiteBoardMessagesPb.WhiteBoardPage.getDefaultInstance());
        registerMessageId(50010020, WhiteBoardMessagesPb.WhiteBoardPageDataResponse.getDefaultInstance());
        //当前白板所在页码
        registerMessageId(10000030, WhiteBoardMessagesPb.WhiteBoardCurrentPageResponse.getDefaultInstance());
        //上传图片,请求、响应
        registerMessageId(10000040, null);
        // Both upload-picture ids are registered with no message type. No case in onTransmission
        // handles them, so such messages reach the default branch.
        registerMessageId(50010040, null);
        //课程实时信息:课程信息+用户信息
        registerMessageId(71010102, VScreenClassMessage.LessonFullInfo.getDefaultInstance());
        //老师课程实时时间
        registerMessageId(71010201, VScreenClassMessage.LessonCurrentTime.getDefaultInstance());
        registerMessageId(71010211, VScreenClassMessage.LessonCurrentTimeResponse.getDefaultInstance());
        //课程信息+更多用户信息
        registerMessageId(71010301, VScreenClassMessage.UserInfoMoreMessage.getDefaultInstance());
        registerMessageId(71010311, VScreenClassMessage.UserInfoMoreSuccessMessage.getDefaultInstance());
        //重连自动切换视频通道
        registerMessageId(71010321, VScreenClassMessage.AutoChannelMessage.getDefaultInstance());
        //切换视频通道
        registerMessageId(71010401, VScreenClassMessage.ChangeChannelMessage.getDefaultInstance());
        registerMessageId(71010421, VScreenClassMessage.RefreshChannelMessage.getDefaultInstance());
        //刷新课堂
        registerMessageId(71011201, VScreenClassMessage.StudentRefreshMessage.getDefaultInstance());
        // Registered without a type. Its case in onTransmission calls notifyRefreshRoom and never
        // reads the message body, so the null type is enough.
        registerMessageId(71011241, null);
        //课程剩余时间
        registerMessageId(71010502, VScreenClassMessage.LessonEndCountDownMessage.getDefaultInstance());
        //开场提醒
        registerMessageId(71010602, VScreenClassMessage.LateCountDownMessage.getDefaultInstance());
        //用户状态
        registerMessageId(71010702, VScreenClassMessage.UserStateMessage.getDefaultInstance());
        //用户列表状态信息
        registerMessageId(71010802, VScreenClassMessage.UserStateListMessage.getDefaultInstance());
        //上报网络质量
        registerMessageId(71010901, VScreenClassMessage.UserDeviceInfoMessage.getDefaultInstance());
        //麦克风&&摄像头状态变更
        registerMessageId(71011301, VScreenClassMessage.TeacherIsOpenMessage.getDefaultInstance());
        // Request and broadcast share TeacherIsOpenMessage. Only the broadcast id has a case, and
        // that case only logs the body before calling onTeacherOpen.
        registerMessageId(71011321, VScreenClassMessage.TeacherIsOpenMessage.getDefaultInstance());
        //老师麦克风和摄像头状态消息
        registerMessageId(71011401, VScreenClassMessage.TeacherTicketStateMessage.getDefaultInstance());
        registerMessageId(71011421, VScreenClassMessage.TeacherTicketStateMessage.getDefaultInstance());
        //学生网络状况
        registerMessageId(71011501, VScreenClassMessage.StudentShowDeviceInfoMessage.getDefaultInstance());
        registerMessageId(71011521, VScreenClassMessage.StudentShowDeviceInfoMessage.getDefaultInstance());
        //课堂关闭
        registerMessageId(71011601, VScreenClassMessage.LessonCloseMessage.getDefaultInstance());
        registerMessageId(71011611, VScreenClassMessage.LessonCloseResponseMessage.getDefaultInstance());
        //帐号被踢
        registerMessageId(71011702, VScreenClassMessage.UserKickedMessage.getDefaultInstance());
        //麦克风&&摄像头状态
        registerMessageId(71011801, VScreenClassMessage.TicketStateRequestMessage.getDefaultInstance());
        registerMessageId(71011821, VScreenClassMessage.TicketStateResponseMessage.getDefaultInstance());
        //刷新房间
        registerMessageId(71011903, VScreenClassMessage.RefreshRoomMessage.getDefaultInstance());
        //切换横竖屏模式
        registerMessageId(71012001, VScreenClassMessage.ChangeDeviceMessage.getDefaultInstance());
        /*************************************打赏**************************************/
        //打赏
        registerMessageId(71020101, VScreenClassMessage.PrizeSend.getDefaultInstance());
        registerMessageId(71020141, VScreenClassMessage.PrizeSendForward.getDefaultInstance());
        //答案正确数量
        registerMessageId(71020202, VScreenClassMessage.PrizeCorrects.getDefaultInstance());
        //上课期间、课程结束后收到的总数
        registerMessageId(71020302, VScreenClassMessage.PrizeAll.getDefaultInstance());
        //发送打赏提醒
        registerMessageId(71020402, VScreenClassMessage.PrizeRemind.getDefaultInstance());
        /*************************************场景一**************************************/
        //切换为横屏
        registerMessageId(71030103, null);
        /*************************************场景二**************************************/
        //自身信息请求（媒体&能力 -> 端节点）
        registerMessageId(71040101, VScreenClassMessage.ComponentStudentInfo.getDefaultInstance());
        registerMessageId(71040121, VScreenClassMessage.ComponentStudentInfoBroadcast.getDefaultInstance());
        //获取学生区域信息
        registerMessageId(71040201, VScreenClassMessage.ComponentPosition.getDefaultInstance());
        registerMessageId(71040221, VScreenClassMessage.ComponentPositionBroadcast.getDefaultInstance());
        //获取学生rtc支持属性信息
        registerMessageId(71040301, VScreenClassMessage.ComponentRtcProperty.getDefaultInstance());
        registerMessageId(71040321, VScreenClassMessage.ComponentRtcPropertyBroadcast.getDefaultInstance());
        //设置/获取rtc工具属性（player、音量），条件回复
        registerMessageId(71040401, VScreenClassMessage.ComponentToolProperty.getDefaultInstance());
        registerMessageId(71040421, VScreenClassMessage.ComponentToolPropertyBroadcast.getDefaultInstance());
        //通用属性修改
        registerMessageId(71040501, VScreenClassMessage.ComponentCommonProperty.getDefaultInstance());
        registerMessageId(71040521, VScreenClassMessage.ComponentCommonProperty.getDefaultInstance());
    }

    /**
     * 加入房间（先创建房间，成功后再加入）
     */
    public void joinRoom(String roomId) {
        // The room id is stored because the join request is built later, in onTransmission, once
        // the create-room response comes back. The same id becomes the group key before the first
        // request goes out.
        this.roomId = roomId;
        setGroupKey(roomId);
        sendMessage(20000080,
                SignalMessages.CreateRoomMessage.newBuilder().setRoomKey(roomId).build());
    }

    /**
     * 获取老师端时间
     */
    public void getCurrentTime() {
        // Sends an empty request. The matching response id is only logged in onTransmission, so
        // the callback never receives the teacher's time.
        sendMessage(71010201,
                VScreenClassMessage.LessonCurrentTime.newBuilder().build());
    }

    /**
     * 刷新课堂
     */
    public void refreshClassroom() {
        // Sends an empty refresh request. Its reply id (71011241) makes onTransmission call
        // notifyRefreshRoom.
        sendMessage(71011201,
                VScreenClassMessage.StudentRefreshMessage.newBuilder().build());
    }

    /**
     * 上报媒体信息—请求
     */
    public void sendMediaInfo(int width, int height) {
        // Reports the screen size in the request. The broadcast reply is only logged.
        sendMessage(71040101,
                VScreenClassMessage.ComponentStudentInfo.newBuilder()
                        .setScreenWidth(width)
                        .setScreenHeight(height).build());
    }

    /**
     * 上报网络—请求-心跳
     */
    public void sendUserDeviceInfo(final Context mContext, final PortraitParams mParams, final String muteType, final String channel, final String deviceIp) {
        // With no params nothing is sent, and no HTTP ping is made either.
        if (mParams == null) {
            return;
        }
        // Captured before the HTTP ping starts, so the reported ping time covers the full request
        // round trip.
        final long socketBeginTime = System.currentTimeMillis();
        // A single fixed device entry with an empty id and the name "default" is reused as the
        // only device in both the video and voice device messages.
        final VScreenClassMessage.DeviceItemMessage item =
                VScreenClassMessage.DeviceItemMessage.newBuilder().setId("").setName("default").build();

        final VScreenClassMessage.CommonDeviceMessage commonDevice =
                VScreenClassMessage.CommonDeviceMessage.newBuilder().setCurrentId("").setCurrentName("").addDevices(0, item).build();

        // The voice device carries a fixed volume of 112 and empty current-device fields, whatever
        // the real hardware is.
        final VScreenClassMessage.VoiceDeviceMessage voiceDevice =
                VScreenClassMessage.VoiceDeviceMessage.newBuilder().setCurrentId("").setCurrentName("").setVolume(112).addDevices(0, item).build();
        // The HTTP ping runs on the io scheduler and its result is observed on the Android main
        // thread. The device-info message is sent only from the success consumer, so a failed ping
        // means no heartbeat for that round.
        PortraitRetrofitManager.getInstance()
                .getPortraitNetApi()
                .socketPing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // The app version name is read inside the callback and used twice: with a
                        // "_s" suffix as the client version, and inside the user-agent string.
                        String versionName = PackageUtils.getAppVersionName(mContext);
                        String version = "Android:" + versionName + "_s";

                        long socketEndTime = System.currentTimeMillis();
                        // Elapsed wall-clock milliseconds. For example, begin 1000 and end 1085
                        // give 85, which is sent as the string "85".
                        long ping = socketEndTime - socketBeginTime;

                        // isok is false only when muteType equals "mute" exactly, so a null or any
                        // other value reports true. A null deviceIp is replaced by the loopback
                        // address. QQ and WeChat fields are always empty, and the role is always
                        // "student".
                        VScreenClassMessage.UserDeviceInfoMessage socketMessage = VScreenClassMessage.UserDeviceInfoMessage.newBuilder().setUserAgent(
                                getUserAgent(mParams, versionName, channel)).setUserId(mParams.getUserId())
                                .setClientVersion(version).
                                        setIsok(!("mute".equals(muteType))).setLessonUID(mParams.getLessonUid())
                                .setMin(mParams.getLessonDuration()).setName(mParams.getUserName())
                                .setPingtime(ping + "").setRole("student")
                                .setQq("")
                                .setWeixin("")
                                .setSourceIp(deviceIp == null ? "127.0.0.1" : deviceIp)
                                .setShowSpeaker(true)
                                .setVideo(commonDevice)
                                .setVoice(voiceDevice)
                                .build();
                        // Sent from the subscriber, after the ping completes and on the observing
                        // thread, not from the thread that called sendUserDeviceInfo.
                        sendMessage(71010901, socketMessage);
                    }
                }, new Consumer<Throwable>() {
                    // The error consumer keeps RxJava from treating the failure as unhandled;
                    // nothing is reported for that ping.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // ping失败时不上报
                    }
                });
    }

    /**
     * Builds one semicolon-separated line with: app version and params channel; Android version
     * name and API level; media SDK version; manufacturer and model; CPU ABI; free external
     * memory; and the caller's setting value.
     */
    private String getUserAgent(PortraitParams mParams, String versionName, String settingApp) {
        String model = DeviceUtils.getModel();
        // Build.SUPPORTED_ABIS exists from API 21 (Lollipop), so older devices fall back to the
        // deprecated single CPU_ABI field.
        String cpu = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                ? Build.SUPPORTED_ABIS[0]
                : Build.CPU_ABI;
        // The string is labelled GB, so the divisor 1024*1024*1024 treats the util's value as
        // bytes.
        float memory = FileSizeUtil.getAvailableExternalMemorySize() / (1024f * 1024 * 1024);

        String strMemory = memory + "";
        // Cuts the decimal string one digit after the point without rounding. For example,
        // "3.8765" becomes "3.8". A string with no point is kept as it is.
        if (strMemory.lastIndexOf(".") != -1) {
            strMemory = strMemory.substring(0, strMemory.lastIndexOf(".") + 2);
        }
        // Example shape: "
        // Android版本:1.2.3(ch);android9(28);mediaSDK<ver>;maker(model);cpu:arm64-v8a;MemoryFree:3.8GB;Setting:x".
        // The leading space is part of the value.
        return " Android版本:" + versionName + "(" + mParams.getChannel() + ");android"
                + DeviceUtils.getSDKVersionName() + "(" + Build.VERSION.SDK_INT + ");mediaSDK"
                + ZMMediaEngine.getInstance().getSDKVersion()
                + ";"
                + DeviceUtils.getManufacturer() + "(" + model + ");cpu:" + cpu + ";MemoryFree:" + strMemory + "GB;Setting:" + settingApp;
    }

    /**
     * 发送两个设备网络状况给老师
     */
    public void uploadStudentDeviceInfo(final Context context, String cpuValue, String networkValue, String speakerValue, String userId) {

        // Camera and microphone are sent as "1" or "0" from CameraUtils checks. CPU, network and
        // speaker values are passed through as given. The userId parameter, not the field, names
        // the reporting user.
        VScreenClassMessage.StudentShowDeviceInfoMessage socketMessage = VScreenClassMessage.StudentShowDeviceInfoMessage.newBuilder().setCamera(CameraUtils.hasFrontFacingCamera(context) ? "1" : "0").
                setClientVersion("Android:" + PackageUtils.getAppVersionName(context) + "_s").setCpu(cpuValue)
                .setMic(CameraUtils.isMicrophoneGood(context) ? "1" : "0").setSpeaker(speakerValue)
                .setUserId(userId)
                .setNet(networkValue)
                .setSystemVersion(DeviceUtils.getSDKVersionName())
                .build();

        // The broadcast echo of this message (71011521) is only logged in onTransmission.
        sendMessage(71011501, socketMessage);
    }

    /**
     * 发送打赏信息
     */
    public void sendPrize(int position) {
        // Every prize has amount 1; position becomes the prize id.
        VScreenClassMessage.PrizeSend.Builder prizeBuilder = VScreenClassMessage.PrizeSend.newBuilder()
                .setId(position)
                .setAmount(1);              //打赏的值
        // Sender and receiver ids are set only after lesson-full-info has filled them. Before
        // that, the message goes out without them.
        if (socketUserId != null) {
            prizeBuilder.setFromUserId(socketUserId);            //发送打赏的用户id
        }
        if (socketTeacherId != null) {
            prizeBuilder.setToUserId(socketTeacherId);              //接收打赏的用户id
        }
        sendMessage(71020101, prizeBuilder.build());
    }

    /**
     * 打开ppt文档
     */
    public void sendOpenPPTDoc(List<PicDataWrapper> picDataList) {
        // A null list sends nothing. An empty list also sends nothing, because the loop body,
        // including the final load-slides step, never runs.
        if (picDataList == null) {
            return;
        }

        // For each picture, one "!load-ppt" message is sent and echoed locally. After the last
        // picture, "!load-slides" and "!switch-slide" to page 0 follow. With n pictures, n+2
        // messages use n+2 consecutive clientId values.
        int picDataSize = picDataList.size();
        for (int i = 0; i < picDataSize; i++) {
            // The random part is 0–99 and the index adds i*100, so ids from one call fall in
            // separate ranges. For example, i=2 with a draw of 37 gives 237.
            int pptId = new Random().nextInt(100) + i * 100;
            PicDataWrapper picData = picDataList.get(i);
            PortraitUploadPicBean picBean = picData.getPicBean();
            // Height over width plus one, in float. For example, a 1080-high, 1920-wide picture
            // gives 0.5625+1 = 1.5625. A zero width gives infinity, or NaN if height is also zero,
            // rather than an exception.
            float ratio = (float) picData.getHeight() / picData.getWidth() + 1;
            WhiteBoardMessagesPb.LoadPPTMessage loadPPT = WhiteBoardMessagesPb.LoadPPTMessage.newBuilder().setPptId(pptId)
                    .setPage(0).addPptList(0).setPptType("ppt").setSource(picBean.slideHash).setPptName(picData.getFileName()).setRation(ratio).build();
            // Each locally created message takes the next clientId and sequence -1. Stroke
            // messages from whiteboard instead carry clientId as their sequence.
            WhiteBoardMessagesPb.WhiteBoardMessage whiteBoardMessage =
                    WhiteBoardMessagesPb.WhiteBoardMessage.newBuilder()

                            .setClientId(clientId++)
                            .setSequence(-1)
                            .setEvent("!load-ppt")
                            .setLoadPPT(loadPPT)
                            .build();
            sendMessage(10000010, whiteBoardMessage);

            // The sent message is run through the same decoding used for server messages, so the
            // callback gets the same kind of event bean a received whiteboard message would
            // produce.
            sendCallBack(whiteBoardMessage);

            // 最后一张加载完后加载幻灯片并切换到第一页
            if (i == (picDataSize - 1)) {
                // Only the last picture's pptId, slide hash and ratio are used for the slides
                // load. The switch message then moves to page 0.
                WhiteBoardMessagesPb.LoadSlideMessage loadSlide = WhiteBoardMessagesPb.LoadSlideMessage.newBuilder().setPptId(pptId)
                        .setSource(picBean.slideHash).setPage(0).setRatio(ratio)
                        .build();
                WhiteBoardMessagesPb.WhiteBoardMessage loadSlideMessage =
                        WhiteBoardMessagesPb.WhiteBoardMessage.newBuilder()
                                .setClientId(clientId++)
                                .setSequence(-1)
                                .setEvent("!load-slides")
                                .setLoadSlide(loadSlide)
                                .build();
                sendMessage(10000010, loadSlideMessage);
                sendCallBack(loadSlideMessage);
                WhiteBoardMessagesPb.SwitchSlideMessage switchSlide =
                        WhiteBoardMessagesPb.SwitchSlideMessage.newBuilder()
                                .setPage(0)
                                .build();
                WhiteBoardMessagesPb.WhiteBoardMessage switchSlideMessage =
                        WhiteBoardMessagesPb.WhiteBoardMessage.newBuilder()
                                .setClientId(clientId++)
                                .setSequence(-1)
                                .setEvent("!switch-slide")
                                .setSwitchSlide(switchSlide)
                                .build();
                sendMessage(10000010, switchSlideMessage);
                sendCallBack(switchSlideMessage);
            }
        }
    }


    /**
     * Decodes a locally built whiteboard message with DealSocketUtil and forwards it as
     * "whiteboard data". For a switch-slide event, page data is first requested for
     * DealSocketUtil.switchPPTDocID and the page number from the switch options.
     */
    private void sendCallBack(WhiteBoardMessagesPb.WhiteBoardMessage whiteBoardMessage) {
        WhiteBoardEventBean eventBean = DealSocketUtil.dealWhiteBoardFromServer(whiteBoardMessage);
        // Unlike the switch-slide handling in onTransmission, this path does not check
        // switchPageList, so every local switch requests the page again.
        if ("!switch-slide".equals(eventBean.getActionName())) {
            SwitchSlideOptionsBean switchSlideOptionsBean = (SwitchSlideOptionsBean) eventBean.getActionOptions();
            sendWhiteboardPage(DealSocketUtil.switchPPTDocID, switchSlideOptionsBean.getPageNum());
        }

        // The bean is created from the whiteboard package's SocketMsgBean class but held as the
        // analysis library's SocketMsgBean type, which is what onWhiteBoardData receives.
        SocketMsgBean invoke = new com.cyvozo.portrait.classroom.whiteboard.bean.SocketMsgBean<>();
        invoke.setMsgType("whiteboard data");
        invoke.setMsgData(eventBean);

        callBack.onWhiteBoardData(invoke);
    }

    /**
     * 发送白板数据
     */
    public int whiteboard(WhiteBoardPortraitEditBean whiteBoardEdit) {
        // Both builders are created each time, but only one ends up in the message: brush when
        // penWidth is positive, middleData otherwise.
        WhiteBoardMessagesPb.BrushMessage.Builder brushMessage = WhiteBoardMessagesPb.BrushMessage.newBuilder();
        WhiteBoardMessagesPb.MiddleDataMessage.Builder middleDataMessage = WhiteBoardMessagesPb.MiddleDataMessage.newBuilder();

        float[] points = whiteBoardEdit.points;
        // Reads points as x,y pairs, so {10,20,30,40} gives coordinates (10,20) and (30,40). Every
        // coordinate of a call gets designator "1" when the call ends the stroke, and ""
        // otherwise.
        for (int i = 0; i < points.length; i += 2) {
            WhiteBoardMessagesPb.CoordinateIndexMessage coordinateIndex = WhiteBoardMessagesPb.CoordinateIndexMessage.newBuilder().setPointX(points[i])
                    .setPointY(points[i + 1]).setDesignator(whiteBoardEdit.isEnd ? "1" : "").build();
            // A positive pen width marks a brush stroke. Width and color are set on the brush as
            // the points are added; color only when the string is non-empty.
            if (whiteBoardEdit.penWidth > 0) {
                brushMessage.addIndex(coordinateIndex);
                if (whiteBoardEdit.penWidth > 0) {
                    brushMessage.setWidth(whiteBoardEdit.penWidth);
                }
                if (!TextUtils.isEmpty(whiteBoardEdit.penColor)) {
                    brushMessage.setColor(whiteBoardEdit.penColor);
                }
            } else {
                middleDataMessage.addIndex(coordinateIndex);
            }
        }
        LogUtils.i("sendClientId", "clientId: " + clientId);
        WhiteBoardMessagesPb.WhiteBoardMessage.Builder whiteBoardMessage = WhiteBoardMessagesPb.WhiteBoardMessage.newBuilder();
        // The sequence is the current clientId, and no clientId field is set. Every call before
        // the stroke ends reuses the same value.
        whiteBoardMessage.setSequence(clientId).setEvent(whiteBoardEdit.penWidth > 0 ? "brush" : "middleData");
        if (whiteBoardEdit.penWidth > 0) {
            whiteBoardMessage.setBrush(brushMessage.build());
        } else {
            whiteBoardMessage.setMiddleData(middleDataMessage.build());
        }
        sendMessage(10000010, whiteBoardMessage.build());
        // The counter advances only at stroke end, which starts a new sequence for the next
        // stroke.
        if (whiteBoardEdit.isEnd) {
            clientId++;
        }
        // With clientId 5, a non-final call sends sequence 5 and returns 4. A final call sends 5,
        // moves clientId to 6 and returns 5. The return value equals the sent sequence only for
        // the final call.
        return clientId - 1;
    }


    /**
     * 请求白板页面数据
     */
    public void sendWhiteboardPage(String pptId, int page) {
        // Asks for one page of a document. The reply arrives as 50010020 and is forwarded as
        // "whiteboard catch up data" when decoding yields events.
        sendMessage(10000020,
                WhiteBoardMessagesPb.WhiteBoardPage.newBuilder()
                        .setPptId(pptId)
                        .setPage(page).build());
    }

    /**
     * 发送zml默认消息
     */
    public void sendZmlData(String action, JSONObject object) {
        // A null JSON object sends nothing. The action string is sent unchanged, and the data is
        // the object's JSON text. No clientId or sequence is set on this message.
        if (object == null) {
            return;
        }
        WhiteBoardMessagesPb.ZMLDefaultMessage zmlDefaultMessage = WhiteBoardMessagesPb.ZMLDefaultMessage.newBuilder()
                .setAction(action)
                .setData(object.toString())
                .build();
        WhiteBoardMessagesPb.WhiteBoardMessage whiteBoardMessage = WhiteBoardMessagesPb.WhiteBoardMessage.newBuilder()
                .setEvent("zmlDefaultMessage")
                .setZmlDefaultMessage(zmlDefaultMessage)
                .build();
        sendMessage(10000010,
                whiteBoardMessage);
    }

    /**
     * Dispatches on the registered id, casting message to the type bound to that id in
     * registerMessageId. Ids with no case fall through to default and are dropped.
     */
    @Override
    protected void onTransmission(int messageId, GeneratedMessageLite message) {
        LogUtils.i(TAG, "messageId：" + messageId);
        switch (messageId) {
            // Create-room response, first step of the join chain. Only codes 100 or 101 lead to
            // the join request, built with the access token from SignalManager's connect params,
            // position "student" and the roomId stored by joinRoom. Any other code ends the chain
            // with joinRoomFail.
            case 50020080:
                /**创建房间*/
                SignalMessages.CreateRoomResponseMessage createRoomResponseMessage = (SignalMessages.CreateRoomResponseMessage) message;
                LogUtils.i(TAG, "createRoomResponseMessage：" + createRoomResponseMessage.toString());
                int createRoomResponseCode = createRoomResponseMessage.getResponseMessage().getCode();
                if (createRoomResponseCode == 100
                        || createRoomResponseCode == 101) {
                    sendMessage(20000010,
                            SignalMessages.JoinRoomMessage.newBuilder()
                                    .setAccessToken(SignalManager.getInstance().getConnectParams().getAccessToken())
                                    .setPosition("student")
                                    .setRoomKey(roomId)
                                    .setAction(SignalMessages.ClassAction.STUDENT_FOR_LESSON).build());
                } else {
                    callBack.joinRoomFail();
                }

                break;
            // Join response, second step. Codes 300 or 301 lead to the speaker-promotion request;
            // any other code reports joinRoomFail.
            case 50020010:
                /**加入房间*/
                SignalMessages.JoinRoomResponseMessage joinRoomResponseMessage = (SignalMessages.JoinRoomResponseMessage) message;
                LogUtils.i(TAG, "joinRoomResponseMessage：" + joinRoomResponseMessage.toString());
                int joinRoomResponseCode = joinRoomResponseMessage.getResponseMessage().getCode();
                if (joinRoomResponseCode == 300
                        || joinRoomResponseCode == 301) {
                    sendMessage(20000030,
                            SignalMessages.PromotionSpeakerMessage.newBuilder().build());
                } else {
                    callBack.joinRoomFail();
                }
                break;
            case 50020011:
                /**其他人加入房间的广播*/
                LogUtils.i(TAG, "otherJoinMessage：");
                break;
            // Speaker-promotion response, the last step of the join chain. If the user id is not
            // this user's id plus "@0" (for userId "abc", anything but "abc@0"), the method
            // returns with no callback. Codes 600 or 601 report joinRoomSuccess; other codes
            // report joinRoomFail.
            case 50020030:
                /**赋予发言权*/
                SignalMessages.PromotionSpeakerResponseMessage speakerResponseMessage = (SignalMessages.PromotionSpeakerResponseMessage) message;
                LogUtils.i(TAG, "speakerResponseMessage：" + speakerResponseMessage.toString());
                if (!speakerResponseMessage.getUserId().equals(userId + "@" + 0)) {
                    return;
                }
                int permissionCode = speakerResponseMessage.getResponseMessage().getCode();
                if (permissionCode == 600
                        || permissionCode == 601) {
                    callBack.joinRoomSuccess();
                } else {
                    callBack.joinRoomFail();
                }
                LogUtils.i(TAG, "callBack is ：" + callBack);
                break;
            case 50020021:
                LogUtils.i(TAG, "OtherLeaveRoomResponseMessage：");
                break;
            // Page data is converted to a list of portrait events. An empty list produces no
            // callback.
            case 50010020:
                WhiteBoardMessagesPb.WhiteBoardPageDataResponse pageDataResponse = (WhiteBoardMessagesPb.WhiteBoardPageDataResponse) message;
                LogUtils.i(TAG, "WhiteBoardPageDataResponse：" + pageDataResponse.toString());
                ArrayList<WhiteBoardPortraitEventBean> invokes = DealSocketUtil.dealPageWhiteBoard(pageDataResponse);
                if (!invokes.isEmpty()) {
                    SocketMsgBean invoke = new com.cyvozo.portrait.classroom.whiteboard.bean.SocketMsgBean<>();
                    invoke.setMsgType("whiteboard catch up data");
                    invoke.setMsgData(invokes);
                    callBack.onWhiteBoardData(invoke);
                }
                break;

            // showPPT is called for every current-page response. Only when decoding yields events
            // is "whiteboard current data" forwarded and the page for DealSocketUtil's current doc
            // id and page requested.
            case 10000030:
                WhiteBoardMessagesPb.WhiteBoardCurrentPageResponse whiteBoardCurrentPageResponse = (WhiteBoardMessagesPb.WhiteBoardCurrentPageResponse) message;
                LogUtils.i(TAG, "WhiteBoardCurrentPageResponse：" + whiteBoardCurrentPageResponse.toString());
                callBack.showPPT(whiteBoardCurrentPageResponse.getShow());
                List lists = DealSocketUtil.dealCurrentWhiteBoard(whiteBoardCurrentPageResponse);
                if (!lists.isEmpty()) {
                    SocketMsgBean invoke = new com.cyvozo.portrait.classroom.whiteboard.bean.SocketMsgBean<>();
                    invoke.setMsgType("whiteboard current data");
                    invoke.setMsgData(lists);
                    callBack.onWhiteBoardData(invoke);
                    sendWhiteboardPage(DealSocketUtil.switchPPTDocID, DealSocketUtil.switchPPTPage);
                }
                break;
            // Whiteboard events from the server. A "zmlDocActive" event also reports its active
            // flag before the general decoding below.
            case 10000010:
                WhiteBoardMessagesPb.WhiteBoardMessage whiteBoardMessage = (WhiteBoardMessagesPb.WhiteBoardMessage) message;
                LogUtils.i(TAG, "whiteBoardMessage：" + whiteBoardMessage.toString());

                if ("zmlDocActive".equals(whiteBoardMessage.getEvent()) && whiteBoardMessage.getZmlDocActive() != null) {
                    callBack.onZmlDocActive(whiteBoardMessage.getZmlDocActive().getActive());
                }
                // A null bean from decoding means no callback and no page request.
                WhiteBoardEventBean eventBean = DealSocketUtil.dealWhiteBoardFromServer(whiteBoardMessage);
                if (eventBean != null) {
                    // 切页时，未请求过的页面需拉取页面数据
                    if ("!switch-slide".equals(eventBean.getActionName()) && !StringUtils.isEmpty(DealSocketUtil.switchPPTDocID)) {
                        // switchPageList maps a doc id to the pages already requested, so each
                        // doc/page pair is fetched once. For example, with doc "d1" holding [0],
                        // switching to page 2 records 2 and requests it, and switching back to 0
                        // sends nothing.
                        List<Integer> pages = DealSocketUtil.switchPageList.get(DealSocketUtil.switchPPTDocID);
                        if (pages == null) {
                            pages = new ArrayList<>();
                            pages.add(DealSocketUtil.switchPPTPage);
                            DealSocketUtil.switchPageList.put(DealSocketUtil.switchPPTDocID, pages);
                            sendWhiteboardPage(DealSocketUtil.switchPPTDocID, DealSocketUtil.switchPPTPage);
                        } else if (!pages.contains(DealSocketUtil.switchPPTPage)) {
                            pages.add(DealSocketUtil.switchPPTPage);
                            DealSocketUtil.switchPageList.put(DealSocketUtil.switchPPTDocID, pages);
                            sendWhiteboardPage(DealSocketUtil.switchPPTDocID, DealSocketUtil.switchPPTPage);
                        }
                    }

                    SocketMsgBean invoke = new com.cyvozo.portrait.classroom.whiteboard.bean.SocketMsgBean<>();
                    invoke.setMsgType("whiteboard data");
                    invoke.setMsgData(eventBean);
                    callBack.onWhiteBoardData(invoke);
                }

                break;
            case 50010010:
                LogUtils.i(TAG, "whiteBoardFailMessage：");
                break;
            // Lesson start and end responses are logged and mapped directly to onClassStart and
            // onClassEnd.
            case 50020060:
                BootMessages.LessonStartResponseMessage lessonStartResponseMessage = (BootMessages.LessonStartResponseMessage) message;
                LogUtils.i(TAG, "lessonStartResponseMessage："
                        + lessonStartResponseMessage.toString());
                callBack.onClassStart();
                break;
            case 50020070:
                BootMessages.LessonEndResponseMessage lessonEndResponseMessage = (BootMessages.LessonEndResponseMessage) message;
                LogUtils.i(TAG, "lessonEndResponseMessage："
                        + lessonEndResponseMessage.toString());
                callBack.onClassEnd();
                break;
            // Stores this user's id from the user base and the teacher's id from the user list.
            // This happens before onLessonFull, so listeners and later sendPrize calls see the new
            // ids.
            case 71010102:
                VScreenClassMessage.LessonFullInfo lessonFullInfo = (VScreenClassMessage.LessonFullInfo) message;
                LogUtils.i(TAG, "lessonFullInfo："
                        + lessonFullInfo.toString());
                if (lessonFullInfo.getUserBase() != null) {
                    socketUserId = lessonFullInfo.getUserBase().getUserId();
                }
                if (lessonFullInfo.getLessonUserInfoList() != null && lessonFullInfo.getLessonUserInfoList().getUsersList() != null) {
                    for (VScreenClassMessage.UserMessage userMessage : lessonFullInfo.getLessonUserInfoList().getUsersList()) {
                        if ("teacher".equals(userMessage.getRole())) {
                            socketTeacherId = userMessage.getUserId();
                        }
                    }
                }
                callBack.onLessonFull(lessonFullInfo);
                break;
            case 71010211:
                LogUtils.i(TAG, "timeResponse：");
                break;
            case 71010321:
                LogUtils.i(TAG, "autoChannelMessage："
                );
                break;
            case 71010421:
                LogUtils.i(TAG, "refreshChannelMessage："
                );
                break;
            // This refresh reply and the room-refresh broadcast (71011903) both end in
            // notifyRefreshRoom.
            case 71011241:
                LogUtils.i(TAG, "studentRefreshMessage："
                );
                callBack.notifyRefreshRoom();
                break;
            // Passes the countdown time from the message to the callback unchanged.
            case 71010502:
                VScreenClassMessage.LessonEndCountDownMessage lessonEndCountDownMessage = (VScreenClassMessage.LessonEndCountDownMessage) message;
                LogUtils.i(TAG, "endCountDownMessage："
                        + lessonEndCountDownMessage.toString());
                callBack.onLessonCountDown(lessonEndCountDownMessage.getTime());
                break;
            case 71010602:
                LogUtils.i(TAG, "lateCountDownMessage："
                );
                break;
            // Only teacher entries matter. The state is compared ignoring case: "DISCONNECT"
            // reports exit, "CONNECT" reports join, and any other state is ignored.
            case 71010702:
                VScreenClassMessage.UserStateMessage userStateMessage = (VScreenClassMessage.UserStateMessage) message;
                LogUtils.i(TAG, "userStateMessage："
                        + userStateMessage.toString());
                if ("teacher".equals(userStateMessage.getRole())) {
                    if ("DISCONNECT".equalsIgnoreCase(userStateMessage.getState())) {
                        callBack.onTeacherExitRoom();
                    } else if ("CONNECT".equalsIgnoreCase(userStateMessage.getState())) {
                        callBack.onTeacherJoinRoom();
                    }
                }

                break;
            // Each teacher entry in state CONNECT triggers onTeacherJoinRoom, once per matching
            // entry. Disconnected entries in the list trigger nothing.
            case 71010802:
                VScreenClassMessage.UserStateListMessage userStateListMessage = (VScreenClassMessage.UserStateListMessage) message;
                LogUtils.i(TAG, "listMessage："
                        + userStateListMessage.toString());
                if (userStateListMessage.getDataList() != null) {
                    for (VScreenClassMessage.UserStateMessage stateMessage : userStateListMessage.getDataList()) {
                        if (stateMessage != null
                                && "teacher".equals(stateMessage.getRole())
                                && "CONNECT".equalsIgnoreCase(stateMessage.getState())) {
                            callBack.onTeacherJoinRoom();
                        }
                    }
                }
                break;
            // The message is only logged. onTeacherOpen receives none of its fields.
            case 71011321:
                VScreenClassMessage.TeacherIsOpenMessage teacherIsOpenMessage = (VScreenClassMessage.TeacherIsOpenMessage) message;
                LogUtils.i(TAG, "teacherIsOpenMessage："
                        + teacherIsOpenMessage.toString());
                callBack.onTeacherOpen();
                break;
            case 71011421:
                LogUtils.i(TAG, "TeacherTicketStateMessage："
                );
                break;
            case 71011521:
                LogUtils.i(TAG, "StudentShowDeviceInfoMessage：");
                break;
            case 71011611:
                LogUtils.i(TAG, "lessonCloseResponseMessage："
                );
                break;
            // Kick notice: the message is logged and onUserKicked is called with no details.
            case 71011702:
                VScreenClassMessage.UserKickedMessage userKickedMessage = (VScreenClassMessage.UserKickedMessage) message;
                LogUtils.i(TAG, "userKickedMessage："
                        + userKickedMessage.toString());
                callBack.onUserKicked();
                break;
            case 71011821:
                LogUtils.i(TAG, "ticketStateResponseMessage："
                );
                break;
            case 71011903:
                LogUtils.i(TAG, "refreshRoomMessage："
                );
                callBack.notifyRefreshRoom();
                break;

            /**************************************** 场景二 ***********************************************/
            case 71040121:
                LogUtils.i(TAG, "studentInfoBroadcast："
                );
                break;
            case 71040221:
                VScreenClassMessage.ComponentPositionBroadcast positionBroadcast = (VScreenClassMessage.ComponentPositionBroadcast) message;
                LogUtils.i(TAG, "positionBroadcast："
                        + positionBroadcast.toString());
                callBack.onPositionInfo(positionBroadcast);
                break;
            case 71040321:
                VScreenClassMessage.ComponentRtcPropertyBroadcast rtcPropertyBroadcast = (VScreenClassMessage.ComponentRtcPropertyBroadcast) message;
                LogUtils.i(TAG, "rtcPropertyBroadcast："
                        + rtcPropertyBroadcast.toString());
                callBack.onRtcPropertyResponse(rtcPropertyBroadcast);
                break;
            // Tool properties are keyed by user id. Only the entry for socketUserId, learned from
            // lesson-full-info, is forwarded; a broadcast without that key is dropped.
            case 71040421:
                VScreenClassMessage.ComponentToolPropertyBroadcast toolPropertyBroadcast = (VScreenClassMessage.ComponentToolPropertyBroadcast) message;
                LogUtils.i(TAG, "toolPropertyBroadcast："
                        + toolPropertyBroadcast.toString());
                if (toolPropertyBroadcast.getToolPropertiesMap() != null && toolPropertyBroadcast.getToolPropertiesMap().get(socketUserId) != null) {
                    callBack.onComponentToolProperty(toolPropertyBroadcast.getToolPropertiesMap().get(socketUserId));
                }
                break;
            case 71040521:
                LogUtils.i(TAG, "commonProperty："
                );
                break;

            /**************************************** 打赏 ***********************************************/
            case 71020141:
                // The forwarded prize reaches the callback as its id and correct-answer count.
                VScreenClassMessage.PrizeSendForward prizeSendForward = (VScreenClassMessage.PrizeSendForward) message;
                LogUtils.i(TAG, "prizeSendForward："
                        + prizeSendForward.toString());
                callBack.onReceiveGift(prizeSendForward.getId(), prizeSendForward.getCorrects());
                break;
            case 71020202:
                LogUtils.i(TAG, "prizeCorrects："
                );
                break;
            case 71020302:
                // Null is checked both for logging and before the callback, which receives the
                // list of received prizes.
                VScreenClassMessage.PrizeAll prizeAll = (VScreenClassMessage.PrizeAll) message;
                LogUtils.i(TAG, prizeAll != null ? "prizeAll：" + prizeAll.toString() : "prizeAll is null");
                if (prizeAll != null) {
                    callBack.onAllReceivedPrize(prizeAll.getReceivePrizesList());
                }
                break;
            case 71020402:
                // The reminder's seconds value is passed straight to remindSendPrize.
                VScreenClassMessage.PrizeRemind prizeRemind = (VScreenClassMessage.PrizeRemind) message;
                LogUtils.i(TAG, "prizeRemind："
                        + prizeRemind.toString());
                callBack.remindSendPrize(prizeRemind.getSecond());
                break;
            /**************************************** 场景一 ***********************************************/
            case 71030103:
                // Registered without a message type; the handler reads nothing and calls
                // changeToLandscape.
                LogUtils.i(TAG, "horizontalScreen："
                );
                callBack.changeToLandscape();
                break;
            default:
                break;
        }
    }

}
