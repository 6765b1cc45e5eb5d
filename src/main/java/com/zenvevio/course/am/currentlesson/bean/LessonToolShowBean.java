/*
 * Single public flag, false until set, as Java booleans default.
 */
package com.zenvevio.course.am.currentlesson.bean;

public class LessonToolShowBean {
    public boolean isShow;//是否显示工具箱
}
