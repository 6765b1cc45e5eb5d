/*
 * Holds one phase's practice summary and its subject modules. getHasDoneNum turns the done count
 * and the beat percentage into display text, while the other accessors store and return fields
 * unchanged.
 */
package com.zenvevio.course.am.afterwork.bean;

import android.text.TextUtils;

import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;

import java.util.ArrayList;

public class PhaseInfoBean {
    private int index;
    private int hasDoneNum;

    /**
     * hasDoneNumStr is stored separately from hasDoneNum, and getHasDoneNum never reads it.
     */
    private String hasDoneNumStr;
    private String winPro;
    private String phase;

    private ArrayList<SubjectModuleBean> subjects;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getHasDoneNum() {
        // The prompt text is returned when the count is 0 or when UserInfoDaoHelper.get() returns
        // null, so a user with no stored info sees the prompt even with a nonzero count.
        if (hasDoneNum == 0 || UserInfoDaoHelper.get() == null) {
            return "你还没有刷题哦，来和小伙伴们比比吧~";
        }
        String doneNum = "-- 你已经刷题" + hasDoneNum + "道";
        // winPro is inserted as given. For example, hasDoneNum 12 with winPro "80%" gives "--
        // 你已经刷题12道, 击败了80%的小伙伴 --", and a null or empty winPro gives "-- 你已经刷题12道--".
        return TextUtils.isEmpty(winPro) ? doneNum + "--" : doneNum + ", 击败了" + winPro + "的小伙伴 --";
    }

    public void setHasDoneNum(int hasDoneNum) {
        this.hasDoneNum = hasDoneNum;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getHasDoneNumStr() {
        return hasDoneNumStr;
    }

    public void setHasDoneNumStr(String hasDoneNumStr) {
        this.hasDoneNumStr = hasDoneNumStr;
    }

    public ArrayList<SubjectModuleBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(ArrayList<SubjectModuleBean> subjects) {
        this.subjects = subjects;
    }

    public String getWinPro() {
        return winPro;
    }

    public void setWinPro(String winPro) {
        this.winPro = winPro;
    }
}
