/*
 * Manages the single Socket.IO connection for one lesson and turns its server events into
 * callbacks for the classroom screens. init stores the session values in a static map. toConnect
 * fetches the socket URL, builds the socket through SocketToos, registers every event handler and
 * only then connects. Incoming events are parsed into beans and handed to each registered
 * SocketIoListener through PostMainThread.post, while whiteboard traffic is forwarded to a
 * WhiteBoardEvents object. Outgoing calls (join, state, chat, screenshot, log orders) emit on the
 * shared static socket, and onDestory tears everything down and clears the singleton.
 */
package com.zenvevio.lib.signal.socketevents;

import com.google.gson.Gson;
import com.zenvevio.lib.analyes.DealSocketUtil;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.media.base.net.ZMMediaLogRequestArgs;
import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.zenvevio.course.am.constants.ConstantsNetInterfaceMobile;
import com.zenvevio.course.am.constants.FullLinkPointConstant;
import com.zenvevio.course.am.constants.ZMRole;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.GsonUtil;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.Utils;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.analyes.SocketMsgBean;
import com.zenvevio.course.am.bean.UserConnectErrorBean;
import com.zenvevio.course.am.bean.lesson.ChannelBean;
import com.zenvevio.course.am.bean.chat.ChatMessageBean;
import com.zenvevio.course.am.bean.lesson.RecessBean;
import com.zenvevio.lib.signal.bean.tencent.TencentHostIdEvent;
import com.zenvevio.lib.signal.bean.user.ControlState;
import com.zenvevio.course.am.bean.user.IsConnectBean;
import com.zenvevio.course.am.bean.user.IsJoinRoomBean;
import com.zenvevio.course.am.bean.user.UserConfigBean;
import com.zenvevio.course.am.bean.user.UserJoinedBean;
import com.zenvevio.lib.analyes.UploadPicEvent;

import io.socket.client.Ack;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Expected order of use: getInstance, init, then setSocketIoListener and setWhiteBoardLister, then
 * toConnect. join runs on reconnect and channel change, and onDestory runs at the end. Most
 * handlers below log a full-link point through FullLinkPointConstant before doing their work.
 */
public class SocketIOManager {

    static final String TAG = "SocketIOManager";
    static final String SOCKET = "socket";
    private String socketUrl = "";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     * onDestory sets it back to null, so the next getInstance call builds a fresh manager.
     */
    private static volatile SocketIOManager instance;
    private WhiteBoardEvents whiteBoardEvents;
    /**
     * Static and shared with every instance; it is null until toConnect's URL fetch succeeds and
     * null again after onDestory. Methods that emit must check it first or rely on their catch
     * block.
     */
    private static Socket msocket;
    private WhiteBoardEvents.WhiteBoardListener whiteBoardListener;
    /**
     * Static session map filled by init and read by the handlers (lessonUid, mobile, sessionId and
     * others). It also gains an "onChannel" entry when the audio channel changes. onDestory does
     * not clear it, so values survive into the next instance until init overwrites them.
     */
    private static Map<String, String> datamap = new HashMap<String, String>();
    /**
     * Created lazily by setSocketIoListener. It stays null until a listener is added, and it is
     * copy-on-write so socket callback threads can iterate it while listeners are added or
     * cleared.
     */
    private CopyOnWriteArrayList<SocketIoListener> socketIoListeners;
    /**
     * pingtime is the round trip, in milliseconds, measured by UploadDeviceInfo; socketbegintime
     * is the start stamp used to compute it.
     */
    private long pingtime = 0, socketbegintime = 0;

    /**
     * When true, onConnect adds "screenshot" to the capability list it reports to the server.
     */
    private boolean canScreenShot;

    /**
     * Rebuilt by each join call to form the join payload.
     */
    private StringBuilder builder;

    /**
     * Last audio channel name seen by onChannel. A new event triggers a rejoin and a listener
     * callback only when its name differs from this value. onDestory resets it to empty.
     */
    private String channelType = "";//当前频道名
    /**
     * Written by refreshChannel and read later by the posted runnables, so each listener receives
     * whatever value the field holds when its runnable runs.
     */
    private String channelRefresh;//切换的频道

    /**
     * Set by onUserConnect when a connecting user's role passes ZMRole.isTeacher.
     * sendScreenShotResult addresses this mobile. It stays null until such a user has connected.
     */
    private String teacherMobile;

    /**
     * Returns the mobile captured by onUserConnect, or null if no teacher has connected since this
     * instance was created.
     */
    public String getTeacherMobile() {//获得老师mobile
        return teacherMobile;
    }

