/*
 * Receives the outcomes that SocketController forwards from its connection callback.
 */
package com.cyvozo.portrait.classroom.socket;

public interface SocketCallBack {
    void connectFail();
    void exchangeFail();
    void joinIM();
    void balanceFail();
    void onRoomReset();
}
