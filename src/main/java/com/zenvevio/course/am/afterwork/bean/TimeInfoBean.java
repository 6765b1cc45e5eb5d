/*
 * Read-only time entry: the year and month are kept as strings next to the text shown for them,
 * with no setters.
 */
package com.zenvevio.course.am.afterwork.bean;

/**
 * A time filter entry of homework wrong questions.
 */
public class TimeInfoBean {
    private String year;
    private String month;
    private String timeText;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getTimeText() {
        return timeText;
    }

}
