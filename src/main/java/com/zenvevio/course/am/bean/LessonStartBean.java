package com.zenvevio.course.am.bean;

/**
 * <p>
 * 课程开始bean
 */
public class LessonStartBean {
    /**
     * Kept as the raw string received; no parsing is done here.
     */
    public String begintime;//课程开始
}
