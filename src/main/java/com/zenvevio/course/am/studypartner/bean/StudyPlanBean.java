/*
 * Holds one study plan together with the partner matched to it, as plain fields with accessors.
 * The only logic is in getStuIdFriend, which picks between two partner id fields, so callers get
 * an id whichever of the two was filled.
 */
package com.zenvevio.course.am.studypartner.bean;

public class StudyPlanBean {

    /**
     * planName : 数学提升班
     * friendState : 2
     * friendName : 伙伴1
     * friendGrade : 九年级
     * friendNum : 1
     * planUid : 2117
     * planType : 0
     * stuIdFriend : 208
     * friendGender  男
     *  canPunchCard 是否可以打卡
     */

    private String planName;
    private String picUrl;
    private int friendState;
    private String friendName;
    private String friendAvatar;
    private String friendGrade;
    private int friendNum;
    /**
     * The plan id is kept as a String, although the sample above shows a number.
     */
    private String planUid;
    private int planType;
    // 这个是我匹配到的学习伙伴的id
    private int stuIdFriend;
    // 这个是我的跟我匹配到的人
    private int friendStuId;

    private String friendGender;
    /** 是否可以打卡*/
    private boolean canPunchCard;

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getFriendState() {
        return friendState;
    }


    public void setFriendState(int friendState) {
        this.friendState = friendState;
    }

    public String getFriendName() {
        return friendName;
    }


    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendAvatar() {
        return friendAvatar;
    }

    public void setFriendAvatar(String friendAvatar) {
        this.friendAvatar = friendAvatar;
    }

    public String getFriendGrade() {
        return friendGrade;
    }

    public void setFriendGrade(String friendGrade) {
        this.friendGrade = friendGrade;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    public String getPlanUid() {
        return planUid;
    }

    public void setPlanUid(String planUid) {
        this.planUid = planUid;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    /**
     * Returns stuIdFriend when it is positive and friendStuId otherwise. For example, stuIdFriend
     * 0 with friendStuId 208 gives 208, while stuIdFriend 208 gives 208 whatever friendStuId
     * holds. friendStuId has no setter in this class, so it is read only here.
     */
    public int getStuIdFriend() {
        return stuIdFriend > 0 ? stuIdFriend : friendStuId;
    }

    /**
     * Setting this to 0 or a negative value does not clear the partner id, because the getter then
     * returns friendStuId instead.
     */
    public void setStuIdFriend(int stuIdFriend) {
        this.stuIdFriend = stuIdFriend;
    }

    public String getFriendGender() {
        return friendGender;
    }

    public void setFriendGender(String friendGender) {
        this.friendGender = friendGender;
    }

    /**
     * The boolean accessor uses the is prefix with the field name, so the property reads as
     * canPunchCard.
     */
    public boolean isCanPunchCard() {
        return canPunchCard;
    }

    public void setCanPunchCard(boolean canPunchCard) {
        this.canPunchCard = canPunchCard;
    }
}
