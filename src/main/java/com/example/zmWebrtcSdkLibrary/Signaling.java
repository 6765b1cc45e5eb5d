/*
 * Keeps one room session with a signalling server over a WebSocket: it connects, joins with a
 * token, publishes or subscribes streams, and exchanges SDP offers, answers and ICE candidates for
 * the SDK objects it holds. Outgoing frames are built as text and go through mySend, which
 * serialises every sender and reconnects when the socket is closed. Incoming frames arrive on the
 * WebSocket thread in dealServerReturn, which updates the shared status, ss_status, roomInfo and
 * stream IDs. Callers poll these or block in waitServerStarted and waitAnswerDeal. Background
 * threads send keep-alives and periodic state reports, and exitRoom stops them all before it
 * releases the SDKs.
 */
package com.example.zmWebrtcSdkLibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * Status fields are written by the caller's thread, the WebSocket callbacks and the background
 * threads, and they are read by polling loops. Most of them are plain fields, and the locks below
 * guard only some of the writes.
 */
public class Signaling {
    private final String TAG = "ZMR:Signaling";
    private final boolean SUC = true;
    private final boolean ERR = !SUC;
    /**
     * FRAME_TYPE and OUT_TYPE are appended as the digits 4 and 2, so each command frame starts
     * "42". Frames written by hand elsewhere in this class use the same literal prefix.
     */
    private final int FRAME_TYPE = 4;
    private final int OUT_TYPE = 2;
    /**
     * Notified when the join reply is parsed in dealServerReturn.
     */
    private final Object joinedSync = new Object();            //加入房间结束信号
    private final Object serverStartedSync = new Object();      //服务器是否start成功的信号
    private final Object answerDealSync = new Object();         //服务器answer处理完成的信号
    private final Object socketStatusSync = new Object();       //更改websocket状态的锁
    private final Object sendSync = new Object();               //发送锁

    private RoomToken roomToken = null;
    private RoomInfo roomInfo = null;
    private WebSocketClient mWebSocketClient = null;
    private String m_jsonRoomToken = null;
    /**
     * Compared by ordinal in push, so that check depends on the order InteractSignalServer_STATUS
     * declares its constants.
     */
    private InteractSignalServer_STATUS status = InteractSignalServer_STATUS.ISS_UNKNOW;
    private int subscriber_uid = -1;
    private long selfStreamId = 0;        //自己推流成功后的流ID
    private long curSubScribeStreamId = 0;//当前正在订阅的流ID
    /**
     * Moves through INIT, STARTED and ANSWER as erizo messages arrive. The two wait methods
     * compare it by ordinal.
     */
    private ServerStatus ss_status = ServerStatus.UNKNOWN;//本地sdp和answer处理状态
    private Context context = null;
    /**
     * Filled from the handshake frame that starts "0{\"sid\":". Its pingInterval sets the
     * keep-alive period.
     */
    private KeepAlive ka = null;
    private boolean isNeedStopKeepAlive = false;
    private boolean isKeepAliveStopped = true;
    private boolean isNeedStopStatus = false;
    private boolean isStatusStopped = true;

    private boolean isNeedStopTryConnect = false;       //是否需要停止尝试连接
    private boolean isTryStopped = true;                //重连是否已停止

    private boolean isSending = false;                  //是否正在发送
    private boolean isNeedExitSend = false;             //是否需要中断发送

    private Handler handler = null;                   //用来通知上层的handler

    private ReportStatus reportStatus = null;           //回调状态

    /**
     * The object holds only state here. No network work happens until connectToSignalServer is
     * called.
     */
    public Signaling(RoomToken roomToken, String jsonRoomToken, Handler handler, ReportStatus reportStatus,
                     Context context) {
        this.handler = handler;
        this.context = context;
        this.roomToken = roomToken;
        this.reportStatus = reportStatus;
        this.m_jsonRoomToken = jsonRoomToken;
        this.status = InteractSignalServer_STATUS.ISS_NEW;
    }

    //加入房间,发送token并取发送状态的间隔
    public boolean joinRoom() {
        // The frame is built once and resent unchanged on every retry. If the CO_JOIN_ROOM ordinal
        // is 3, it reads 423["token",<token JSON>].
        status = InteractSignalServer_STATUS.ISS_JOINING_ROOM;
        StringBuilder sb1 = new StringBuilder();
        sb1.append(FRAME_TYPE);
        sb1.append(OUT_TYPE);
        int iCmd = CommandOrder.CO_JOIN_ROOM.ordinal();
        sb1.append(iCmd);
        sb1.append('[');
        sb1.append('\"' + "token" + '\"');
        sb1.append(',');
        sb1.append(m_jsonRoomToken);
        sb1.append(']');
        // Up to 5 rounds. Each round can wait about 2.5 s for the reply, so the join can take
        // roughly 12.5 s before it fails. A round counts as a success only when the join reply
        // arrives and the interval request is also sent.
        int iTc = 5;
        int iFlag = 0;
        do {
            reportStatus.PdS(TAG, "尝试加入房间第 " + Integer.toString(iFlag) + " 次");
            if (true == inner_joinRoom(sb1)) {
                if (true == getIntervalOfState()) {
                    return SUC;
                } else {
                    reportStatus.PeS(TAG, "取发送状态的间隔出错了");
                }
            }
        } while (++iFlag < iTc);
        return ERR;
    }

