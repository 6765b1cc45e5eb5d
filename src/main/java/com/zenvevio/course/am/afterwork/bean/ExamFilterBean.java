/*
 * Holds the three option lists offered by the exam filter. Each setter stores the caller's list
 * reference without copying it, and each getter returns that same reference, so a field stays null
 * until it is set.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

/**
 * 刷题筛选中的内容（包含科目、时间、卷子状态）
 */

public class ExamFilterBean {
    private List<String> subject;
    private List<ExamFilterTimeBean> time;
    private List<String> paperState;

    public List<String> getSubject() {
        return subject;
    }

    public void setSubject(List<String> subject) {
        this.subject = subject;
    }

    public List<ExamFilterTimeBean> getTime() {
        return time;
    }

    public void setTime(List<ExamFilterTimeBean> time) {
        this.time = time;
    }

    public List<String> getPaperState() {
        return paperState;
    }

    public void setPaperState(List<String> paperState) {
        this.paperState = paperState;
    }
}
