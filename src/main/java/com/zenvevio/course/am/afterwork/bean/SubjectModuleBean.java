/*
 * Holds a picture URL and a subject name. getSubject turns null or empty into an empty string, so
 * it never returns null, whereas getPicUrl can return null.
 */
package com.zenvevio.course.am.afterwork.bean;

import android.text.TextUtils;

public class SubjectModuleBean {

    private String picUrl;
    private String subject;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSubject() {
        return TextUtils.isEmpty(subject) ? "" : subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
