/*
 * Names, by uid, the lesson whose thaw is cancelled; it has no setter.
 */
package com.zenvevio.course.am.download.event;

public class ThawCancelEvent {
    String uid ;

    public ThawCancelEvent(String uid){
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
