/*
 * Read-only overview result: quesTypeList holds question types as plain strings, while times and
 * subjects arrive as objects that carry both a value and its display text.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.ArrayList;

/**
 * Homework wrong questions: counts per subject with the time and question-type filters.
 */
public class WrongBean {
    private int allSubjectWrongCount;
    /**
     * Each entry keeps its year and month apart from its display text, so the chosen values can be
     * read separately from the label.
     */
    private ArrayList<TimeInfoBean> timeList;
    private ArrayList<String> quesTypeList;
    private ArrayList<SubjectInfoBean> subjects;
    /** Knowledge points of one subject with their wrong-question counts (findKnowledgeList). */
    private ArrayList<KnowledgeInfoBean> list;

    public int getAllSubjectWrongCount() {
        return allSubjectWrongCount;
    }

    public ArrayList<TimeInfoBean> getTimeList() {
        return timeList;
    }

    public ArrayList<String> getQuesTypeList() {
        return quesTypeList;
    }

    public ArrayList<SubjectInfoBean> getSubjects() {
        return subjects;
    }

    public ArrayList<KnowledgeInfoBean> getList() {
        return list;
    }

    /**
     * A time filter entry.
     */
    public static class TimeListBean {
        private String timeText;

        public String getTimeText() {
            return timeText;
        }

    }
}
