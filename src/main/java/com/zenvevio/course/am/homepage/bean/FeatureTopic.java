/*
 * Holds gradeId, phase and title, then a list of SubjectTopic entries. Each entry has its id,
 * name, exercise count, picture, chapter count and a list of ChapterChildInfoBean chapters. Every
 * field is reached through a getter and setter pair. FeatureTopic's toString prints the subject
 * list through each SubjectTopic's own toString.
 */
package com.zenvevio.course.am.homepage.bean;

import com.zenvevio.course.am.afterwork.bean.ChapterChildInfoBean;

import java.util.List;

public class FeatureTopic {

    private int gradeId;
    private String phase;
    private String title;
    /**
     * Null until set; the setter stores the caller's list itself, not a copy.
     */
    private List<SubjectTopic> subjectList;

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SubjectTopic> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectTopic> subjectList) {
        this.subjectList = subjectList;
    }

    @Override
    public String toString() {
        // Concatenating subjectList calls its toString, so each nested SubjectTopic's override
        // appears in the output; a null list prints as null.
        return "FeatureTopic{" +
                "gradeId=" + gradeId +
                ", phase='" + phase + '\'' +
                ", title='" + title + '\'' +
                ", subjectList=" + subjectList +
                '}';
    }

    /**
     * One subject entry; its toString is declared ahead of the fields but reads all six of them.
     */
    public static class SubjectTopic {

        @Override
        public String toString() {
            // doExerciseNum and chapterNum are ints yet are wrapped in quotes like the string
            // fields; chapterList prints through ChapterChildInfoBean's own toString.
            return "SubjectTopic{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", doExerciseNum='" + doExerciseNum + '\'' +
                    ", picUrl='" + picUrl + '\'' +
                    ", chapterNum='" + chapterNum + '\'' +
                    ", chapterList=" + chapterList +
                    '}';
        }

        private int id;
        private String name;
        /**
         * Reads as 0 when never set.
         */
        private int doExerciseNum;
        private String picUrl;
        /**
         * Stored on its own; nothing in this class keeps it in step with the size of chapterList.
         */
        private int chapterNum;
        private List<ChapterChildInfoBean> chapterList;

        public int getChapterNum() {
            return chapterNum;
        }

        public void setChapterNum(int chapterNum) {
            this.chapterNum = chapterNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDoExerciseNum() {
            return doExerciseNum;
        }

        public void setDoExerciseNum(int doExerciseNum) {
            this.doExerciseNum = doExerciseNum;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public List<ChapterChildInfoBean> getChapterList() {
            return chapterList;
        }

        public void setChapterList(List<ChapterChildInfoBean> chapterList) {
            this.chapterList = chapterList;
        }
    }
}
