package com.zenvevio.course.am.download.event;

/**
 * 全部暂停下载/全部下载 按钮
 */
public class DownloadAllStopEvent {
}
