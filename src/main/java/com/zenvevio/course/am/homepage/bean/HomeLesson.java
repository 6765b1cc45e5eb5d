/*
 * Holds the data behind one home-page lesson card as plain fields with getters and setters, plus
 * nested holder classes for text rows, a test-lesson report, lesson details with teacher and
 * recess sub-objects, and audition info. Nothing here computes or validates: each getter returns
 * the stored value or reference as is, and each setter overwrites it. Under Gson's default naming,
 * JSON keys match the field names, except where the one SerializedName annotation in
 * TeacherDetailBean says otherwise. Any field that is never set keeps its Java default of 0, false
 * or null, so readers of nested objects must expect null.
 */
package com.zenvevio.course.am.homepage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The regular-lesson slot and the test-lesson slot both use the same LessonBean type, so a field
 * added to LessonBean shows up on both.
 */
public class HomeLesson {

    //左上角展示
    private int cardType;
    /**
     * Null until set, and nothing here creates a default instance, so callers reading label or
     * linkUrl through it must check for null first.
     */
    private AuditionInfoBean auditionInfo;

    /***
     * 正课参数
     */
    private LessonBean lesson;
    /**
     * A plain int with no range check, reading 0 when absent. testState plays the same kind of
     * role beside testLesson, but nothing in this class links the two values or checks them
     * against their lesson objects.
     */
    private int state;

    /***
     * 测试课参数
     */
    private LessonBean testLesson;

    /**
     * Null unless supplied; inside it the boolean flags enable, reportNew and viewed all default
     * to false.
     */
    private TestLessonReportBean testLessonReport;

    private int testState;
    /**
     * May be null rather than empty when absent. getTextList hands back this same list, so edits
     * made through it change the card.
     */
    private List<TextListBean> textList;

    /**
     * A missing value reads as 0, which matches neither listed code, so any branch on this field
     * needs a fallback for other values.
     */
    private int smallPkgType;//1 为专场优惠包，2  打折专场优惠包
    /**
     * Stored independently of smallPkgType; nothing here checks that a type is set when package
     * info is present, or the other way round.
     */
    private DiscountLessonPackage smallPkgInfo;


    /**
     * One text row with two strings; time is kept as raw text and never parsed, so its format is
     * whatever the source sent.
     */
    public static class TextListBean {
        private String text;
        private String time;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }


    /**
     * Report summary for the test lesson. lessonReportUrl and lessonReportShareUrl are kept as two
     * separate strings. Its lessonId and lessonUID reuse the names found in LessonBean but are
     * separate copies, so nothing keeps them in step with testLesson.
     */
    public static class TestLessonReportBean {
       private String  reportText;
        private boolean enable;
        private String lessonId;
        private String lessonReportShareUrl;
        private String lessonReportUrl;
        private String lessonUID;
        private boolean reportNew;
        private String subText;
        private String subject;
        private String text;
        private boolean viewed;
        public String getReportText() {
            return reportText;
        }

        public void setReportText(String reportText) {
            this.reportText = reportText;
        }
        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getLessonReportShareUrl() {
            return lessonReportShareUrl;
        }

        public void setLessonReportShareUrl(String lessonReportShareUrl) {
            this.lessonReportShareUrl = lessonReportShareUrl;
        }

        public String getLessonReportUrl() {
            return lessonReportUrl;
        }

        public void setLessonReportUrl(String lessonReportUrl) {
            this.lessonReportUrl = lessonReportUrl;
        }

        public String getLessonUID() {
            return lessonUID;
        }

        public void setLessonUID(String lessonUID) {
            this.lessonUID = lessonUID;
        }

        /**
         * A boolean read through a get prefix rather than is, so code that follows the is-prefix
         * bean convention must call getReportNew by name. Field-based binding does not depend on
         * accessor names and is unaffected.
         */
        public boolean getReportNew() {
            return reportNew;
        }

        public void setReportNew(boolean reportNew) {
            this.reportNew = reportNew;
        }

        public String getSubText() {
            return subText;
        }

        public void setSubText(String subText) {
            this.subText = subText;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isViewed() {
            return viewed;
        }

        public void setViewed(boolean viewed) {
            this.viewed = viewed;
        }
    }

