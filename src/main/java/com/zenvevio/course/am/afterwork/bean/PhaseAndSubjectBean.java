/*
 * Read-only pairing of a phase name with the subject names under it; neither field has a setter.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

/**
 * A learning phase with its subjects (knowledge-point practice).
 */
public class PhaseAndSubjectBean {
    private String phase;
    private List<String> subjectList;

    public String getPhase() {
        return phase;
    }

    public List<String> getSubjectList() {
        return subjectList;
    }

}
