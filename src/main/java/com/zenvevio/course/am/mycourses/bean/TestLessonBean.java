/*
 * Extends LessonInfoBean with per-lesson extras: a teacher id, a seen flag, homework progress, a
 * teacher profile, a lesson report, state codes, a duration and a page position. Three static
 * nested classes hold the nested objects. LessonReportBean extends the home page's report type
 * with voice and written remarks plus level text. HomeworkDetail carries question counts and a
 * comment summary, and TeacherDetail carries profile text and an evaluation switch. All members
 * are plain accessors with no validation or derived values.
 */
package com.zenvevio.course.am.mycourses.bean;

import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.homepage.bean.HomeLesson;

public class TestLessonBean extends LessonInfoBean {

    private String teaId;
    /**
     * seen is a Boolean object, so it has three states: true, false, and null when never set.
     * Unboxing it into a boolean while it is null throws NullPointerException.
     */
    private Boolean seen;
    private HomeworkDetail homeworkDetail;
    private TeacherDetail teacherDetail;
    private LessonReportBean testLessonReport;
    /**
     * homeworkState and showReward are plain int codes that read 0 until set; this class gives
     * their values no meaning.
     */
    private int homeworkState;
    private int showReward;
    /**
     * lessonDuration is a long, unlike the int page fields, so it can hold values above
     * 2147483647. The class attaches no unit to it.
     */
    private long lessonDuration;
    /**
     * preCurrentPage and preTotalPage are stored independently. Nothing here keeps preCurrentPage
     * at or below preTotalPage, and both read 0 until set.
     */
    private int preCurrentPage;
    private int preTotalPage;

    public int getPreCurrentPage() {
        return preCurrentPage;
    }

    public void setPreCurrentPage(int preCurrentPage) {
        this.preCurrentPage = preCurrentPage;
    }

    public long getLessonDuration() {
        return lessonDuration;
    }

    public void setLessonDuration(long lessonDuration) {
        this.lessonDuration = lessonDuration;
    }

    public int getPreTotalPage() {
        return preTotalPage;
    }

    public void setPreTotalPage(int preTotalPage) {
        this.preTotalPage = preTotalPage;
    }

    public String getTeaId() {
        return teaId;
    }

    public void setTeaId(String teaId) {
        this.teaId = teaId;
    }

    public Boolean getSeen() {
        return seen;
    }

    public void setSeen(Boolean seen) {
        this.seen = seen;
    }

    public HomeworkDetail getHomeworkDetail() {
        return homeworkDetail;
    }

    public void setHomeworkDetail(HomeworkDetail homeworkDetail) {
        this.homeworkDetail = homeworkDetail;
    }

    public TeacherDetail getTeacherDetail() {
        return teacherDetail;
    }

    public void setTeacherDetail(TeacherDetail teacherDetail) {
        this.teacherDetail = teacherDetail;
    }

    public LessonReportBean getTestLessonReport() {
        return testLessonReport;
    }

    public void setTestLessonReport(LessonReportBean testLessonReport) {
        this.testLessonReport = testLessonReport;
    }

    public int getHomeworkState() {
        return homeworkState;
    }

    public void setHomeworkState(int homeworkState) {
        this.homeworkState = homeworkState;
    }

    public int getShowReward() {
        return showReward;
    }

    public void setShowReward(int showReward) {
        this.showReward = showReward;
    }

    /**
     * Adds remark and level fields to HomeLesson.TestLessonReportBean, so an instance can be
     * passed wherever the parent type is expected while still carrying the extra data.
     */
    public static class LessonReportBean extends HomeLesson.TestLessonReportBean {
        private String voiceRemarkUrl;
        private String remark;
        /**
         * The voice remark duration is kept apart from voiceRemarkUrl, so a URL with duration 0
         * and a duration with a null URL are both possible.
         */
        private long voiceRemarkDurationSecond;
        private String stuLevel;
        private String targetLevel;
        private String levelDesc;
        /**
         * remarkType is an int code that defaults to 0. The class does not tie it to which of
         * remark or voiceRemarkUrl is filled.
         */
        private int remarkType;

        public int getRemarkType() {
            return remarkType;
        }

