/*
 * Holds one popup's settings: button texts, title, image, link and jump type, a display rule and
 * count, a sort value and a list of page positions. Every field has a plain getter and setter with
 * no checks.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

/**
 * 功能：弹窗实体
 */

public class WeakPopBean {

    /**
     * id, showRule and showTimes are boxed Integers and can be null, while sort is an int that
     * defaults to 0. Callers that unbox the Integers must check for null first.
     */
    private Integer id;
    private String openId;
    private String jumpText;
    private String dontJumpText;
    private Integer showRule;
    private Integer showTimes;
    /**
     * jumpType is a free string that is not checked against any set of values here, and linkUrl is
     * stored without validation.
     */
    private String jumpType;
    private String linkUrl;
    private String titleText;
    private String userTypePic;
    /**
     * sort is only stored here; nothing in this class orders popups by it.
     */
    private int sort;
    /**
     * pagePosition is stored and returned by reference without copying, so edits a caller makes
     * change this bean's list. A null or empty list is accepted as it is.
     */
    private List<Integer> pagePosition;

    public String getUserTypePic() {
        return userTypePic;
    }

    public void setUserTypePic(String userTypePic) {
        this.userTypePic = userTypePic;
    }

    public String getJumpText() {
        return jumpText;
    }

    public void setJumpText(String jumpText) {
        this.jumpText = jumpText;
    }

    public String getDontJumpText() {
        return dontJumpText;
    }

    public void setDontJumpText(String dontJumpText) {
        this.dontJumpText = dontJumpText;
    }

    public List<Integer> getPagePosition() {
        return pagePosition;
    }

    public void setPagePosition(List<Integer> pagePosition) {
        this.pagePosition = pagePosition;
    }

    public Integer getShowRule() {
        return showRule;
    }

    public void setShowRule(Integer showRule) {
        this.showRule = showRule;
    }

    public Integer getShowTimes() {
        return showTimes;
    }

    public void setShowTimes(Integer showTimes) {
        this.showTimes = showTimes;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
