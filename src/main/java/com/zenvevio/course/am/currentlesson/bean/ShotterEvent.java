/*
 * The int code identifies the capture request. ScreenRecorder posts this event back with the code
 * it was started with once the JPEG is written.
 */
package com.zenvevio.course.am.currentlesson.bean;

/**
 * EventBus event that asks the class screen for a screen capture (online help, lesson screenshot, teacher request).
 */
public class ShotterEvent {
    private int code;

    public ShotterEvent() {
    }

    public ShotterEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
