/*
 * Bridges socket events to a ClassCallBack. Classroom events are forwarded at once on the calling
 * thread. Connect, disconnect, connect error, timeout, reconnect and ready are logged, then posted
 * to the main thread with PostMainThread before the callback runs. Some events also drive
 * ClassSocketManager: connect uploads device info and graph ability, refresh channel resends graph
 * ability, and reconnect rejoins. A connect error after the configured number of reconnect
 * attempts builds a new socket manager. The reconnect count is written by reconnecting and read by
 * connectError, so it holds the last attempt number reported.
 */
package com.zenvevio.course.am.currentlesson.socket;

import com.io.socket.build.SocketErrorCodeBean;
import com.io.socket.build.SocketManager;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.zenvevio.course.am.bean.chat.ChatMessageBean;
import com.zenvevio.course.am.bean.lesson.ChannelBean;
import com.zenvevio.course.am.bean.lesson.RecessBean;
import com.zenvevio.course.am.bean.user.ControlState;
import com.zenvevio.course.am.bean.user.IsConnectBean;
import com.zenvevio.course.am.bean.user.IsJoinRoomBean;
import com.zenvevio.course.am.bean.user.UserConfigBean;
import com.zenvevio.course.am.bean.user.UserJoinedBean;
import com.zenvevio.course.am.constants.FullLinkPointConstant;
import com.zenvevio.course.am.constants.LogBackUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 描述：socket监听，回调 <p>
 */
public class ClassSocketListenerImp implements ClassSocketListener {

    /**
     * Set only in the constructor and may be null. Every call through it is guarded, so a null
     * callback makes forwarding a no-op while the ClassSocketManager side effects still run.
     */
    private ClassCallBack callBack;
    private static final String TAG = "ClassSocketListenerImp";

    /**
     * The callback passed here is the only receiver; this class offers no way to replace it
     * afterwards.
     */
    public ClassSocketListenerImp(ClassCallBack callBack){
        this.callBack = callBack;
    }

    /**
     * 进入教室回调
     * @param usersConfigJson
     * @param userList
     * @param selfInfo
     */
    @Override
    public void onJoinRoom(HashMap<String, UserConfigBean> usersConfigJson, List<UserJoinedBean> userList, UserJoinedBean selfInfo) {
        // The same guard appears in every forwarding method: events that arrive with no callback
        // are dropped rather than throwing.
        if (callBack != null){
            callBack.onJoinRoom(usersConfigJson,userList,selfInfo);
        }
    }

    @Override
    public void onUserConnect(IsConnectBean connectJson) {
        if (callBack != null){
            callBack.onUserConnect(connectJson);
        }
    }

    @Override
    public void onUserDisconnect(IsConnectBean connectJson) {
        if (callBack != null){
            callBack.onUserDisconnect(connectJson);
        }
    }

    @Override
    public void onUserJoinedRoom(IsJoinRoomBean joinJson) {
        if (callBack != null){
            callBack.onUserJoinedRoom(joinJson);
        }
    }

    @Override
    public void onUserLeavedRoom(IsJoinRoomBean leaveJson) {
        if (callBack != null){
            callBack.onUserLeavedRoom(leaveJson);
        }
    }

    @Override
    public void onUserJudge(ChannelBean channel) {
        if (callBack != null){
            callBack.onUserJudge(channel);
        }
    }

    @Override
    public void onAutoClose() {
        if (callBack != null){
            callBack.onAutoClose();
        }
    }

    @Override
    public void onOperationNotify(String type) {
        if (callBack != null){
            callBack.onOperationNotify(type);
        }
    }

    @Override
    public void onClientGraphAbility(ArrayList array) {
        if (callBack != null){
            callBack.onClientGraphAbility(array);
        }
    }

    @Override
    public void onPodiumStatus(int action, String controllerName) {
        if (callBack != null){
            callBack.onPodiumStatus(action,controllerName);
        }
    }

    @Override
    public void onPodiumChangeSetting() {
        if (callBack != null){
            callBack.onPodiumChangeSetting();
        }
    }

