/*
 * Serializable data for one subject tab; the nested plan type is Serializable too, which Java
 * needs before the whole object can be serialized.
 */
package com.zenvevio.course.am.mycourses.bean;

import java.io.Serializable;

/**
 * A subject tab of the 1-to-1 courses with its lesson amount and course plan.
 */
public class CourseSubjectAmountBean implements Serializable {
    private String subject;
    private String text;
    /**
     * amount is a String, not a number, so it must be parsed before any arithmetic.
     */
    private String amount;
    private CurriculumPlanningDTO curriculumPlanningDTO;

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public String getAmount() {
        return amount;
    }

    public CurriculumPlanningDTO getCurriculumPlanningDTO() {
        return curriculumPlanningDTO;
    }

}
