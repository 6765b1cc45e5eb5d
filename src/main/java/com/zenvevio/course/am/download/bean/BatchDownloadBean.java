/*
 * Holds one page of the batch-download lesson list together with the filter choices: subjects, and
 * years with their months. It has only getters, so its values come from whatever deserialises it.
 */
package com.zenvevio.course.am.download.bean;

import com.zenvevio.course.am.db.bean.LessonInfoBean;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of finished lessons for batch download, with the subject and year/month filters.
 */
public class BatchDownloadBean {
    private int total;
    private int pageCount;
    /**
     * Any of these getters returns null when the matching field was never filled.
     */
    private ArrayList<LessonInfoBean> list;
    private ArrayList<String> subjects;
    private ArrayList<YearMonthBean> timeList;

    public int getTotal() {
        return total;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<LessonInfoBean> getList() {
        return list;
    }

    public ArrayList<String> getSubjects() {
        return subjects;
    }

    public ArrayList<YearMonthBean> getTimeList() {
        return timeList;
    }

    /**
     * A year with its months.
     */
    public static class YearMonthBean {
        private String year;
        private ArrayList<String> monthList;

        public String getYear() {
            return year;
        }

        public ArrayList<String> getMonthList() {
            return monthList;
        }

    }
}
