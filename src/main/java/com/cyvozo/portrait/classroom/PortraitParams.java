/*
 * Plain bean holding what a portrait classroom needs: teacher, lesson, user and channel fields
 * plus a lesson duration. PortraitClassRoomActivity$$ARouter$$Autowired obtains it by parsing the
 * intent's portraitParams string extra through SerializationService, and callers building one by
 * hand chain the setters. Accessors only store and return values; nothing is derived or checked.
 */
package com.cyvozo.portrait.classroom;

public class PortraitParams {
    private String teacherName;
    private String teacherPhone;
    private String lessonId;
    private String lessonUid;
    private String token;
    private String userId;
    private String userName;
    private String userAvatar;
    private String userGrade;
    private String userMobile;
    private String teacherId;
    private String channel;// 视频频道
    /**
     * Defaults to 0, and every string field to null, when never set.
     */
    private int lessonDuration;// 课堂时长

    public String getTeacherName() {
        return teacherName;
    }

    /**
     * Each setter stores its value as given, with no check for null or empty, and returns this,
     * e.g. new PortraitParams().setLessonUid(u).setLessonDuration(d) sets two fields in one
     * expression.
     */
    public PortraitParams setTeacherName(String teacherName) {
        this.teacherName = teacherName;
        return this;
    }

    public String getTeacherPhone() {
        return teacherPhone;
    }

    public PortraitParams setTeacherPhone(String teacherPhone) {
        this.teacherPhone = teacherPhone;
        return this;
    }

    public String getLessonUid() {
        return lessonUid;
    }

    public PortraitParams setLessonUid(String lessonUid) {
        this.lessonUid = lessonUid;
        return this;
    }

    public String getLessonId() {
        return lessonId;
    }

    public PortraitParams setLessonId(String lessonId) {
        this.lessonId = lessonId;
        return this;
    }

    public String getToken() {
        return token;
    }

    public PortraitParams setToken(String token) {
        this.token = token;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public PortraitParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public PortraitParams setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public PortraitParams setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }

    public String getUserGrade() {
        return userGrade;
    }

    public PortraitParams setUserGrade(String userGrade) {
        this.userGrade = userGrade;
        return this;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public PortraitParams setUserMobile(String userMobile) {
        this.userMobile = userMobile;
        return this;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public PortraitParams setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public PortraitParams setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public int getLessonDuration() {
        return lessonDuration;
    }

    public PortraitParams setLessonDuration(int lessonDuration) {
        this.lessonDuration = lessonDuration;
        return this;
    }
}
