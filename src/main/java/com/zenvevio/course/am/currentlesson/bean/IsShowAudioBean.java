/*
 * Carries one public boolean, isShow, with no methods.
 */
package com.zenvevio.course.am.currentlesson.bean;

/**
 * 实时控制音频的播放或暂停
 */

public class IsShowAudioBean {

    public boolean isShow;
}
