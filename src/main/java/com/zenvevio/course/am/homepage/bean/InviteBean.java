/*
 * Bundles the booking form's choices: the user's current grade and subject, grade-to-subjects
 * lists, and the week-time, day-time and teacher-style options. This class and GradeSubjectBean
 * implement Serializable so the whole object can travel in an Intent or a Bundle. That also needs
 * the actual List objects behind weekTime, dayTime and teacherStyle to be serializable.
 */
package com.zenvevio.course.am.homepage.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Grades and subjects (with the user's own) and the time and teacher-style options of the trial-lesson booking.
 */
public class InviteBean implements Serializable {
    private String grade;
    private String subject;
    private ArrayList<GradeSubjectBean> gradeSubject;
    /**
     * CompleteInfoActivity reads this list and treats a null or empty one as a failed load.
     */
    private ArrayList<GradeSubjectBean> grade_subject;
    private List<String> weekTime;
    private List<String> dayTime;
    private List<String> teacherStyle;

    public String getGrade() {
        return grade;
    }

    public String getSubject() {
        return subject;
    }

    public ArrayList<GradeSubjectBean> getGradeSubject() {
        return gradeSubject;
    }

    public ArrayList<GradeSubjectBean> getGrade_subject() {
        return grade_subject;
    }

    public List<String> getWeekTime() {
        return weekTime;
    }

    public List<String> getDayTime() {
        return dayTime;
    }

    public List<String> getTeacherStyle() {
        return teacherStyle;
    }

    /**
     * A subject offered in a grade.
     */
    public static class GradeSubjectBean implements Serializable {
        /**
         * Holds one grade together with all the subjects offered in it, not a single subject.
         */
        private String grade;
        private ArrayList<String> subject;

        public String getGrade() {
            return grade;
        }

        public ArrayList<String> getSubject() {
            return subject;
        }

    }
}