    /**
     * Lazy singleton with double-checked locking. The outer check avoids taking the lock once the
     * instance exists, and the inner check stops two threads racing past the first check from each
     * building one.
     */
    public static SocketIOManager getInstance() {
        if (instance == null) {
            synchronized (SocketIOManager.class) {
                if (instance == null) {
                    instance = new SocketIOManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only records values; nothing connects here. Call it before toConnect, because toConnect and
     * the handlers read every entry from datamap. Repeated calls overwrite the earlier values.
     */
    public void init(String name, String mobile, String useid, String touristid,
                     String lessonUid, String lessonType, String role, String lastIndex, String MessageIndex,
                     String clientVersion, String channel,
                     int lessonDuration, String muteType, String umengchannel, String sessionId, boolean canScreenShot) {
        datamap.put("name", name);
        datamap.put("mobile", mobile);
        datamap.put("userId", useid);
        datamap.put("token", touristid);
        datamap.put("lessonUid", lessonUid);
        datamap.put("lessonType", lessonType);
        datamap.put("role", role);
        datamap.put("lastIndex", lastIndex);
        datamap.put("MessageIndex", MessageIndex);
        datamap.put("clientVersion", clientVersion);
        datamap.put("channel", channel);
        // The map holds only strings, so the duration is stored as text, e.g. 45 becomes "45".
        datamap.put("lessondur", lessonDuration + "");
        datamap.put("muteType", muteType);
        datamap.put("umengchannel", umengchannel);
        datamap.put("sessionId", sessionId);
        this.canScreenShot = canScreenShot;
    }

    /**
     * Two-step connect. It first asks the server for the socket URL of the lesson, and only a
     * response with code "1" goes on to build the socket, attach the handlers and call connect.
     * Any other code, or an error, leaves msocket unset, so join and isConnected do nothing or
     * return false until a later successful call.
     */
    public void toConnect() {

        NetworkWrapper.Fetch(datamap.get("lessonUid"), new Subscriber<BaseBean<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failure is only logged as a point event; there is no retry, so the caller has to
                // call toConnect again to try once more.
                FullLinkPointConstant.onLessonUidEvent("get_socket_url_-1&msg&" + (e != null ? e.getMessage() : ""));
            }

            @Override
            public void onNext(BaseBean baseBean) {

                // Only the string code "1" counts as success; the data field is then taken as the
                // socket URL string.
                if ("1".equals(baseBean.getCode())) {
                    socketUrl = (String) baseBean.getData();
                    FullLinkPointConstant.onLessonUidEvent("get_socket_url&socketUrl&" + socketUrl);
                    // Passes the session values and the fetched URL to SocketToos.Init; the
                    // configured socket is then read back through getSocket.
                    SocketToos.Init(datamap.get("name"), datamap.get("mobile"), datamap.get("userId"),
                            datamap.get("token"), datamap.get("lessonUid"), datamap.get("lessonType"),
                            datamap.get("role"), datamap.get("lastIndex"), datamap.get("MessageIndex"),
                            socketUrl, datamap.get("clientVersion"), datamap.get("channel"));
                    msocket = SocketToos.getSocket();
                    // The whiteboard bridge is created only if setWhiteBoardLister ran before this
                    // response arrived. Set the listener later and every whiteboard passthrough
                    // below stays a no-op.
                    if (whiteBoardListener != null) {
                        whiteBoardEvents = new WhiteBoardEvents(whiteBoardListener);
                    }
                    // Every handler is attached before connect is called, so no event that arrives
                    // right after connecting goes without a handler.
                    msocket.on(Socket.EVENT_CONNECT, onConnect);
                    msocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
                    msocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
                    msocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeOut);
                    msocket.on(Socket.EVENT_RECONNECT, onReconnect);
                    msocket.on(Socket.EVENT_RECONNECT_FAILED, onReconnectFailed);
                    msocket.on(Socket.EVENT_RECONNECT_ERROR, onReconnectError);
                    msocket.on(Socket.EVENT_ERROR, onError);
                    msocket.on("user connect", onUserConnect);
                    msocket.on("user disconnect", onUserDisconnect);
                    msocket.on("massive data end", MassiveDataAck); //检查与服务器同步聊天数据是否结束
                    msocket.on("audio channel", onChannel);
                    msocket.on("user join room", onUserJoinRoom);
                    msocket.on("user leave room", onUserLeaveRoom);
                    msocket.on("auto close", onAutoClose);
                    msocket.on("operation notify", onOperationNotify);
                    msocket.on("client graph ability", onClientGraphAbility);
                    msocket.on("lesson start", onStart);
                    msocket.on("lesson end", onEnd);
                    msocket.on("user kicked", onUserkicked);
                    msocket.on("tencent room create", onTencentRoomCreate);
                    msocket.on("order_upload_log", onOrderUploadLog);
                    msocket.on("refresh channel", refreshChannel);
                    msocket.on("get state", getState);
                    msocket.on("chat message", getChatMessage);
                    msocket.on("chat message catch up events", getChatEvents);
                    msocket.on("class enter rest", onClassRestMessage);
                    // Starts the connection. onConnect fires when it succeeds and then reports
                    // capabilities and device info.
                    msocket.connect();
                }
            }
        });
    }

    public String getUrl() {

        return socketUrl;

    }


    /**
     * Adds rather than replaces; the same listener added twice gets every callback twice. The list
     * is cleared only in onDestory.
     */
    public void setSocketIoListener(SocketIoListener socketIoListener) {
        if (socketIoListeners == null) {
            socketIoListeners = new CopyOnWriteArrayList<>();
        }
        this.socketIoListeners.add(socketIoListener);
    }

    public void setWhiteBoardLister(WhiteBoardEvents.WhiteBoardListener whiteBoardListener) {
        this.whiteBoardListener = whiteBoardListener;
    }

    /**
     * Drops only the bridge object; whiteBoardListener is kept, so the next toConnect builds a new
     * bridge from it.
     */
    public void removeWhiteBoardListener() {
        whiteBoardEvents = null;
    }

    /**
     * Emits "join" with a payload of "signal" plus a space plus the lesson id, so lesson "L7"
     * sends "signal L7". The server's reply goes to joinRoomAck. It is a no-op before the socket
     * exists. The reconnect and channel-change handlers call it as well, so one session may join
     * many times.
     */
    public void join(String lessonUid) {
        if (msocket == null) {
            return;
        }
        FullLinkPointConstant.onLessonUidEvent("socket_join");
        builder = new StringBuilder();
        builder.append("signal").append(" ").append(lessonUid);
        msocket.emit("join", builder.toString(), joinRoomAck);
    }

    /**
     * Joins the lesson stored by init.
     */
    public void join() {
        join(datamap.get("lessonUid"));
    }

    /**
     * Callbacks a screen implements to receive socket events. Each one is invoked inside a
     * runnable given to PostMainThread.post, not directly from the socket callback.
     */
    public interface SocketIoListener {
        void onSocketConnect();

        void onSocketDisconnect();

        void onUserConnect(IsConnectBean connectBean);

        void onUserDisconnect(IsConnectBean connectBean);

        void onJoinRoom(HashMap<String, UserConfigBean> clientsMap, List<UserJoinedBean> userslist, UserJoinedBean localUser);

        void onUserJoinedRoom(IsJoinRoomBean isjoinRoom);

        void onUserLeavedRoom(IsJoinRoomBean isjoinRoom);

        void onUserKicked();

        void onUserJudge(ChannelBean channelBean);

        void onAutoclose(String str);

        void onSocketReconnect();

        void onSocketConnectTimeOut();

        /**
         * The message passed is the cause message from the connect error, or an empty string when
         * there is none.
         */
        void onSocketConnectError(String errorMessage);//errorMessage用于打点收集

        void onlessonStart(String starttime);

        void onlessonEnd(String endtime);

        void onRefreshChannel(String channelName);

        void onOperationNotify(String coordinate);

        void getState(ControlState controlState);

        void onGetChatMessage(ChatMessageBean chatMessageBean);//收到的聊天消息

        void onGetChatEvents(List<ChatMessageBean> message);//收到了服务器的catch-up消息

        void onClientGraphAbility(ArrayList list);

        void onGetRecessMessage(RecessBean message);//老师点击休息按钮之后的接口信息
    }

    /**
     * Shuts the whiteboard bridge down before closing the socket. The finally block then clears
     * the socket, the listeners, the channel name and the singleton even if closing throws, so a
     * later getInstance starts from a clean manager.
     */
    public void onDestory() {
        try {
            if (whiteBoardEvents != null) {
                whiteBoardEvents.desotory();
                removeWhiteBoardListener();
            }
            closeSocket();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared here as well as in closeSocket, so isConnected returns false afterwards and
            // a new toConnect has to build a new socket.
            if (msocket != null) {
                msocket = null;
            }
            if (socketIoListeners != null) {
                socketIoListeners.clear();
            }
            channelType = "";
            instance = null;
        }

    }


    /**
     * Runs on every successful connect. It reports the drawing tools this client supports, starts
     * the device-info upload, then tells each listener.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_connect");
            // Capability names sent to the server in this order; screenshot is added last and only
            // when canScreenShot is true.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("brush");
            jsonArray.put("line");
            jsonArray.put("ellipse");
            jsonArray.put("rectangle");
            jsonArray.put("texttool");
            jsonArray.put("eraser");
            jsonArray.put("eraserrectangle");
            jsonArray.put("linearrow"); //箭头
            jsonArray.put("triangle");//三角形
            jsonArray.put("star");
            jsonArray.put("rotate_pic");

            if (canScreenShot) {//表示是否支持截屏
                jsonArray.put("screenshot");
            }

            // Asynchronous: it starts a ping request, and the device info goes out only when that
            // request completes.
            UploadDeviceInfo();

            if (msocket != null) {
                FullLinkPointConstant.onLessonUidEvent("client_graph_ability");
                msocket.emit("client graph ability", jsonArray, new Ack() {
                    @Override
                    public void call(Object... args) {
                        FullLinkPointConstant.onLessonUidEvent("client_graph_ability_ack");
                    }
                });
            }

            // Each callback is posted separately, so a listener that throws does not stop the
            // posts already made for the others.
            if (socketIoListeners != null && socketIoListeners.size() > 0) {
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onSocketConnect();
                        }
                    });
                }
            }
        }
    };

    /**
     * Tells the media engine the socket is going away, detaches handlers by event name so no late
     * events reach this manager, then disconnects and closes. It does nothing when no socket
     * exists.
     */
    public void closeSocket() {
        if (msocket != null) {
            ZMMediaEngine.getInstance().socketOfDestroy();
            msocket.off(Socket.EVENT_CONNECT);
            msocket.off(Socket.EVENT_DISCONNECT);
            msocket.off(Socket.EVENT_CONNECT_ERROR);
            msocket.off(Socket.EVENT_CONNECT_TIMEOUT);
            msocket.off(Socket.EVENT_RECONNECT);
            msocket.off(Socket.EVENT_RECONNECT_FAILED);
            msocket.off(Socket.EVENT_RECONNECT_ERROR);
            msocket.off(Socket.EVENT_ERROR);
            msocket.off("user connect");
            msocket.off("user disconnect");
            msocket.off("massive data end"); //检查与服务器同步聊天数据是否结束
            msocket.off("audio channel");
            msocket.off("user join room");
            msocket.off("user leave room");
            msocket.off("auto close");
            msocket.off("operation notify");
            msocket.off("client graph ability");
            msocket.off("lesson start");
            msocket.off("lesson end");
            msocket.off("user kicked");
            msocket.off("tencent room create");
            msocket.off("order_upload_log");
            msocket.off("refresh channel");
            //移除聊天监听
            msocket.off("chat message");
            msocket.off("chat message catch up events");
            msocket.off("class enter rest");

            // disconnect ends the session with the server and close releases the client; the
            // socket is not reused after this.
            msocket.disconnect();
            msocket.close();
        }
    }


    /**
     * Fires on any disconnect, including one started by closeSocket.
     */
    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_disconnect");
            if (socketIoListeners != null && socketIoListeners.size() > 0) {
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onSocketDisconnect();
                        }
                    });
                }
            }
        }
    };

    /**
     * Takes the message from the cause of a Throwable in the first argument. For an error whose
     * cause says "timeout", errorMessage is "timeout". With no cause, or a non-Throwable argument,
     * it stays empty. The full argument list is logged as well.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            String errorMessage = "";
            if (args[0] instanceof Throwable) {
                Exception e = (Exception) ((Throwable) args[0]).getCause();
                if (e != null) {
                    errorMessage = e.getMessage();
                }
            }
            FullLinkPointConstant.onLessonUidEvent("socket_connect_error&connect_error&" + Arrays.toString(args) + "&errorMessage&" + errorMessage);
            if (socketIoListeners != null && socketIoListeners.size() > 0) {
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    // Copied to a local so the runnable can capture it; errorMessage itself is
                    // reassigned above, so it cannot be captured directly.
                    String finalErrorMessage = errorMessage;
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onSocketConnectError(finalErrorMessage);
                        }
                    });
                }
            }
        }
    };

    private Emitter.Listener onConnectTimeOut = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_connect_timeout");
            if (socketIoListeners != null && socketIoListeners.size() > 0) {
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onSocketConnectTimeOut();
                        }
                    });
                }
            }
        }
    };

    /**
     * Reply to join. Index 1 carries the room data and index 0 is not read. A reply with fewer
     * than two arguments is ignored, so no onJoinRoom is fired.
     */
    private Ack joinRoomAck = new Ack() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_join_ack");
            if (args == null || args.length <= 1) {
                return;
            }
            // Index of the local user in the users array. It stays 0 when no entry matches this
            // client's mobile, and then the first user is passed to listeners as the local user.
            int position = 0;
            JSONObject dataObj = (JSONObject) args[1];
            List<UserJoinedBean> userslist = null;
            HashMap<String, UserConfigBean> clientsMap = null;
            try {
                // get throws when "users" or "clients" is missing. The catch below then leaves
                // both results null, and no listener is called.
                JSONArray usersarr = (JSONArray) dataObj.get("users");
                JSONObject clients = (JSONObject) dataObj.get("clients");
                if (clients != null) {
                    Iterator<String> ites;
                    // Each key of "clients" maps to an object whose audio, screen and video
                    // booleans are copied into a UserConfigBean.
                    if ((ites = clients.keys()) != null) {
                        clientsMap = new HashMap<String, UserConfigBean>();
                        while (ites.hasNext()) {
                            String key = ites.next();
                            JSONObject configObject = clients.getJSONObject(key);
                            UserConfigBean userConfigBean = new UserConfigBean();
                            // getBoolean throws if a flag is missing. The parse then stops,
                            // clientsMap keeps only the clients read so far, and userslist stays
                            // null.
                            userConfigBean.setAudio(configObject.getBoolean("audio"));
                            userConfigBean.setScreen(configObject.getBoolean("screen"));
                            userConfigBean.setVideo(configObject.getBoolean("video"));
                            clientsMap.put(key, userConfigBean);
                        }
                    }
                }
                if (usersarr != null) {
                    userslist = new ArrayList<UserJoinedBean>();
                    for (int i = 0; i < usersarr.length(); i++) {
                        JSONObject userObject = (JSONObject) usersarr.get(i);
                        UserJoinedBean user = new UserJoinedBean();
                        user.setId(userObject.getString("id"));
                        user.setMobile(userObject.getString("mobile"));
                        user.setRole(userObject.getString("role"));
                        // Matches on mobile; if several entries share this client's mobile, the
                        // last one wins. Example: users [{mobile 111}, {mobile 222}] with local
                        // mobile 222 gives position 1.
                        if (datamap.get("mobile").equals(userObject.getString("mobile"))) {
                            position = i;
                        }
                        userslist.add(user);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Listeners hear about the join only when at least one user was parsed. The clients
            // map may be null if "clients" was absent.
            for (final SocketIoListener socketIoListener : socketIoListeners) {
                if (!ListUtils.isEmpty(userslist) && userslist.get(position) instanceof UserJoinedBean) {

                    // Final copies for capture by the runnable, since these locals are assigned
                    // more than once above.
                    final HashMap<String, UserConfigBean> finalClientsMap = clientsMap;
                    final List<UserJoinedBean> finalUserslist = userslist;
                    final int finalPosition = position;
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onJoinRoom(finalClientsMap,
                                    finalUserslist, finalUserslist.get(finalPosition));
                        }
                    });

                }
            }
        }
    };

    /**
     * The server must send at least one argument for the kick to be passed on; its content is not
     * read.
     */
    private Emitter.Listener onUserkicked = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_user_kicked");
            if (args == null || args.length <= 0) {
                return;
            }
            for (final SocketIoListener socketIoListener : socketIoListeners) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        socketIoListener.onUserKicked();
                    }
                });
            }
        }
    };

    /**
     * The socket client has reconnected, so the room is joined again with the stored lesson id
     * before listeners are told.
     */
    private Emitter.Listener onReconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_reconnect");
            join(datamap.get("lessonUid"));
            if (socketIoListeners != null && socketIoListeners.size() > 0) {
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onSocketReconnect();
                        }
                    });
                }
            }
        }
    };

    /**
     * Reconnect failure, reconnect error and general error are only logged, with their arguments;
     * no listener is called.
     */
    private Emitter.Listener onReconnectFailed = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_reconnect_failed&reconnect_failed&" + Arrays.toString(args));
        }
    };

    private Emitter.Listener onReconnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_reconnect_error&reconnect_error&" + Arrays.toString(args));
        }
    };

    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_error&socket_error&" + Arrays.toString(args));
        }
    };

    /**
     * The server expects an acknowledgement for this event, and the client library passes the ack
     * callback as the last argument. Calling it with no data confirms receipt. Nothing else in the
     * payload is read.
     */
    private Emitter.Listener MassiveDataAck = new Emitter.Listener() {//回复服务器已收到
        @Override
        public void call(Object... args) {
            if (args == null || args.length < 1) {
                return;
            }
            Ack ack = (Ack) args[args.length - 1];
            ack.call();
        }
    };

    /**
     * Parses the connecting user's details and remembers the mobile if the role is a teacher. A
     * parse failure still notifies listeners with whatever fields were set before it. A null
     * argument list posts an error bean on the event bus instead.
     */
    private Emitter.Listener onUserConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            String role = null;
            if (args != null) {
                final IsConnectBean connbean = new IsConnectBean();
                try {
                    JSONObject dataObj = (JSONObject) args[0];
                    connbean.setName(dataObj.getString("name"));
                    role = dataObj.getString("role");
                    connbean.setRole(role);
                    String mobile = dataObj.getString("mobile");
                    connbean.setMobile(mobile);
                    connbean.setSocketId(dataObj.getString("socketId"));
                    connbean.setRoleName(dataObj.getString("roleName"));
                    // Checked only after mobile was parsed, so a payload missing an earlier field
                    // never updates teacherMobile.
                    if (ZMRole.isTeacher(role)) {
                        teacherMobile = mobile;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onUserConnect(connbean);
                        }
                    });
                }
            } else {
                EventBusHelper.post(new UserConnectErrorBean("教室信息出错，请离开教室重进"));
            }
            FullLinkPointConstant.onLessonUidEvent("socket_user_connect&role&" + role);
        }
    };

    /**
     * Same shape as onUserConnect but without roleName, and null arguments are only logged. A
     * parse failure still sends a partly filled bean.
     */
    private Emitter.Listener onUserDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            String role = null;
            if (args != null) {
                JSONObject dataObj = (JSONObject) args[0];
                final IsConnectBean disbean = new IsConnectBean();
                try {
                    disbean.setName(dataObj.getString("name"));
                    role = dataObj.getString("role");
                    disbean.setRole(role);
                    disbean.setMobile(dataObj.getString("mobile"));
                    disbean.setSocketId(dataObj.getString("socketId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onUserDisconnect(disbean);
                        }
                    });
                }
            }
            FullLinkPointConstant.onLessonUidEvent("socket_user_disconnect&role&" + role);
        }
    };

    /**
     * Another user entered the room. Null arguments post an error bean on the event bus, while a
     * parse failure still sends a partly filled bean.
     */
    private Emitter.Listener onUserJoinRoom = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            String role = null;
            if (args != null) {
                JSONObject dataObj = (JSONObject) args[0];
                final IsJoinRoomBean joinbean = new IsJoinRoomBean();
                try {
                    joinbean.setMobile(dataObj.getString("mobile"));
                    role = dataObj.getString("role");
                    joinbean.setRole(role);
                    joinbean.setId(dataObj.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onUserJoinedRoom(joinbean);
                        }
                    });
                }
            } else {
                EventBusHelper.post(new UserConnectErrorBean("加入教室失败，请离开教室重进"));
            }
            FullLinkPointConstant.onLessonUidEvent("socket_user_join_room&role&" + role);
        }
    };

    /**
     * A user left the room. Role is read first, so a payload missing it gives a bean with only
     * defaults.
     */
    private Emitter.Listener onUserLeaveRoom = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            String role = null;
            if (args != null) {
                JSONObject dataObj = (JSONObject) args[0];
                final IsJoinRoomBean leavebean = new IsJoinRoomBean();
                try {
                    role = dataObj.getString("role");
                    leavebean.setRole(role);
                    leavebean.setMobile(dataObj.getString("mobile"));
                    leavebean.setId(dataObj.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                for (final SocketIoListener socketIoListener : socketIoListeners) {
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            socketIoListener.onUserLeavedRoom(leavebean);
                        }
                    });
                }
            }
            FullLinkPointConstant.onLessonUidEvent("socket_user_leave_room&role&" + role);
        }
    };

    /**
     * Reacts only when the channel name changes. Starting from "", the first event named "a"
     * records it, rejoins and notifies listeners. A repeat of "a" does nothing, and then "b"
     * repeats the whole path. roomId is copied only when present.
     */
    private Emitter.Listener onChannel = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_audio_channel");
            JSONObject dataObj = null;
            try {
                dataObj = (JSONObject) args[0];
                final ChannelBean channelbean = new ChannelBean();
                String name = dataObj.getString("name");
                channelbean.setName(name);
                if (dataObj.has("roomId")) {
                    channelbean.setRoomId(dataObj.getString("roomId"));
                }
                if (!channelType.equals(name)) {
                    // Recorded in datamap before rejoining; DealSocketUtil.UploadDevice also
                    // receives this map.
                    datamap.put("onChannel", name);
                    channelType = name;
                    join(datamap.get("lessonUid"));
                    for (final SocketIoListener socketIoListener : socketIoListeners) {
                        PostMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                socketIoListener.onUserJudge(channelbean);
                            }
                        });
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * The payload is not read; listeners always get an empty string.
     */
    private Emitter.Listener onAutoClose = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_auto_close");
            if (args == null) {
                return;
            }
            for (final SocketIoListener socketIoListener : socketIoListeners) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        socketIoListener.onAutoclose("");
                    }
                });
            }
        }
    };

    /**
     * The first argument must be a string; any other type makes the cast throw, and it is not
     * caught here.
     */
    private Emitter.Listener onOperationNotify = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_operation_notify");
            if (args == null) {
                return;
            }
            final String operationNotify = (String) args[0];
            for (final SocketIoListener socketIoListener : socketIoListeners) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        socketIoListener.onOperationNotify(operationNotify);
                    }
                });
            }
        }
    };

    /**
     * Needs at least one argument, which is the start value. The media engine is told before the
     * listeners.
     */
    private Emitter.Listener onStart = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }
            ZMMediaEngine.getInstance().socketOfLessonStart();

            // Concatenation turns any payload type into text, e.g. a number 1500 becomes "1500".
            final String begintime = "" + args[0];
            for (final SocketIoListener socketIoListener : socketIoListeners) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        socketIoListener.onlessonStart(begintime);
                    }
                });
            }
        }
    };

    /**
     * Same as onStart without the media engine call; the first argument becomes the end text.
     */
    private Emitter.Listener onEnd = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            if (args == null || args.length <= 0) {
                return;
            }
            final String endtime = "" + args[0];
            for (final SocketIoListener socketIoListener : socketIoListeners) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        socketIoListener.onlessonEnd(endtime);
                    }
                });
            }

        }
    };

    /**
     * The payload's text is parsed with Gson into the host-id event bean and posted as a sticky
     * event, so a subscriber that registers later can still get the latest value.
     */
    private Emitter.Listener onTencentRoomCreate = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("tencent_room_create");
            if (args != null && args.length > 0) {
                String jsonObject = args[0].toString();
                TencentHostIdEvent tencentHostIdEvent = new Gson().fromJson(jsonObject, TencentHostIdEvent.class);
                EventBusHelper.postSticky(tencentHostIdEvent);
            }
        }
    };

    /**
     * Uploads media logs only when the event names this lesson. optString returns an empty string
     * when "lessonUid" is missing.
     */
    private Emitter.Listener onOrderUploadLog = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("ORDER_UPLOAD_LOG");
            if (args != null && args.length > 0) {
                JSONObject dataObj = (JSONObject) args[0];
                String lesson_id = dataObj.optString("lessonUid");
                if (lesson_id.equals(datamap.get("lessonUid"))) {//上传日志
                    PostMainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            // The upload request is built from the session map: lesson id, session
                            // id, the user's mobile as uid and the network host prefix.
                            ZMMediaEngine.getInstance().upload(Utils.getContext(),
                                    new ZMMediaLogRequestArgs()
                                            .setLessonUid(datamap.get("lessonUid"))
                                            .setSessionId(datamap.get("sessionId"))
                                            .setUid(datamap.get("mobile"))
                                            .setHost(ConstantsNetInterfaceMobile.getNetInterfacePrefix()));
                        }
                    });
                }
            }
        }
    };

    /**
     * Stores the new channel name in a field, then posts a runnable that posts one more runnable
     * per listener. The listener therefore reads channelRefresh two posts later, and a newer event
     * arriving in between changes what it receives.
     */
    private Emitter.Listener refreshChannel = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("socket_refresh_channel");
            if (args != null && args.length > 0) {
                channelRefresh = (String) args[0];
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        for (final SocketIoListener socketIoListener : socketIoListeners) {
                            PostMainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    socketIoListener.onRefreshChannel(channelRefresh);
                                }
                            });
                        }
                    }
                });
            }
        }
    };

    /**
     * 返回当前客户端能力列表
     */
    private Emitter.Listener onClientGraphAbility = new Emitter.Listener() {

        // Capability list sent by the server for this lesson. A first argument that is not a
        // JSONArray is ignored, and entries that cannot be read as strings are skipped one by one.
        @Override
        public void call(Object... args) {
            FullLinkPointConstant.onLessonUidEvent("client_graph_ability");
            if (args == null || !(args[0] instanceof JSONArray)) {
                return;
            }
            JSONArray array = (JSONArray) args[0];
            ArrayList<String> graphList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                try {
                    graphList.add(array.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            for (final SocketIoListener socketIoListener : socketIoListeners) {
                PostMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        socketIoListener.onClientGraphAbility(graphList);
                    }
                });
            }
        }
    };

    /**
     * Parses the control state with GsonUtil. A null result or any exception is dropped without
     * notifying anyone.
     */
    private Emitter.Listener getState = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            FullLinkPointConstant.onLessonUidEvent("socket_get_state");
            if (objects == null || objects.length <= 0 || objects[0] == null) {
                return;
            }
            try {
                JSONObject dataObj = (JSONObject) objects[0];
                Log.i("getState==", "getState ==" + objects.toString());
                final ControlState controlState = GsonUtil.toBean(dataObj.toString(), ControlState.class);
                if (controlState != null) {
                    for (final SocketIoListener socketIoListener : socketIoListeners) {
                        {
                            PostMainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    socketIoListener.getState(controlState);
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * This method and the whiteboard ones after it forward to the bridge, and do nothing when the
     * bridge was never created or has been removed.
     */
    public void tencentPushStream(String hostId) {
        if (whiteBoardEvents != null) {
            whiteBoardEvents.tencentPushStream(hostId);
        }
    }

    /**
     * Goes to the same bridge method as sendMessage.
     */
    public void sendWhiteData(SocketMsgBean socketMsgBean) {
        if (whiteBoardEvents != null) {
            whiteBoardEvents.sendMessage(socketMsgBean);
        }
    }

    public void sendMessage(SocketMsgBean socketMsgBean) {
        if (whiteBoardEvents != null) {
            whiteBoardEvents.sendMessage(socketMsgBean);
        }
    }

    public void sendCurrentPageData(String wbData, String pageId) {
        if (whiteBoardEvents != null) {
            whiteBoardEvents.sendWhiteboardPage(wbData, pageId);
        }
    }

    public void sendOpenPPTDoc(UploadPicEvent uploadPicEvent) {
        if (whiteBoardEvents != null && uploadPicEvent != null) {
            whiteBoardEvents.sendOpenPPTDoc(uploadPicEvent);
        }
    }

    /**
     * False before toConnect has built the socket and after onDestory.
     */
    public boolean isConnected() {
        if (msocket != null) {
            return msocket.connected();
        }
        return false;
    }

    /**
     * The username argument is not used.
     */
    public void beginLesson(String username) {
        if (whiteBoardEvents != null) {
            whiteBoardEvents.startLesson();
        }
    }

    public void endLesson() {
        if (whiteBoardEvents != null) {
            whiteBoardEvents.endLesson();
        }
    }


    /**
     * Asks the server, through the "emit on self" event, to deliver an order_upload_log message
     * whose data is {"lessonUid": lessonId}. Without a socket the NullPointerException is caught
     * by the catch and printed.
     */
    public void sendOrderUploadLog(String lessonId) {
        JSONObject orderjson = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            orderjson.put("name", "order_upload_log");
            dataObject.put("lessonUid", lessonId);
            orderjson.put("data", dataObject);
            FullLinkPointConstant.onLessonUidEvent("send_order_upload");
            msocket.emit("emit on self", orderjson, new Ack() {
                @Override
                public void call(Object... args) {
                    FullLinkPointConstant.onLessonUidEvent("send_order_upload_ack");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the object returned by controlState.getData for this type, mobile and status on "set
     * state". The ack is only logged.
     */
    public void sendControlStatus(ControlState controlState, String type, String mobile, boolean status) {
        try {
            FullLinkPointConstant.onLessonUidEvent("set_state");
            msocket.emit("set state", controlState.getData(type, mobile, status), new Ack() {
                @Override
                public void call(Object... args) {
                    FullLinkPointConstant.onLessonUidEvent("set_state_ack");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * eventName is used only for the log point; the data always goes out on "set state" with an
     * ack that does nothing.
     */
    public void sendData(String eventName, Object dataObj) {
        try {
            FullLinkPointConstant.onLessonUidEvent(eventName);
            msocket.emit("set state", dataObj, new Ack() {
                @Override
                public void call(Object... args) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 截屏之后，结束操作，上报结果给服务器
     */
    public void sendScreenShotResult(int type) {
        // Sends {"name":"screenShotEnd","mobile":teacherMobile,"data":{"type":type}} on "emit to
        // mobile", so the result is addressed to the teacher captured by onUserConnect.
        JSONObject jsonobject = new JSONObject();
        JSONObject jsontype = new JSONObject();
        try {
            jsontype.put("type", type);
            jsonobject.put("name", "screenShotEnd");
            jsonobject.put("mobile", teacherMobile);
            jsonobject.put("data", jsontype);
            FullLinkPointConstant.onLessonUidEvent("screenShotEnd:" + type);
            msocket.emit("emit to mobile", jsonobject, new Ack() {
                @Override
                public void call(Object... args) {
                    FullLinkPointConstant.onLessonUidEvent("screenShotEnd:" + type + "_ack");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Measures a ping round trip and then sends the device info with it. If the request starts at
     * 1000 ms and completes at 1180 ms, pingtime is 180. Only onCompleted emits, so an error sends
     * nothing.
     */
    public void UploadDeviceInfo() {
        FullLinkPointConstant.onLessonUidEvent("send_device");
        socketbegintime = System.currentTimeMillis();

        NetworkWrapper.SocketPing(new Subscriber<Object>() {

            @Override
            public void onCompleted() {//当没有错误发生时执行此方法
                FullLinkPointConstant.onLessonUidEvent("send_device_complete");
                // Measured against socketbegintime, which a second call reset, so overlapping
                // calls report times from the latest start.
                pingtime = System.currentTimeMillis() - socketbegintime;
                if (msocket != null)
                    msocket.emit("send device", DealSocketUtil.UploadDevice(datamap, pingtime),
                            new Ack() {
                                @Override
                                public void call(Object... args) {
                                    FullLinkPointConstant.onLessonUidEvent("send_device_ack");
                                }
                            });
            }

            @Override
            public void onError(Throwable e) {//当有错误发生时

            }

            @Override
            public void onNext(Object responses) {

            }
        });
    }

    /**
     * Parses one chat message into a ChatMessageBean. A null result and any exception are dropped
     * without notice.
     */
    private Emitter.Listener getChatMessage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                FullLinkPointConstant.onLessonUidEvent("chat_message");
                if (args == null || args.length <= 0 || args[0] == null) {
                    return;
                }
                JSONObject dataObj = (JSONObject) args[0];
                final ChatMessageBean chatMessageBean = GsonUtil.toBean(dataObj.toString(), ChatMessageBean.class);
                if (chatMessageBean != null) {
                    for (final SocketIoListener socketIoListener : socketIoListeners) {
                        PostMainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                socketIoListener.onGetChatMessage(chatMessageBean);
                            }
                        });
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * 收到聊天catch-up信息
     */
    private Emitter.Listener getChatEvents = new Emitter.Listener() {
        // The first argument must be a JSONArray. It is parsed into a list of messages, and
        // listeners hear only when that list is non-empty.
        @Override
        public void call(Object... args) {
            try {
                FullLinkPointConstant.onLessonUidEvent("chat_message_catch_up_events");
                if (args != null && args.length > 0 && args[0] != null) {
                    final List<ChatMessageBean> message = GsonUtil.toList(((JSONArray) args[0]).toString(), ChatMessageBean.class);
                    if (!ListUtils.isEmpty(message)) {
                        for (final SocketIoListener socketIoListener : socketIoListeners) {
                            PostMainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    socketIoListener.onGetChatEvents(message);

                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * 接收到老师的发送的休息信息
     */
    private Emitter.Listener onClassRestMessage = new Emitter.Listener() {
        // Parses the first argument as a RecessBean and passes it on only when parsing gives a
        // non-null bean; exceptions are dropped.
        @Override
        public void call(Object... args) {
            try {
                FullLinkPointConstant.onLessonUidEvent("class_enter_rest");
                if (args != null && args.length > 0 && args[0] != null) {
                    final RecessBean recessBean = GsonUtil.toBean(((JSONObject) args[0]).toString(), RecessBean.class);
                    if (recessBean != null) {
                        for (final SocketIoListener socketIoListener : socketIoListeners) {
                            PostMainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    socketIoListener.onGetRecessMessage(recessBean);
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Round-trips the bean through a Gson string into a JSONObject so the socket sends a JSON
     * object, not a quoted string. Serialization errors and a missing socket are caught and
     * printed.
     */
    public void sendChatMessage(ChatMessageBean msg){
        try {
            FullLinkPointConstant.onLessonUidEvent("send_chat_message");
            String info=GsonUtil.beanToString(msg);
            JSONObject jsonObject=new JSONObject(info);
            msocket.emit("chat message",jsonObject, (Ack) args -> {
                FullLinkPointConstant.onLessonUidEvent("send_chat_message_ack");
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
