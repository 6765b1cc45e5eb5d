package com.zenvevio.course.am.bean;

/**
 * <p>
 * 课程结束bean
 */
public class LessonEndBean {
    /**
     * Kept as the raw string received; no parsing is done here.
     */
    public String endtime;//课程结束时间
}
