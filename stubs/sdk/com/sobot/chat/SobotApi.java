// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not on Maven Central). No agent is reachable here, so
// startSobotChat opens no chat window and offers "leave a message" at once: it calls the leave-message listener that is set
// by the time the main thread runs next.
package com.sobot.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.listener.SobotLeaveMsgListener;

public class SobotApi {
    private static SobotLeaveMsgListener leaveMsgListener;
    private static Information current;

    public static void startSobotChat(Context context, Information info) {
        current = info;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (leaveMsgListener != null) {
                leaveMsgListener.onLeaveMsg();
            }
        });
    }

    public static void setSobotLeaveMsgListener(SobotLeaveMsgListener listener) {
        leaveMsgListener = listener;
    }

    /**
     * Does nothing here, unlike Sobot's SDK, which sets the chat window's title with it.
     */
    public static void setChatTitleDisplayMode(Context context, SobotChatTitleDisplayMode mode, String content) {
    }

    public static void exitSobotChat(Context context) {
        current = null;
    }
}
