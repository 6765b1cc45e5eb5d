/*
 * Pairs one year string with its month strings; the year can be replaced through its setter, while
 * the month list can only be read.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

/**
 * A year of the stage-test time filter with its months.
 */
public class ExamFilterTimeBean {
    private String year;
    private List<String> monthList;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<String> getMonthList() {
        return monthList;
    }

}
