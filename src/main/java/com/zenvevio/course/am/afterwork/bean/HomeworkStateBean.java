/*
 * Exposes two int states through getters only. Nothing in this class assigns them, so both default
 * to 0.
 */
package com.zenvevio.course.am.afterwork.bean;

public class HomeworkStateBean {

    private int checkState;
    private int homeworkState;

    public int getCheckState() {
        return checkState;
    }

    public int getHomeworkState() {
        return homeworkState;
    }
}
