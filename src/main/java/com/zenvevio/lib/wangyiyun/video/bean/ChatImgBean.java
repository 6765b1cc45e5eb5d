/*
 * Holds one public flag telling whether chatting is allowed.
 */
package com.zenvevio.lib.wangyiyun.video.bean;

//是否能聊天
public class ChatImgBean {
    public boolean isChat;

}