        public void setRemarkType(int remarkType) {
            this.remarkType = remarkType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getVoiceRemarkUrl() {
            return voiceRemarkUrl;
        }

        public void setVoiceRemarkUrl(String voiceRemarkUrl) {
            this.voiceRemarkUrl = voiceRemarkUrl;
        }

        public long getVoiceRemarkDurationSecond() {
            return voiceRemarkDurationSecond;
        }

        public void setVoiceRemarkDurationSecond(long voiceRemarkDurationSecond) {
            this.voiceRemarkDurationSecond = voiceRemarkDurationSecond;
        }

        public String getStuLevel() {
            return stuLevel;
        }

        public void setStuLevel(String stuLevel) {
            this.stuLevel = stuLevel;
        }

        public String getTargetLevel() {
            return targetLevel;
        }

        public void setTargetLevel(String targetLevel) {
            this.targetLevel = targetLevel;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public void setLevelDesc(String levelDesc) {
            this.levelDesc = levelDesc;
        }
    }

    /**
     * Groups homework progress for the lesson. The class is static, so it can be built on its own
     * without an enclosing TestLessonBean.
     */
    public static class HomeworkDetail {
        private String name;
        /**
         * ila is a Boolean object like seen, so null means unset and must be checked before
         * unboxing.
         */
        private Boolean ila;
        private String homeworkId;
        /**
         * answeredAmount and questionAmount are independent ints that default to 0. A completion
         * ratio must be computed in floating point, since 3/5 in int arithmetic gives 0 rather
         * than 0.6. It must also guard against a questionAmount of 0, where int division throws
         * ArithmeticException.
         */
        private int answeredAmount;
        private int questionAmount;
        /**
         * The comment summary reuses the homework module's nested type, so any change to
         * HomeWorkBean.DataListBean.TotalCommentDTOBean changes this shape too.
         */
        private HomeWorkBean.DataListBean.TotalCommentDTOBean totalCommentDTO;

        public HomeWorkBean.DataListBean.TotalCommentDTOBean getTotalCommentDTO() {
            return totalCommentDTO;
        }

        public void setTotalCommentDTO(HomeWorkBean.DataListBean.TotalCommentDTOBean totalCommentDTO) {
            this.totalCommentDTO = totalCommentDTO;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Boolean getIla() {
            return ila;
        }

        public void setIla(Boolean ila) {
            this.ila = ila;
        }

        public String getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        public int getAnsweredAmount() {
            return answeredAmount;
        }

        public void setAnsweredAmount(int answeredAmount) {
            this.answeredAmount = answeredAmount;
        }

        public int getQuestionAmount() {
            return questionAmount;
        }

        public void setQuestionAmount(int questionAmount) {
            this.questionAmount = questionAmount;
        }
    }

    /**
     * Teacher profile values, all held as Strings, including teacTime, so any time or count
     * formatting is left to whatever produces the text.
     */
    public static class TeacherDetail {
        private String graduationUniversity;
        private String teacTime;
        private String goodAtSubject;
        private String videoIntroduction;
        private String teacExperience;
        private String name;
        private String teacherAvatar;
        private String teacherId;

        /**
         * showEvaluation defaults to false, so the evaluation stays off unless it is set to true.
         */
        private boolean showEvaluation;

        public boolean isShowEvaluation() {
            return showEvaluation;
        }

        public void setShowEvaluation(boolean showEvaluation) {
            this.showEvaluation = showEvaluation;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getGraduationUniversity() {
            return graduationUniversity;
        }

        public void setGraduationUniversity(String graduationUniversity) {
            this.graduationUniversity = graduationUniversity;
        }

        public String getTeacTime() {
            return teacTime;
        }

        public void setTeacTime(String teacTime) {
            this.teacTime = teacTime;
        }

        public String getGoodAtSubject() {
            return goodAtSubject;
        }

        public void setGoodAtSubject(String goodAtSubject) {
            this.goodAtSubject = goodAtSubject;
        }

        public String getVideoIntroduction() {
            return videoIntroduction;
        }

        public void setVideoIntroduction(String videoIntroduction) {
            this.videoIntroduction = videoIntroduction;
        }

        public String getTeacExperience() {
            return teacExperience;
        }

        public void setTeacExperience(String teacExperience) {
            this.teacExperience = teacExperience;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }
    }
}
