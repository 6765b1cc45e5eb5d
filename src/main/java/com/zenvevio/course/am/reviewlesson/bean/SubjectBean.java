/*
 * Mutable pair of a name and a checked flag. It is Serializable, so a list of choices can be put
 * into an Intent or a Bundle.
 */
package com.zenvevio.course.am.reviewlesson.bean;

import java.io.Serializable;

/**
 * One choice of a filter pop window (subject, grade or download state) and whether it is checked.
 */
public class SubjectBean implements Serializable {

    private String subjectName;
    /**
     * False by default, so a newly made choice starts unchecked.
     */
    private boolean categoryCheck;

    public SubjectBean() {
    }

    public SubjectBean(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public boolean getCategoryCheck() {
        return categoryCheck;
    }

    public void setCategoryCheck(boolean categoryCheck) {
        this.categoryCheck = categoryCheck;
    }
}
