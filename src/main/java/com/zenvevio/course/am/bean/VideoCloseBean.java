package com.zenvevio.course.am.bean;

/**
 * <p>关闭视频
 */
public class VideoCloseBean {
}
