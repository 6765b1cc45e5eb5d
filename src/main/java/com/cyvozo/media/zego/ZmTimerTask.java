/*
 * Abstract TimerTask whose subclass supplies run(); it carries a public counter that starts at 0
 * and is never advanced here, plus a user id and a stream id.
 */
package com.cyvozo.media.zego;

import java.util.TimerTask;

public abstract class ZmTimerTask extends TimerTask {
    public int times = 0;
    private String uid = null;
    private String streamId = null;

    public void setUid(String uid){
        this.uid = uid;
    }

    public String getUid(){
        return this.uid;
    }

    public void setStreamId(String streamId){
        this.streamId = streamId;
    }

    public String getStreamId(){
        return this.streamId;
    }
}
