/*
 * Read-only pair of a subject value and the text shown for it; neither field has a setter.
 */
package com.zenvevio.course.am.afterwork.bean;

/**
 * A subject with wrong questions.
 */
public class SubjectInfoBean {
    private String subject;
    private String subjectText;

    public String getSubject() {
        return subject;
    }

    public String getSubjectText() {
        return subjectText;
    }

}
