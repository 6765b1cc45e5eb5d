/*
 * Carries one public boolean, Ismp3, as a plain data holder.
 */
package com.zenvevio.course.am.currentlesson.bean;

/**
 * 实时控制音频的播放或暂停
 */

public class VoiceControlBean {

    public boolean Ismp3;
}
