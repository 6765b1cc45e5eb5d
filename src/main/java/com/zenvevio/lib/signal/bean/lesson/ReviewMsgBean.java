/*
 * Serializable holder that pairs a duration, kept as a String, with a whiteboard payload whose
 * type T the caller chooses.
 */
package com.zenvevio.lib.signal.bean.lesson;

import java.io.Serializable;

public class ReviewMsgBean<T> implements Serializable {

    /**
     * duration : 123
     * whiteboard : 白板内容
     */

    String duration;
    /**
     * Java serialization of this bean fails unless the runtime value held here is itself
     * serializable.
     */
    T whiteboard;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public T getWhiteboard() {
        return whiteboard;
    }

    public void setWhiteboard(T whiteboard) {
        this.whiteboard = whiteboard;
    }

    @Override
    public String toString() {
        return "ReviewMsgBean{" +
                "duration='" + duration + '\'' +
                ", whiteboard=" + whiteboard +
                '}';
    }
}
