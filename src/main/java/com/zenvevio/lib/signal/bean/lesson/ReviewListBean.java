/*
 * Describes one ended lesson as read-only values, except percent, which the list writes while the
 * lesson is on screen. Both it and the nested TeacherBean are Serializable, so a whole lesson can
 * be serialized; every field type must stay serializable for that.
 */
package com.zenvevio.lib.signal.bean.lesson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One ended lesson to review (ReviewListLessonBean's list; reviewlesson.holder.CourseAdapter):
 * fileType 1 is one recording, 2 several (fileUrl lists them); clientState "3" is a lesson whose
 * recording can't be played; percent is the download progress the list shows.
 */
public class ReviewListBean implements Serializable {

    private String id;
    private String uid;
    private String courseId;
    private String subject;
    private String type;
    private long startTime;
    private String slideHash;
    private String clientState;
    private int fileType;
    /**
     * With fileType 2 this holds the several recordings; getFileUrl returns the array itself, so a
     * caller's changes show in the bean.
     */
    private String[] fileUrl;
    private boolean hasLessonTeacherSummary;
    private boolean isRegularLesson;
    /**
     * Kept as a list of string lists exactly as received; getCourseDoc hands out the same object.
     */
    private ArrayList<ArrayList<String>> courseDoc;
    private TeacherBean teacher;
    /**
     * The student reuses TeacherBean, as only a name is read for either person.
     */
    private TeacherBean student;
    private String percent;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSlideHash() {
        return slideHash;
    }

    public String getClientState() {
        return clientState;
    }

    public int getFileType() {
        return fileType;
    }

    public String[] getFileUrl() {
        return fileUrl;
    }

    public boolean getHasLessonTeacherSummary() {
        return hasLessonTeacherSummary;
    }

    public boolean isIsRegularLesson() {
        return isRegularLesson;
    }

    public ArrayList<ArrayList<String>> getCourseDoc() {
        return courseDoc;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public TeacherBean getStudent() {
        return student;
    }

    /**
     * The only setter in the class, since percent is the one value that changes after the lesson
     * is loaded.
     */
    public void setPercent(String percent) {
        this.percent = percent;
    }

    public static class TeacherBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
