/*
 * Owns the single classroom socket for a lesson: it opens the connection, sends the client's
 * outgoing events and turns incoming server events into callbacks. init (or newSocketManager after
 * init) builds a SocketManager from the ParamsBuilder, and connect then registers one
 * Emitter.Listener per server event and starts the connection. Each handler logs the raw
 * arguments, parses the payload into a bean and posts the result to the main thread. There it
 * calls paramsBuilder.listener, looked up again at delivery time, so clearAllPara silences
 * handlers already queued. When an "audio channel" event carries a channel name different from
 * channelType, the client sends its drawing abilities and calls join, and joinAck then reports the
 * room members. Outgoing sends go through whichever socketManager is current and are dropped while
 * it is null; most of them record FullLinkPointConstant tracking points when sent and when
 * acknowledged.
 */
package com.zenvevio.course.am.currentlesson.socket;

import android.os.Build;

import com.google.gson.Gson;
import com.io.socket.build.AckCallBack;
import com.io.socket.build.SocketDns;
import com.io.socket.build.SocketManager;
import io.socket.client.Ack;
import io.socket.emitter.Emitter;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.cyvozo.lib.basic.utils.FileSizeUtil;
import com.cyvozo.lib.basic.utils.GsonUtil;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.Utils;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.base.net.ZMMediaLogRequestArgs;
import com.zm.http.okhttp.OkHttpClientManager;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.bean.UserConnectErrorBean;
import com.zenvevio.course.am.bean.chat.ChatMessageBean;
import com.zenvevio.course.am.bean.lesson.ChannelBean;
import com.zenvevio.course.am.bean.lesson.RecessBean;
import com.zenvevio.course.am.bean.login.FetchBean;
import com.zenvevio.course.am.bean.user.ControlState;
import com.zenvevio.course.am.bean.user.IsConnectBean;
import com.zenvevio.course.am.bean.user.IsJoinRoomBean;
import com.zenvevio.course.am.bean.user.UserConfigBean;
import com.zenvevio.course.am.bean.user.UserJoinedBean;
import com.zenvevio.course.am.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.course.am.constants.FullLinkPointConstant;
import com.zenvevio.course.am.constants.LogBackUtil;
import com.zenvevio.course.am.constants.ZMChannel;
import com.zenvevio.course.am.constants.ZMRole;
import com.zenvevio.course.am.currentlesson.BaseMediaFragment;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.lib.analyes.UploadPicEvent;
import com.dorlario.zml.event.ZmlEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上课socket管理
 */

public class ClassSocketManager {
    /**
     * Tag passed to every LogUtils call in this class.
     */
    private static final String TAG = "ClassSocketManager";
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile ClassSocketManager instance = null;
    /**
     * Replaced by init and newSocketManager and set to null by destroy; every send method checks
     * it for null, so a call made while it is null does nothing.
     */
    private SocketManager socketManager;
    /**
     * Holds the connection parameters and the listener that all handlers report to; set by init
     * and cleared by clearAllPara, after which newSocketManager returns early and queued callbacks
     * find no listener.
     */
    private ParamsBuilder paramsBuilder;
    /**
     * Query string built once in init and reused unchanged by newSocketManager, so a rebuilt
     * socket connects with the same name, token, indexes and channel.
     */
    private String params;
    /**
     * Created by connect from the current socketManager and whiteBoardListener; the whiteboard,
     * PPT and push-stream sends all go through it and are skipped while it is null.
     */
    private WhiteBoardEvent whiteBoardEvent;
    /**
     * Read only when connect creates WhiteBoardEvent, so setting it after connect has no effect
     * until connect runs again.
     */
    private WhiteBoardListener whiteBoardListener;
    /**
     * Taken from the last "user connect" payload whose role ZMRole.isTeacher accepts;
     * sendScreenShotResult uses it as the target mobile.
     */
    private String teacherMobile;
    /**
     * Passed to both SocketManager builders; getReconnectionAttempts reports this configured
     * number, not a live count.
     */
    private int reconnectionAttempts = 5;
    /**
     * Appended verbatim as the last segment of the userAgent sent in the device report; empty
     * unless setChromeVersion is called first.
     */
    private String chromeVersion = "";

    /**
     * 返回系统重新连接次数方便sdk通知
     *
     * @return
     */
    public int getReconnectionAttempts() {
        // Returns the configured limit of 5 unless the field was changed, not the number of
        // reconnects already tried.
        return reconnectionAttempts;
    }

