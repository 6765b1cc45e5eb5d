/*
 * Receives classroom events and socket lifecycle events from ClassSocketListenerImp, which holds
 * one instance and calls it only when it is non-null. The room-event methods are called on
 * whatever thread the listener is invoked on. socketReady and the five onSocket methods are first
 * posted to the main thread through PostMainThread.
 */
package com.zenvevio.course.am.currentlesson.socket;

import com.io.socket.build.SocketErrorCodeBean;
import com.io.socket.build.SocketManager;
import com.zenvevio.course.am.bean.chat.ChatMessageBean;
import com.zenvevio.course.am.bean.lesson.ChannelBean;
import com.zenvevio.course.am.bean.lesson.RecessBean;
import com.zenvevio.course.am.bean.user.ControlState;
import com.zenvevio.course.am.bean.user.IsConnectBean;
import com.zenvevio.course.am.bean.user.IsJoinRoomBean;
import com.zenvevio.course.am.bean.user.UserConfigBean;
import com.zenvevio.course.am.bean.user.UserJoinedBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface ClassCallBack {
    void onJoinRoom(HashMap<String, UserConfigBean> usersConfigJson, List<UserJoinedBean> userList, UserJoinedBean selfInfo);

    void onUserConnect(IsConnectBean connectJson);

    void onUserDisconnect(IsConnectBean connectJson);

    void onUserJoinedRoom(IsJoinRoomBean joinJson);

    void onUserLeavedRoom(IsJoinRoomBean leaveJson);

    void onUserJudge(ChannelBean channel);

    void onAutoClose();

    void onOperationNotify(String type);

    void onClientGraphAbility(ArrayList array);

    void onPodiumStatus(int action, String controllerName);

    void onPodiumChangeSetting();

    void onGetStar(int clickId);

    void onLessonStart(String data);

    void onLessonEnd(String data);

    void onUserKicked();

    void onRefreshChannel(String channel);

    void getState(ControlState controlState);

    void onGetChatEvents(List<ChatMessageBean> messageJson);

    void onGetChatMessage(ChatMessageBean messageJson);

    void onGetRecessMessage(RecessBean recessJson);

    void reloadModules(boolean mediaChanged, boolean courseWareChanged, boolean whiteboardChanged);

    void initStar(int initStar);

    /**
     * Receives the SocketManager from the listener's ready callback, on the main thread.
     */
    void socketReady(SocketManager socketManager);

    /**
     * By the time this runs, the listener has already uploaded device info and sent graph ability
     * with a null channel.
     */
    void onSocketConnect();

    void onSocketDisconnect();

    /**
     * The message is the cause message of a Throwable first argument, or null when there is none.
     */
    void onSocketConnectError(SocketErrorCodeBean socketErrorCodeBean, String message);

    void onSocketConnectTimeOut();

    /**
     * Posted after the listener has already asked ClassSocketManager to join again.
     */
    void onSocketReconnect();
}
