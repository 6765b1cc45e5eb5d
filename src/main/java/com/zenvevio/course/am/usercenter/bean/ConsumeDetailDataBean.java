/*
 * Holds one page of consumed class hours: the page count and a list of entries, each with a title,
 * cost, hour type and creation time.
 */
package com.zenvevio.course.am.usercenter.bean;

import java.util.ArrayList;

/**
 * One page of the class hours consumed.
 */
public class ConsumeDetailDataBean {
    private int pageCount;
    /**
     * Never initialised here, so getList returns null whenever the parsed data did not set it.
     */
    private ArrayList<ListBean> list;

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * One consumption.
     */
    public static class ListBean {
        private String title;
        private String cost;
        private String hourType;
        private long createdAt;

        public String getTitle() {
            return title;
        }

        public String getCost() {
            return cost;
        }

        public String getHourType() {
            return hourType;
        }

        public long getCreatedAt() {
            return createdAt;
        }

    }
}