    /**
     * Lesson detail shared by the regular and test slots. Fields are declared in two runs with
     * accessors between them, and teacherAvatar, teaId, teacherName, type and teacherDetail appear
     * further down. Java resolves fields across the whole class body, so that order has no effect.
     * Counts and states are ints and flags are booleans, each 0 or false when absent.
     */
    public static class LessonBean {
        private int homeworkState;
        private String homeworkId;
        private boolean seen;
        private int courseMode;
        private String lessonTitle;
        private int avgCourseTime;
        private boolean blackListDevice;
        private boolean canStart;
        private boolean childBu;
        private int classModeType;
        private int classType;
        private int clientState;
        private String courseId;
        /**
         * createdAt, currentTime, endTime, endedAt, startTime and startedAt are all stored as long
         * with no unit conversion, and any arithmetic between them is left to callers. Each reads
         * 0 when absent, so a zero cannot be told apart from a missing value.
         */
        private long createdAt;
        private long currentTime;
        private int days;
        private long endTime;
        private long endedAt;
        private String enterLessonTip;
        private boolean hasTencentChannel;
        private String headTeacherName;
        /**
         * The explicit false equals the Java default. This flag is carried beside
         * headTeacherPhone, and this class stores both without acting on either.
         */
        private boolean needRSAHeadTeacherPhone = false;
        private String headTeacherPhone;
        private String hearOther;
        private String knowledgeName;
        private int lastMin;
        private int learnedCourseNum;
        private boolean lessThanThirdGrade;
        private String lessonId;
        private String lessonType;
        private String lessonUID;
        private boolean needRecess;
        private int preBtnState;
        /**
         * A nested object that may be null. It has its own recessDesc, which is a different field
         * from recessDesc on LessonBean, so the two can hold different text.
         */
        private RecessDetailBean recessDetail;
        private String recessDesc;
        private int sections;
        private String sellerName;
        private long startTime;
        private long startedAt;
        private String stuGender;
        private String stuGrade;
        private String subject;
        private String subjectColor;
        private String subjectText;
        private int teacherCount;

        /**
         * Reads the teacherAvatar field declared just below. It is separate from
         * TeacherDetailBean's teacherAvatarX, so the top-level avatar and the detail avatar can
         * differ.
         */
        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public void setTeacherAvatar(String teacherAvatar) {
            this.teacherAvatar = teacherAvatar;
        }

        public int getTeacherCount() {
            return teacherCount;
        }

        public void setTeacherCount(int teacherCount) {
            this.teacherCount = teacherCount;
        }

        private String teacherAvatar;
        private String teaId;// 这个是头老师id

        public String getTeaId() {
            return teaId;
        }

