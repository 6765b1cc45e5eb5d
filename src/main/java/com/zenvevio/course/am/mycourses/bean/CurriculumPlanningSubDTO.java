/*
 * One Serializable level of a course plan: a score, a level name and its lines of text.
 */
package com.zenvevio.course.am.mycourses.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One level of the course plan.
 */
public class CurriculumPlanningSubDTO implements Serializable {
    private String score;
    private String level;
    /**
     * One entry per line of text; the getter returns the list itself.
     */
    private List<String> text;

    public String getScore() {
        return score;
    }

    public String getLevel() {
        return level;
    }

    public List<String> getText() {
        return text;
    }

}
