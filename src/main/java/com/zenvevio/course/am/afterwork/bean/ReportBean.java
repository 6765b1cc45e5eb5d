/*
 * Holds a homework report made up of scores, counts, a comment, knowledge points, a per-question
 * result list and an answer sheet. Most accessors read and write fields directly. The nested
 * SubjectDetail maps each question's correctResult code to the drawable used for its round marker.
 */
package com.zenvevio.course.am.afterwork.bean;

import com.zenvevio.course.am.R;

import java.util.ArrayList;

public class ReportBean {
    /**
     * Both scores are ints here, unlike the double score in ExamItemBean, so fractional points
     * cannot be held.
     */
    private int stuGetScore;
    private int totalScore;

    private int partRightNum;
    private int totalNum;

    /**
     * costTime, wrongNum and rightNum are strings, while partRightNum and totalNum are ints.
     * Nothing in the class keeps these counts consistent with each other or with
     * subjectListDetail.
     */
    private String costTime;
    private String wrongNum;
    private String comment;
    private String rightNum;
    private String homeworkName;
    private String subjectName;

    public int getStuGetScore() {
        return stuGetScore;
    }

    public void setStuGetScore(int stuGetScore) {
        this.stuGetScore = stuGetScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(String wrongNum) {
        this.wrongNum = wrongNum;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRightNum() {
        return rightNum;
    }

    public void setRightNum(String rightNum) {
        this.rightNum = rightNum;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    /**
     * knowledges is an array that is stored and returned by reference, so a caller that edits the
     * array also changes this bean.
     */
    private String[] knowledges;
    private ArrayList<SubjectDetail> subjectListDetail;
    private SheetResultBean sheetInfo;

    public String[] getKnowledges() {
        return knowledges;
    }

    public void setKnowledges(String[] knowledges) {
        this.knowledges = knowledges;
    }

    public ArrayList<SubjectDetail> getSubjectListDetail() {
        return subjectListDetail;
    }

    public void setSubjectListDetail(ArrayList<SubjectDetail> subjectListDetail) {
        this.subjectListDetail = subjectListDetail;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;

    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getPartRightNum() {
        return partRightNum;
    }

    public void setPartRightNum(int partRightNum) {
        this.partRightNum = partRightNum;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public SheetResultBean getSheetInfo() {
        return sheetInfo;
    }

    public void setSheetInfo(SheetResultBean sheetInfo) {
        this.sheetInfo = sheetInfo;
    }

    /**
     * One question's id together with its result code.
     */
    public static class SubjectDetail {
        private int correctResult;
        private int questionId;

        public int getCorrectResult() {
            return correctResult;
        }

        public int getColorByCorrectResult() {
            // Green is the starting value, so any code other than 2 or 3 gives green, including 0
            // for an unset field. Code 1 also gives green explicitly; for example, correctResult 3
            // returns bg_round_yellow and 2 returns bg_round_red.
            int resouce = R.drawable.bg_round_green;
            if (correctResult == 1) {
                resouce = R.drawable.bg_round_green;
            } else if (correctResult == 2) {
                resouce = R.drawable.bg_round_red;
            } else if (correctResult == 3) {
                resouce = R.drawable.bg_round_yellow;
            }
            return resouce;
        }

        public void setCorrectResult(int correctResult) {
            this.correctResult = correctResult;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }
    }
}
