/*
 * A mutable holder for the details used when completing a user's profile: name, grade, weak
 * subject, a type, two URL strings and an openId. It also carries a flag saying whether the
 * completion step should be shown. It has only getters and setters.
 */
package com.zenvevio.course.am.login.bean;

public class UserCompleteInfoBean {

    private String userName;
    private String stuGrade;
    private String weakSubject;
    private String type;
    private String url;
    private String openId;
    private String linkUrl;
    /**
     * The flag defaults to false, so the completion step counts as not requested until
     * setShowCompleteUser(true) is called.
     */
    private boolean showCompleteUser;

    public boolean isShowCompleteUser() {
        return showCompleteUser;
    }

    public void setShowCompleteUser(boolean showCompleteUser) {
        this.showCompleteUser = showCompleteUser;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStuGrade() {
        return stuGrade;
    }

    public void setStuGrade(String stuGrade) {
        this.stuGrade = stuGrade;
    }

    public String getWeakSubject() {
        return weakSubject;
    }

    public void setWeakSubject(String weakSubject) {
        this.weakSubject = weakSubject;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
