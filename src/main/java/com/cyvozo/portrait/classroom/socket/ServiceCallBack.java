/*
 * Callbacks for classroom room events: join results, whiteboard data, teacher presence, prizes,
 * countdowns, component positions and properties, full lesson info, kicks, and class start and
 * end. Payloads are SocketMsgBean or types nested in VScreenClassMessage, and each event has its
 * own method.
 */
package com.cyvozo.portrait.classroom.socket;

import com.cyvozo.portrait.classroom.domain.pb.VScreenClassMessage;
import com.zenvevio.lib.analyes.SocketMsgBean;

import java.util.List;

public interface ServiceCallBack {
    void changeToLandscape();
    void showPPT(boolean showPPT);
    void joinRoomSuccess();
    void joinRoomFail();
    void onWhiteBoardData(SocketMsgBean msgBean);
    void onReceiveGift(int userId, int giftCount);
    void remindSendPrize(long drawId);
    void onAllReceivedPrize(List<VScreenClassMessage.PrizeSummary> list);
    void onTeacherJoinRoom();
    void onTeacherExitRoom();
    void onLessonCountDown(long countTime);
    void onZmlDocActive(int docId);
    void onPositionInfo(VScreenClassMessage.ComponentPositionBroadcast componentPosition);
    void onComponentToolProperty(VScreenClassMessage.ComponentToolProperty componentToolProperty);
    void onTeacherOpen();
    void notifyRefreshRoom();
    void onUserKicked();
    void onLessonFull(VScreenClassMessage.LessonFullInfo lessonFullInfo);
    void onRtcPropertyResponse(VScreenClassMessage.ComponentRtcPropertyBroadcast rtcPropertyBroadcast);
    void onClassStart();
    void onClassEnd();
}
