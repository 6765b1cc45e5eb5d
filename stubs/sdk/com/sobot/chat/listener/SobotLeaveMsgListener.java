// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not on Maven Central): called when the user chooses to leave a message.
package com.sobot.chat.listener;

public interface SobotLeaveMsgListener {
    void onLeaveMsg();
}