    @Override
    public void onGetStar(int clickId) {
        if (callBack != null){
            callBack.onGetStar(clickId);
        }
    }

    @Override
    public void initStar(int initStar) {
        if (callBack != null){
            callBack.initStar(initStar);
        }
    }


    @Override
    public void onLessonStart(String data) {
        if (callBack != null){
            callBack.onLessonStart(data);
        }
    }

    @Override
    public void onLessonEnd(String data) {
        if (callBack != null){
            callBack.onLessonEnd(data);
        }
    }

    @Override
    public void onUserKicked() {
        if (callBack != null){
            callBack.onUserKicked();
        }
    }

    @Override
    public void onRefreshChannel(String channel) {
        // Runs before the null check, so graph ability is sent for the new channel even when no
        // callback is set.
        ClassSocketManager.getInstance().sendGraphAbility(channel);
        if (callBack != null){
            callBack.onRefreshChannel(channel);
        }
    }

    @Override
    public void getState(ControlState controlState) {
        if (callBack != null){
            callBack.getState(controlState);
        }
    }

    @Override
    public void onGetChatEvents(List<ChatMessageBean> messageJson) {
        if (callBack != null){
            callBack.onGetChatEvents(messageJson);
        }
    }

    @Override
    public void onGetChatMessage(ChatMessageBean messageJson) {
        if (callBack != null){
            callBack.onGetChatMessage(messageJson);
        }
    }

    @Override
    public void onGetRecessMessage(RecessBean recessJson) {
        if (callBack != null){
            callBack.onGetRecessMessage(recessJson);
        }
    }

    @Override
    public void reloadModules(boolean mediaChanged, boolean courseWareChanged, boolean whiteboardChanged) {
        if (callBack != null){
            callBack.reloadModules(mediaChanged,courseWareChanged,whiteboardChanged);
        }
    }


    @Override
    public void connecting(Object... args) {
        // Only logs and records an event; nothing reaches the callback while connecting.
        LogUtils.i(TAG,"connecting:" + Arrays.toString(args));
        LogBackUtil.onUIdEvent("socket_connecting");
    }

