// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not on Maven Central): how the chat title is shown.
package com.sobot.chat.api.enumtype;

public enum SobotChatTitleDisplayMode {
    Default, ShowFixedText, ShowCompanyAvatar
}