    //退出房间
    public boolean exitRoom() {
        // Order matters here. The socket is closed and the stop flags are raised first, then both
        // monitors are notified so that waitServerStarted and waitAnswerDeal leave their loops
        // through isNeedExitSend. Only after every worker has stopped are the SDKs destroyed and
        // the fields reset.
        reportStatus.PdS(TAG, "Enter " + Utils.getMethodName());
        long timeCostStart = System.currentTimeMillis();

        // mWebSocketClient is still null if a connection was never made.
        if (null != mWebSocketClient) {
            // Closing first makes the socket report not open, but mySend would reconnect unless
            // isNeedStopTryConnect is set. For that reason the flags below are raised straight
            // after the close.
            mWebSocketClient.close();
        }

        isNeedStopKeepAlive = true;
        isNeedStopStatus = true;
        isNeedStopTryConnect = true;
        isNeedExitSend = true;

        synchronized (serverStartedSync) {
            try {
                serverStartedSync.notifyAll();
            } catch (Exception e) {
                reportStatus.PeS(TAG, e.toString());
            }
        }

        synchronized (answerDealSync) {
            try {
                answerDealSync.notifyAll();
            } catch (Exception e) {
                reportStatus.PeS(TAG, e.toString());
            }
        }

        // Each wait sets its own stop flag again and then polls every 100 ms until its worker
        // clears the busy flag.
        waitKeepAliveExit();
        waitStatusExit();
        waitTryExit();
        waitSendExit();

        if (null != pushSDK) {
            pushSDK.destroy();
            pushSDK = null;
        }
        // Subscriber SDKs are destroyed and the list is emptied, so a later session starts with no
        // subscribers.
        for (SDK sdk : subscribeSDKs) {
            if (null != sdk) {
                sdk.destroy();
            }
        }
        subscribeSDKs.clear();

        pushSDK = null;
        curSDK = null;

        curSubScribeStreamId = 0;
        roomToken = null;
        roomInfo = null;
        mWebSocketClient = null;
        m_jsonRoomToken = null;
        status = InteractSignalServer_STATUS.ISS_UNKNOW;
        subscriber_uid = -1;
        selfStreamId = 0;
        ss_status = ServerStatus.UNKNOWN;
        // Only the keep-alive flags are reset. isNeedStopStatus, isNeedStopTryConnect and
        // isNeedExitSend stay true after exit, so mySend and reconnect on this instance return
        // without sending afterwards.
        isNeedStopKeepAlive = false;
        isKeepAliveStopped = true;

        long timeCostEnd = System.currentTimeMillis();

        reportStatus.PdS(TAG, "Exit " + Utils.getMethodName() + " cost:" + (timeCostEnd
                - timeCostStart) + "ms");

        return SUC;
    }

    /**
     * Turns playout off on every registered subscriber SDK. The publisher is not affected.
     */
    public void disablePlayout() {
        for (SDK sdk : subscribeSDKs) {
            if (null != sdk) {
                sdk.enablePlayout(false);
            }
        }
    }

