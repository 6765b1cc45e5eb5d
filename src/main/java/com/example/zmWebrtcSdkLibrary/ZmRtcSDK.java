/*
 * Manages one client's session in a WebRTC room. The constructor creates a shared EGL context and
 * a status monitor. joinRoom fetches a room token over HTTP, connects a Signaling instance and
 * joins, then for the student role publishes the local stream; addWin registers render windows and
 * subscribes to remote streams, and exitRoom tears the session down. Join, exit, addWin and the
 * local media toggles all take serialActionSync, so they run one at a time against the shared
 * fields. Signaling and media events come back as Handler messages on signalHandle and are
 * forwarded to the single registered ZmRtcObserver.
 */
package com.example.zmWebrtcSdkLibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.example.zmWebrtcSdkLibrary.base64.BASE64Decoder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class ZmRtcSDK
{
    private static final String TAG = "ZMR:ZmRtcSDK";

    private SDK pushSDK = null;
    private SDK subscribeSDK = null;
    private String localUid = null;
    private Context context = null;
    private EglBase rootEglBase = null;
    /**
     * SUC and ERR hold true and false for the boolean results that addObserver returns.
     */
    private final boolean SUC = true;
    private final boolean ERR = false;
    /**
     * Set by joinRoom before it starts its worker thread and cleared by that thread when it
     * finishes or stops early, so a second join is refused while one is in flight.
     */
    private boolean isJoningRoom = false;
    /**
     * Set by exitRoom before its worker starts and cleared at the end of that worker; joinRoom
     * polls it through waitExitRoom.
     */
    private boolean isExitingRoom = false;
    private String roomId = null;
    private String appVersion = null;
    private RoomToken roomToken = null;
    private String m_jsonRoomToken = null;
    private ZmRtcObserver zmRtcObserver = null;
    /**
     * Monitor that waitGetToken waits on for up to 6 s; both OkHttp callbacks in httpGetToken call
     * notifyAll on it to end the wait early.
     */
    private final Object getTokenSync = new Object();
    /**
     * Held for the whole body of the join and exit workers, addWin and the local audio and video
     * toggles, so a call that arrives during a join waits until the join thread releases it.
     */
    private final Object serialActionSync = new Object();
    /**
     * Set to joining when the join worker starts and back to leaved on exit; nothing in this class
     * reads it.
     */
    private client_state m_client_state = client_state.client_leaved;
    private Signaling interactSignalServer = null;
    private ReportStatus rs = null;
    private MonitorStatus monitorStatus = null;
    private HeadsetDeal headsetDeal = null;
    private BASE64Decoder base64Decoder = new BASE64Decoder();
    /**
     * Holds the raw response body from the token request before it is base64-decoded; it is
     * emptied on each response and on exit.
     */
    private StringBuilder m_sbRoomToken = new StringBuilder();
    /**
     * Every UID accepted by addWin; a repeated UID is refused until ON_REMOVE_STREAM removes it or
     * exitRoom clears the list.
     */
    private ArrayList<String> subscribedUids = new ArrayList<String>();
    /**
     * At most one DisplayWind per UID, because addWin drops an older entry before adding. exitRoom
     * keeps these entries and only clears their images, so windows stay registered for the next
     * join.
     */
    private ArrayList<DisplayWind> displayWinds = new ArrayList<DisplayWind>();

    /**
     * joinRoom repeats this same string in its log and in the token request instead of reading
     * this field.
     */
    private final String sdkVersion = "0.2.7";

    /**
     * str is stored as appVersion. rs is built before the null check so that a null context can
     * still be reported; in that case the constructor returns early and leaves context,
     * rootEglBase and monitorStatus null.
     */
    public ZmRtcSDK(Context c, String str)
    {
        long startTime = System.currentTimeMillis();

        rs = new ReportStatus(c);
        if ((c == null))
        {
            rs.PeS(TAG, "参数不能为空: " + "c: " + c);
            return;
        }

        rs.PdS(TAG, "new ZmRtcSDK");

        context = c;
        appVersion = str;
        // One root EGL context is shared by every renderer from CreateRendererView and by each SDK
        // instance that push and subscribe build.
        rootEglBase = EglBase.create();

        monitorStatus = new MonitorStatus(context, rs);
        long finishedTime = System.currentTimeMillis();
        rs.PdS(TAG, "Exit " + Utils.getMethodName() + " costs: " + (finishedTime - startTime) + "ms");
    }

    /**
     * Builds a renderer bound to the shared root EGL context. It is drawn as a media overlay above
     * other surfaces and uses the hardware scaler; with aspect-fit scaling the whole frame stays
     * visible, with letterboxing where the aspect ratios differ.
     */
    public SurfaceViewRenderer CreateRendererView()
    {
        long startTime = System.currentTimeMillis();
        rs.PdS(TAG, "Enter " + Utils.getMethodName());
        SurfaceViewRenderer v = new SurfaceViewRenderer(context);
        // The null second argument means no renderer event listener is attached.
        v.init(rootEglBase.getEglBaseContext(), null);
        v.setZOrderMediaOverlay(true);
        v.setEnableHardwareScaler(true);
        v.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        long finishedTime = System.currentTimeMillis();
        rs.PdS(TAG, "Exit " + Utils.getMethodName() + " costs: " + (finishedTime - startTime) + "ms");
        return v;
    }

    public EglBase getRootEglBase()
    {
        return  rootEglBase;
    }

    /**
     * Only one observer is held: a new one replaces the old one, and it is also passed to rs. A
     * null argument returns ERR and keeps any earlier observer.
     */
    public boolean addObserver(final ZmRtcObserver o)
    {
        long startTime = System.currentTimeMillis();

        if (null == o)
        {
            rs.PeS(TAG, Utils.getMethodName() + "参数不能为空");
            return  ERR;
        }

        rs.PdS(TAG, "Enter addObserver()");

        zmRtcObserver = o;
        rs.setAppObserver(zmRtcObserver);

        long finishedTime = System.currentTimeMillis();
        rs.PdS(TAG, "Exit " + Utils.getMethodName() + " costs: " + (finishedTime - startTime) + "ms");
        return  SUC;
    }

    /**
     * Registers a window for a UID. If the session has a local UID and that UID is a different
     * one, the window is also subscribed to the matching remote stream. Returns false for null
     * arguments or a UID that is already registered; otherwise it returns true, whatever the
     * result of subscribing.
     */
    public boolean addWin(SurfaceViewRenderer A, String UID)
    {
        long startTime = System.currentTimeMillis();

        rs.PdS(TAG, "Enter " + Utils.getMethodName() + "  " + UID);
        if ((A == null) || (UID == null))
        {
            rs.PeS(TAG, "参数不能为空: " + "A: " + A + "  UID: " + UID);
            return false;
        }

        // The join worker holds this lock while push looks up the local window in displayWinds, so
        // a call made during a join blocks until the join ends.
        synchronized (serialActionSync)
        {
            // A repeated UID is rejected before anything changes, so the first window registered
            // for it stays in use.
            for (String i : subscribedUids)
            {
                if (i.equals(UID))
                {
                    long finishedTime = System.currentTimeMillis();
                    rs.PeS(TAG, "这个UID已经订阅过了 costs: " + (finishedTime - startTime) + "ms");
                    return false;
                }
            }

            subscribedUids.add(UID);
            // The loop walks backwards so that removing an element does not shift the next
            // candidate past the index.
            for (int i = displayWinds.size() - 1; i >= 0; i--)
            {
                if (UID.equals(displayWinds.get(i).uid))
                    displayWinds.remove(i);
            }
            displayWinds.add(new DisplayWind(A, UID));

            // The local UID is only registered here; push finds its window during the join. Before
            // any join, localUid is null, so the window is stored but nothing is subscribed.
            if ((localUid != null) && !localUid.equals(UID)) // 如果是本地流，不能订阅
            {
                if ((interactSignalServer != null) && (interactSignalServer.getRoomInfo() != null))
                {
                    RoomInfo roomInfo = interactSignalServer.getRoomInfo();

                    // 0 marks "not found". For example, if the room lists streams for uids "t1"
                    // and "s2" and UID is "s3", streamId stays 0 and the room info is logged
                    // instead.
                    long streamId = 0;
                    for (Stream i : roomInfo.streams)
                    {
                        if (UID.equals(i.uid))
                        {
                            streamId = i.id;
                            break;
                        }
                    }

                    if (0 != streamId)
                    {
                        // Subscribing runs synchronously on the caller's thread, while the lock is
                        // held, and blocks through Signaling's waits for server start and answer.
                        subscribe(streamId, UID, A);
                    }
                    else
                    {
                        rs.PeS(TAG, "当前的房间信息: " + roomInfo.toString());
                        rs.PeS(TAG, "未找到: " + UID + " 的流");
                    }
                }
                else
                {
                    rs.PeS(TAG, "无法订阅: " + UID + " 的流");
                }
            }
        }

        long finishedTime = System.currentTimeMillis();
        rs.PdS(TAG, "Exit " + Utils.getMethodName() + " costs: " + (finishedTime - startTime) + "ms");

        return true;
    }

    /**
     * Checks the arguments and the join and exit flags on the caller's thread, then does the real
     * work on a new thread. A true result means the join was started, not that it succeeded.
     * Success is reported through onRoomJoined; failures are reported only through rs calls with
     * ErrorOrStatusCode values.
     */
    public boolean joinRoom(final String rid, E_ZM_ROOM_TYPE roomType, final String uid, E_ZM_ROLE_TYPE rt_role, E_ZM_SERVER_TYPE serverType)
    {
        long startTime = System.currentTimeMillis();

        // getServerAddr returns null for a server type it does not list, and the check below
        // catches that.
        String serverAddr = getServerAddr(serverType);
        rs.PdS(TAG, "Enter " + Utils.getMethodName() + "当前SDK版本: 0.2.7");

        ErrorOrStatusCode code;
        if ((serverAddr == null) || (rid == null) || (E_ZM_ROOM_TYPE.TYPE_UNKNOWN == roomType) || (E_ZM_ROLE_TYPE.ROLE_UNKNOWN == rt_role))
        {
            code = ErrorOrStatusCode.ERR_JOIN_ROOM_INVALID_ARG;
            rs.PeRS(TAG, code, "参数不正确");
            return false;
        }

        if (isJoningRoom)
        {
            code = ErrorOrStatusCode.ERR_JOIN_ROOM_JOINING;
            rs.PeRS(TAG, code,"上一次加入房间未完成，不能次加入");
            return false;
        }

        // Blocks the caller for up to about 10 s while an earlier exitRoom worker is still
        // running.
        if (true != waitExitRoom())
        {
            code = ErrorOrStatusCode.ERR_JOIN_ROOM_JOINING;
            rs.PeRS(TAG, code,"上次退出房间未完成");
            return false;
        }

        // The flag is set before the thread starts, so a call made right after this one is refused
        // by the check above.
        isJoningRoom = true;
        monitorStatus.sdkStatus.lessoId = rid;

        new Thread(() ->
        {
            rs.PdS(TAG, "准备加入房间");

            synchronized (serialActionSync)
            {
                StringBuilder logInfo = new StringBuilder("正在加入房间:\n");
                logInfo.append("\troomId:" + rid +"\n");
                logInfo.append("\t" + rt_role.toString() + "\n");
                // Logs only the tail of the uid. For "12345678" the start index is 5 and "678" is
                // shown; for "ab" the start is clamped to 1 and "b" is shown.
                logInfo.append("\tuid: ****" + uid.substring(uid.length() - 3 < 1 ? 1 : uid.length() - 3 , uid.length()) + "\n");
                logInfo.append("\t" + rt_role.toString() + "\n");
                logInfo.append("\t" + serverType.toString());
                rs.PdS(TAG, logInfo.toString());

                m_client_state = client_state.client_joining;

                boolean isSuccess = true;

                localUid = uid;
                roomId = rid;

                String zmRoomType = getZmRoomType(roomType);
                // getZmRoomType maps only the three lesson types, so any other room type besides
                // TYPE_UNKNOWN also stops here.
                if (zmRoomType.equals("TYPE_UNKNOWN"))
                {
                    rs.PeRS(TAG, ErrorOrStatusCode.ERR_JOIN_ROOM_INVALID_ARG, "joinRoom failed, roomType == TYPE_UNKNOWN costs: " + (System.currentTimeMillis() - startTime) + "ms");
                    isJoningRoom = false;
                    return;
                }

                String zmRoleType = getZmRoleType(rt_role);
                if (zmRoleType.equals("unknown"))
                {
                    rs.PeRS(TAG, ErrorOrStatusCode.ERR_JOIN_ROOM_INVALID_ARG, "joinRoom failed, zmRoleType == unknown costs: " + (System.currentTimeMillis() - startTime) + "ms");
                    isJoningRoom = false;
                    return;
                }

                // The literal "https" matches the literal in getHttpConnType, so this gives
                // enumHttps and getToken builds an https URL on port 3004.
                enumHttpConnectionType connType = getHttpConnType("https");
                if (connType == enumHttpConnectionType.enumUnknown)
                {
                    rs.PeRS(TAG, ErrorOrStatusCode.ERR_JOIN_ROOM_INVALID_ARG, "joinRoom failed, connType == enumUnknown costs: " + (System.currentTimeMillis() - startTime) + "ms");
                    isJoningRoom = false;
                    return;
                }

                // ROLE_WATCHER is sent as "viewer"; teacher and student are both sent as
                // "presenter", and zmRole tells them apart.
                String role = (rt_role == E_ZM_ROLE_TYPE.ROLE_WATCHER ?  "viewer" : "presenter");
                String tokenType = "erizo";

                // A fixed username, 30 minutes (sent as a duration of 1800 s), platform "android",
                // version "0.2.7", a fixed meta text and token type "erizo" go into the token
                // request. This call can block this thread for up to about 30 s.
                isSuccess = getToken(serverAddr, rid, "demo_user", uid,
                        role, zmRoleType,
                        30, "android", "0.2.7",
                        "Hi man, this is description of the room", tokenType,
                        zmRoomType, connType);

                if (true != isSuccess)
                {
                    rs.PeRS(TAG, ErrorOrStatusCode.ERR_JOIN_ROOM_GET_TOKEN, "取token失败 costs: " + (System.currentTimeMillis() - startTime) + "ms");
                    isJoningRoom = false;
                    return;
                }

                // Signaling gets both the parsed token and the decoded JSON text, plus
                // signalHandle, so its events come back as Handler messages.
                interactSignalServer = new Signaling(roomToken, m_jsonRoomToken, signalHandle, rs, context);
                isSuccess = interactSignalServer.connectToSignalServer();
                if (true != isSuccess)
                {
                    rs.PeRS(TAG, ErrorOrStatusCode.ERR_JOIN_ROOM_CONNECT_SIGNAL_SEVER, "连接信令服务器出错了 costs: " + (System.currentTimeMillis() - startTime) + "ms");
                    isJoningRoom = false;
                    return;
                }

                isSuccess = interactSignalServer.joinRoom();
                if (true != isSuccess)
                {
                    rs.PeRS(TAG, ErrorOrStatusCode.ERR_JOIN_ROOM_FAIL, "加入房间出错了 costs: " + (System.currentTimeMillis() - startTime) + "ms");
                    isJoningRoom = false;
                    return;
                }

                // Reached only after a successful join, so onRoomJoined is only ever called with
                // true.
                if (zmRtcObserver != null)
                    zmRtcObserver.onRoomJoined(isSuccess);

                // A new headset registration is made on each successful join; exitRoom unregisters
                // it.
                headsetDeal = new HeadsetDeal(context, rs);
                headsetDeal.registerHeadset();

                // Only the student role publishes automatically. Without camera permission nothing
                // is published; missing audio permission is only reported and does not stop the
                // publish.
                if (rt_role == E_ZM_ROLE_TYPE.ROLE_STUDENT)
                {
                    boolean isVideoNoPermission = !(PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA));
                    boolean isAudioNoPermission = !(PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO));

                    // push needs a window registered through addWin for the local uid before this
                    // point; otherwise it logs an error and returns false, and that result is not
                    // checked here.
                    if (false == isVideoNoPermission)
                        push();

                    if (isAudioNoPermission == true)
                        rs.PeRS(TAG, ErrorOrStatusCode.ERR_AudioNoPermission, "没有声音权限 costs: " + (System.currentTimeMillis() - startTime) + "ms");

                    if (isVideoNoPermission == true)
                        rs.PeRS(TAG, ErrorOrStatusCode.ERR_VideoNoPermission, "没有摄像头权限 costs: " + (System.currentTimeMillis() - startTime) + "ms");
                }

                // Streams already in the room are reported to the observer so the app can add
                // windows for them; this loop does not subscribe to them.
                RoomInfo roomInfo = interactSignalServer.getRoomInfo();

                for (int i = 0; i < roomInfo.streams.size(); ++i)
                {
                    Stream s = roomInfo.streams.get(i);
                    if (zmRtcObserver != null)
                    {
                        // The local user's own stream appears in the room list but is not reported
                        // as a joined user.
                        if (!this.localUid.equals(s.uid))
                        {
                            rs.PdS(TAG, "加入房间发现用户:" + uid+" 在里面,通知APP层有用户加入");
                            zmRtcObserver.onUserJoined(s.uid);
                        }
                        else
                        {
                            rs.PdS(TAG, "本地流就不通知外面");
                        }
                    }
                    else
                        rs.PeS(TAG, "已经有人在房间， 请先设置ZmRtcObserver");
                }
            } // --- synchronized end

            rs.PdS(TAG, "成功加入房间 costs: " + (System.currentTimeMillis() - startTime) + "ms");
            // Reached only on the success path, because each early return above leaves the lambda
            // after clearing the flag itself.
            isJoningRoom = false;
        }).start();

        long finishedTime = System.currentTimeMillis();
        rs.PdS(TAG, "Exit " + Utils.getMethodName() + " costs: " + (finishedTime - startTime) + "ms");

        return true;
    }

    /**
     * Returns false only while another exit is running; otherwise it returns true at once and
     * tears down on a new thread. It does not check isJoningRoom: the worker waits for
     * serialActionSync, so an exit called during a join runs after the join thread releases the
     * lock.
     */
    public boolean exitRoom()
    {
        long startTime = System.currentTimeMillis();
        rs.PdS(TAG, "Enter " + Utils.getMethodName());

        // A second exit request made while the first is still running is refused here.
        if (isExitingRoom)
            return false;

        isExitingRoom = true;

        new Thread(() ->
        {
            rs.PdS(TAG, "准备退出房间");

            synchronized (serialActionSync)
            {
                // Playout is turned off first, then the status monitor is stopped, and only then
                // is the signaling session left and the references dropped.
                if (interactSignalServer != null)
                    interactSignalServer.disablePlayout();

                rs.PdS(TAG, "正在停止取状态线程..");
                if (monitorStatus != null)
                    monitorStatus.stopMonitor();

                rs.PeS(TAG, "正在退出房间");

                if (interactSignalServer != null)
                    interactSignalServer.exitRoom();
                interactSignalServer = null;
                if (headsetDeal != null)
                {
                    headsetDeal.unRegisterHeadset();
                    headsetDeal = null;
                }
                // The two SDK instances are only dereferenced here. roomId and appVersion keep
                // their values until the next join sets roomId again.
                pushSDK = null;
                subscribeSDK = null;
                localUid = null;
                roomToken = null;
                m_jsonRoomToken = null;
                m_client_state = client_state.client_leaved;
                m_sbRoomToken.delete(0, m_sbRoomToken.length());
                subscribedUids.clear();

                // Clearing the images leaves blank windows that the next join can draw into
                // without another addWin for them.
                for(DisplayWind d : displayWinds)
                    d.render.clearImage();
            } // --- synchronized

            long finishedTime = System.currentTimeMillis();
            rs.PdS(TAG, "成功退出房间 costs: " + (finishedTime - startTime) + "ms");
            // The observer is called on the exit worker thread, after the lock has been released.
            if (zmRtcObserver != null)
                zmRtcObserver.onRoomExited();

            // Cleared last, so waitExitRoom in a later joinRoom waits until the observer has been
            // notified.
            isExitingRoom = false;
        }).start();

        long finishedTime = System.currentTimeMillis();
        rs.PdS(TAG, "Exit " + Utils.getMethodName() + " costs: " + (finishedTime - startTime) + "ms");

        return true;
    }

    /**
     * This and the three toggles below return false while nothing is published, that is, before
     * push has run or after exit. Because they take the lock, a call made during a join waits for
     * the join to end.
     */
    public boolean openLocalAudio()
    {
        long startTime = System.currentTimeMillis();
        rs.PdS(TAG, "Enter " + Utils.getMethodName());
        synchronized (serialActionSync)
        {
            boolean ret = false;

            if (pushSDK != null)
                ret = pushSDK.enableLocalAudio(true);

            long finishedTime = System.currentTimeMillis();
            rs.PdS(TAG, "Exit " + Utils.getMethodName() + " costs: " + (finishedTime - startTime) + "ms");
            return ret;
        }
    }

    public boolean openLocalVideo()
    {
        long startTime = System.currentTimeMillis();
        rs.PdS(TAG, "Enter openLocalVideo()");

        synchronized (serialActionSync)
        {
            boolean ret = false;

            if (pushSDK != null)
                ret = pushSDK.enableLocalVideo(true);

            long finishedTime = System.currentTimeMillis();
            rs.PdS(TAG, "Exit openLocalVideo() costs: " + (finishedTime - startTime) + "ms");
            return ret;
        }
    }

    public boolean closeLocalAudio()
    {
        long startTime = System.currentTimeMillis();
        rs.PdS(TAG, "Enter closeLocalAudio()");

        synchronized (serialActionSync)
        {
            boolean ret = false;

            if (pushSDK != null)
                ret = pushSDK.enableLocalAudio(false);

            long finishedTime = System.currentTimeMillis();
            rs.PdS(TAG, "Exit closeLocalAudio() costs: " + (finishedTime - startTime) + "ms");
            return ret;
        }
    }

    public boolean closeLocalVideo()
    {
        long startTime = System.currentTimeMillis();
        rs.PdS(TAG, "Enter closeLocalVideo()");

        synchronized (serialActionSync)
        {
            boolean ret = false;

            if (pushSDK != null)
                ret = pushSDK.enableLocalVideo(false);

            long finishedTime = System.currentTimeMillis();
            rs.PdS(TAG, "Exit closeLocalVideo() costs: " + (finishedTime - startTime) + "ms");
            return ret;
        }
    }

    /**
     * The bitrate values are passed through unchanged to the publishing SDK. As with the toggles,
     * this returns false when there is no publishing SDK.
     */
    public boolean setVideoMaxMinBitrate(Integer maxBitrate, Integer minBitrate)
    {
        long startTime = System.currentTimeMillis();
        rs.PdS(TAG, "Enter setVideoMaxBitrate()");

        synchronized (serialActionSync)
        {
            boolean ret = false;

            if (pushSDK != null)
            {
                ret = pushSDK.setVideoMaxMinBitrate(maxBitrate, minBitrate);
            }
            long finishedTime = System.currentTimeMillis();
            rs.PdS(TAG, "Exit setVideoMaxBitrate() costs: " + (finishedTime - startTime) + "ms");
            return ret;
        }
    }

    public String getVersion()
    {
        rs.PdS(TAG, "Enter getVersion(): ver is:" + sdkVersion);
        return sdkVersion;
    }

    /**
     * Blocks the calling thread and polls once per second, without taking the lock, until push has
     * created pushSDK. If nothing is ever published, it keeps polling and does not return.
     */
    public final SdkStatus getSdkStatus()
    {
        SdkStatus s = null;
        while (true)
        {
            if (pushSDK != null)
            {
                s = pushSDK.getSdkStatus();
                break;
            }

            SystemClock.sleep(1000);
        }
        return s;
    }

    /**
     * The field is initialised while the constructor runs, so the Handler is bound to the looper
     * of the thread that constructs ZmRtcSDK, and messages are handled on that thread.
     */
    private Handler signalHandle = new Handler(Looper.myLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            String uid = null;
            if (zmRtcObserver == null)
            {
                rs.PeS(TAG, "没有设置zmRtcObserver");
                return;
            }

            // msg.what is matched against ErrorOrStatusCode ordinals, so senders must use
            // ordinal() values. With no observer set, every message is dropped at the check above,
            // including stream removals.
            if (msg.what == ErrorOrStatusCode.ON_ADD_STREAM.ordinal())
            {
                uid = (String) msg.obj;
                if (!uid.equals(localUid))
                {
                    rs.PeS(TAG, "通知APP层新用户加入: " + uid);
                    zmRtcObserver.onUserJoined(uid);
                }
                else
                {
                    rs.PeS(TAG, "本地stream不通知外面");
                }
            }
            else if (msg.what == ErrorOrStatusCode.ON_REMOVE_STREAM.ordinal())
            {
                uid = (String) msg.obj;
                // Removing the UID lets addWin register it again when the user returns. Its
                // DisplayWind entry is kept, and a later addWin replaces it.
                subscribedUids.remove(uid);
                zmRtcObserver.onUserExit(uid);
                rs.PeS(TAG, "通知APP用户退出: " + uid);
            }
            else if (msg.what == ErrorOrStatusCode.ON_FIRST_LOCAL_VIDEO_FRAME.ordinal())
            {
                // The frame size and elapsed-time arguments are passed as fixed zeros.
                zmRtcObserver.onFirstLocalVideoFrame(0, 0, 0);
            }
            else if (msg.what == ErrorOrStatusCode.ON_FIRST_REMOTE_VIDEO_FRAME.ordinal())
            {
                zmRtcObserver.onFirstRemoteVideoFrame((String) msg.obj, 0);
            }
            else if (msg.what == ErrorOrStatusCode.ON_FIRST_REMOTE_AUDIO_FRAME.ordinal())
            {
                zmRtcObserver.onFirstRemoteAudioFrame((String) msg.obj, 0);
            }
            else if (msg.what == ErrorOrStatusCode.ON_FIRST_LOCAL_AUDIO_FRAME.ordinal())
            {
                zmRtcObserver.onFirstLocalAudioFrame(0);
            }
            else if ((msg.what == ErrorOrStatusCode.ERR_AudioTrackError.ordinal()) ||
                     (msg.what == ErrorOrStatusCode.ERR_AudioTrackStartError.ordinal()) ||
                     (msg.what == ErrorOrStatusCode.ERR_AudioTrackInitError.ordinal()) ||
                     (msg.what == ErrorOrStatusCode.ERR_AudioRecordError.ordinal()) ||
                     (msg.what == ErrorOrStatusCode.ERR_AudioRecordStartError.ordinal()) ||
                     (msg.what == ErrorOrStatusCode.ERR_AudioRecordInitError.ordinal()))
            {
                // Audio device errors are only logged with the text carried in msg.obj; they are
                // not forwarded to the observer.
                rs.PeS(TAG, (String) msg.obj);
            }
            else
            {
                // Any other message code ends up here and is only logged.
                rs.PeS(TAG, "SDK传回未知的令");
            }
        }
    };

    /**
     * Builds a JSON POST to the token service and tries up to 5 times; each try waits up to 6 s,
     * so the join thread can block for about 30 s. Returns true only if roomToken was parsed.
     */
    private boolean getToken(final String serverAddr, final String roomId, final String userName,
                             final String uid, final String role, final String zmRole,
                             final int minutes, final String platform, final String version,
                             final String meta, final String type, final String roomType, enumHttpConnectionType connType)
    {
        // 1 创建StringBuilder
        StringBuilder httpUrl = new StringBuilder();
        // Only the host comes from getServerAddr. Plain http uses port 3001 and https uses 3004,
        // both with the path /createToken/. For an unknown type the URL stays empty and only an
        // error is logged.
        if (connType == enumHttpConnectionType.enumHttp)
        {
            httpUrl.append("http://");
            httpUrl.append(serverAddr);
            httpUrl.append(":3001/createToken/");
        }
        else if (connType == enumHttpConnectionType.enumHttps)
        {
            httpUrl.append("https://");
            httpUrl.append(serverAddr);
            httpUrl.append(":3004/createToken/");
        }
        else
        {
            rs.PeS(TAG, "不认识的http连接类型!");
        }

        rs.Pe(TAG, "取Token地址 httpUrl = " + httpUrl.toString());

        // 2 创建请求json对象
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("username", userName);
        jsonParams.addProperty("role", role);
        jsonParams.addProperty("zmRole", zmRole);
        jsonParams.addProperty("room", roomId);
        jsonParams.addProperty("type", type);
        jsonParams.addProperty("zmRoomType", roomType);
        // The duration is sent in seconds: 30 minutes becomes 1800.
        jsonParams.addProperty("duration", 60 * minutes);
        jsonParams.addProperty("version", version);
        jsonParams.addProperty("platform", platform);
        jsonParams.addProperty("meta", meta);
        jsonParams.addProperty("uid", uid);

        String json = jsonParams.toString();
        // 3 创建OkHttpClient对象和请求
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = client.build();
        // This is the OkHttp 3 overload of create that takes the media type first and then the
        // string body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        final Request request = new Request.Builder().url(httpUrl.toString()).post(requestBody).build();

        boolean ret = false;
        long startHttpTime = System.currentTimeMillis();

        // Reset so that a token left over from an earlier join does not count as success.
        roomToken = null;
        final int maxRetryTimes = 5;
        int times = 0;
        // times runs from 0 to 4. The loop stops early as soon as a callback has set roomToken.
        while (true)
        {
            if (times >= maxRetryTimes)
                break;

            rs.PdS(TAG, "第 " + times + " 次取token");
            httpGetToken(okHttpClient, request);

            times++;
            if (roomToken != null)
                break;
        }

        long finishHttpTime = System.currentTimeMillis();
        rs.PdS(TAG, "取token耗时: " + Long.toString(finishHttpTime - startHttpTime) + "ms");

        if (roomToken != null)
            ret = true;

        return ret;
    }

    /**
     * Sends the request asynchronously, then blocks in waitGetToken until a callback calls
     * notifyAll or 6 s pass. getToken checks roomToken afterwards, so success depends on that
     * field being set, not on the notify.
     */
    private void httpGetToken(OkHttpClient okHttpClient, Request request)
    {
        okHttpClient.newCall(request).enqueue(new Callback()
        {
            @Override
            public void onFailure(Call call, IOException e)
            {
                e.printStackTrace();

                synchronized (getTokenSync)
                {
                    getTokenSync.notifyAll();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                // Runs on an OkHttp thread. The body is treated as base64 text; the decoded JSON
                // is kept in m_jsonRoomToken for Signaling and is also parsed into roomToken.
                m_sbRoomToken.delete(0, m_sbRoomToken.length());
                m_sbRoomToken.append(response.body().string());
                m_jsonRoomToken = new String(base64Decoder.decodeBuffer(m_sbRoomToken.toString()));
                rs.PdS(TAG, "取到的token长度: " + m_sbRoomToken.length());

                Gson gson = new Gson();
                try
                {
                    // If parsing fails, roomToken stays null, and getToken makes another attempt
                    // if any remain.
                    roomToken = gson.fromJson(m_jsonRoomToken, RoomToken.class);
                    if (roomToken != null)
                        roomToken.print(rs);
                    else
                        rs.PeS(TAG, "这里怎么还会是空呢");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    rs.PeS(TAG, "取到异常的token json, 长度:" + m_jsonRoomToken.length());
                }

                // Notifying after roomToken is assigned means the waiting join thread sees the
                // parsed token when it wakes.
                synchronized (getTokenSync)
                {
                    getTokenSync.notifyAll();
                }
            }
        });

        // This waits only for this attempt's callback. No other code path in this class notifies
        // getTokenSync.
        waitGetToken();
    }

    /**
     * Maps the three known roles to the zmRole strings the server takes. Any other value,
     * including ROLE_UNKNOWN, yields "unknown", which joinRoom rejects.
     */
    private String getZmRoleType(E_ZM_ROLE_TYPE rt_role)
    {
        String ret = "unknown";

        switch (rt_role)
        {
            case ROLE_WATCHER:
                ret = "watcher";
                break;
            case ROLE_STUDENT:
                ret = "student";
                break;
            case ROLE_TEACHER:
                ret = "teacher";
                break;
            default:
                break;
        }

        return ret;
    }

    /**
     * Returns the enum constant's own name for the three lesson types and "TYPE_UNKNOWN" for
     * anything else.
     */
    private String getZmRoomType(E_ZM_ROOM_TYPE rt_type)
    {
        String ret = "TYPE_UNKNOWN";

        switch (rt_type)
        {
            case TYPE_ONE2ONE_LESSON:
                ret = "TYPE_ONE2ONE_LESSON";
                break;
            case TYPE_ONE2EIGHT_LESSON:
                ret = "TYPE_ONE2EIGHT_LESSON";
                break;
            case TYPE_ONE2ALL_LESSON:
                ret = "TYPE_ONE2ALL_LESSON";
                break;
            default:
                break;
        }

        return ret;
    }

    /**
     * Maps the scheme string passed in, despite the parameter's name, to a connection type. Only
     * "http" and "https" are recognised; anything else gives enumUnknown.
     */
    enumHttpConnectionType getHttpConnType(String serverAddr)
    {
        enumHttpConnectionType connType = enumHttpConnectionType.enumUnknown;

        // The comparison is by reference. The only caller passes the literal "https", which is the
        // same interned string object as the literal here, so it matches.
        if (serverAddr == "http")
            connType = enumHttpConnectionType.enumHttp;
        else if (serverAddr == "https")
            connType = enumHttpConnectionType.enumHttps;

        return connType;
    }

    /**
     * Returns only a host for each known environment; getToken adds the scheme, port and path. For
     * an unlisted type it logs an error and returns null.
     */
    private String getServerAddr(E_ZM_SERVER_TYPE serverType)
    {
        String addr = null;
        if (E_ZM_SERVER_TYPE.TYPE_DEV_SERVER == serverType)
            addr = "203.0.113.10";
        else if (E_ZM_SERVER_TYPE.TYPE_TEST_SERVER == serverType)
            addr = "signal-test.example";
        else if(E_ZM_SERVER_TYPE.TYPE_UAT_SERVER == serverType)
            addr = "signal-uat.example";
        else if(E_ZM_SERVER_TYPE.TYPE_PRODUCT_SERVER == serverType)
            addr = "signal.example";
        else
            rs.PeS(TAG, "未知的服务器类型");

        return addr;
    }

    /**
     * A timed wait of up to 6 s on getTokenSync. An interrupt or other exception is only logged,
     * and the caller goes on to check roomToken.
     */
    private void waitGetToken()
    {
        synchronized (getTokenSync)
        {
            try
            {
                getTokenSync.wait(6000);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                rs.PeS(TAG, "等待getToken异常");
            }
        }
    }

    /**
     * Publishes the local stream on the join thread. It needs a window that addWin registered for
     * localUid. It creates a publishing SDK, registers it with Signaling, asks to push, waits for
     * the server start, sends an offer and waits for the answer. A failed wait returns false and
     * leaves pushSDK set.
     */
    private boolean push()
    {
        rs.PdS(TAG, "开始推流");

        SurfaceViewRenderer A = getSurfaceViewRenderer(localUid);
        if (A == null)
        {
            rs.PeS(TAG, "推流：未找到本地窗口");
            return false;
        }

        // The local preview is mirrored horizontally.
        A.setMirror(true);

        // The true flag and localUid set up this SDK for publishing; subscribe passes false and
        // the remote uid.
        pushSDK = new SDK(context, rootEglBase, A, interactSignalServer.getRoomInfo(), true, localUid, roomId, signalHandle, rs, monitorStatus);
        interactSignalServer.setPushSDK(pushSDK);
        interactSignalServer.setCurrentSDK(pushSDK);
        interactSignalServer.push(localUid);
        // Each wait blocks the join thread, which is still holding serialActionSync.
        if (interactSignalServer.waitServerStarted() == false)
        {
            rs.PeR(TAG, ErrorOrStatusCode.ERR_WAIT_SERVER_START, "推流：等待服务器start出错了");
            return false;
        }

        interactSignalServer.sendOffer(pushSDK);

        if (interactSignalServer.waitAnswerDeal() == false)
        {
            rs.PeR(TAG, ErrorOrStatusCode.ERR_PUSH_WAIT_ANSWER, "推流：等待服务器answer出错了");
            return false;
        }

        rs.PdS(TAG, "推流设置完毕..");
        return true;
    }

    /**
     * Runs the same start, offer and answer sequence as push, for a remote stream id, with the
     * window passed from addWin. The rid parameter carries the remote UID. There is a single
     * subscribeSDK field, so each new subscription replaces the reference to the previous one.
     */
    private boolean subscribe(long streamId, String rid, SurfaceViewRenderer A)
    {
        rs.PdS(TAG, "开始订阅流: " + Long.toString(streamId));

        // The false flag selects receiving; the remote UID and roomId identify the stream for this
        // SDK.
        subscribeSDK = new SDK(context, rootEglBase, A, interactSignalServer.getRoomInfo(), false, rid, roomId, signalHandle, rs, monitorStatus);
        interactSignalServer.setSubscribeSDK(subscribeSDK);
        interactSignalServer.setCurrentSDK(subscribeSDK);

        interactSignalServer.setCurrentSubscribeStreamId(streamId);
        interactSignalServer.subscribe();

        if (interactSignalServer.waitServerStarted() == false)
        {
            rs.PeR(TAG, ErrorOrStatusCode.ERR_WAIT_SERVER_START, "订阅：等待服务器start出错了");
            return false;
        }
        interactSignalServer.sendOffer(subscribeSDK);
        if (interactSignalServer.waitAnswerDeal() == false)
        {
            rs.PeR(TAG, ErrorOrStatusCode.ERR_SUBSCRIBE_WAIT_ANSWER, "订阅：等待服务器返回answer出错了");
            return false;
        }

        rs.PdS(TAG, "订阅流: " + Long.toString(streamId) + " 设置完成");
        return true;
    }

    /**
     * Returns the first registered non-null renderer for the UID, or null if there is none. addWin
     * keeps one entry per UID, so there is at most one match.
     */
    private SurfaceViewRenderer getSurfaceViewRenderer(String UID)
    {
        for (DisplayWind d : displayWinds)
        {
            if (d.uid.equals(UID))
            {
                SurfaceViewRenderer A = d.render;
                if (A != null)
                    return A;
            }
        }

        return null;
    }

    /**
     * Polls every 100 ms, up to 100 times (about 10 s), while an exit worker is running. Returns
     * true once no exit is in progress; if no exit is running, count stays 0 and it returns true
     * at once.
     */
    private boolean waitExitRoom()
    {
        int count = 0;
        while(isExitingRoom)
        {
            // The post-increment compares the old value, so the loop breaks when count reaches
            // 101, and the return below gives false.
            if (count++ >= 100) //10s
            {
                break;
            }

            // Logs a progress line every 10 polls, about once a second.
            if(count % 10 == 0)
            {
                rs.PdS(TAG, "上次退出房间还未完成，等等");
            }

            SystemClock.sleep(100);
        }

        // For example, if the exit ends after 40 polls, count is 40 and the result is true.
        return count < 100;
    }

    /**
     * Body of the join task that JoinRoomRunnable runs: joins with the captured arguments (the token and bandwidth are fetched again by joinRoom).
     */
    void _lambda$joinRoom$0$ZmRtcSDK(String roomId, E_ZM_ROLE_TYPE roleType, String userId, E_ZM_SERVER_TYPE serverType,
                                    E_ZM_ROOM_TYPE roomType, long timestamp, String token, int maxBw) {
        // Only five of the eight arguments reach joinRoom; timestamp, token and maxBw are not
        // used. userId and roleType are passed in joinRoom's parameter order, and joinRoom's
        // boolean result is discarded.
        joinRoom(roomId, roomType, userId, roleType, serverType);
    }
}
