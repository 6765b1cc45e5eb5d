package com.zenvevio.lib.signal.bean.lesson;

/**
 * Result of closing a lesson; data carries the text to show the student.
 */
public class CloseLessonBean {
    /**
     * code : 0
     * data : 你真是太棒了，老师为你的学习感到骄傲~
     * message : null
     */

    public int code;
    /**
     * Null when the server sends no text, as message is in the sample.
     */
    public String data;
    public String message;
}
