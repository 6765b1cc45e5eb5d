/*
 * Holds one student row of the partner focus lists as plain fields, each with a getter and setter
 * and no other logic. The list fragments read stuId to request a focus change or to open the
 * student's page. They read focusState to choose the value sent on a focus click, then overwrite
 * it with the value the server returns. That makes focusState the only field the shown code
 * changes after a row is displayed.
 */
package com.zenvevio.course.am.studypartner.bean;

public class PartnerFocusBean {
        /**
         * 学生id
         */
        private int stuId;
        /**
         * 学生头像
         */
        private String stuAvatar;
        /**
         * 学生年级
         */
        private String stuGrade;
        /**
         * 学生名称
         */
        private String stuName;
        /**
         * 学习等级名称
         */
        private String levelName;
        /**
         * 学习记录时间
         */
        private long recordTime;
        /**
         * 计划名称
         */
        private String planName;

        /**
         * Stored as a String, not as a numeric code; the class does not check or convert it.
         */
        private String stuGender;
        /**
         * 关注状态
         */
        private int focusState;

        /**
         * 学习等级icon
         */
        private String levelIcon;

        public int getStuId() {
            return stuId;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getStuAvatar() {
            return stuAvatar;
        }

        public void setStuAvatar(String stuAvatar) {
            this.stuAvatar = stuAvatar;
        }

        public String getStuGrade() {
            return stuGrade;
        }

        public void setStuGrade(String stuGrade) {
            this.stuGrade = stuGrade;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        /**
         * This class does not fix the unit of this value; the getter returns the stored long
         * unchanged.
         */
        public long getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(long recordTime) {
            this.recordTime = recordTime;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

    /**
     * Callers treat 0 as one case and any other value as the other; this class checks no values.
     */
    public int getFocusState() {
        return focusState;
    }

    public void setFocusState(int focusState) {
            this.focusState = focusState;
    }
    public String getStuGender() {
        return stuGender;
    }

    public void setStuGender(String stuGender) {
        this.stuGender = stuGender;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }
}
