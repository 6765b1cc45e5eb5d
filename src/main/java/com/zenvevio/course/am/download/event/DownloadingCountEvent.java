/*
 * Carries an in-progress download count and a notify flag; the one-argument constructor leaves
 * notify false, so only the two-argument form or setNotify raises it.
 */
package com.zenvevio.course.am.download.event;

/**
 * 显示正在下载的数量
 */

public class DownloadingCountEvent {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public DownloadingCountEvent(int count) {
        this.count = count;
    }

    public DownloadingCountEvent(int count, boolean notify) {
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
