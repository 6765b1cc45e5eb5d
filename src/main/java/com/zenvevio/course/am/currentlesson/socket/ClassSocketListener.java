/*
 * Declares the classroom events the socket layer reports, on top of the connection callbacks
 * inherited from BaseListener. ClassSocketListenerImp implements both sets. It forwards each
 * method declared here to a ClassCallBack method with the same name and arguments. It turns the
 * inherited connection callbacks into logging plus onSocket calls.
 */
package com.zenvevio.course.am.currentlesson.socket;

import com.io.socket.build.BaseListener;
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

public interface ClassSocketListener extends BaseListener {
    /**
     * 进入教室方法
     */
    void onJoinRoom(HashMap<String, UserConfigBean> usersConfigJson, List<UserJoinedBean> userList, UserJoinedBean selfInfo);

    void onUserConnect(IsConnectBean connectJson);

    void onUserDisconnect(IsConnectBean connectJson);

    void onUserJoinedRoom(IsJoinRoomBean joinJson);

    void onUserLeavedRoom(IsJoinRoomBean leaveJson);

    void onUserJudge(ChannelBean channel);

    void onAutoClose();

    void onOperationNotify(String type);

    /**
     * The raw list is passed on unchanged; its element type is not fixed by this signature.
     */
    void onClientGraphAbility(ArrayList array);

    void onPodiumStatus(int action, String controllerName);

    void onPodiumChangeSetting();

    void onGetStar(int clickId);

    void onLessonStart(String data);

    void onLessonEnd(String data);

    void onUserKicked();

    /**
     * The implementation sends graph ability for this channel through ClassSocketManager before
     * forwarding.
     */
    void onRefreshChannel(String channel);

    void getState(ControlState controlState);

    void onGetChatEvents(List<ChatMessageBean> messageJson);

    void onGetChatMessage(ChatMessageBean messageJson);

    void onGetRecessMessage(RecessBean recessJson);

    /**
     * Each flag says whether that module group changed; the implementation forwards them as given.
     */
    void reloadModules(boolean mediaChanged, boolean courseWareChanged, boolean whiteboardChanged);

    void initStar( int initStar);

}
