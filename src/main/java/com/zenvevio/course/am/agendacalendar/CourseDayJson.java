/*
 * Carries the year, month and day of one calendar day as strings for a request body, with plain
 * getters and setters.
 */
package com.zenvevio.course.am.agendacalendar;

/**
 * Request body of the lessons of one calendar day (COURSE_CAL_DAY); month and day two digits.
 */
public class CourseDayJson {
    private String year;
    /**
     * Stored as strings, so a two-digit form set by the caller, such as "03", is kept exactly as
     * given.
     */
    private String month;
    private String day;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

}
