/*
 * Carries a finished-download count and a notify flag; the one-argument constructor leaves notify
 * false. DownloadedFragment sends it with the subject count after each load and on tab switches.
 */
package com.zenvevio.course.am.download.event;

/**
 * 显示已完成缓存数
 */

public class DownloadedCountEvent {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public DownloadedCountEvent(int count) {
        this.count = count;
    }

    public DownloadedCountEvent(int count, boolean notify) {
        this.count = count;
        this.notify = notify;
    }

    private boolean notify;

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }
}
