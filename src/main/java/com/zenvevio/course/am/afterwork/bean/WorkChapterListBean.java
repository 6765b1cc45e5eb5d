/*
 * Holds a page of chapter results together with paging and accuracy figures: the chapter list,
 * total page count, question count, weekly chapter count and a float correct rate. All fields have
 * plain accessors.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

public class WorkChapterListBean {

    private int pageCount;
    private List<ChapterInfoBean> chapterList;
    /**
     * questionCorrectRate is stored as given, with no range check or scaling.
     */
    private float questionCorrectRate;
    private int questionCount;
    private int weekChapterCount;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<ChapterInfoBean> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ChapterInfoBean> chapterList) {
        // Stores the given list reference without copying it, and a null list is accepted.
        this.chapterList=chapterList;
    }

    public float getQuestionCorrectRate() {
        return questionCorrectRate;
    }

    public void setQuestionCorrectRate(float questionCorrectRate) {
        this.questionCorrectRate = questionCorrectRate;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getWeekChapterCount() {
        return weekChapterCount;
    }

    public void setWeekChapterCount(int weekChapterCount) {
        this.weekChapterCount = weekChapterCount;
    }
}