    @Override
    public void connect(Object... args) {
        LogUtils.i(TAG,"connect:" + Arrays.toString(args));
        // The order on connect is fixed: record the event, upload device info, send graph ability
        // with no channel, then notify the UI.
        FullLinkPointConstant.onLessonUidEvent("socket_connect");
        ClassSocketManager.getInstance().uploadDeviceInfo();
        ClassSocketManager.getInstance().sendGraphAbility(null);

        // Posting moves the callback onto the main thread; the null check runs when the Runnable
        // executes, not when the event arrives.
        PostMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null){
                    callBack.onSocketConnect();
                }
            }
        });
    }

    @Override
    public void disconnect(Object... args) {
        LogUtils.i(TAG,"disconnect:" + Arrays.toString(args));
        FullLinkPointConstant.onLessonUidEvent("socket_disconnect");
        PostMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null){
                    callBack.onSocketDisconnect();
                }
            }
        });
    }

    @Override
    public void connectError(final SocketErrorCodeBean socketErrorCodeBean, Object... args) {
        // Holds the full throwable text with stack frames for the logs; the callback receives only
        // the shorter cause message computed below.
        String causeString = getCauseString(args);
        LogUtils.i(TAG,"connectError:" + causeString);
        LogBackUtil.onUIdEvent("socket_connect_error&connect_error&" + Arrays.toString(args) + "&cause&" + causeString);
        // Computed before posting and kept final so the Runnable can capture it. It is null unless
        // the first argument is a Throwable with a cause.
        final String errorMessage = getCauseMessage(args);
        PostMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null){
                    callBack.onSocketConnectError(socketErrorCodeBean, errorMessage);
                }
            }
        });

        // Compares the last attempt number from reconnecting with the manager's limit. With a
        // limit of 5 and a last reported attempt of 5, this error replaces the socket manager; at
        // attempt 3 nothing is rebuilt here.
        if (reconnectAttempts == ClassSocketManager.getInstance().getReconnectionAttempts()) {
            ClassSocketManager.getInstance().newSocketManager();
        }
    }

    @Override
    public void connectTimeout(Object... args) {
        String causeString = getCauseString(args);
        LogUtils.i(TAG,"connectTimeOut:" + causeString);
        LogBackUtil.onUIdEvent("socket_connect_timeout&cause&" + causeString);
        PostMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null){
                    callBack.onSocketConnectTimeOut();
                }
            }
        });
    }

    /**
     * Last reconnect attempt number reported by reconnecting, starting at 0. connectError reads it
     * to decide when to rebuild the manager.
     */
    private int reconnectAttempts = 0;
    @Override
    public void reconnecting(Object... args) {
        // Only an Integer first argument updates the count; other or missing arguments leave the
        // previous value.
        if (args != null && args.length > 0 && args[0] instanceof Integer) {
            reconnectAttempts = (Integer) args[0];
        }
        LogUtils.i(TAG,"reconnecting:" + Arrays.toString(args));
        LogBackUtil.onUIdEvent("socket_reconnecting");
    }

    @Override
    public void reconnect(Object... args) {
        LogUtils.i(TAG,"reconnect:" + Arrays.toString(args));
        LogBackUtil.onUIdEvent("socket_reconnect");
        // Rejoins the room on the socket side before the UI is told about the reconnect.
        ClassSocketManager.getInstance().join();

        PostMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null){
                    callBack.onSocketReconnect();
                }
            }
        });
    }

    @Override
    public void reconnectError(Object... args) {
        // Reconnect errors, reconnect failures and timeouts only log here; reconnect errors and
        // failures never reach the callback.
        String causeString = getCauseString(args);
        LogUtils.i(TAG,"reconnectError:" + causeString);
        LogBackUtil.onUIdEvent("socket_reconnect_error&reconnect_error&" + Arrays.toString(args) + "&cause&" + causeString);
    }

    @Override
    public void reconnectFail(Object... args) {
        String causeString = getCauseString(args);
        LogUtils.i(TAG,"reconnectFail:" + causeString);
        LogBackUtil.onUIdEvent("socket_reconnect_failed&reconnect_failed&" + Arrays.toString(args) + "&cause&" + causeString);
    }

    @Override
    public void error(Object... args) {
        // Socket errors go to the lesson event recorder rather than LogBackUtil, and no callback
        // is made.
        String causeString = getCauseString(args);
        LogUtils.i(TAG,"error:" + causeString);
        FullLinkPointConstant.onLessonUidEvent("socket_error&socket_error&" + Arrays.toString(args) + "&cause&" + causeString);
    }

    @Override
    public void ready(final SocketManager socketManager) {
        LogUtils.i(TAG, "socketManager ready");
        PostMainThread.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null){
                    callBack.socketReady(socketManager);
                }
            }
        });
    }

    /**
     * 获取errorMessage
     * @param args
     * @return
     */
    private String getCauseMessage(Object... args){
        // Returns the message of the first argument's cause, not of the throwable itself. A
        // throwable without a cause, a non-Throwable first argument, or empty or null args all
        // give null.
        if (args != null && args.length > 0) {
            if (args[0] instanceof Throwable) {
                Throwable throwable = (Throwable) args[0];
                Throwable cause = throwable.getCause();
                if (cause != null){
                    return cause.getMessage();
                }
            }
        }
        return null;
    }

    /**
     * 获取errorString
     * @param args
     * @return
     */
    private String getCauseString(Object... args){
        // Builds the throwable's toString followed by each stack frame, each prefixed with " ---
        // ". A throwable E with frames f1 and f2 gives "E --- f1 --- f2". Returns null when the
        // first argument is not a Throwable.
        if (args != null && args.length > 0) {
            if (args[0] instanceof Throwable) {
                Throwable throwable = (Throwable) args[0];
                StringBuilder stringBuilder = new StringBuilder(throwable.toString());
                StackTraceElement[] stackTraceElements = throwable.getStackTrace();
                for (StackTraceElement stackTraceElement : stackTraceElements) {
                    stringBuilder.append(" --- ").append(stackTraceElement);
                }
                return stringBuilder.toString();
            }
        }
        return null;
    }
}
