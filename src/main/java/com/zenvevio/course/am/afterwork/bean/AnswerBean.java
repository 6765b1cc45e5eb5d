/*
 * Request body for submitting a student's answers to one homework. It carries the homework id, an
 * answer type and a list of answer items, and items can nest child items of the same type to form
 * a tree.
 */
package com.zenvevio.course.am.afterwork.bean;

import com.zenvevio.course.am.base.BaseRequestBean;

import java.util.ArrayList;

public class AnswerBean extends BaseRequestBean {
    private int homeworkId;
    private int answerType;
    /**
     * Top-level answer items. Each one may hold its own children list, so walking every answer
     * means recursing through getChildren.
     */
    private ArrayList<AnswerItem> stuAnswerItemDTOList;

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public ArrayList<AnswerItem> getStuAnswerItemDTOList() {
        return stuAnswerItemDTOList;
    }

    public void setStuAnswerItemDTOList(ArrayList<AnswerItem> stuAnswerItemDTOList) {
        this.stuAnswerItemDTOList = stuAnswerItemDTOList;
    }


    /**
     * One answered subject: its id, its type and the answer text. The children list holds nested
     * AnswerItem entries and may be null where no nesting was set.
     */
    public static class AnswerItem {
        private int subjectId;
        private int subjectType;
        private String stuAnswer;
        private ArrayList<AnswerItem> children;

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public int getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(int subjectType) {
            this.subjectType = subjectType;
        }

        public String getStuAnswer() {
            return stuAnswer;
        }

        public void setStuAnswer(String stuAnswer) {
            this.stuAnswer = stuAnswer;
        }

        public ArrayList<AnswerItem> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<AnswerItem> children) {
            this.children = children;
        }
    }
}
