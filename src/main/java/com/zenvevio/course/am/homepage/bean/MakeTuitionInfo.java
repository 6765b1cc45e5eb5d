/*
 * Holds a show flag, a picture and a link, all read-only; isShow returns false for an instance
 * whose flag was never set.
 */
package com.zenvevio.course.am.homepage.bean;

/**
 * The home invite banner.
 */
public class MakeTuitionInfo {
    private boolean show;
    private String picUrl;
    private String linkUrl;

    public boolean isShow() {
        return show;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

}
