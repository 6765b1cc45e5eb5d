/*
 * Carries a trial-report payload as nested plain objects with no logic beyond accessors. The top
 * level holds a lesson flag, an empty-state message, a picture URL, a list of subject groups and a
 * student profile. Each subject group (DataBean) pairs a subject label with a list of assessment
 * entries. Whatever code fills these objects decides every value: unset object fields stay null,
 * and unset numbers stay 0 or false. Only the student profile and the assessment entry implement
 * Serializable; the outer class and DataBean do not.
 */
package com.zenvevio.course.am.bean.study;

import java.io.Serializable;
import java.util.ArrayList;

public class AuditionReportBean {

    /**
     * Kept as an int rather than a boolean; this class gives no meaning to particular values, and
     * the field is 0 when never set.
     */
    private int hasLessons;

    /**
     * Plain strings with no checks or defaults; both are null until a setter is called.
     */
    private String emptyMsg;
    private String picUrl;

    /**
     * Each element is one DataBean grouping assessments under a lesSubject; the getter hands out
     * this list itself, so changes made through it are seen by every holder of this bean.
     */
    private ArrayList<DataBean> assessmentsList;
    /** the student's profile, shown on the older trial report (studyrecord.AuditionReport2Activity) */
    private DataBean.StuInfoBean stuInfo;

    /**
     * There is no setter, so outside code can only read the profile; it stays null unless assigned
     * by means other than these accessors.
     */
    public DataBean.StuInfoBean getStuInfo() {
        return stuInfo;
    }

    public int getHasLessons() {
        return hasLessons;
    }

    public void setHasLessons(int hasLessons) {
        this.hasLessons = hasLessons;
    }

    public String getEmptyMsg() {
        return emptyMsg;
    }

