/*
 * Event object with one public flag for closing the live lesson, plus a readable toString for
 * logging.
 */
package com.zenvevio.lib.whiteboard.bean;

/**
 * 用来关闭直播课
 */
public class CloseCurrentLesson {
    public boolean isToast;

    @Override
    public String toString() {
        return "CloseCurrentLesson " +
                "isToast=" + isToast;
    }
}
