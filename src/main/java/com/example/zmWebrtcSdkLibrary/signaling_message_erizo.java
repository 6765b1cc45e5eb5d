/*
 * Plain holder pairing a stream id with message fields and attributes.
 */
package com.example.zmWebrtcSdkLibrary;

import java.util.Map;

public class signaling_message_erizo {
    public String streamId;
    //引擎层的消息类型
    public Map<String,String> mess;
    public Attribute attributes;
}
