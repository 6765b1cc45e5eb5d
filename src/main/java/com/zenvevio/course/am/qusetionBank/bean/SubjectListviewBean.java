/*
 * Describes a row of answer input as a type code plus two text fields, set and read through plain
 * accessors.
 */
package com.zenvevio.course.am.qusetionBank.bean;

/**
 * One row under a question: a choice (subjectType 0), a blank to fill in (1) or a free answer (2).
 */
public class SubjectListviewBean {
    private int subjectType;
    /**
     * Nothing here ties option or fillIn to subjectType. Both can be set for any type, and the
     * caller picks which one to read.
     */
    private String option;
    private String fillIn;

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getFillIn() {
        return fillIn;
    }

    public void setFillIn(String fillIn) {
        this.fillIn = fillIn;
    }
}
