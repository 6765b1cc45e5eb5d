/*
 * Parsed page of the points history; unlike the envelope beans here it holds only data, with no
 * code or message. DataBean gives the page number, the page count and the list of changes.
 */
package com.zenvevio.course.am.usercenter.myintergral.bean;

import java.util.ArrayList;

/**
 * A page of the student's points history (IntegralActivity and its earned / spent tabs).
 */
public class GetScoreBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pageNo;
        private int pageCount;
        private ArrayList<ListBean> list;

        public int getPageNo() {
            return pageNo;
        }

        public int getPageCount() {
            return pageCount;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        /**
         * A points change: type "1.0" earned (shown +points), otherwise spent; what for (description), when (inTime, ms).
         */
        public static class ListBean {
            private String type;
            private int points;
            private String description;
            /**
             * Millisecond timestamps exceed the int range of about 2.1e9, hence a long.
             */
            private long inTime;

            public String getType() {
                return type;
            }

            public int getPoints() {
                return points;
            }

            public String getDescription() {
                return description;
            }

            public long getInTime() {
                return inTime;
            }
        }
    }
}