        public void setTeaId(String teaId) {
            this.teaId = teaId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Separate from headTeacherName and from the name inside teacherDetail; each is filled on
         * its own, and none is copied into another.
         */
        private String teacherName;
        /**
         * A String with no link in this class to lessonType or classType; nothing here maps one to
         * another.
         */
        private String type;

        public int getHomeworkState() {
            return homeworkState;
        }

        public void setHomeworkState(int homeworkState) {
            this.homeworkState = homeworkState;

        }

        public String getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        /**
         * Another boolean read with a get prefix, like getReportNew, so callers must use getSeen
         * rather than isSeen.
         */
        public boolean getSeen() {
            return seen;
        }

        public void setSeen(boolean seen) {
            this.seen = seen;
        }

        public int getCourseMode() {
            return courseMode;
        }

        public void setCourseMode(int courseMode) {
            this.courseMode = courseMode;
        }


        public String getLessonTitle() {
            return lessonTitle;
        }

        public void setLessonTitle(String lessonTitle) {
            this.lessonTitle = lessonTitle;
        }

        public int getAvgCourseTime() {
            return avgCourseTime;
        }

        public void setAvgCourseTime(int avgCourseTime) {
            this.avgCourseTime = avgCourseTime;
        }

        public boolean isBlackListDevice() {
            return blackListDevice;
        }

        public void setBlackListDevice(boolean blackListDevice) {
            this.blackListDevice = blackListDevice;
        }

        public boolean isCanStart() {
            return canStart;
        }

        public void setCanStart(boolean canStart) {
            this.canStart = canStart;
        }

        public boolean isChildBu() {
            return childBu;
        }

        public String getRecessDesc() {
            return recessDesc;
        }

        public void setRecessDesc(String recessDesc) {
            this.recessDesc = recessDesc;
        }

        public void setChildBu(boolean childBu) {
            this.childBu = childBu;
        }

        public int getClassModeType() {
            return classModeType;
        }

        public void setClassModeType(int classModeType) {
            this.classModeType = classModeType;
        }

        public int getClassType() {
            return classType;
        }

        public void setClassType(int classType) {
            this.classType = classType;
        }

        public int getClientState() {
            return clientState;
        }

        public void setClientState(int clientState) {
            this.clientState = clientState;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getEndedAt() {
            return endedAt;
        }

        public void setEndedAt(long endedAt) {
            this.endedAt = endedAt;
        }

        public String getEnterLessonTip() {
            return enterLessonTip;
        }

        public void setEnterLessonTip(String enterLessonTip) {
            this.enterLessonTip = enterLessonTip;
        }

        public boolean isHasTencentChannel() {
            return hasTencentChannel;
        }

        public void setHasTencentChannel(boolean hasTencentChannel) {
            this.hasTencentChannel = hasTencentChannel;
        }

        public String getHeadTeacherName() {
            return headTeacherName;
        }

        public void setHeadTeacherName(String headTeacherName) {
            this.headTeacherName = headTeacherName;
        }

        public boolean isNeedRSAHeadTeacherPhone() {
            return needRSAHeadTeacherPhone;
        }

        public void setNeedRSAHeadTeacherPhone(boolean needRSAHeadTeacherPhone) {
            this.needRSAHeadTeacherPhone = needRSAHeadTeacherPhone;
        }

        public String getHeadTeacherPhone() {
            return headTeacherPhone;
        }

        public void setHeadTeacherPhone(String headTeacherPhone) {
            this.headTeacherPhone = headTeacherPhone;
        }

        public String getHearOther() {
            return hearOther;
        }

        public void setHearOther(String hearOther) {
            this.hearOther = hearOther;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }

        public int getLastMin() {
            return lastMin;
        }

        public void setLastMin(int lastMin) {
            this.lastMin = lastMin;
        }

        public int getLearnedCourseNum() {
            return learnedCourseNum;
        }

        public void setLearnedCourseNum(int learnedCourseNum) {
            this.learnedCourseNum = learnedCourseNum;
        }

        public boolean isLessThanThirdGrade() {
            return lessThanThirdGrade;
        }

        public void setLessThanThirdGrade(boolean lessThanThirdGrade) {
            this.lessThanThirdGrade = lessThanThirdGrade;
        }

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getLessonType() {
            return lessonType;
        }

        public void setLessonType(String lessonType) {
            this.lessonType = lessonType;
        }

        public String getLessonUID() {
            return lessonUID;
        }

        public void setLessonUID(String lessonUID) {
            this.lessonUID = lessonUID;
        }

        public boolean isNeedRecess() {
            return needRecess;
        }

        public void setNeedRecess(boolean needRecess) {
            this.needRecess = needRecess;
        }

        public int getPreBtnState() {
            return preBtnState;
        }

        public void setPreBtnState(int preBtnState) {
            this.preBtnState = preBtnState;
        }

        public RecessDetailBean getRecessDetail() {
            return recessDetail;
        }

        public void setRecessDetail(RecessDetailBean recessDetail) {
            this.recessDetail = recessDetail;
        }

        public int getSections() {
            return sections;
        }

        public void setSections(int sections) {
            this.sections = sections;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getStartedAt() {
            return startedAt;
        }

        public void setStartedAt(long startedAt) {
            this.startedAt = startedAt;
        }

        public String getStuGender() {
            return stuGender;
        }

        public void setStuGender(String stuGender) {
            this.stuGender = stuGender;
        }

        public String getStuGrade() {
            return stuGrade;
        }

        public void setStuGrade(String stuGrade) {
            this.stuGrade = stuGrade;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getSubjectColor() {
            return subjectColor;
        }

        public void setSubjectColor(String subjectColor) {
            this.subjectColor = subjectColor;
        }

        public String getSubjectText() {
            return subjectText;
        }

        public void setSubjectText(String subjectText) {
            this.subjectText = subjectText;
        }

        public TeacherDetailBean getTeacherDetail() {
            return teacherDetail;
        }

        public void setTeacherDetail(TeacherDetailBean teacherDetail) {
            this.teacherDetail = teacherDetail;
        }

        /**
         * Null unless supplied. It is declared after its accessors above, which Java allows
         * because fields are visible across the whole class body.
         */
        private TeacherDetailBean teacherDetail;

        /**
         * Teacher profile for a lesson. teacTime and teacExperience are kept as text rather than
         * numbers, and showEvaluation defaults to false.
         */
        public static class TeacherDetailBean {
            private String name;
            private String teacherId;
            /**
             * Gson reads and writes the JSON key teacherAvatar into this field, so the Java name
             * teacherAvatarX never appears in the payload. Renaming the Java field leaves the Gson
             * mapping unchanged, while editing the annotation string changes which key is read.
             */
            @SerializedName("teacherAvatar")
            private String teacherAvatarX;
            private String graduationUniversity;
            private String teacTime;
            private String goodAtSubject;
            private String videoIntroduction;
            private String teacExperience;
            private boolean showEvaluation;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(String teacherId) {
                this.teacherId = teacherId;
            }

            public String getTeacherAvatarX() {
                return teacherAvatarX;
            }

            public void setTeacherAvatarX(String teacherAvatarX) {
                this.teacherAvatarX = teacherAvatarX;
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

            public boolean isShowEvaluation() {
                return showEvaluation;
            }

            public void setShowEvaluation(boolean showEvaluation) {
                this.showEvaluation = showEvaluation;
            }
        }

        /**
         * lastRecessTime is an int that reads 0 when absent. recessTime is a list of strings that
         * is null, not empty, when absent, and its getter returns that same list instance.
         */
        public static class RecessDetailBean {
            private int lastRecessTime;
            private String recessDesc;
            private String recessTitle;
            private List<String> recessTime;

            public int getLastRecessTime() {
                return lastRecessTime;
            }

            public void setLastRecessTime(int lastRecessTime) {
                this.lastRecessTime = lastRecessTime;
            }

            public String getRecessDesc() {
                return recessDesc;
            }

            public void setRecessDesc(String recessDesc) {
                this.recessDesc = recessDesc;
            }

            public String getRecessTitle() {
                return recessTitle;
            }

            public void setRecessTitle(String recessTitle) {
                this.recessTitle = recessTitle;
            }

            public List<String> getRecessTime() {
                return recessTime;
            }

            public void setRecessTime(List<String> recessTime) {

                this.recessTime = recessTime;
            }
        }
    }

    /**
     * Audition details for the card: jump behaviour, label, link, picture, seller remark and
     * mobile, two caption texts and a purchase flag. Every string is null when absent, and both
     * booleans start false.
     */
    public static class AuditionInfoBean {

        /**
         * Stored as a String, so the codes in the trailing note compare as text such as "1". A
         * missing or unlisted value matches none of them.
         */
        private String jumpType;//跳转类型，1，链接跳转；２，收集信息跳转；３，直接弹窗；

        private String label;//标签
        private String linkUrl;//链接
        private String picUrl;//图片url
        private String remark;//销售备注
        private String sellerMobile;
        /**
         * The explicit false is the Java default. Like needRSAHeadTeacherPhone in LessonBean, it
         * sits beside the number it names, and this class applies nothing to sellerMobile.
         */
        private boolean needRSASellerMobile = false;
        private String subText; //二维码副标题
        private String text; //二维码主标题

        private boolean hasPurchaseCourseItem;//是否购物收集信息 用于判断本节是否完成购买点击问号标签hasPurchaseCourseItem为true

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSellerMobile() {
            return sellerMobile;
        }

        public void setSellerMobile(String sellerMobile) {
            this.sellerMobile = sellerMobile;
        }

        public String getSubText() {
            return subText;
        }

        public void setSubText(String subText) {
            this.subText = subText;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isNeedRSASellerMobile() {
            return needRSASellerMobile;
        }

        public void setNeedRSASellerMobile(boolean needRSASellerMobile) {
            this.needRSASellerMobile = needRSASellerMobile;
        }

        public boolean isHasPurchaseCourseItem() {
            return hasPurchaseCourseItem;
        }

        public void setHasPurchaseCourseItem(boolean hasPurchaseCourseItem) {
            this.hasPurchaseCourseItem = hasPurchaseCourseItem;
        }
    }


    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }


    public AuditionInfoBean getAuditionInfo() {
        return auditionInfo;
    }

    public void setAuditionInfo(AuditionInfoBean auditionInfo) {
        this.auditionInfo = auditionInfo;
    }

    /**
     * Returns the stored LessonBean itself rather than a copy, so changes made through it show up
     * in this card.
     */
    public LessonBean getLesson() {
        return lesson;
    }

    public void setLesson(LessonBean lesson) {
        this.lesson = lesson;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * May be null whether or not getLesson is, so a card can carry the regular lesson, the test
     * lesson, both or neither.
     */
    public LessonBean getTestLesson() {
        return testLesson;
    }

    public void setTestLesson(LessonBean testLesson) {
        this.testLesson = testLesson;
    }

    public TestLessonReportBean getTestLessonReport() {
        return testLessonReport;
    }

    public void setTestLessonReport(TestLessonReportBean testLessonReport) {
        this.testLessonReport = testLessonReport;
    }

    public int getTestState() {
        return testState;
    }

    public void setTestState(int testState) {
        this.testState = testState;
    }

    public List<TextListBean> getTextList() {
        return textList;
    }

    public void setTextList(List<TextListBean> textList) {
        this.textList = textList;
    }

    public int getSmallPkgType() {
        return smallPkgType;
    }

    public void setSmallPkgType(int smallPkgType) {
        this.smallPkgType = smallPkgType;
    }

    /**
     * Returns null when no package info was set, whatever smallPkgType holds.
     */
    public DiscountLessonPackage getSmallPkgInfo() {

        return smallPkgInfo;
    }

    public void setSmallPkgInfo(DiscountLessonPackage smallPkgInfo) {
        this.smallPkgInfo = smallPkgInfo;
    }
}
