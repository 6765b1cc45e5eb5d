/*
 * Holds the slide hash that a successful picture upload returns, read afterwards by the upload
 * service.
 */
package com.zenvevio.course.am.uploadpic.bean;

public class UploadBean {
    private String slideHash;

    public String getSlideHash() {
        return slideHash;
    }

    public void setSlideHash(String slideHash) {
        this.slideHash = slideHash;
    }
}
