/*
 * Carries the fields of one work order as plain mutable strings. Each setter stores its argument
 * unchanged and the matching getter returns it, with no checks, trimming or defaults. Every field
 * therefore stays null until set, and an empty or null value passes straight through. Nothing ties
 * the fields to each other, so callers may set them in any order but must fill the ones they need
 * before the object is used.
 */
package com.cyvozo.portrait.classroom.bean;

/**
 * Body of a work order (ticket/submit): the question, the screenshot and the device.
 */
public class UploadWorkOrderBean {
    /**
     * The underscored names (api_Version, device_token, version_code) are kept as they stand, and
     * their accessors carry the same underscores, so renaming a field means renaming its getter
     * and setter too.
     */
    private String api_Version;
    private String brand;
    private String deviceInfo;
    private String deviceVersion;
    private String device_token;
    /**
     * Holds the screenshot's address as a string, and nothing here checks that it is a well-formed
     * URL.
     */
    private String imageURL;
    private String lessonUID;
    private String platform;
    /**
     * question and questionDesc are independent, so setting one leaves the other as it was.
     */
    private String question;
    private String questionDesc;
    private String version;
    /**
     * version_code is a string, so a numeric code keeps whatever text form the caller gives it.
     */
    private String version_code;

    public String getApi_Version() {
        return api_Version;
    }

    public void setApi_Version(String api_Version) {
        this.api_Version = api_Version;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getLessonUID() {
        return lessonUID;
    }

    public void setLessonUID(String lessonUID) {
        this.lessonUID = lessonUID;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
