/*
 * Serializable course plan: a subject, a count and its levels, each level being a
 * CurriculumPlanningSubDTO, which is Serializable as well.
 */
package com.zenvevio.course.am.mycourses.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The course plan of a subject shown when it has no lessons.
 */
public class CurriculumPlanningDTO implements Serializable {
    private String subject;
    private int num;
    /**
     * Returned as is by its getter, so it may be null, and it is not copied.
     */
    private List<CurriculumPlanningSubDTO> curriculumPlanningSubDTOList;

    public String getSubject() {
        return subject;
    }

    public int getNum() {
        return num;
    }

    public List<CurriculumPlanningSubDTO> getCurriculumPlanningSubDTOList() {
        return curriculumPlanningSubDTOList;
    }

}
