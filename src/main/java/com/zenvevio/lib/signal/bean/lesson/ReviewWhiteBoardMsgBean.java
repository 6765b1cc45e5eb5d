/*
 * Serializable holder that pairs one whiteboard event of caller-chosen type T with a long interval
 * time.
 */
package com.zenvevio.lib.signal.bean.lesson;

import java.io.Serializable;

public class ReviewWhiteBoardMsgBean<T> implements Serializable {
    /**
     * intervalTime : 123
     * whiteboardItem : 一个白板事件内容
     */

    long intervalTime;
    /**
     * Serialization of this bean needs the runtime value of T to be serializable too.
     */
    T whiteboardItem;

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public T getWhiteboardItem() {
        return whiteboardItem;
    }

    public void setWhiteboardItem(T whiteboardItem) {
        this.whiteboardItem = whiteboardItem;
    }

    @Override
    public String toString() {
        // intervalTime is wrapped in quotes even though it is a long, so 123 prints as
        // intervalTime='123'.
        return "ReviewWhiteBoardMsgBean{" +
                "intervalTime='" + intervalTime + '\'' +
                ", whiteboardItem=" + whiteboardItem +
                '}';
    }
}
