/*
 * Carries one public boolean, isAlived, as a plain data holder.
 */
package com.zenvevio.course.am.currentlesson.bean;

/**
 * 直播中视频流的状态
 */

public class VideoStateBean {
    public boolean isAlived;
}
