/*
 * Holds three separate boolean switches for one user's audio, video and screen. Each starts false,
 * so a new object means everything is off until the matching setter is called.
 */
package com.zenvevio.course.am.bean.user;

/**
 * The audio / video / screen switches of one user in the room.
 */
public class UserConfigBean {
    private boolean audio;
    private boolean video;
    private boolean screen;

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isScreen() {
        return screen;
    }

    public void setScreen(boolean screen) {
        this.screen = screen;
    }
}
