/*
 * Presenter-side chat operations; unlike the model they take no listeners, because the
 * implementation supplies its own callbacks.
 */
package com.zenvevio.lib.wangyiyun.chat.presenter;

public interface ChatPresenter {
    void getHistoryMessage(String roomId, long startTime, int getNumber);

    void entryRoom(String mRoomId);

    void registerMessageObservers(boolean aBoolean);

    /**
     * 注册登录/断开 回调
     *
     * @param reg 注册/注销.
     **/
    void registerObservers(boolean reg);

    void sendMessage(String roomId, String content);
}
