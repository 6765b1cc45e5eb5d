package com.zenvevio.course.am.framework.bean;

/**
 * The home gift or poster pop-up (feature "home_gift" / "home_poster") and where it leads.
 */
public class GiftPosterBean {
    private String id;
    private String feature;
    private String picUrl;
    private int displayRule;
    private int displayFrequency;
    private String jumpType;
    private String linkUrl;
    private String label;
    private String shareDescription;
    private String shareIcon;
    private String shareUrl;
    private int shareRule;
    private String openId;

    public String getId() {
        return id;
    }

    public String getFeature() {
        return feature;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getDisplayRule() {
        return displayRule;
    }

    public int getDisplayFrequency() {
        return displayFrequency;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShareRule() {
        return shareRule;
    }

    public String getOpenId() {
        return openId;
    }

}