    public void setEmptyMsg(String emptyMsg) {
        this.emptyMsg = emptyMsg;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public ArrayList<DataBean> getAssessmentsList() {
        return assessmentsList;
    }

    public void setAssessmentsList(ArrayList<DataBean> assessmentsList) {
        this.assessmentsList = assessmentsList;
    }

    /**
     * One subject group: a subject label paired with its assessment entries. Being a static nested
     * class, it holds no reference to an enclosing AuditionReportBean.
     */
    public static class DataBean {
        private String lesSubject;

        private ArrayList<AssessmentsBean> assessments;

        public String getLesSubject() {
            return lesSubject;
        }

        public void setLesSubject(String lesSubject) {
            this.lesSubject = lesSubject;
        }

        /**
         * Returns the stored list itself, or null when it was never set.
         */
        public ArrayList<AssessmentsBean> getAssessments() {
            return assessments;
        }

        public void setAssessments(ArrayList<AssessmentsBean> assessments) {
            this.assessments = assessments;
        }

        /**
         * Student profile with getters only. All eleven fields are Strings, age included, so any
         * numeric use needs parsing by the caller. Because it implements Serializable and holds
         * only Strings, it can go through Java serialization, unlike the classes that enclose it.
         */
        public static class StuInfoBean implements Serializable {
            private String firstName;
            private String stuGender;
            private String stuAge;
            private String stuHabbit;
            private String stuProv;
            private String stuCity;
            private String stuArea;
            private String stuSchool;
            private String headTeaName;
            private String headTeaMobile;
            private String avatar;

            public String getFirstName() {
                return firstName;
            }

            public String getStuGender() {
                return stuGender;
            }

            public String getStuAge() {
                return stuAge;
            }

            public String getStuHabbit() {
                return stuHabbit;
            }

            public String getStuProv() {
                return stuProv;
            }

            public String getStuCity() {
                return stuCity;
            }

            public String getStuArea() {
                return stuArea;
            }

            public String getStuSchool() {
                return stuSchool;
            }

            public String getHeadTeaName() {
                return headTeaName;
            }

            public String getHeadTeaMobile() {
                return headTeaMobile;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        /**
         * One assessment entry. Most values are Strings, including score, fullMark, gradeRank and
         * gradeStudentCount, so comparing or computing with them requires parsing; only index is
         * an int, createdAt and updatedAt are longs, and enableReport and isNew are booleans.
         */
        public static class AssessmentsBean implements Serializable {
            private int index;
            private String subject;
            private String id;
            private String courseId;
            private String lessonId;
            private String lessonUid;
            private String gradeRankExpected;
            private String schoolExpected;
            private String score;
            private String fullMark;
            private String gradeRank;
            private String gradeStudentCount;
            private String learningAttitude;
            private boolean enableReport;
            private String learningHabit;
            private String learningState;
            private String teacherStudentRelationship;
            private String classmateRelationship;
            private long createdAt;
            private long updatedAt;
            /**
             * Like the two report URLs below, isNew has a getter but no setter, so it keeps false
             * unless filled without these accessors.
             */
            private boolean isNew;

            public boolean isEnableReport() {
                return enableReport;
            }

            public void setEnableReport(boolean enableReport) {
                this.enableReport = enableReport;
            }

            private String teacherName;
            private String lesStartTime;

            /**
             * Neither report URL has a setter; both stay null unless filled without these
             * accessors, while teacherName and lesStartTime above do have setters.
             */
            private String lessonReportUrl;
            private String lessonReportShareUrl;

            /**
             * Boolean getter for isNew; it returns false when the value was never filled.
             */
            public boolean isNew() {
                return isNew;
            }

            public String getLessonReportUrl() {
                return lessonReportUrl;
            }

            public String getLessonReportShareUrl() {
                return lessonReportShareUrl;
            }

            public int getIndex() {
                return index;
            }

            /**
             * No range check: any int, including a negative one, is stored as given.
             */
            public void setIndex(int index) {
                this.index = index;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getLessonId() {
                return lessonId;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
            }

            public String getLessonUid() {
                return lessonUid;
            }

            public void setLessonUid(String lessonUid) {
                this.lessonUid = lessonUid;
            }

            public String getGradeRankExpected() {
                return gradeRankExpected;
            }

            public void setGradeRankExpected(String gradeRankExpected) {
                this.gradeRankExpected = gradeRankExpected;
            }

            public String getSchoolExpected() {
                return schoolExpected;
            }

            public void setSchoolExpected(String schoolExpected) {
                this.schoolExpected = schoolExpected;
            }

            /**
             * score and fullMark are separate strings, so a ratio must be computed by the caller
             * after parsing both; for example, "45" and "50" give 45 / 50 = 90%.
             */
            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getFullMark() {
                return fullMark;
            }

            public void setFullMark(String fullMark) {
                this.fullMark = fullMark;
            }

            public String getGradeRank() {
                return gradeRank;
            }

            public void setGradeRank(String gradeRank) {
                this.gradeRank = gradeRank;
            }

            /**
             * Read together with gradeRank to give a position such as 3 of 40; both are strings,
             * and nothing here keeps the rank within the count.
             */
            public String getGradeStudentCount() {
                return gradeStudentCount;
            }

            public void setGradeStudentCount(String gradeStudentCount) {
                this.gradeStudentCount = gradeStudentCount;
            }

            public String getLearningAttitude() {
                return learningAttitude;
            }

            public void setLearningAttitude(String learningAttitude) {
                this.learningAttitude = learningAttitude;
            }

            public String getLearningHabit() {
                return learningHabit;
            }

            public void setLearningHabit(String learningHabit) {
                this.learningHabit = learningHabit;
            }

            public String getLearningState() {
                return learningState;
            }

            public void setLearningState(String learningState) {
                this.learningState = learningState;
            }

            public String getTeacherStudentRelationship() {
                return teacherStudentRelationship;
            }

            public void setTeacherStudentRelationship(String teacherStudentRelationship) {
                this.teacherStudentRelationship = teacherStudentRelationship;
            }

            public String getClassmateRelationship() {
                return classmateRelationship;
            }

            public void setClassmateRelationship(String classmateRelationship) {
                this.classmateRelationship = classmateRelationship;
            }

            /**
             * createdAt and updatedAt are longs that default to 0 when never set, and no ordering
             * between them is enforced.
             */
            public long getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(long createdAt) {
                this.createdAt = createdAt;
            }

            public long getUpdatedAt() {
                return updatedAt;
            }

            public void setUpdatedAt(long updatedAt) {
                this.updatedAt = updatedAt;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            /**
             * Unlike the long createdAt and updatedAt, this start time is a String, so the two
             * kinds of time value need different handling.
             */
            public String getLesStartTime() {
                return lesStartTime;
            }

            public void setLesStartTime(String lesStartTime) {
                this.lesStartTime = lesStartTime;
            }
        }
    }
}
