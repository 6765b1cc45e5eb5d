/*
 * Holds one homework's question list together with an editable flag. After loading, the only state
 * that changes is per question: the student's answer and the pcAnswered flag, written through
 * their two setters.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.ArrayList;

/**
 * One homework with its questions, as the answering page loads it; editable tells whether answers may still
 * change.
 */
public class QuestionBean {
    /**
     * Defaults to false, so a missing flag reads as not editable.
     */
    private boolean editable;
    private ArrayList<SubjectsBean> allSubjects;

    public boolean isEditable() {
        return editable;
    }

    public ArrayList<SubjectsBean> getAllSubjects() {
        return allSubjects;
    }

    /**
     * One question entry; whole questions and their parts sit side by side in the same flat list
     * and are linked through parentSubjectId.
     */
    public static class SubjectsBean {
        private int subjectId;
        /**
         * An int, so an entry without a parent id reads 0.
         */
        private int parentSubjectId;
        /** True for a question answered on its own, false for a part of a parent question. */
        private boolean parent;
        private String name;
        private int subjectSource;
        private int subjectType;
        private String content;
        private ArrayList<String> options;
        /**
         * stuAnswer and pcAnswered are the only fields with setters, so they are the only
         * per-question state that can change after loading.
         */
        private String stuAnswer;
        private boolean pcAnswered;

        public int getSubjectId() {
            return subjectId;
        }

        public int getParentSubjectId() {
            return parentSubjectId;
        }

        public boolean isParent() {
            return parent;
        }

        public String getName() {
            return name;
        }

        public int getSubjectSource() {
            return subjectSource;
        }

        public int getSubjectType() {
            return subjectType;
        }

        public String getContent() {
            return content;
        }

        public ArrayList<String> getOptions() {
            return options;
        }

        public String getStuAnswer() {
            return stuAnswer;
        }

        public void setStuAnswer(String stuAnswer) {
            this.stuAnswer = stuAnswer;
        }

        public boolean isPcAnswered() {
            return pcAnswered;
        }

        public void setPcAnswered(boolean pcAnswered) {
            this.pcAnswered = pcAnswered;
        }
    }
}