    public boolean push(String account_id) {
        // Refused while the status is declared before ISS_JOINED_ROOM. Any status declared at or
        // after it passes the check.
        if (InteractSignalServer_STATUS.ISS_JOINED_ROOM.ordinal() > status.ordinal()) {
            reportStatus.PeS(TAG, "加入房间还没成功，不能进行推流");
            return ERR;
        }
        status = InteractSignalServer_STATUS.ISS_PREPARE_PUSH;
        StringBuilder sb1 = new StringBuilder();
        sb1.append(FRAME_TYPE);       //第一个4
        sb1.append(OUT_TYPE);         //第二个2
        sb1.append(CommandOrder.CO_PUSH.ordinal());
        sb1.append('[');
        sb1.append('\"' + "publish" + '\"');   //"publish"
        sb1.append(',');
        // The publish options object goes between the "publish" event name and a trailing null
        // argument. muteStream uses ERR, which is false, so both tracks start unmuted.
        JsonObject jo = new JsonObject();

        JsonObject jo_attributes = new JsonObject();
        jo_attributes.addProperty("uid", account_id);
        jo.add("attributes", jo_attributes);

        jo.addProperty("audio", SUC);
        jo.addProperty("data", SUC);

        JsonObject jo_metadata = new JsonObject();
        jo_metadata.addProperty("type", "publisher");
        jo.add("metadata", jo_metadata);

        jo.addProperty("minVideoBW", 0);

        JsonObject jo_muteStream = new JsonObject();
        jo_muteStream.addProperty("audio", ERR);
        jo_muteStream.addProperty("video", ERR);
        jo.add("muteStream", jo_muteStream);

        jo.addProperty("screen", "");
        jo.addProperty("state", "erizo");
        jo.addProperty("video", SUC);

        sb1.append(jo.toString());
        sb1.append(",null");
        sb1.append(']');
        reportStatus.Pd(TAG, "发送push指令到服务器: " + sb1.toString());
        // The short log takes the first 20 characters, and the full frame goes only to the Pd log.
        reportStatus.S(TAG, "发送push指令到服务器: " + sb1.toString().substring(0, 20) + " ...");
        try {
            mySend(sb1.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return SUC;
    }

    public boolean subscribe() {
        // Setting ISS_SUBSCRIBING makes sendOffer and sendLocalCandidatesToSignalServer use
        // curSubScribeStreamId instead of selfStreamId. setCurrentSubscribeStreamId must therefore
        // be called before this method.
        status = InteractSignalServer_STATUS.ISS_SUBSCRIBING;
        StringBuilder sb1 = new StringBuilder();
        sb1.append(FRAME_TYPE);
        sb1.append(OUT_TYPE);
        sb1.append(CommandOrder.CO_SUBSCRIBE.ordinal());
        sb1.append('[');
        sb1.append('\"' + "subscribe" + '\"');
        sb1.append(',');

        JsonObject jo = new JsonObject();
        jo.addProperty("audio", SUC);
        jo.addProperty("browser", "android");
        jo.addProperty("data", SUC);

        JsonObject jo_metadata = new JsonObject();
        jo_metadata.addProperty("type", "subscriber");
        jo.add("metadata", jo_metadata);

        JsonObject jo_muteStream = new JsonObject();
        jo_muteStream.addProperty("audio", ERR);
        jo_muteStream.addProperty("video", ERR);
        jo.add("muteStream", jo_muteStream);

        jo.addProperty("slideShowMode", ERR);
        // The stream to subscribe is taken from curSubScribeStreamId at build time. A value of 0
        // means it was never set or was reset by exitRoom.
        jo.addProperty("streamId", curSubScribeStreamId);
        jo.addProperty("video", SUC);

        sb1.append(jo.toString());
        sb1.append(",null");
        sb1.append(']');
        reportStatus.PeS(TAG, "发送订阅指令到服务器: " + sb1.toString());

        // Unlike push, a send failure is only printed, and the method still returns SUC.
        try {
            mySend(sb1.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SUC;
    }

    /**
     * Needs roomInfo from a completed join, because the local SDP is produced from it. The SDP
     * goes through Utils.replaceChangeLine before it is placed inside a JSON string, and
     * dealServerReturn applies Utils.reSumeChangeLine to the answer SDP it receives.
     */
    public void sendOffer(SDK pushSDK) {
        final String originalSdp = pushSDK.getLocalSdp(roomInfo);
        String replaceSdp = Utils.replaceChangeLine(originalSdp);
        StringBuilder sb = new StringBuilder();
        // The "42" literal matches the FRAME_TYPE and OUT_TYPE prefix used by the other builders.
        sb.append("42");
        sb.append("" + CommandOrder.CO_OFFER.ordinal());
        sb.append("[\"signaling_message\",{\"msg\":{\"sdp\":\"");
        sb.append(replaceSdp);
        sb.append("\",");
        sb.append("\"type\":\"offer\"},\"streamId\":");

        // The target stream depends on the current phase: the stream being subscribed while
        // subscribing, and otherwise this client's own published stream.
        if (InteractSignalServer_STATUS.ISS_SUBSCRIBING == status) {
            sb.append(curSubScribeStreamId);
        } else {
            sb.append(getSelfStreamId());
        }

        sb.append("}]");
        reportStatus.Pe(TAG, "发送offer到服务器: " + sb.toString());
        reportStatus.S(TAG, "发送offer到服务器: " + sb.toString().substring(0, 50) + "  ...");
        try {
            mySend(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SDK pushSDK = null;
    private SDK curSDK = null;
    /**
     * Holds the subscriber SDKs. onRemoveStream drops and destroys one by uid, and exitRoom
     * destroys all of them.
     */
    private ArrayList<SDK> subscribeSDKs = new ArrayList<SDK>();

    public void setPushSDK(SDK pusher) {
        pushSDK = pusher;
    }

    /**
     * curSDK is the SDK that receives the next answer SDP and then sends its candidates. It must
     * be set before the server replies with answer.
     */
    public void setCurrentSDK(SDK pusher) {
        curSDK = pusher;
    }

    public void setCurrentSubscribeStreamId(long id) {
        curSubScribeStreamId = id;
    }

    public void setSubscribeSDK(SDK subscriber) {
        subscribeSDKs.add(subscriber);
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * The token host must hold "address:port". For example, "media.host:8443" gives str_ip
     * "media.host" and iport 8443. The port is not put in the URL; it is used only to open the raw
     * socket in inner_connectToSignalServer.
     */
    public boolean connectToSignalServer() {
        status = InteractSignalServer_STATUS.ISS_OPENING;
        String str_host = roomToken.getHost();
        String str_ip = str_host.substring(0, str_host.indexOf(":"));
        String str_port = str_host.substring(str_host.indexOf(":") + 1, str_host.length());
        int iport = Integer.parseInt(str_port);
        StringBuilder sb = new StringBuilder();
        // roomToken.isSecure chooses both the URL scheme here and the SSL socket used later.
        if (roomToken.isSecure()) {
            sb.append("wss://");
        } else {
            sb.append("ws://");
        }
        sb.append(str_ip);
        sb.append("/socket.io/?EIO=3&transport=websocket");
        reportStatus.Pe(TAG, "信令服务器地址: " + sb.toString() + " 端口: " + str_port);
        // Up to 5 attempts. Each one builds a new client and waits up to about 2.5 s for onOpen.
        int iTc = 5;
        int iFlag = 0;
        do {
            reportStatus.PdS(TAG, "尝试连接信令服务器 第 " + Integer.toString(iFlag) + " 次");
            if (true == inner_connectToSignalServer(sb, iport)) {
                // Success also requires the client to report isOpen, because waitConnectWebSocket
                // can see ISS_OPENED from one moment before the socket closes.
                if (null != mWebSocketClient && true == mWebSocketClient.isOpen()) {
                    return SUC;
                }
            }
        } while (++iFlag < iTc);
        reportStatus.PeS(TAG, "连接信令服务器已完全失败");
        return ERR;
    }

    /**
     * Called only after reconnect has built a new connection. It tells the server the old
     * roomInfo.clientId, so it needs a completed earlier join.
     */
    private void sendReconnectCommand() {
        status = InteractSignalServer_STATUS.ISS_RECONNECTED;

        StringBuilder sb1 = new StringBuilder();
        sb1.append(FRAME_TYPE);       //第一个4
        sb1.append(OUT_TYPE);         //第二个2
        sb1.append('[');
        sb1.append('\"' + "reconnected" + '\"');   //"reconnected"
        sb1.append(',');
        sb1.append("\"");
        // The client ID is written between quotes as a JSON string. No command ordinal is placed
        // after the 42 prefix, unlike the other commands.
        sb1.append(roomInfo.clientId);
        sb1.append("\"");
        sb1.append(']');
        // Sends on the client directly, without mySend's status checks or retry.
        mWebSocketClient.send(sb1.toString());

        reportStatus.PdS(TAG, "发送reconnected指令到服务器: " + sb1.toString());
    }

    /**
     * Every outgoing frame goes through this method. The sendSync lock keeps the keep-alive
     * thread, the state thread and the callers from sending at the same time. A null client means
     * nothing is sent.
     */
    private void mySend(String string) {
        synchronized (sendSync) {
            // The loop ends by sending once, or when isNeedExitSend is set. Without exit, a closed
            // socket leads to reconnect, and a status that is not ready leads to a wait of 100
            // steps of 100 ms, about 10 s, before another try.
            while (null != mWebSocketClient) {
                if (isNeedExitSend) {
                    break;
                }
                // reconnect replaces mWebSocketClient, so the next pass checks the new client.
                if (!mWebSocketClient.isOpen()) {
                    //重连后再次尝试发送
                    reconnect();
                    continue;
                } else {
                    isSending = true;
                    // The status check and the send share socketStatusSync, the lock that onOpen
                    // and onClose take to change status. This way a send cannot run while those
                    // callbacks are updating it.
                    synchronized (socketStatusSync) {
                        if (status == InteractSignalServer_STATUS.ISS_UNKNOW ||
                                status == InteractSignalServer_STATUS.ISS_NEW ||
                                status == InteractSignalServer_STATUS.ISS_OPENING ||
                                status == InteractSignalServer_STATUS.ISS_CLOSED) {

                            reportStatus.PeS(TAG, "错误的websocket状态: " + status.toString() + "  1s后再次尝试发送命令: " + string);
                            int index = 0;
                            while (index < 100) {
                                if (isNeedExitSend) {
                                    break;
                                }
                                SystemClock.sleep(100);
                                ++index;
                            }
                            continue;
                        }
                        mWebSocketClient.send(string);
                    }
                }
                // Reached only after a send or an exit request. Both waiting branches above go
                // back to the top with continue.
                break;
            }
            // Cleared on every way out of the loop. waitSendExit polls this flag.
            isSending = false;
        }
    }

    /**
     * Retries connectToSignalServer with a 10 s pause, made of 100 steps of 100 ms, between failed
     * rounds. It stops early when isNeedStopTryConnect is set. If the flag is already set on
     * entry, it returns false at once without touching the client.
     */
    private boolean reconnect() {
        while (true) {
            boolean yes = false;
            try {
                if (!isNeedStopTryConnect) {
                    isTryStopped = false;
                    reportStatus.PeS(TAG, "开始重新连接websocket到信令服务器");
                    // Dropping the old client first means a failed connect leaves mWebSocketClient
                    // holding only the last client that was tried.
                    mWebSocketClient = null;

                    if (true != connectToSignalServer()) {
                        int index = 0;
                        while (index < 100) {
                            if (isNeedStopTryConnect) {
                                break;
                            }
                            SystemClock.sleep(100);
                            ++index;
                        }
                        continue;
                    }
                    //继续发送reconnect
                    sendReconnectCommand();
                    yes = SUC;
                }
            } catch (Exception e) {
                reportStatus.PeS(TAG, "重连websocket出错了:" + e.toString());
            }
            // Cleared once the attempt loop ends, whether it succeeded or failed. waitTryExit
            // polls this flag.
            isTryStopped = true;
            return yes;
        }
    }

    /**
     * Sends the "zmFrontStateInterval" request. The reply is handled under CO_INIT_SEND_STATUS in
     * dealServerReturn, and that branch starts the periodic state thread.
     */
    private boolean getIntervalOfState() {
        status = InteractSignalServer_STATUS.ISS_INIT_SEND_STATUS;
        StringBuilder sb1 = new StringBuilder();
        sb1.append(FRAME_TYPE);       //第一个4
        sb1.append(OUT_TYPE);         //第二个2
        sb1.append(CommandOrder.CO_INIT_SEND_STATUS.ordinal());
        sb1.append('[');
        sb1.append('\"' + "zmFrontStateInterval" + '\"');   //"zmFrontStateInterval"
        sb1.append(',');
        sb1.append("{}");
        sb1.append(']');
        reportStatus.PeS(TAG, "取发送状态的间隔: " + sb1.toString());

        // Returning SUC means only that mySend returned. The reply is not awaited here.
        try {
            mySend(sb1.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return ERR;
        }
        return SUC;
    }

    /**
     * Sends the join frame and then polls status, which dealServerReturn sets from the WebSocket
     * thread. The limit is 50 checks 50 ms apart, about 2.5 s.
     */
    private boolean inner_joinRoom(StringBuilder jointoken) {
        reportStatus.Pe(TAG, "发送token信令服务器: " + jointoken.toString());
        // The short log keeps the first 50 characters, so the frame is expected to be at least
        // that long.
        reportStatus.S(TAG, "发送token信令服务器: " + jointoken.toString().substring(0, 50) + " ...");

        try {
            mySend(jointoken.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return ERR;
        }

        reportStatus.PdS(TAG, "等待服务器对token的响应..");
        // Checked in this order: joined, error, closed. A status that stays anything else until
        // the end counts as a timeout.
        for (int i = 0; i < 50; ++i) {
            if (InteractSignalServer_STATUS.ISS_JOINED_ROOM == status) {
                reportStatus.PeS(TAG, "token响应成功");
                return SUC;
            }
            if (InteractSignalServer_STATUS.ISS_ERR == status) {
                reportStatus.PeS(TAG, "token响应错误");
                return ERR;
            }
            if (InteractSignalServer_STATUS.ISS_CLOSED == status) {
                reportStatus.PeS(TAG, "等待token响应该时，服务器已关闭");
                return ERR;
            }
            reportStatus.PdS(TAG, "等待服务器对token的响应..");
            SystemClock.sleep(50);
        }
        reportStatus.PeS(TAG, "加入房间错误");
        return ERR;
    }

    /**
     * Builds a new client for each attempt. It opens the TCP or TLS socket itself and hands it to
     * the client, then connects and waits for onOpen. Any exception during setup gives ERR.
     */
    private boolean inner_connectToSignalServer(StringBuilder sb, int iport) {
        try {
            URI uri = new URI(sb.toString());
            reportStatus.Pd(TAG, "连接: " + sb);
            // The callbacks run on the client's own thread. They share status with the polling
            // loops in this class.
            mWebSocketClient = new WebSocketClient(uri, new Draft_17()) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    reportStatus.PdS(TAG, "onOpen: " + serverHandshake.getHttpStatus() + " " + serverHandshake.getHttpStatusMessage());
                    synchronized (socketStatusSync) {
                        status = InteractSignalServer_STATUS.ISS_OPENED;
                    }
                }
    
                @Override
                public void onMessage(String s) {
                    // Every text frame from the server is parsed on the WebSocket thread.
                    dealServerReturn(s);
                }
    
                // Setting ISS_CLOSED makes mySend wait, and makes waitConnectWebSocket and
                // inner_joinRoom stop waiting.
                @Override
                public void onClose(int i, String s, boolean b) {
                    synchronized (socketStatusSync) {
                        status = InteractSignalServer_STATUS.ISS_CLOSED;
                    }
                    reportStatus.PdS(TAG, "websocket断了onClose: " + s);
                }
    
                @Override
                public void onError(Exception e) {
                    // Errors with exactly these two messages are ignored and leave status
                    // unchanged. Any other error sets ISS_ERR, which ends the current connect or
                    // join wait.
                    if (e.getMessage().equals("String index out of range: -3") ||
                            e.getMessage().contains("regionStart=2; regionLength=-3")) return;
                    status = InteractSignalServer_STATUS.ISS_ERR;
                    reportStatus.PdS(TAG, "onError: " + e.getMessage());
                }
            };
            String tmpHost = uri.getHost();
            if (roomToken.isSecure()) {
                // Opens the TLS socket with the platform's default factory. The host name is then
                // checked against the session with the default HttpsURLConnection verifier.
                SSLSocket sslSocket = (SSLSocket) HttpsURLConnection.getDefaultSSLSocketFactory().createSocket(tmpHost, iport);
                // If verification fails, the socket is closed before the exception, so no
                // unverified socket reaches the client.
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(tmpHost, sslSocket.getSession())) {
                    sslSocket.close();
                    throw new SSLPeerUnverifiedException(tmpHost);
                }
                mWebSocketClient.setSocket(sslSocket);
            } else {
                mWebSocketClient.setSocket(new Socket(tmpHost, iport));
            }
            // connectBlocking returns after the handshake has finished or failed. The status poll
            // below then decides the result.
            mWebSocketClient.connectBlocking();
        } catch (Exception e) {
            e.printStackTrace();
            return ERR;
        }
        // Even after connectBlocking, this waits for the status that onOpen sets.
        if (true == waitConnectWebSocket()) {
            return SUC;
        }
        reportStatus.PeS(TAG, "连接信令服务器错误");
        return ERR;
    }

    private boolean waitConnectWebSocket() {
        reportStatus.PdS(TAG, "等待连接信令服务器");
        // 50 checks 50 ms apart, about 2.5 s. A stop request or a timeout both return ERR.
        int twait = 50;
        int i = 0;
        while (i < twait) {
            if (isNeedStopTryConnect) {
                break;
            }
            if (InteractSignalServer_STATUS.ISS_OPENED == status) {
                reportStatus.PeS(TAG, "连接信令服务器成功");
                return SUC;
            }
            if (InteractSignalServer_STATUS.ISS_ERR == status) {
                reportStatus.PeS(TAG, "连接信令服务器错误");
                return ERR;
            }
            if (InteractSignalServer_STATUS.ISS_CLOSED == status) {
                reportStatus.PeS(TAG, "连接信令服务器已关闭");
                return ERR;
            }
            SystemClock.sleep(50);
            ++i;
        }
        return ERR;
    }

    /**
     * Each local ICE candidate is sent as its own frame. The candidate line gets an "a=" prefix,
     * and the stream ID is chosen the same way as in sendOffer. It is called from the answer
     * branch of dealServerReturn after setRemoteSdp, so candidates follow the remote description.
     */
    private void sendLocalCandidatesToSignalServer(SDK pusher) {
        for (IceCandidate i : pusher.getLocalCandidates()) {
            StringBuilder sb = new StringBuilder();
            sb.append('4');
            sb.append('2');
            sb.append(CommandOrder.CO_CANDIDATE.ordinal());
            sb.append("[\"signaling_message\",{\"msg\":{\"candidate\":{\"candidate\":\"a=");
            sb.append(i.sdp);
            sb.append("\",\"sdpMLineIndex\":");
            sb.append(i.sdpMLineIndex);
            sb.append(",\"sdpMid\":\"");
            sb.append(i.sdpMid);
            sb.append("\"},\"type\":\"candidate\"},\"streamId\":");

            if (InteractSignalServer_STATUS.ISS_SUBSCRIBING == status) {
                sb.append(curSubScribeStreamId);
            } else {
                sb.append(getSelfStreamId());
            }

            sb.append("}]");
            reportStatus.PeS(TAG, "发送candidate到信令服务器: " + sb.toString().substring(0, 30) + "  ...");

            try {
                mySend(sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reorders an SDP so that the session lines come first, then the video section, then the audio
     * section. For example, session lines S, then m=audio lines A, then m=video lines V, become S
     * V A.
     */
    private static String videoFirst(String sdp) {
        // Lines are split on CRLF and every output line gets CRLF back, so the result always ends
        // with CRLF.
        String[] sdpArr = sdp.split("\r\n");
        StringBuilder sbtemp = new StringBuilder();
        StringBuilder sbvideo = new StringBuilder();
        StringBuilder sbaudio = new StringBuilder();
        StringBuilder sbfinshed = new StringBuilder();
        boolean isVideo = false;
        boolean isAudio = false;
        // A line belongs to the section opened by the last m=audio or m=video before it. Lines
        // before any m= line stay in the session part.
        for (String s : sdpArr) {
            if (s.startsWith("m=audio")) {
                isVideo = false;
                isAudio = true;
            }
            if (s.startsWith("m=video")) {
                isVideo = true;
                isAudio = false;
            }
            if (isVideo) {
                sbvideo.append(s + "\r\n");
            } else if (isAudio) {
                sbaudio.append(s + "\r\n");
            } else {
                // The bundle group in the session part is replaced with the fixed IDs 0 1 whatever
                // it listed before.
                if (s.startsWith("a=group:BUNDLE")) {
                    sbtemp.append("a=group:BUNDLE 0 1\r\n");
                } else {
                    sbtemp.append(s + "\r\n");
                }
            }
        }
        String videosdp = sbfinshed.append(sbtemp).append(sbvideo).append(sbaudio).toString();
        return videosdp;
    }

    /**
     * Dispatches on the characters between the first two and the first '['. For example,
     * "433[...]" gives "3", which is read as a CommandOrder ordinal. "42[\"onAddStream\",...]"
     * gives an empty string, meaning a named server event. A frame with no '[', other than the
     * handshake, makes the substring throw before any branch runs.
     */
    private void dealServerReturn(String s) {
        reportStatus.Pd(TAG, "信令服务器返回onMessage: " + s);
        String str_cmd = s.substring(2, s.indexOf("["));
        if (str_cmd.isEmpty()) {
            // The JSON object runs from the first '{' to the last '}'. Only the "type" key of mess
            // is used to choose a branch, and the answer branch also reads "sdp".
            if (s.startsWith("42[\"signaling_message_erizo\",")) {
                String jsonStr = s.substring(s.indexOf("{"), s.lastIndexOf("}") + 1);
                Gson gson = new Gson();
                signaling_message_erizo smerizo = gson.fromJson(jsonStr, signaling_message_erizo.class);
                Iterator it = smerizo.mess.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    if (key.equals("type")) {
                        // initializing only records INIT and does not notify, so waitServerStarted
                        // keeps waiting.
                        if (smerizo.mess.get(key).equals("initializing")) {
                            ss_status = ServerStatus.INIT;
                            return;
                        } else if (smerizo.mess.get(key).equals("started")) {
                            reportStatus.PeS(TAG, "服务器返回：started, 处理本地sdp, 并发送offer");
                            synchronized (serverStartedSync) {
                                ss_status = ServerStatus.STARTED;
                                serverStartedSync.notifyAll();
                                return;
                            }
                        } else if (smerizo.mess.get(key).equals("answer")) {
                            reportStatus.PeS(TAG, "服务器返回：answer, 开始处理远程端sdp");
                            ss_status = ServerStatus.ANSWER;
                            // The answer SDP is passed through Utils.reSumeChangeLine before use,
                            // which undoes the replaceChangeLine done in sendOffer.
                            String originalSdp = smerizo.mess.get("sdp");
                            String removedChangeLineSdp = Utils.reSumeChangeLine(originalSdp);
                            SessionDescription answerSdp = new SessionDescription(
                                    SessionDescription.Type.ANSWER, removedChangeLineSdp);
                            // The answer goes to curSDK, whether it is the publisher or a
                            // subscriber.
                            curSDK.setRemoteSdp(answerSdp);
                            sendLocalCandidatesToSignalServer(curSDK);
                            // Waiters wake only after the remote SDP is set and the candidates are
                            // sent, so waitAnswerDeal returning means that local work is done.
                            synchronized (answerDealSync) {
                                answerDealSync.notifyAll();
                                return;
                            }
                        } else if (smerizo.mess.get(key).equals("ready")) {
                            reportStatus.PeS(TAG, "服务器返回：ready");
                            return;
                        } else {
                            reportStatus.PeS(TAG, "服务器未知状态: " + smerizo.mess.get(key));
                            return;
                        }
                    }
                }
                // Reached when mess has no "type" key. Nothing changes.
                return;
            }
            if (s.startsWith("42[\"onAddStream\",")) {
                reportStatus.PdS(TAG, "服务器返回：onAddStream");
                String json = s.substring(s.indexOf("{"), s.lastIndexOf("}") + 1);
                Gson gson = new Gson();
                Stream newStream = gson.fromJson(json, Stream.class);
                if (null != newStream) {
                    //newStream != NULL，表示有新的流加入
                    newStream.print();
                    // Assumes roomInfo was set by a completed join, because the stream is appended
                    // to its list.
                    roomInfo.streams.add(newStream);
                    reportStatus.PdS(TAG, "onAddStream json解析成功");

                    // The upper layer receives ON_ADD_STREAM with the new stream's uid in msg.obj.
                    if (handler != null) {
                        Message msg = handler.obtainMessage();

                        msg.what = ErrorOrStatusCode.ON_ADD_STREAM.ordinal();
                        msg.obj = newStream.uid;
                        handler.sendMessage(msg);
                        reportStatus.PdS(TAG, "onAddStream通知上层流(用户)加入: " + newStream.uid);
                    } else {
                        reportStatus.PeS(TAG, "onAddStream怎么会没有handle通知上层呢?? " + newStream.uid);
                    }
                } else {
                    reportStatus.PeS(TAG, "解析 onAddStream 出错了: " + s);
                }
            } else if (s.startsWith("42[\"onRemoveStream\",")) {
                reportStatus.PeS(TAG, "服务器返回：onRemoveStream");
                String json = s.substring(s.indexOf("{"), s.lastIndexOf("}") + 1);
                Gson gson = new Gson();
                RemovedStream delStream = gson.fromJson(json, RemovedStream.class);
                if (null != delStream) {
                    //删除roomInfo中对应的流
                    for (int i = 0; i < roomInfo.streams.size(); ++i) {
                        Stream tmpstream = roomInfo.streams.get(i);
                        if (tmpstream.uid.equals(delStream.attributes.uid)) {
                            // The break right after each remove ends the loop before the changed
                            // list is read again. This matters most for the for-each over
                            // subscribeSDKs.
                            roomInfo.streams.remove(tmpstream);
                            break;
                        }
                    }
                    //删除subscribeSDKs中对应的SDK
                    for (SDK sdk : subscribeSDKs) {
                        if (sdk.getUid().equals(delStream.attributes.uid)) {
                            reportStatus.PeS(TAG, "删除流: " + delStream.attributes.uid);
                            subscribeSDKs.remove(sdk);
                            // The SDK is taken off the list before it is destroyed, so exitRoom
                            // never destroys it a second time.
                            sdk.destroy();
                            break;
                        }
                    }
                    if (null != handler) {
                        Message msg = handler.obtainMessage();
                        msg.what = ErrorOrStatusCode.ON_REMOVE_STREAM.ordinal();
                        msg.obj = delStream.attributes.uid;
                        handler.sendMessage(msg);
                        reportStatus.PdS(TAG, "通知上层流(用户)删除：" + delStream.attributes.uid);
                    }
                }
            } else if (s.startsWith("42[\"connection_failed\",")) {
                reportStatus.PeS(TAG, "服务器返回connection_failed: " + s);
            } else {
                reportStatus.Pd(TAG, "未知的命令: " + s);
            }
        } else if (!str_cmd.isEmpty() && Utils.isNumeric(str_cmd)) {
            // The number indexes CommandOrder.values() directly, so it must be a valid ordinal.
            int ioc = Integer.parseInt(str_cmd);
            CommandOrder co = CommandOrder.values()[ioc];
            switch (co) {
                case CO_JOIN_ROOM: {
                    String jsonStr = s.substring(s.indexOf("{"), s.lastIndexOf("}") + 1);
                    reportStatus.S(TAG, "待解析json:  " + jsonStr.substring(0, 20) + "  ...");
                    reportStatus.Pd(TAG, "待解析json:  " + jsonStr);
                    Gson gson = new Gson();
                    // Replaces roomInfo with the server's reply. ISS_JOINED_ROOM is set after
                    // this, so a caller polling status finds roomInfo already filled.
                    roomInfo = gson.fromJson(jsonStr, RoomInfo.class);
                    status = InteractSignalServer_STATUS.ISS_JOINED_ROOM;
                    reportStatus.PeS(TAG, "当前房间信息:\n" + roomInfo.toString());

                    synchronized (joinedSync) {
                        joinedSync.notifyAll();
                    }
                }
                break;
                case CO_INIT_SEND_STATUS: {
                    // The interval is cut out at fixed offsets from both ends, so the reply must
                    // keep exactly that layout around the number.
                    String interval = s.substring(16, s.length() - 15);
                    sendStateToSingalServer(new Integer(interval));
                }
                break;
                case CO_PUSH: {
                    // Takes everything after the first four characters and drops the last one. For
                    // example, "433[987]" gives "987", which becomes selfStreamId. A non-numeric
                    // result leaves selfStreamId unchanged.
                    String streamId = s.substring(4, s.length() - 1);
                    if (Utils.isNumeric(streamId)) {
                        selfStreamId = Long.parseLong(streamId);
                    } else {
                        reportStatus.PeS(TAG, "服务器返回的流ID错误");
                    }
                }
                break;
                default: {
                    reportStatus.Pd(TAG, "未知的命令: " + s);
                }
                break;
            }

        } else if (s.startsWith("0{\"sid\":\"")) {
            // Handles the handshake frame: it reads the keep-alive settings and starts the ping
            // thread.
            String json = s.substring(s.indexOf("{"), s.lastIndexOf("}") + 1);
            Gson gson = new Gson();
            ka = gson.fromJson(json, KeepAlive.class);
            startKeepAlive();
        } else {
            reportStatus.Pd(TAG, "未知的命令: " + s);
        }
    }

    public long getSelfStreamId() {
        return selfStreamId;
    }

    /**
     * Starts a thread that, every interval ms, builds a zmFrontState report from pushSDK's status
     * and sends it through mySend. The wait is split into 500 ms sleeps so a stop request is seen
     * within half a second. For example, 3000 ms gives 6 sleeps. An interval under 500 gives no
     * sleep at all.
     */
    private void sendStateToSingalServer(int interval) {
        // Set before start as well as inside the thread, so a waitStatusExit called right after
        // this cannot see true and return before the thread runs.
        isStatusStopped = false;
        Thread t = new Thread(() -> {
            isStatusStopped = false;
            StringBuilder sb = new StringBuilder();
            while (true) {
                for (int i = 0; i < interval / 500; ++i) {
                    if (isNeedStopStatus) {
                        break;
                    }
                    SystemClock.sleep(500);
                }
                if (isNeedStopStatus) {
                    break;
                }
                try {
                    // No report is sent while there is no publisher, but the loop keeps running.
                    if (null != pushSDK) {
                        SdkStatus ss = pushSDK.getSdkStatus();
                        // The builder is reused across rounds and cleared before each frame.
                        sb.delete(0, sb.length());

                        sb.append(FRAME_TYPE);       //第一个4
                        sb.append(OUT_TYPE);         //第二个2
                        sb.append(CommandOrder.CO_SEND_STATUS.ordinal());
                        sb.append('[');
                        sb.append('\"' + "zmFrontState" + '\"');     //"zmFrontState"
                        sb.append(',');
                        JsonObject jo = new JsonObject();
                        jo.addProperty("lessonId", ss.lessoId);

                        JsonObject jo_tLocal = new JsonObject();
                        JsonObject jo_tLocal_audio = new JsonObject();
                        jo_tLocal_audio.addProperty("nAudioInputLevel", ss.localAudio.audioInputLevel);
                        jo_tLocal_audio.addProperty("nBytesSent", ss.localAudio.bitRate);
                        jo_tLocal_audio.addProperty("nJitterReceive", ss.localAudio.jitterReceive);
                        jo_tLocal_audio.addProperty("nPacketsLost", ss.localAudio.lostPacketsRate);
                        jo_tLocal.add("audio", jo_tLocal_audio);
                        jo_tLocal.addProperty("uid", ss.uid);
                        JsonObject jo_tLocal_video = new JsonObject();
                        jo_tLocal_video.addProperty("nAvgEncodeMs", ss.localVideo.avgEncodeMs);
                        jo_tLocal_video.addProperty("nBytesSent", ss.localVideo.bitRate);
                        jo_tLocal_video.addProperty("nFrameHeightInput", ss.localVideo.frameHeightInput);
                        jo_tLocal_video.addProperty("nFrameHeightSent", ss.localVideo.frameHeightSent);
                        jo_tLocal_video.addProperty("nFrameRateInput", ss.localVideo.frameRateInput);
                        jo_tLocal_video.addProperty("nFrameRateSent", ss.localVideo.frameRateSent);
                        jo_tLocal_video.addProperty("nFrameWidthInput", ss.localVideo.frameWidthInput);
                        jo_tLocal_video.addProperty("nFrameWidthSent", ss.localVideo.frameWidthSent);
                        jo_tLocal_video.addProperty("nPacketsLost", ss.localVideo.lostPacketsRate);
                        jo_tLocal_video.addProperty("nRtt", ss.localVideo.rtt);
                        jo_tLocal.add("video", jo_tLocal_video);
                        jo.add("tLocal", jo_tLocal);

                        JsonObject ti = new JsonObject();
                        ti.addProperty("cpuUsage", ss.performance.cpuUsage);
                        ti.addProperty("memUsage", ss.performance.memUsage);
                        jo.add("tPerformance", ti);

                        jo.addProperty("timeStamp", ss.timeStamp);

                        sb.append(jo.toString());
                        sb.append("]");
                        // Exceptions from building or sending are printed, and the loop goes on to
                        // the next interval.
                        mySend(sb.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            isStatusStopped = SUC;
        });
        t.start();
    }

    /**
     * Busy-waits in 100 ms steps, logging every 2 s. isStatusStopped starts true, like the flags
     * of the other wait methods, so it returns at once if the status thread was never started.
     */
    private void waitStatusExit() {
        isNeedStopStatus = SUC;
        int index = 0;
        while (false == isStatusStopped) {
            if (index++ % 20 == 0) {
                reportStatus.PdS(TAG, "等待发送状态线程退出");
            }
            SystemClock.sleep(100);
        }
    }

    /**
     * Sends the one-character frame "2" every ka.pingInterval ms, in 500 ms steps, until
     * isNeedStopKeepAlive is set. For example, a pingInterval of 25000 gives 50 sleeps between
     * pings. Each handshake frame starts another such thread.
     */
    private void startKeepAlive() {
        Thread t = new Thread(() -> {
            // Set inside the thread, so a waitKeepAliveExit called before the thread runs can
            // return while the thread then starts.
            isKeepAliveStopped = false;
            while (true) {
                for (int i = 0; i < ka.pingInterval / 500; ++i) {
                    if (isNeedStopKeepAlive) {
                        break;
                    }
                    SystemClock.sleep(500);
                }
                if (isNeedStopKeepAlive) {
                    break;
                }
                try {
                    mySend("2");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached only through the stop flag. waitKeepAliveExit polls this value.
            isKeepAliveStopped = SUC;
        });
        t.start();
    }

    /**
     * Raises the stop flag and then polls every 100 ms, logging every 20th pass, about every 2 s,
     * until the thread reports that it has stopped.
     */
    private void waitKeepAliveExit() {
        isNeedStopKeepAlive = SUC;
        int index = 0;
        while (false == isKeepAliveStopped) {
            if (index++ % 20 == 0) {
                reportStatus.PdS(TAG, "等待保活退出");
            }
            SystemClock.sleep(100);
        }
    }

    /**
     * Blocks until ss_status reaches STARTED or exitRoom sets isNeedExitSend. It returns SUC in
     * both cases, so callers cannot tell a start from an exit by the result. ERR comes only from
     * an interruption.
     */
    public boolean waitServerStarted() {
        synchronized (serverStartedSync) {
            try {
                while (ss_status.ordinal() < ServerStatus.STARTED.ordinal()
                        && false == isNeedExitSend) {
                    reportStatus.PdS(TAG, "等待服务器返回started..");
                    // The 2 s timeout makes the loop check its condition again even when a notify
                    // is missed, for example when ss_status changes without holding this monitor.
                    serverStartedSync.wait(2000);
                }
            } catch (InterruptedException e) {
                reportStatus.PdS(TAG, "等待完成加入房间出错了: " + e.toString());
                e.printStackTrace();
                return ERR;
            }
        }
        return SUC;
    }

    /**
     * Same pattern as waitServerStarted, but for ANSWER. It is notified after the answer branch
     * has set the remote SDP and sent the candidates.
     */
    public boolean waitAnswerDeal() {
        synchronized (answerDealSync) {
            try {
                while (ss_status.ordinal() < ServerStatus.ANSWER.ordinal()
                        && false == isNeedExitSend) {
                    reportStatus.PdS(TAG, "等待服务器发回answer，" +
                            "并且等待本地处理完成...");
                    answerDealSync.wait(2000);
                }
            } catch (InterruptedException e) {
                reportStatus.PdS(TAG, "等待服务器返回answer出错了: " + e.toString());
                e.printStackTrace();
                return ERR;
            }
        }
        return SUC;
    }

    /**
     * Polls isTryStopped, which only reconnect clears. It returns at once when no reconnect is
     * running.
     */
    private void waitTryExit() {
        isNeedStopTryConnect = SUC;
        int index = 0;
        while (false == isTryStopped) {
            if (index++ % 20 == 0) {
                reportStatus.PdS(TAG, "等待websocket重连退出");
            }
            SystemClock.sleep(100);
        }
    }

    /**
     * After isNeedExitSend is set, mySend leaves its loop at the next check, so this waits at most
     * about one 100 ms sleep plus any send already in progress.
     */
    private void waitSendExit() {
        isNeedExitSend = SUC;
        int index = 0;
        while (false != isSending) {
            if (index++ % 20 == 0) {
                reportStatus.PdS(TAG, "等待发送退出");
            }
            SystemClock.sleep(100);
        }
    }
}
