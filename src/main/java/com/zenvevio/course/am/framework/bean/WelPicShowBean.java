package com.zenvevio.course.am.framework.bean;

/**
 * 启动页图片 (students-api/api/index/startUpShow): the picture the welcome screen shows between
 * expiryStartDate and expiryEndDate, an optional countdown in milliseconds, and where a tap on it
 * leads (jump type, link, share data). Stored as JSON in the preference "welPicInfo".
 */
public class WelPicShowBean {

    private String verticalUrl;
    private String expiryStartDate;
    private String expiryEndDate;
    private String countdownTimeForStartPage;
    private String jumpType;
    private String pictureJumpUrlForStartPage;
    private String label;
    private String shareDescription;
    private String shareIcon;
    private String shareUrl;
    private int shareRule;

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public void setVerticalUrl(String verticalUrl) {
        this.verticalUrl = verticalUrl;
    }

    public String getExpiryStartDate() {
        return expiryStartDate;
    }

    public void setExpiryStartDate(String expiryStartDate) {
        this.expiryStartDate = expiryStartDate;
    }

    public String getExpiryEndDate() {
        return expiryEndDate;
    }

    public void setExpiryEndDate(String expiryEndDate) {
        this.expiryEndDate = expiryEndDate;
    }

    public String getCountdownTimeForStartPage() {
        return countdownTimeForStartPage;
    }

    public void setCountdownTimeForStartPage(String countdownTimeForStartPage) {
        this.countdownTimeForStartPage = countdownTimeForStartPage;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getPictureJumpUrlForStartPage() {
        return pictureJumpUrlForStartPage;
    }

    public void setPictureJumpUrlForStartPage(String pictureJumpUrlForStartPage) {
        this.pictureJumpUrlForStartPage = pictureJumpUrlForStartPage;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getShareRule() {
        return shareRule;
    }

    public void setShareRule(int shareRule) {
        this.shareRule = shareRule;
    }
}
