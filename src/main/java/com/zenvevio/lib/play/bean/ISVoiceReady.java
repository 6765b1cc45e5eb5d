/*
 * Plain holder with one public boolean field; it has no logic.
 */
package com.zenvevio.lib.play.bean;

/**
 * 录音文件是否可以播放
 */

public class ISVoiceReady {
    public boolean isready;
}
