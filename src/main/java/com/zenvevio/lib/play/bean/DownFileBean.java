/*
 * Mutable holder pairing two strings, an int position and a stop flag.
 */
package com.zenvevio.lib.play.bean;

/**
 * 下载中的课件的对应的课程id及进度
 */

public class DownFileBean {

    public String lessonUid;
    public String currentValue;
    public int coursePos;
    public boolean isStop;
}
