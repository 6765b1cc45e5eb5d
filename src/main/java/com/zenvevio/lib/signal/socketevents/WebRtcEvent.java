/*
 * Bridges WebRTC signalling over the shared socket. The constructor subscribes to the message,
 * turnservers and stunservers events; each handler parses the JSON into beans and forwards them to
 * the WebRtcListener, and sendRtcMsg emits outgoing messages on the same message event. Data that
 * arrives before setRtclistener is stored with a flag per kind, and onRtcEvent replays it once a
 * listener exists, so the expected order is construct, setRtclistener, then onRtcEvent. desotory
 * detaches the handlers and drops both the listener and anything buffered.
 */
package com.zenvevio.lib.signal.socketevents;

import com.orhanobut.logger.Logger;
import com.zenvevio.lib.signal.bean.webrtc.StunServerBean;
import com.zenvevio.lib.signal.bean.webrtc.TurnServerBean;
import com.zenvevio.lib.signal.bean.webrtc.WebRtcMsgBean;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebRtcEvent {
    private Socket msocket;
    /**
     * Bean for the most recent incoming message; it is reassigned for every message, so the
     * listener and the pending queue hold separate instances.
     */
    WebRtcMsgBean rtcbean;
    /**
     * Last received server lists, replaced on each event and kept so that onRtcEvent can replay
     * them.
     */
    List<TurnServerBean> turnlists;
    List<StunServerBean> stunlists;
    private WebRtcListener rtclistener;
    /**
     * Set only when server data or a message arrives with no listener attached; onRtcEvent reads
     * these flags without clearing them, so each call replays the buffered data again.
     */
    private boolean isTurnServerIsOk = false;
    private boolean isStunServerIsOk = false;
    private boolean isMessageOk = false;
    private final List<WebRtcMsgBean> pendingMsgs = new ArrayList<WebRtcMsgBean>();

    public WebRtcEvent() {
        // Handlers are registered on the socket returned by SocketToos at construction, so events
        // emitted before this object exists are not received.
        msocket = SocketToos.getSocket();
        msocket.on("message", onMessage);
        msocket.on("turnservers", onTurnServer);
        msocket.on("stunservers", onStunServer);
    }

    public void setRtclistener(WebRtcListener rtclistener) {
        this.rtclistener = rtclistener;

    }

    /**
     * 发送webrtc消息，为null的参数不发送
     *
     * @param to          话给谁
     * @param sid         在哪个roomId
     * @param roomType    房间类型
     * @param type        消息类型
     * @param prefix      前缀
     * @param payload 消息内容payload
     */
    public void sendRtcMsg(String to, String sid, String roomType, String type, String prefix, JSONObject payload) {
        // Absent fields are left out rather than sent as null, so the receiver sees only the keys
        // the caller provided.
        JSONObject toSendmsg = new JSONObject();
        try {
            if (to != null) {
                toSendmsg.put("to", to);
            }
            if (sid != null) {
                toSendmsg.put("sid", sid);
            }
            if (roomType != null) {
                toSendmsg.put("roomType", roomType);
            }
            if (type != null) {
                toSendmsg.put("type", type);
            }
            if (prefix != null) {
                toSendmsg.put("prefix", prefix);
            }
            if (payload != null) {
                toSendmsg.put("payload", payload);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        Logger.d("sendRtcMsg-->" + toSendmsg);

        // Sent on the same event name that the onMessage handler listens to.
        msocket.emit("message", toSendmsg);

    }


    //webrtc的信息
    private Emitter.Listener onMessage = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            Logger.d("Message", args[0] + "");
            // The first argument must be a JSONObject, and each field is copied only if present. A
            // payload that is not a JSON object throws, and because delivery happens inside the
            // try, the whole message is dropped.
            JSONObject jsonobj = (JSONObject) args[0];
            // Each message gets its own bean; those that arrive before a listener is set are
            // queued for replay.
            rtcbean = new WebRtcMsgBean();
            try {
                if (jsonobj.has("from")) {
                    rtcbean.setFrom(jsonobj.getString("from"));

                }
                if (jsonobj.has("to")) {
                    rtcbean.setTo(jsonobj.getString("to"));

                }
                if (jsonobj.has("sid")) {
                    rtcbean.setSid(jsonobj.getString("sid"));

                }
                if (jsonobj.has("roomType")) {
                    rtcbean.setRoomType(jsonobj.getString("roomType"));

                }
                if (jsonobj.has("type")) {
                    rtcbean.setType(jsonobj.getString("type"));

                }
                if (jsonobj.has("prefix")) {
                    rtcbean.setPrefix(jsonobj.getString("prefix"));
                }
                if (jsonobj.has("payload")) {
                    rtcbean.setPayLoad(jsonobj.getJSONObject("payload"));
                }
                if (rtclistener != null) {
                    rtclistener.onWebRtcData(rtcbean);
                } else {
                    pendingMsgs.add(rtcbean);
                    isMessageOk = true;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };


    //返回turnserver数据
    private Emitter.Listener onTurnServer = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Each entry needs url, credential and username; an entry missing one throws before it
            // is added and is skipped, while the rest of the array is still read.
            JSONArray turnarray = (JSONArray) args[0];
            turnlists = new ArrayList<TurnServerBean>();
            for (int i = 0; i < turnarray.length(); i++) {
                try {
                    JSONObject turnobj = (JSONObject) turnarray.get(i);
                    TurnServerBean turnbean = new TurnServerBean();
                    turnbean.setUrl(turnobj.getString("url"));
                    turnbean.setCredential(turnobj.getString("credential"));
                    turnbean.setUsername(turnobj.getString("username"));
                    turnlists.add(turnbean);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The list is stored in every case, but the replay flag is set only when no listener
            // is attached yet.
            if (rtclistener != null) {
                rtclistener.onTurnServer(turnlists);
            } else {
                isTurnServerIsOk = true;
            }

        }
    };

    //返回stunservers数据
    private Emitter.Listener onStunServer = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Logger.d("onStunServer", args[0] + "");
            JSONArray stunarray = (JSONArray) args[0];
            stunlists = new ArrayList<StunServerBean>();
            for (int i = 0; i < stunarray.length(); i++) {
                try {
                    JSONObject turnobj = (JSONObject) stunarray.get(i);
                    StunServerBean stunbean = new StunServerBean();
                    // Each entry needs url and expiry; malformed entries are skipped one by one.
                    stunbean.setUrl(turnobj.getString("url"));
                    stunbean.setExpiry(turnobj.getString("expiry"));
                    stunlists.add(stunbean);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            if (rtclistener != null) {
                rtclistener.onStunServer(stunlists);
            } else {
                isStunServerIsOk = true;
            }

        }
    };

    public interface WebRtcListener {

        void onTurnServer(List<TurnServerBean> list);

        void onStunServer(List<StunServerBean> list);

        void onWebRtcData(WebRtcMsgBean bean);
    }

    public void desotory() {
        try {
            // Calling off with only an event name removes every handler for that event on the
            // shared socket, including any registered elsewhere.
            msocket.off("message");
            msocket.off("turnservers");
            msocket.off("stunservers");
            rtclistener = null;
            isTurnServerIsOk = false;
            isStunServerIsOk = false;
            isMessageOk = false;
            pendingMsgs.clear();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block drops the listener even if removing the handlers throws.
            rtclistener = null;
        }
    }

    /**
     * Replays whatever arrived before a listener was set: the latest TURN and STUN lists and every
     * queued message in arrival order. Does nothing without a listener.
     */
    public void onRtcEvent() {
        if (isTurnServerIsOk) {
            if (rtclistener != null) {
                rtclistener.onTurnServer(turnlists);
            }
        }

        if (isStunServerIsOk) {
            if (rtclistener != null) {
                rtclistener.onStunServer(stunlists);
            }
        }

        if (isMessageOk) {
            if (rtclistener != null) {
                for (WebRtcMsgBean bean : pendingMsgs) {
                    rtclistener.onWebRtcData(bean);
                }
            }
        }
    }
}
