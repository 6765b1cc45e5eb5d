/*
 * Adds one paper-state string and one subject string to what BaseRequestBean carries. Both are
 * plain fields that stay null until their setters run.
 */
package com.zenvevio.course.am.afterwork.bean;

import com.zenvevio.course.am.base.BaseRequestBean;

public class ExamFilterRequestBean extends BaseRequestBean {
    private String paperState;
    private String subject;

    public String getPaperState() {
        return paperState;
    }

    public void setPaperState(String paperState) {
        this.paperState = paperState;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