    /**
     * Must run before connect or newSocketManager, because both rely on paramsBuilder and params
     * set here; the socket built here uses the default web socket factory.
     */
    public void init(ParamsBuilder builder) {
        this.paramsBuilder = builder;
        String urlName = "";
        // Only the name is URL-encoded, e.g. "a b" becomes "a+b"; if the name is null, or encoding
        // fails, the query carries "name=" with nothing after it.
        if (paramsBuilder.name != null) {
            try {
                urlName = URLEncoder.encode(paramsBuilder.name, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The other fields are concatenated as they are, so a null field appears as the text
        // "null"; clientVersion is prefixed with "Android:" and suffixed with "_s".
        params = "name=" + urlName +
                "&mobile=" + paramsBuilder.mobile +
                "&userid=" + paramsBuilder.userId +
                "&token=" + paramsBuilder.token +
                "&lessonUID=" + paramsBuilder.lessonUid +
                "&lessonType=" + paramsBuilder.lessonType +
                "&role=" + paramsBuilder.role +
                "&lastIndex=" + paramsBuilder.lastIndex +
                "&channel=" + paramsBuilder.classChannel +
                "&lastMessageIndex=" + paramsBuilder.messageIndex +
                "&clientVersion=" + "Android" + ":" + paramsBuilder.clientVersion + "_s";
        // The ParamsBuilder's listener is also passed to the SocketManager, separately from the
        // callbacks this class posts to it.
        socketManager = new SocketManager.Builder()
                .connectUrl(paramsBuilder.url)
                .query(params)
                .reconnectionAttempts(reconnectionAttempts)
                .listener(builder.listener)
                .build();
    }

    /**
     * Lazy singleton: the unsynchronized first check avoids locking once the instance exists, and
     * the second check inside the lock stops two threads from each creating one.
     */
    public static ClassSocketManager getInstance() {
        if (instance == null) {
            synchronized (ClassSocketManager.class) {
                if (instance == null) {
                    instance = new ClassSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds the socket so that its host name resolves to the IP address encoded in its first
     * label. destroy runs first, which removes the handlers, closes the old socket and clears
     * channelType, so connect must be called again to register handlers and start the new socket.
     * Any exception is only printed, and then socketManager stays null from destroy.
     */
    public void newSocketManager() {
        try {
            if (paramsBuilder == null) {
                return;
            }
            destroy();
            String ipByUrlString = getIpByUrlString(paramsBuilder.url);
            socketManager = new SocketManager.Builder()
                    .connectUrl(paramsBuilder.url)
                    .query(params)
                    .reconnectionAttempts(reconnectionAttempts)
                    .listener(paramsBuilder.listener)
                    .webSocketFactory(getWebSocketFactory(ipByUrlString))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Derives a client from a shared OkHttp client without interceptors, built with arguments 10,
     * 10 and 10, and swaps in SocketDns so the socket host resolves to the given IP instead of
     * going through normal DNS.
     */
    private OkHttpClient getWebSocketFactory(String ipByUrlString) {
        OkHttpClient.Builder clonebuilder = OkHttpClientManager.getInstance().getOkHttpClientWithOutInterceptor(
                10, 10, 10)
                .newBuilder();
        clonebuilder.dns(new SocketDns(ipByUrlString));
        return clonebuilder.build();
    }

    /**
     * Must be called before uploadDeviceInfo's device report is built to take effect in its
     * userAgent.
     */
    public void setChromeVersion(String chromeVersion) {
        this.chromeVersion = chromeVersion;
    }

    /**
     * Exposes the current socket, which may be null before init or after destroy.
     */
    public SocketManager getSocketManager() {
        return socketManager;
    }

    /**
     * Replaces the socket without registering handlers or recreating WhiteBoardEvent; connect does
     * both.
     */
    public void setSocketManager(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    /**
     * Only read by connect, so it must be set before connect.
     */
    public void setWhiteBoardListener(WhiteBoardListener whiteBoardListener) {
        this.whiteBoardListener = whiteBoardListener;
    }

    /**
     * Handlers are registered before startConnect so that events arriving right after the
     * connection opens reach them. The same listener instances must be passed to removeOnEvent in
     * disconnect. If socketManager is null, nothing happens and whiteBoardEvent is left as it was.
     */
    public void connect() {
        if (socketManager != null) {
            whiteBoardEvent = new WhiteBoardEvent(socketManager, whiteBoardListener);
            socketManager
                    .addOnEvent("user connect", onUserConnect)
                    .addOnEvent("user disconnect", onUserDisconnect)
                    .addOnEvent("massive data end", MassiveDataAck)
                    .addOnEvent("audio channel", onChannel)
                    .addOnEvent("user join room", onUserJoinRoom)
                    .addOnEvent("user leave room", onUserLeaveRoom)
                    .addOnEvent("auto close", onAutoClose)
                    .addOnEvent("operation notify", onOperationNotify)
                    .addOnEvent("client graph ability", onClientGraphAbility)
                    .addOnEvent("lesson start", onStart)
                    .addOnEvent("lesson end", onEnd)
                    .addOnEvent("user kicked", onUserKicked)
                    .addOnEvent("tencent room create", onTencentRoomCreate)
                    .addOnEvent("order_upload_log", onOrderUploadLog)
                    .addOnEvent("refresh channel", refreshChannel)
                    .addOnEvent("get state", getState)
                    .addOnEvent("chat message", getChatMessage)
                    .addOnEvent("chat message catch up events", getChatEvents)
                    .addOnEvent("class enter rest", onClassRestMessage)
                    .addOnEvent("podium", onPodium)
                    .addOnEvent("podium setting", podiumChangeSetting)
                    .addOnEvent("get star", getStar)
                    .addOnEvent("init star", initStar)
                    .addOnEvent("send work order", sendWorkOrder)
                    .addOnEvent("reload modules", reloadModules);
            socketManager.startConnect();
        }
    }

    /**
     * Restarts the connection on the existing socket without adding handlers or creating a new
     * WhiteBoardEvent, so it relies on an earlier connect.
     */
    public void retryConnect() {
        if (socketManager != null) {
            socketManager.startConnect();
        }
    }

    /**
     * Closes the whiteboard channel first, then removes exactly the listener objects connect added
     * and closes the socket; the socketManager reference is kept, and destroy is the method that
     * clears it.
     */
    public void disconnect() {
        if (whiteBoardEvent != null) {
            whiteBoardEvent.close();
        }
        if (socketManager != null) {
            socketManager
                    .removeOnEvent("user connect", onUserConnect)
                    .removeOnEvent("user disconnect", onUserDisconnect)
                    .removeOnEvent("massive data end", MassiveDataAck)
                    .removeOnEvent("audio channel", onChannel)
                    .removeOnEvent("user join room", onUserJoinRoom)
                    .removeOnEvent("user leave room", onUserLeaveRoom)
                    .removeOnEvent("auto close", onAutoClose)
                    .removeOnEvent("operation notify", onOperationNotify)
                    .removeOnEvent("client graph ability", onClientGraphAbility)
                    .removeOnEvent("lesson start", onStart)
                    .removeOnEvent("lesson end", onEnd)
                    .removeOnEvent("user kicked", onUserKicked)
                    .removeOnEvent("tencent room create", onTencentRoomCreate)
                    .removeOnEvent("order_upload_log", onOrderUploadLog)
                    .removeOnEvent("refresh channel", refreshChannel)
                    .removeOnEvent("get state", getState)
                    .removeOnEvent("chat message", getChatMessage)
                    .removeOnEvent("chat message catch up events", getChatEvents)
                    .removeOnEvent("class enter rest", onClassRestMessage)
                    .removeOnEvent("podium", onPodium)
                    .removeOnEvent("podium setting", podiumChangeSetting)
                    .removeOnEvent("get star", getStar)
                    .removeOnEvent("init star", initStar)
                    .removeOnEvent("send work order", sendWorkOrder)
                    .removeOnEvent("reload modules", reloadModules);
            socketManager.close();
        }
    }

    /**
     * channelType is cleared so that the first "audio channel" event on a later connection counts
     * as a change and triggers join again.
     */
    public void destroy() {
        this.channelType = "";
        disconnect();
        socketManager = null;
    }

    /**
     * Drops the parameters and whiteboard listener; teacherMobile, params and channelType keep
     * their values, and newSocketManager becomes a no-op until init runs again.
     */
    public void clearAllPara(){
        this.paramsBuilder = null;
        whiteBoardListener = null;
    }
    public String getTeacherMobile() {
        return this.teacherMobile;
    }

    /**
     * Sends "join" with the text "signal " followed by the lesson UID, e.g. "signal L1" for UID
     * L1, or just "signal " if paramsBuilder is null; the server's answer is handled by joinAck.
     */
    public void join() {
        FullLinkPointConstant.onLessonUidEvent("socket_join");
        StringBuilder bd = new StringBuilder();
        bd.append("signal");
        bd.append(" ");
        if (paramsBuilder != null) {
            bd.append(paramsBuilder.lessonUid);
        }
        if (socketManager != null) {
            socketManager.send(joinAck, "join", bd.toString());
        }
    }

    /**
     * 白板的发送数据
     *
     * @param msgBean
     */
    public void sendWhiteData(SocketMsgBean msgBean) {
        // Forwards to WhiteBoardEvent.sendMessage; before connect has created whiteBoardEvent the
        // message is dropped.
        if (whiteBoardEvent != null) {
            whiteBoardEvent.sendMessage(msgBean);
        }
    }

    /**
     * 发送消息
     *
     * @param msgBean
     */
    public void sendMessage(SocketMsgBean msgBean) {
        // Same path as sendWhiteData: both forward the bean to WhiteBoardEvent.sendMessage.
        if (whiteBoardEvent != null) {
            whiteBoardEvent.sendMessage(msgBean);
        }
    }

    /**
     * 打开文档
     *
     * @param bean
     */
    public void sendOpenPPTDoc(UploadPicEvent bean) {
        // A null bean is ignored as well as a missing whiteBoardEvent.
        if (whiteBoardEvent != null && bean != null) {
            whiteBoardEvent.sendOpenPPTDoc(bean);
        }
    }

    /**
     * 老师推流地址
     */
    public void tencentPushStream(String pushStreamId) {
        // Forwards the push stream id to WhiteBoardEvent; dropped if connect has not created it.
        if (whiteBoardEvent != null) {
            whiteBoardEvent.tencentPushStream(pushStreamId);
        }
    }

    /**
     * 发送远程导出日志
     */
    public void sendOrderUploadLog(String lessonUid) {
        // Emits "emit on self" with {"name":"order_upload_log","data":{"lessonUid":lessonUid}};
        // the ack only records a tracking point, and a JSONException from building the object
        // skips the send.
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            jsonObject.put("name", "order_upload_log");
            data.put("lessonUid", lessonUid);
            jsonObject.put("data", data);
            FullLinkPointConstant.onLessonUidEvent("send_order_upload");
            if (socketManager != null) {
                socketManager.send(new AckCallBack() {
                    @Override
                    public void call(Object... args) {
                        FullLinkPointConstant.onLessonUidEvent("send_order_upload_ack");
                    }
                }, "emit on self", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload comes from controlState.getData with the name, grant target, mobile and status;
     * it is emitted as "set state" and its ack records "set_state_ack".
     */
    public void sendControlStatus(ControlState controlState, String name, String grantto, String mobile, boolean status) {
        FullLinkPointConstant.onLessonUidEvent("set_state");
        if (socketManager != null) {
            socketManager.send(new AckCallBack() {
                @Override
                public void call(Object... args) {
                    FullLinkPointConstant.onLessonUidEvent("set_state_ack");
                }
            }, "set state", controlState.getData(name, grantto, mobile, status));
        }
    }

    /**
     * 发送状态数据
     */
    public void sendData(String eventName, Object data) {
        // eventName is used only as the tracking point name; the socket event is always "set
        // state" with the given data as its payload, and the ack does nothing.
        FullLinkPointConstant.onLessonUidEvent(eventName);
        if (socketManager != null) {
            socketManager.send(new AckCallBack() {
                @Override
                public void call(Object... args) {
                }
            }, "set state", data);
        }
    }

    /**
     * Sends "emit to mobile" with
     * {"name":"screenShotEnd","mobile":teacherMobile,"data":{"type":type}}; while no teacher has
     * connected teacherMobile is null and org.json leaves the mobile key out. The tracking points
     * include the type, e.g. "screenShotEnd:2" and "screenShotEnd:2_ack" for type 2.
     */
    public void sendScreenShotResult(final int type) {
        JSONObject jsonObject = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("type", type);
            jsonObject.put("name", "screenShotEnd");
            jsonObject.put("mobile", teacherMobile);
            jsonObject.put("data", data);
            FullLinkPointConstant.onLessonUidEvent("screenShotEnd:" + type);
            if (socketManager != null) {
                socketManager.send(new AckCallBack() {
                    @Override
                    public void call(Object... args) {
                        FullLinkPointConstant.onLessonUidEvent("screenShotEnd:" + type + "_ack");
                    }
                }, "emit to mobile", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Milliseconds taken by the socketPing request, measured from the start of uploadDeviceInfo
     * until its onFinish; sent as "pingtime".
     */
    private long pingTime = 0;
    /**
     * Start time for pingTime, set when uploadDeviceInfo is called.
     */
    private long socketBeginTime = 0;

    /**
     * 发送设备信息，每次连接上课socket
     */
    public void uploadDeviceInfo() {

        // The socketPing request runs on an io thread with its callbacks on the main thread;
        // onSuccess and onFailure ignore the result, and the device report is built and sent from
        // onFinish.
        FullLinkPointConstant.onLessonUidEvent("send_device");
        socketBeginTime = System.currentTimeMillis();
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .socketPing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack<FetchBean>() {
                    @Override
                    public void onFailure(String reason, String errorMsg) {
                    }

                    @Override
                    public void onSuccess(FetchBean result, String has) {

                    }

                    @Override
                    public void onFinish() {

                        FullLinkPointConstant.onLessonUidEvent("send_device_complete");
                        if (socketManager != null && paramsBuilder != null) {
                            // E.g. a start at 1000 ms and onFinish at 1250 ms gives a pingTime of
                            // 250.
                            pingTime = System.currentTimeMillis() - socketBeginTime;
                            // A local map that hides the params query field; its keys are the ones
                            // uploadDevice reads, and "lessondur" must render as a decimal integer
                            // there.
                            Map<String, Object> params = new HashMap<>();
                            params.put("name", paramsBuilder.name);
                            params.put("lessonType", paramsBuilder.lessonType);
                            params.put("clientVersion", paramsBuilder.clientVersion);
                            params.put("channel", paramsBuilder.classChannel);
                            params.put("lessondur", paramsBuilder.lessonDuration);
                            params.put("muteType", paramsBuilder.muteType);
                            params.put("umengchannel", paramsBuilder.channel);
                            // greyMark goes in only when it is non-null, so uploadDevice's
                            // containsKey check adds it to the report only in that case.
                            if (paramsBuilder.greyMark != null) {
                                params.put("greyMark", paramsBuilder.greyMark);
                            }

                            // The socket is checked again at this point because the HTTP ping may
                            // finish after destroy or clearAllPara.
                            socketManager.send(new AckCallBack() {
                                @Override
                                public void call(Object... args) {
                                    FullLinkPointConstant.onLessonUidEvent("send_device_ack");
                                }
                            }, "send device", uploadDevice(params, pingTime));
                        }
                    }
                });
    }

    public void sendChatMessage(ChatMessageBean messageBean) {
        // The bean is serialized with Gson and parsed back into a JSONObject for the socket; if
        // the text is not a JSON object, a JSONException skips the send.
        try {
            FullLinkPointConstant.onLessonUidEvent("send_chat_message");
            JSONObject jsonObject = jsonObject = new JSONObject(GsonUtil.beanToString(messageBean));
            if (socketManager != null) {
                socketManager.send(new AckCallBack() {
                    @Override
                    public void call(Object... args) {
                        FullLinkPointConstant.onLessonUidEvent("send_chat_message_ack");
                    }
                }, "chat message", jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //发送客户端图形能力
    public void sendGraphAbility(String name) {
        // Lists the drawing tools this client supports and sends them as "client graph ability".
        // Twelve entries are always present, edit_shape and screenshot depend on paramsBuilder
        // flags, and podium is added only when the channel name equals ZMChannel.getAGORA(). E.g.
        // newTools true and canScreenShot false on another channel gives 13 entries. onChannel
        // calls this for each "audio channel" event.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("brush");
        jsonArray.put("line");
        jsonArray.put("ellipse");
        jsonArray.put("rectangle");
        jsonArray.put("texttool");
        jsonArray.put("eraser");
        jsonArray.put("eraserrectangle");
        jsonArray.put("linearrow");
        jsonArray.put("triangle");
        jsonArray.put("star");
        jsonArray.put("rotate_pic");
        jsonArray.put("praise");   // 点赞能力
        if (paramsBuilder != null && paramsBuilder.newTools) {
            jsonArray.put("edit_shape");
        }
        if (paramsBuilder != null && paramsBuilder.canScreenShot) {
            jsonArray.put("screenshot");
        }
        if (ZMChannel.getAGORA().equals(name)) {
            jsonArray.put("podium");//上台能力
        }
        FullLinkPointConstant.onLessonUidEvent("client_graph_ability");

        if (socketManager != null) {
            socketManager.send(new AckCallBack() {
                @Override
                public void call(Object... args) {
                    FullLinkPointConstant.onLessonUidEvent("client_graph_ability_ack");
                }
            }, "client graph ability", jsonArray);
        }
    }

    /**
     * 返回url对应ip
     *
     * @param url
     * @return
     */
    public String getIpByUrlString(String url) {
        // Takes the text between the last "//" and the first "." and turns dashes into dots, e.g.
        // a host whose first label is a-b-c-d yields a.b.c.d. A URL with no dot makes substring
        // throw, which newSocketManager catches.
        String str = url.substring(url.lastIndexOf("//") + 2, url.indexOf("."));
        return str.replace("-", ".");
    }

    /**
     * 组装设备信息
     */
    private JSONObject uploadDevice(Map<String, Object> params, long pingTime) {
        // Builds the "send device" payload: voice and video sections listing placeholder "Default"
        // devices with empty ids, the ping time, the name and lesson length, and a userAgent
        // summary of the app, OS, media SDK, hardware, free storage and channel settings.
        JSONObject jsonObject = new JSONObject();
        JSONObject voiceObject = new JSONObject();
        JSONArray voiceDevices = new JSONArray();
        JSONObject inputDevice = new JSONObject();
        JSONObject outputDevice = new JSONObject();
        try {
            inputDevice.put("name", "Default");
            inputDevice.put("id", "");
            outputDevice.put("name", "Default");
            outputDevice.put("id", "");
            voiceDevices.put(inputDevice);
            voiceDevices.put(outputDevice);
            voiceObject.put("currentid", "");
            voiceObject.put("devices", voiceDevices);
            voiceObject.put("currentname", "");
            voiceObject.put("volume", "112");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject videoObject = new JSONObject();
        JSONArray videoDevices = new JSONArray();
        JSONObject videoDevice = new JSONObject();
        try {
            videoDevice.put("name", "Default");
            videoDevice.put("id", "");
            videoDevices.put(videoDevice);
            videoObject.put("currentid", "");
            videoObject.put("devices", videoDevices);
            videoObject.put("currentname", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("voice", voiceObject);
            jsonObject.put("video", videoObject);
            jsonObject.put("pingtime", pingTime);
            jsonObject.put("name", params.get("name"));
            jsonObject.put("qq", "");
            // "lessondur" is rendered as text and parsed as an int; a null or non-numeric value
            // throws NumberFormatException, which the JSONException catch here does not handle.
            jsonObject.put("min", Integer.parseInt("" + params.get("lessondur")));
            JSONObject bak = new JSONObject();
            bak.put("lessonType", params.get("lessonType"));
            jsonObject.put("bak", bak);
            jsonObject.put("weixin", "");
            // greyMark is present only when uploadDeviceInfo found it non-null.
            if (params.containsKey("greyMark")) {
                jsonObject.put("greyMark", params.get("greyMark"));
            }
            // API 21 and later report the first entry of SUPPORTED_ABIS; earlier versions fall
            // back to CPU_ABI.
            String cpuAbi = Build.VERSION.SDK_INT >= 21 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
            // Segments are separated by ";", e.g. "...;MemoryFree:12.3GB;Setting:<channel>;"
            // followed by chromeVersion, which is empty by default.
            String userAgent = " Android版本:" + params.get("clientVersion") + "(" + params.get("umengchannel")
                    + ");android" + DeviceUtils.getSDKVersionName() + "(" + Build.VERSION.SDK_INT
                    + ");mediaSDK" + ZMMediaEngine.getInstance().getSDKVersion() + ";"
                    + DeviceUtils.getManufacturer() + "(" + DeviceUtils.getModel() + ");cpu:" + cpuAbi
                    + ";MemoryFree:" + getRemory() + "GB;Setting:" + params.get("channel") + ";" + chromeVersion;
            jsonObject.put("brand", DeviceUtils.getManufacturer());
            jsonObject.put("model", DeviceUtils.getModel());
            jsonObject.put("androidVersion", DeviceUtils.getSDKVersionName());
            jsonObject.put("userAgent", userAgent);
            jsonObject.put("deviceId", DeviceUtils.getAndroidID());
            jsonObject.put("setupTime", PackageUtils.getLastUpdateTime());
            // isok is false only when muteType renders exactly as "mute"; any other value,
            // including null (rendered as "null"), gives true.
            if (!"mute".equals("" + params.get("muteType"))) {
                jsonObject.put("isok", true);
            } else {
                jsonObject.put("isok", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 可用外部存储空间(GB)，保留一位小数
     */
    private String getRemory() {
        // Divides the free external bytes by 1024^3 as a float and truncates the text one digit
        // after the last dot, without rounding, e.g. 12.99 becomes "12.9".
        String memory = "" + FileSizeUtil.getAvailableExternalMemorySize() / (1024 * 1024 * 1024f);
        return memory.lastIndexOf(".") != -1 ? memory.substring(0, memory.lastIndexOf(".") + 2) : memory;
    }

    /**
     * Name of the last audio channel that triggered a join; onChannel compares each new channel
     * name with it, and destroy clears it.
     */
    public String channelType = "";

    /******************************* emit 监听 ***********************************/
    /**
     * join 的ack
     */
    private AckCallBack joinAck = new AckCallBack() {
        // Handles the ack of join: args[1] holds a "clients" object mapping ids to audio, screen
        // and video flags, and a "users" array. A map, the user list and the entry for this client
        // are delivered to onJoinRoom on the main thread.
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "joinAck:" + Arrays.toString(args));
            LogBackUtil.onUIdEvent("socket_join_ack");
            // The reply payload is at index 1, so fewer than two arguments means nothing is
            // delivered.
            if (args != null && args.length > 1) {
                JSONObject jsonObject = (JSONObject) args[1];
                JSONObject clients;
                JSONArray users;
                UserJoinedBean userJoinedBean;
                HashMap<String, UserConfigBean> hashMap = null;
                List<UserJoinedBean> list = null;
                int myselfIndex = 0;
                try {
                    // A missing "users" or "clients" key throws here, so hashMap and list stay
                    // null and nothing is delivered.
                    users = (JSONArray) jsonObject.get("users");
                    clients = (JSONObject) jsonObject.get("clients");
                    if (clients != null) {
                        // Each client key becomes a UserConfigBean; a missing boolean stops
                        // parsing, keeping the entries made so far.
                        Iterator<String> iterator = clients.keys();
                        if (iterator != null) {
                            hashMap = new HashMap<>();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                JSONObject temp = clients.getJSONObject(key);
                                UserConfigBean userConfigBean = new UserConfigBean();
                                userConfigBean.setAudio(temp.getBoolean("audio"));
                                userConfigBean.setScreen(temp.getBoolean("screen"));
                                userConfigBean.setVideo(temp.getBoolean("video"));
                                hashMap.put(key, userConfigBean);
                            }
                        }
                    }
                    if (users != null) {
                        list = new ArrayList<>();
                        for (int index = 0; index < users.length(); index++) {
                            // The loop reuses jsonObject for each user entry, replacing the reply
                            // object.
                            jsonObject = (JSONObject) users.get(index);
                            userJoinedBean = new UserJoinedBean();
                            userJoinedBean.setId(jsonObject.getString("id"));
                            userJoinedBean.setRole(jsonObject.getString("role"));
                            if (paramsBuilder != null) {
                                // userId is compared before mobile, and later matches overwrite
                                // earlier ones, so the last matching user wins; if none matches,
                                // index 0 is taken as this client.
                                if (paramsBuilder.userId != null && paramsBuilder.userId.equals(jsonObject.optString("userId"))) {
                                    myselfIndex = index;
                                } else if (paramsBuilder.mobile != null && paramsBuilder.mobile.equals(jsonObject.optString("mobile"))) {
                                    myselfIndex = index;
                                }
                            }
                            list.add(userJoinedBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // myselfIndex is set just before the add that follows it, so it always points at
                // an entry present in the list, even when parsing stopped early.
                if (!ListUtils.isEmpty(list) && list.get(myselfIndex) instanceof UserJoinedBean) {
                    UserJoinedBean finalUserJoinedBean = list.get(myselfIndex);
                    HashMap<String, UserConfigBean> finalHashMap = hashMap;
                    List<UserJoinedBean> finalList = list;
                    // The values are copied to effectively final locals for the lambda; the
                    // listener is looked up when the lambda runs on the main thread.
                    PostMainThread.post(() -> {
                        if (paramsBuilder != null && paramsBuilder.listener != null) {
                            paramsBuilder.listener.onJoinRoom(finalHashMap, finalList, finalUserJoinedBean);
                        }
                    });
                }
            }
        }
    };
    /**
     * Acknowledges "massive data end" by calling the Ack found in the last argument with no data;
     * with no arguments nothing happens.
     */
    private Emitter.Listener MassiveDataAck = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args != null && args.length >= 1) {
                Ack ack = (Ack) args[args.length - 1];
                ack.call();
            }
        }
    };
    /**
     * Builds an IsConnectBean from the payload and posts it even when a missing key stops parsing,
     * keeping the fields set before the failure. A teacher's mobile is stored for
     * sendScreenShotResult. Null arguments post a UserConnectErrorBean instead.
     */
    private Emitter.Listener onUserConnect = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            LogUtils.i(TAG, "onUserConnect:" + Arrays.toString(args));
            String role = null;
            if (args != null) {
                final IsConnectBean connectBean = new IsConnectBean();
                JSONObject jsonObject;
                try {
                    jsonObject = (JSONObject) args[0];
                    connectBean.setName(jsonObject.getString("name"));
                    role = jsonObject.getString("role");
                    connectBean.setRole(role);
                    String mobile = jsonObject.getString("mobile");
                    connectBean.setMobile(mobile);
                    connectBean.setSocketId(jsonObject.getString("socketId"));
                    connectBean.setRoleName(jsonObject.getString("roleName"));
                    if (ZMRole.isTeacher(role)) {
                        teacherMobile = mobile;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                PostMainThread.post(() -> {
                    if (paramsBuilder != null && paramsBuilder.listener != null) {
                        paramsBuilder.listener.onUserConnect(connectBean);
                    }
                });
            } else {
                EventBusHelper.post(new UserConnectErrorBean("教室信息出错，请离开教室重进"));
            }
            // role is null unless parsed, so the tracking point can read
            // "socket_user_connect&role&null".
            FullLinkPointConstant.onLessonUidEvent("socket_user_connect&role&" + role);
        }

    };
    /**
     * Same parsing as onUserConnect without roleName or teacherMobile; here the cast of args[0]
     * sits outside the try, and null arguments only record the tracking point.
     */
    private Emitter.Listener onUserDisconnect = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            LogUtils.i(TAG, "onUserDisconnect:" + Arrays.toString(args));
            JSONObject jsonObject;
            String role = null;
            if (args != null) {
                jsonObject = (JSONObject) args[0];
                final IsConnectBean connectBean = new IsConnectBean();
                try {
                    connectBean.setName(jsonObject.getString("name"));
                    role = jsonObject.getString("role");
                    connectBean.setRole(role);
                    connectBean.setMobile(jsonObject.getString("mobile"));
                    connectBean.setSocketId(jsonObject.getString("socketId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PostMainThread.post(() -> {
                    if (paramsBuilder != null && paramsBuilder.listener != null) {
                        paramsBuilder.listener.onUserDisconnect(connectBean);
                    }
                });

            }
            FullLinkPointConstant.onLessonUidEvent("socket_user_disconnect&role&" + role);
        }
    };
    /**
     * Parses role and id into an IsJoinRoomBean for onUserJoinedRoom; null arguments post a
     * UserConnectErrorBean instead.
     */
    private Emitter.Listener onUserJoinRoom = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            LogUtils.i(TAG, "onUserJoinRoom:" + Arrays.toString(args));
            JSONObject jsonObject;
            String role = null;
            if (args != null) {
                jsonObject = (JSONObject) args[0];
                final IsJoinRoomBean isJoinRoomBean = new IsJoinRoomBean();
                try {
                    role = jsonObject.getString("role");
                    isJoinRoomBean.setRole(role);
                    isJoinRoomBean.setId(jsonObject.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PostMainThread.post(() -> {
                    if (paramsBuilder != null && paramsBuilder.listener != null) {
                        paramsBuilder.listener.onUserJoinedRoom(isJoinRoomBean);
                    }
                });
            } else {
                EventBusHelper.post(new UserConnectErrorBean("加入教室失败，请离开教室重进"));
            }
            FullLinkPointConstant.onLessonUidEvent("socket_user_join_room&role&" + role);
        }
    };
    /**
     * Same parsing as onUserJoinRoom, delivered to onUserLeavedRoom; null arguments only record
     * the tracking point.
     */
    private Emitter.Listener onUserLeaveRoom = new Emitter.Listener() {

        @Override
        public void call(final Object... args) {
            LogUtils.i(TAG, "onUserLeaveRoom:" + Arrays.toString(args));
            JSONObject jsonObject;
            String role = null;
            if (args != null) {
                jsonObject = (JSONObject) args[0];
                final IsJoinRoomBean isJoinRoomBean = new IsJoinRoomBean();
                try {
                    role = jsonObject.getString("role");
                    isJoinRoomBean.setRole(role);
                    isJoinRoomBean.setId(jsonObject.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                PostMainThread.post(() -> {
                    if (paramsBuilder != null && paramsBuilder.listener != null) {
                        paramsBuilder.listener.onUserLeavedRoom(isJoinRoomBean);
                    }
                });
            }
            FullLinkPointConstant.onLessonUidEvent("socket_user_leave_room&role&" + role);
        }
    };

    /**
     * Every "audio channel" event creates a new BaseMediaFragment.room_session_id from the current
     * time in milliseconds plus the user id when user info exists, e.g. 1000 and id 42 give
     * "100042". It always sends the drawing abilities, but joins only when the channel name
     * changes.
     */
    private Emitter.Listener onChannel = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "onChannel:" + Arrays.toString(args));
            BaseMediaFragment.room_session_id = String.valueOf(System.currentTimeMillis());
            if (UserInfoDaoHelper.get() != null) { // 用户ID加到session id上面去
                BaseMediaFragment.room_session_id += UserInfoDaoHelper.get().getUserId();
            }
            LogUtils.i(TAG, "onChannel:" + Arrays.toString(args) + "  room_session_id " + BaseMediaFragment.room_session_id);
            FullLinkPointConstant.onLessonUidEvent("socket_audio_channel&room_session_id&" + BaseMediaFragment.room_session_id);
            JSONObject jsonObject;
            try {
                jsonObject = (JSONObject) args[0];
                final ChannelBean channelBean = new ChannelBean();
                String name = jsonObject.getString("name");
                channelBean.setName(name);
                ClassSocketManager.getInstance().sendGraphAbility(name);
                if (jsonObject.has("roomId")) {
                    channelBean.setRoomId(jsonObject.getString("roomId"));
                }

                // E.g. after destroy, channelType is empty, so channel "X" joins; a second "X"
                // only resends abilities, and a switch to "Y" joins again and calls onUserJudge
                // again.
                if (!channelType.equals(name)) {
                    channelType = name;
                    join();
                    PostMainThread.post(() -> {
                        if (paramsBuilder != null && paramsBuilder.listener != null) {
                            paramsBuilder.listener.onUserJudge(channelBean);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * No payload is read; the listener's onAutoClose is posted unconditionally.
     */
    private Emitter.Listener onAutoClose = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "onAutoClose:" + Arrays.toString(args));
            FullLinkPointConstant.onLessonUidEvent("socket_auto_close");
            PostMainThread.post(() -> {
                if (paramsBuilder != null && paramsBuilder.listener != null) {
                    paramsBuilder.listener.onAutoClose();
                }
            });
        }
    };
    /**
     * args[0] is expected to be a String; null arguments skip the callback but the tracking point
     * is still recorded.
     */
    private Emitter.Listener onOperationNotify = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "onOperationNotify:" + Arrays.toString(args));
            LogBackUtil.onUIdEvent("socket_operation_notify");
            if (args != null) {
                final String str = (String) args[0];
                PostMainThread.post(() -> {
                    if (paramsBuilder != null && paramsBuilder.listener != null) {
                        paramsBuilder.listener.onOperationNotify(str);
                    }
                });
            }

        }
    };
    /**
     * 客户端图形能力返回上课的功能
     */
    private Emitter.Listener onClientGraphAbility = new Emitter.Listener() {
        // Only a JSONArray payload is accepted; entries that fail getString are skipped, so the
        // listener receives the readable entries in order.
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "onClientGraphAbility:" + Arrays.toString(args));
            FullLinkPointConstant.onLessonUidEvent("client_graph_ability");
            if (args == null) {
                return;
            }
            if (!(args[0] instanceof JSONArray)) {
                return;
            }
            JSONArray jsonArray = (JSONArray) args[0];
            ArrayList<String> list = new ArrayList<>();
            for (int index = 0; index < jsonArray.length(); index++) {
                try {
                    list.add(jsonArray.getString(index));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            PostMainThread.post(() -> {
                if (paramsBuilder != null && paramsBuilder.listener != null) {
                    paramsBuilder.listener.onClientGraphAbility(list);
                }
            });
        }
    };
    /**
     * 上课事件
     */
    private Emitter.Listener onStart = new Emitter.Listener() {

        // The media engine is told about the lesson start on the socket's thread, before the UI
        // callback is posted with args[0] as text.
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_lesson_start");
            LogUtils.i(TAG, "onStart:" + Arrays.toString(args));
            if (args != null && args.length > 0) {
                // 通知媒体模块课程开始
                ZMMediaEngine.getInstance().socketOfLessonStart();
                final String data = args[0].toString();
                PostMainThread.post(() -> {
                    if (paramsBuilder != null && paramsBuilder.listener != null) {
                        paramsBuilder.listener.onLessonStart(data);
                    }
                });
            }

        }
    };
    /**
     * 下课事件
     */
    private Emitter.Listener onEnd = new Emitter.Listener() {

        // Like onStart but without notifying the media engine; the UI receives args[0] as text.
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_lesson_end");
            LogUtils.i(TAG, "onEnd:" + Arrays.toString(args));
            if (args != null && args.length > 0) {
                final String data = args[0].toString();
                PostMainThread.post(() -> {
                    if (paramsBuilder != null && paramsBuilder.listener != null) {
                        paramsBuilder.listener.onLessonEnd(data);
                    }
                });
            }
        }
    };
    /**
     * The payload content is ignored; at least one argument is required before onUserKicked is
     * posted.
     */
    private Emitter.Listener onUserKicked = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "onUserKicked:" + Arrays.toString(args));
            FullLinkPointConstant.onLessonUidEvent("socket_user_kicked");
            if (args != null && args.length > 0) {
                PostMainThread.post(() -> {
                    if (paramsBuilder != null && paramsBuilder.listener != null) {
                        paramsBuilder.listener.onUserKicked();
                    }
                });
            }

        }
    };
    /**
     * Only logs and records a tracking point; nothing is forwarded.
     */
    private Emitter.Listener onTencentRoomCreate = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "onTencentRoomCreate:" + Arrays.toString(args));
            LogBackUtil.onUIdEvent("tencent_room_create");
        }
    };
    /**
     * 日志上传
     */
    private Emitter.Listener onOrderUploadLog = new Emitter.Listener() {

        // Starts the media log upload only when the payload's lessonUid equals the current
        // lesson's; paramsBuilder is read into a local once, so the values used are those present
        // when the event arrived.
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "onOrderUploadLog:" + Arrays.toString(args));
            FullLinkPointConstant.onLessonUidEvent("ORDER_UPLOAD_LOG");
            if (args != null && args.length > 0) {
                JSONObject jsonObject = (JSONObject) args[0];
                String lessonUid = jsonObject.optString("lessonUid");
                final ParamsBuilder builder = paramsBuilder;
                if (builder != null && lessonUid.equals(builder.lessonUid)) {
                    // The upload runs on the main thread with the session and mobile held by
                    // paramsBuilder when the event arrived.
                    PostMainThread.post(() -> ZMMediaEngine.getInstance().upload(Utils.getContext(), new ZMMediaLogRequestArgs()
                            .setLessonUid(builder.lessonUid)
                            .setSessionId(builder.sessionId)
                            .setUid(builder.mobile)
                            .setHost(ConstantsNetInterfaceMobile.getNetInterfacePrefix())));
                }
            }
        }
    };
    /**
     * Last value received by refreshChannel; reset to null for each event before reading it.
     */
    private String channelRefresh;
    /**
     * Reports the first argument as a String, or null when there are no arguments, to
     * onRefreshChannel.
     */
    private Emitter.Listener refreshChannel = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "refreshChannel:" + Arrays.toString(args));
            FullLinkPointConstant.onLessonUidEvent("socket_refresh_channel");
            channelRefresh = null;
            if (args != null && args.length > 0) {
                channelRefresh = (String) args[0];
            }
            PostMainThread.post(() -> {
                if (paramsBuilder != null && paramsBuilder.listener != null) {
                    paramsBuilder.listener.onRefreshChannel(channelRefresh);
                }
            });

        }
    };
    /**
     * Converts the JSONObject payload into a ControlState with Gson; a missing payload returns
     * early, and any cast or parse error is caught so nothing is delivered.
     */
    private Emitter.Listener getState = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "getState:" + Arrays.toString(args));
            FullLinkPointConstant.onLessonUidEvent("socket_get_state");
            if (args == null || args.length <= 0 || args[0] == null) {
                return;
            }
            try {
                final ControlState controlState = GsonUtil.toBean(((JSONObject) args[0]).toString(), ControlState.class);
                if (controlState != null) {
                    PostMainThread.post(() -> {
                        if (paramsBuilder != null && paramsBuilder.listener != null) {
                            paramsBuilder.listener.getState(controlState);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Converts one incoming chat message JSONObject into a ChatMessageBean; a null result or any
     * error skips delivery.
     */
    private Emitter.Listener getChatMessage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "onChatMessage:" + Arrays.toString(args));
            try {
                LogBackUtil.onUIdEvent("chat_message");
                if (args == null || args.length <= 0 || args[0] == null) {
                    return;
                }
                final ChatMessageBean messageBean = GsonUtil.toBean(((JSONObject) args[0]).toString(), ChatMessageBean.class);
                if (messageBean != null) {
                    PostMainThread.post(() -> {
                        if (paramsBuilder != null && paramsBuilder.listener != null) {
                            paramsBuilder.listener.onGetChatMessage(messageBean);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * The catch-up payload is a JSONArray converted to a list of messages; an empty or null list
     * is not delivered.
     */
    private Emitter.Listener getChatEvents = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "getChatEvents:" + Arrays.toString(args));
            try {
                LogBackUtil.onUIdEvent("chat_message_catch_up_events");
                if (args == null || args.length <= 0 || args[0] == null) {
                    return;
                }
                final List<ChatMessageBean> list = GsonUtil.toList(((JSONArray) args[0]).toString(), ChatMessageBean.class);
                if (!ListUtils.isEmpty(list)) {
                    PostMainThread.post(() -> {
                        if (paramsBuilder != null && paramsBuilder.listener != null) {
                            paramsBuilder.listener.onGetChatEvents(list);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    //课间事件
    private Emitter.Listener onClassRestMessage = new Emitter.Listener() {
        // Converts the rest notice into a RecessBean for onGetRecessMessage; a null result or
        // parse error skips it.
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "onClassRestMessage:" + Arrays.toString(args));
            try {
                LogBackUtil.onUIdEvent("class_enter_rest");
                if (args == null || args.length <= 0 || args[0] == null) {
                    return;
                }
                final RecessBean recessBean = GsonUtil.toBean(((JSONObject) args[0]).toString(), RecessBean.class);
                if (recessBean != null) {
                    PostMainThread.post(() -> {
                        if (paramsBuilder != null && paramsBuilder.listener != null) {
                            paramsBuilder.listener.onGetRecessMessage(recessBean);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    //上麦状态变化
    private Emitter.Listener onPodium = new Emitter.Listener() {
        // Maps the TEA and STU states to a type and role, with UP checks first: both UP gives
        // (1,"ALL"); TEA up with STU down gives (1,"TEA"); STU DOWN_PODIUM gives (2,"STU"); TEA
        // down alone gives (2,""). A pair matching no known value gives (0,null), and that result
        // is still delivered.
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "onPodium:" + Arrays.toString(args));
            if (args != null && args.length > 0) {
                JSONObject jsonObject = (JSONObject) args[0];
                int type = 0; //0为没有动作,1为上麦动作,2为下麦动作
                String role = "TEA"; //上课角色
                String tea = jsonObject.optString("TEA");
                String stu = jsonObject.optString("STU");
                if ("UP_PODIUM".equals(tea) && "UP_PODIUM".equals(stu)) {
                    type = 1;
                    role = "ALL";
                } else if ("UP_PODIUM".equals(tea)) {
                    type = 1;
                    role = "TEA";
                } else if ("UP_PODIUM".equals(stu)) {
                    type = 1;
                    role = "STU";
                } else if ("DOWN_PODIUM".equals(tea) || "DOWN_PODIUM".equals(stu)) {
                    type = 2;
                    if ("DOWN_PODIUM".equals(stu)) {
                        role = "STU";
                    } else {
                        role = "";
                    }
                } else if ("ON_RESTING_DOWN_PODIUM".equals(tea) || "ON_RESTING_DOWN_PODIUM".equals(stu)) {
                    type = 2;
                    if ("ON_RESTING_DOWN_PODIUM".equals(stu)) {
                        role = "STU";
                    } else {
                        role = "";
                    }
                } else if ("ON_DISCONNECT_DOWN_PODIUM".equals(tea) || "ON_DISCONNECT_DOWN_PODIUM".equals(stu)) {
                    type = 2;
                    if ("ON_DISCONNECT_DOWN_PODIUM".equals(stu)) {
                        role = "STU";
                    } else {
                        role = "";
                    }
                } else {
                    role = null;
                }

                int finalType = type;
                String finalRole = role;
                PostMainThread.post(() -> {
                    if (paramsBuilder != null && paramsBuilder.listener != null) {
                        paramsBuilder.listener.onPodiumStatus(finalType, finalRole);
                    }
                });
            }
        }
    };
    //声网上台设置
    private Emitter.Listener podiumChangeSetting = new Emitter.Listener() {
        // The payload content is ignored; any non-empty argument list triggers
        // onPodiumChangeSetting.
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "podiumChangeSetting:" + Arrays.toString(args));
            if (args != null && args.length > 0) {
                PostMainThread.post(() -> {
                    if (paramsBuilder != null && paramsBuilder.listener != null) {
                        paramsBuilder.listener.onPodiumChangeSetting();
                    }
                });
            }
        }
    };
    //更新星星数量
    private Emitter.Listener getStar = new Emitter.Listener() {
        // starNum is read with optInt, so a missing or non-numeric value is delivered as 0.
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "getStar:" + Arrays.toString(args));
            if (args != null && args.length > 0) {
                JSONObject jsonObject = (JSONObject) args[0];
                LogUtils.i(TAG, "Star: " + jsonObject.optInt("starNum"));
                PostMainThread.post(() -> {
                    if (paramsBuilder != null && paramsBuilder.listener != null) {
                        paramsBuilder.listener.onGetStar(jsonObject.optInt("starNum"));
                    }
                });
            }
        }
    };
    //工单通知，触发日志上传
    private Emitter.Listener sendWorkOrder = new Emitter.Listener() {
        // A set SocketEventConstant.isStudentOrder swallows exactly one event and clears the flag.
        // Otherwise a ZmlEvent with the "zml_event_upload_zmlogan" action is posted to EventBus on
        // the current thread and sent through RxBus on the main thread.
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "sendWorkOrder:" + Arrays.toString(args));
            if (SocketEventConstant.isStudentOrder) {
                SocketEventConstant.isStudentOrder = false;
                return;
            }
            if (args != null && args.length > 0) {
                String args0 = String.valueOf(args[0]);
                ZmlEvent zmlEvent = new ZmlEvent();
                zmlEvent.setAction("zml_event_upload_zmlogan");
                // Gson serializes the already textual argument as a JSON string literal, so abc is
                // stored as "abc" with the quotes included.
                zmlEvent.setData(new Gson().toJson(args0));
                EventBusHelper.post(zmlEvent);
                PostMainThread.post(() -> RxBus.getInstance().send(zmlEvent));
            }
        }
    };
    //模块状态变化
    private Emitter.Listener reloadModules = new Emitter.Listener() {
        // The flags come from substring checks on the whole array text, e.g.
        // ["audio","whiteboard"] gives (true, false, true), and any element merely containing one
        // of the words sets its flag.
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "reloadModules:" + Arrays.toString(args));
            if (args != null && args.length > 0) {
                JSONArray jsonArray = (JSONArray) args[0];
                String message = jsonArray.toString();
                PostMainThread.post(() -> {
                    if (paramsBuilder != null && paramsBuilder.listener != null) {
                        paramsBuilder.listener.reloadModules(message.contains("audio"), message.contains("courseware"), message.contains("whiteboard"));
                    }
                });
            }
        }
    };
    //获取学生星星数量
    private Emitter.Listener initStar = new Emitter.Listener() {
        // Finds the first entry whose userId matches the stored user id or, failing that for the
        // same entry, whose mobile matches the stored mobile; that entry's starNum (0 if missing)
        // goes to initStar and the search stops.
        @Override
        public void call(Object... args) {
            LogUtils.i(TAG, "initStar:" + Arrays.toString(args));
            if (args != null && args.length > 0) {
                JSONArray jsonArray = (JSONArray) args[0];
                int jsonarraySize = jsonArray.length();
                for (int i = 0; i < jsonarraySize; i++) {
                    final JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject.optString("userId").equals(UserInfoDaoHelper.getUserId())) {
                        LogUtils.i(TAG, "mobileStar: " + jsonObject.optInt("starNum"));
                        PostMainThread.post(() -> {
                            if (paramsBuilder != null && paramsBuilder.listener != null) {
                                paramsBuilder.listener.initStar(jsonObject.optInt("starNum"));
                            }
                        });
                        break;
                    } else if (jsonObject.optString("mobile").equals(UserInfoDaoHelper.getMobile())) {
                        LogUtils.i(TAG, "mobileStar: " + jsonObject.optInt("starNum"));
                        PostMainThread.post(() -> {
                            if (paramsBuilder != null && paramsBuilder.listener != null) {
                                paramsBuilder.listener.initStar(jsonObject.optInt("starNum"));
                            }
                        });
                        break;
                    }

                }
            }
        }
    };

}
