/*
 * Holds the practice home summary, made up of work and exam counts, wrong-question counts, student
 * display info, and phase data with a picture and status text. The counts are int fields, but
 * homeworkState and wrongWorkNum are exposed through Integer accessors that box and unbox them.
 */
package com.zenvevio.course.am.afterwork.bean;

public class TopicShowIndexBean {
    private int endedWorkNum;
    private int unstartWorkNum;
    /**
     * homeworkWrongNum, doExerciseWrongNum and wrongWorkNum are independent counts. Nothing here
     * adds them up or compares them with totalNum.
     */
    private int homeworkWrongNum;
    private int totalNum;
    private int doExerciseWrongNum;
    private int unStartExamNum;
    private int wrongWorkNum;
    private String icon;
    private String stuName;
    private String stuAvatar;
    private int homeworkState;

    /**
     * Boxes the int field, so the result is never null; an unset field reads as 0.
     */
    public Integer getHomeworkState() {
        return homeworkState;
    }

    /**
     * The argument is unboxed into the int field, so passing null throws NullPointerException.
     * setWrongWorkNum behaves the same way.
     */
    public void setHomeworkState(Integer homeworkState) {
        this.homeworkState = homeworkState;
    }

    public Integer getWrongWorkNum() {
        return wrongWorkNum;
    }

    public void setWrongWorkNum(Integer wrongWorkNum) {
        this.wrongWorkNum = wrongWorkNum;
    }

    public String getStuAvatar() {
        return stuAvatar;
    }

    public void setStuAvatar(String stuAvatar) {
        this.stuAvatar = stuAvatar;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUnstartWorkNum(int unstartWorkNum) {
        this.unstartWorkNum = unstartWorkNum;
    }

    public int getEndedWorkNum() {
        return endedWorkNum;
    }

    public void setEndedWorkNum(int endedWorkNum) {
        this.endedWorkNum = endedWorkNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getUnStartExamNum() {
        return unStartExamNum;
    }

    public void setUnStartExamNum(int unStartExamNum) {
        this.unStartExamNum = unStartExamNum;
    }

    public int getHomeworkWrongNum() {
        return homeworkWrongNum;
    }

    public void setHomeworkWrongNum(int homeworkWrongNum) {
        this.homeworkWrongNum = homeworkWrongNum;
    }

    public int getDoExerciseWrongNum() {
        return doExerciseWrongNum;
    }

    public void setDoExerciseWrongNum(int doExerciseWrongNum) {
        this.doExerciseWrongNum = doExerciseWrongNum;
    }

    public int getUnstartWorkNum() {
        return unstartWorkNum;
    }

    // read by the older practice home (fragment.DoTopicFragment)
    private String phase;
    /**
     * phase, phaseInfo, homePic and homeWorkStatus have getters only and no assignment in this
     * class, so they stay null unless filled from outside. homeWorkStatus is a string separate
     * from the int homeworkState, and the two are not kept in sync.
     */
    private java.util.List<PhaseInfoBean> phaseInfo;
    private String homePic;
    private String homeWorkStatus;

    public String getPhase() {
        return phase;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show through this bean.
     */
    public java.util.List<PhaseInfoBean> getPhaseInfo() {
        return phaseInfo;
    }

    public String getHomePic() {
        return homePic;
    }

    public String getHomeWorkStatus() {
        return homeWorkStatus;
    }
}
