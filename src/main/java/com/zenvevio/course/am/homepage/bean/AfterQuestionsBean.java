/*
 * Plain data holder whose accessors use different names from the fields they wrap: the link
 * accessors read and write url, the question count accessors num, the picture accessors image and
 * the contents accessors textList.
 */
package com.zenvevio.course.am.homepage.bean;

import java.util.List;

public class AfterQuestionsBean {
    private boolean show;
    private String url;
    /**
     * Starts at 0, so an unset question count reads as 0.
     */
    private int num = 0;
    private String image;
    private List<String> textList;
    private String title;
    private String bgImage;


    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getLinkUrl() {
        return url;
    }

    public void setLinkUrl(String linkUrl) {
        this.url = linkUrl;
    }

    public int getQuestionNum() {
        return num;
    }

    public void setQuestionNum(int questionNum) {
        this.num = questionNum;
    }

    public String getPicUrl() {
        return image;
    }

    public void setPicUrl(String picUrl) {
        this.image = picUrl;
    }

    public List<String> getContents() {
        return this.textList;
    }

    public void setContents(List<String> contents) {
        // Keeps the caller's list itself, not a copy, so later changes to that list show through
        // getContents.
        this.textList = contents;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    @Override
    public String toString() {
        // Prints the field names, not the accessor names, and wraps num and textList in quotes
        // like the string fields.
        return "AfterQuestionsBean{" +
                "show=" + show +
                ", url='" + url + '\'' +
                ", num='" + num + '\'' +
                ", image='" + image + '\'' +
                ", textList='" + textList + '\'' +
                ", title='" + title + '\'' +
                ", bgImage='" + bgImage + '\'' +
                '}';
    }
}
