/*
 * Holds a set of remote settings as plain fields: page addresses as Strings and feature switches
 * as booleans. There are no constructors and no logic, only accessors. Some switches are given a
 * non-false default so they apply before anything is set, and several fields have a getter but no
 * setter. The login screen, for example, reads isRegisterCopywriting to decide which title text to
 * show.
 */
package com.zenvevio.course.am.login.bean;

public class ResourceBean {

    /**
     * This switch defaults to false, so the login screen shows its non-copywriting title until it
     * is set to true.
     */
    private boolean registerCopywriting;
    //    错缺题
    private String aiDetailNew;
    //是否可以检查答案
    private boolean canSweepCodeHomework;

    /**
     * The four classroom-entry strings each have their own getter and setter pair and stay null
     * until set.
     */
    private String enterClassRoomURL;
    private String enterClassRoomPad;
    private String enterClassRoomPadBack;
    private String enterClassRoomBack;
    //    课程回顾播放页
    private String lessonRecordPlayer;
    //    我的名师课
    private String myMasterCourse;
    //    商详预约成功页
    private String successAppointmentUrl;
    //    是否开启一键登录的预登陆逻辑
    private boolean openOneClickLoginPre = false;
    //    是否开启一键登录的主流程代码，只包罗一键登录的接口sdk
    private boolean openOneClickLoginAfter = false;
    //    监测问题反馈入口
    private String correction_entrance;
    //    开关是否打开屏幕监控
    private boolean screenOpen = true;
    //    截图白名单接口
    private String screenCourseUrl;

    //    是否启用补做作业开关  默认true 可用
    private boolean enableSubmitIncompleteHomework = true;
    //    迟到还会提醒开关
    private boolean late_remind_switch;
    //    我的  学程
    private String journey_entrance;
    //    我的 学习历程
    private String growth_entrance;
    //    我的 在线留言链接
    private String leaveMsgURL;
    //    【分享抽奖】
    private String lesson_summary_entrance;
    //    【我的】页面左上角，上课提醒
    private String commentNow;
    /**
     * This field is only readable here: there is a getter but no setter.
     */
    private String zml_url;
    //    退出键是否存在,默认值为: true 显示关闭键
    private boolean showLoginClose = true;

    public String getMyMasterCourse() {
        return myMasterCourse;
    }

    public void setMyMasterCourse(String myMasterCourse) {
        this.myMasterCourse = myMasterCourse;
    }

    public String getEnterClassRoomBack() {
        return enterClassRoomBack;
    }

    public void setEnterClassRoomBack(String enterClassRoomBack) {
        this.enterClassRoomBack = enterClassRoomBack;
    }

    public String getEnterClassRoomPadBack() {
        return enterClassRoomPadBack;
    }

    public void setEnterClassRoomPadBack(String enterClassRoomPadBack) {
        this.enterClassRoomPadBack = enterClassRoomPadBack;
    }

    public String getEnterClassRoomPad() {
        return enterClassRoomPad;
    }

    public void setEnterClassRoomPad(String enterClassRoomPad) {
        this.enterClassRoomPad = enterClassRoomPad;
    }

    public String getLessonRecordPlayer() {
        return lessonRecordPlayer;
    }

    public void setLessonRecordPlayer(String lessonRecordPlayer) {
        this.lessonRecordPlayer = lessonRecordPlayer;
    }

    public String getEnterClassRoomURL() {
        return enterClassRoomURL;
    }

    public void setEnterClassRoomURL(String enterClassRoomURL) {
        this.enterClassRoomURL = enterClassRoomURL;
    }

    /**
     * There is no setter for this flag, so within this class it keeps its default of false. The
     * flag on the next getter works the same way.
     */
    public boolean isOpenOneClickLoginPre() {
        return openOneClickLoginPre;
    }

    public boolean isOpenOneClickLoginAfter() {
        return openOneClickLoginAfter;
    }


    /**
     * This getter and getJourneyEntrance read the same field, so a value written through
     * setJourneyEntrance is returned by both.
     */
    public String getJourney_entrance() {
        return journey_entrance;
    }

    public String getLeaveMsgURL() {
        return leaveMsgURL;
    }

    public String getGrowth_entrance() {
        return growth_entrance;
    }

    public String getZml_url() {
        return zml_url;
    }

    /**
     * This field has a getter but no setter, so it stays null unless it is filled from outside
     * this class's methods.
     */
    public String getCorrection_entrance() {
        return correction_entrance;
    }

    public String getJourneyEntrance() {
        return journey_entrance;
    }

    public void setJourneyEntrance(String journeyEntrance) {
        this.journey_entrance = journeyEntrance;
    }

    /**
     * The exam_entrance field is declared after these accessors, which is legal in Java. Until it
     * is set, it reads null.
     */
    public String getExam_entrance() {
        return exam_entrance;
    }

    public void setExam_entrance(String exam_entrance) {
        this.exam_entrance = exam_entrance;
    }

    //    考试入口
    private String exam_entrance;

    //    课后小结的分享页地址
    public String getLesson_summary_entrance() {
        return lesson_summary_entrance;
    }

    public void setLesson_summary_entrance(String lesson_summary_entrance) {
        this.lesson_summary_entrance = lesson_summary_entrance;
    }

    public String getCommentNow() {
        return commentNow;
    }

    public void setCommentNow(String commentNow) {
        this.commentNow = commentNow;
    }

    /**
     * This value defaults to true and has no setter, so the close key shows unless the field is
     * filled some other way.
     */
    public boolean isShowLoginClose() {
        return showLoginClose;
    }

    /**
     * The fields behind this getter and the next one, aiDetailNew and canSweepCodeHomework, have
     * no setters. They read null and false by default.
     */
    public String getAiDetailNew() {
        return aiDetailNew;
    }

    public boolean isCanSweepCodeHomework() {
        return canSweepCodeHomework;
    }


    public String getSuccessAppointmentUrl() {
        return successAppointmentUrl;
    }

    public void setSuccessAppointmentUrl(String successAppointmentUrl) {
        this.successAppointmentUrl = successAppointmentUrl;
    }

    public boolean isLate_remind_switch() {
        return late_remind_switch;
    }

    public void setLate_remind_switch(boolean late_remind_switch) {
        this.late_remind_switch = late_remind_switch;
    }

    /**
     * This switch defaults to true, so the feature stays enabled unless
     * setEnableSubmitIncompleteHomework(false) is called.
     */
    public boolean isEnableSubmitIncompleteHomework() {
        return enableSubmitIncompleteHomework;
    }

    public void setEnableSubmitIncompleteHomework(boolean enableSubmitIncompleteHomework) {
        this.enableSubmitIncompleteHomework = enableSubmitIncompleteHomework;
    }

    public String getScreenCourseUrl() {
        return screenCourseUrl;
    }

    public void setScreenCourseUrl(String screenCourseUrl) {
        this.screenCourseUrl = screenCourseUrl;
    }

    /**
     * Screen monitoring defaults to true, so it stays on until setScreenOpen(false) is called.
     */
    public boolean isScreenOpen() {
        return screenOpen;
    }

    public void setScreenOpen(boolean screenOpen) {
        this.screenOpen = screenOpen;
    }

    /**
     * CheckMobileFragment branches on this value. If it is true, the title reads "名校精英老师" and the
     * right-hand text reads "1对1测评课"; otherwise the title and right-hand text are "免费试听" and
     * "名校精英老师1对1测评课".
     */
    public boolean isRegisterCopywriting() {
        return registerCopywriting;
    }

    public void setRegisterCopywriting(boolean registerCopywriting) {
        this.registerCopywriting = registerCopywriting;
    }

}
