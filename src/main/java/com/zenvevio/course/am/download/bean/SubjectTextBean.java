/*
 * Pairs a subject name with its count of downloaded lessons; DownloadedPagerAdapter uses the
 * subject as a tab title.
 */
package com.zenvevio.course.am.download.bean;

/**
 * Number of downloaded lessons of one subject (LessonInfoDaoHelper.getDownloadedLessonInfoList).
 */
public class SubjectTextBean {

    private String subject;
    private int count;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
