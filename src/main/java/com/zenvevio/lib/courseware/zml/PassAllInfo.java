/*
 * Holds the user, teacher, lesson, device and courseware details that go with a loaded courseware
 * page, as public fields that can be read directly or filled through setters. Each setter assigns
 * one field and returns the same object, so a caller can build it in one chained expression.
 * ZMLLoadListener.zmlTrackInfo receives and returns an instance, and SimpleZmlLoadListener hands
 * it back unchanged. Fields left unset stay null, except buType, which stays 0, and the four
 * courseware fields, which start as empty strings.
 */
package com.zenvevio.lib.courseware.zml;

public class PassAllInfo {
    public String userId; //用户id


    public String userName; //用户name


    public String userAvatar; //用户头像


    public String userGrade; //用户年级


    public String userMobile; //用户手机


    public String teacherId; //老师id


    public String teacherName; //老师name


    public String lessonId; //教室id


    public String lessonUid; //用于真正互动的房间号


    /**
     * Unlike the fields around it this is an int with no comment of its own; if never set it reads
     * 0, so 0 cannot be told apart from an unset value.
     */
    public int buType;


    public String deviceInfo; //手机 型号


    public String appVersion; //应用版本


    public String deviceId; //手机（Android_ID）


    public String lessonType; //讲次类型（体验课、正常课、复习课）


    public String classScale; //班型（一拖一等）


    public String courseBuType; //bu（易思、新课标等）

    /**
     * The courseware fields start as empty strings rather than null, so code that reads them
     * before the setters run gets "" and can append or compare without a null check; a setter
     * called with null still replaces that default.
     */
    public String courseWareId = "";
    /**
     * 课件类型（英语语法，英语阅读，英语听力等）
     */
    public String courseWareCategory = "";
    /**
     * 课件bu
     */
    public String courseWareBuType = "";
    /**
     * 课件名称
     */

    public String courseWareName = "";

    /**
     * Every setter below follows this pattern: assign, then return this; none of them checks or
     * trims its argument.
     */
    public PassAllInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public PassAllInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public PassAllInfo setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public PassAllInfo setUserGrade(String userGrade) {
        this.userGrade = userGrade;
        return this;
    }

    public PassAllInfo setUserMobile(String userMobile) {
        this.userMobile = userMobile;
        return this;
    }

    public PassAllInfo setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    public PassAllInfo setTeacherName(String teacherName) {
        this.teacherName = teacherName;
        return this;
    }

    public PassAllInfo setLessonId(String lessonId) {
        this.lessonId = lessonId;
        return this;
    }

    public PassAllInfo setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
        return this;
    }

    public PassAllInfo setBuType(int buType) {
        this.buType = buType;
        return this;
    }

    public PassAllInfo setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public PassAllInfo setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public PassAllInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public PassAllInfo setLessonType(String lessonType) {
        this.lessonType = lessonType;
        return this;
    }

    public PassAllInfo setClassScale(String classScale) {
        this.classScale = classScale;
        return this;
    }

    public PassAllInfo setCourseBuType(String courseBuType) {
        this.courseBuType = courseBuType;
        return this;
    }

    public PassAllInfo setCourseWareId(String courseWareId) {
        this.courseWareId = courseWareId;
        return this;
    }

    public PassAllInfo setCourseWareCategory(String courseWareCategory) {
        this.courseWareCategory = courseWareCategory;
        return this;
    }

    public PassAllInfo setCourseWareBuType(String courseWareBuType) {
        this.courseWareBuType = courseWareBuType;
        return this;
    }

    public PassAllInfo setCourseWareName(String courseWareName) {
        this.courseWareName = courseWareName;
        return this;
    }
}
