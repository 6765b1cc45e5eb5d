/*
 * Holds the fields of a sign-in result, as TaskCenterPresenter.signIn passes it to the view, and
 * builds the tip texts from them. Only getters are offered.
 */
package com.zenvevio.course.am.taskcenter.bean;

import android.text.TextUtils;

/**
 * 签到
 */

public class SignBean {

    private String id;
    private String userId;
    private String totalScore;
    private String checkDays;
    private long checkTimeLast;

    private boolean signStatus;
    private String todayScore;
    private String tomorrowScore;
    /**
     * Read through isShowToast(), not a getter named after the field.
     */
    private boolean show;   // 控制Toast显示


    public String getUserId() {
        return userId;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public boolean isShowToast() {
        return show;
    }

    public String getSitSuccessTip() {
        // A null or empty todayScore gives the bare success text; a score of 5 gives the success
        // text with 5 appended.
        if (!TextUtils.isEmpty(todayScore)) {
            return "签到成功，成长值" + todayScore;
        }else {
            return "签到成功";
        }

    }

    public String getCheckDays() {
        return checkDays;
    }

    public String getSeriesDays() {
        // A null checkDays would appear in the text as the word null.
        return "连续签到" + checkDays +"天";
    }

    public boolean isSignStatus() {
        return signStatus;
    }

    public String getTodayScore() {
        return todayScore;
    }

    public String getTomorrowScore() {
        return tomorrowScore;
    }
}
