/*
 * Models the public class listing: the tab names, each grade with its subjects, the grade chosen
 * for the user and one page of commodities. All fields are read-only, and nothing defaults a
 * missing list, so any of them may be null.
 */
package com.zenvevio.course.am.publicclass.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Public classes: the list types (tabs), grade/subject pairs (with the user's grade) and one page of commodities.
 */
public class PublicClassBean {
    private ArrayList<String> listTypes;
    private ArrayList<PairsBean> pairs;
    private String selectedGrade;
    private CommoditiesBean pageCommodities;

    public ArrayList<String> getListTypes() {
        return listTypes;
    }

    public ArrayList<PairsBean> getPairs() {
        return pairs;
    }

    public String getSelectedGrade() {
        return selectedGrade;
    }

    public CommoditiesBean getPageCommodities() {
        return pageCommodities;
    }

    /**
     * One page of commodities.
     */
    public static class CommoditiesBean {
        private int pageCount;
        private List<DataBean> data;

        public int getPageCount() {
            return pageCount;
        }

        public List<DataBean> getData() {
            return data;
        }

    }

    /**
     * A public class.
     */
    public static class DataBean {
        private String id;
        private String commodityName;
        /**
         * A String here, separate from the int lessonsCount below.
         */
        private String count;
        private String pics;
        /**
         * Governs whether lessonsCount is displayed; the count field is present either way.
         */
        private boolean showLessonsCount;
        private int lessonsCount;

        public String getId() {
            return id;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getCount() {
            return count;
        }

        public String getPics() {
            return pics;
        }

        public boolean isShowLessonsCount() {
            return showLessonsCount;
        }

        public int getLessonsCount() {
            return lessonsCount;
        }

    }

    /**
     * A grade with its subjects.
     */
    public static class PairsBean {
        /**
         * Same fields as PublicLessonBean.GradesubsBean.PairsBean but a distinct type, so one
         * cannot be passed where the other is expected.
         */
        private String grade;
        private ArrayList<String> subs;

        public String getGrade() {
            return grade;
        }

        public ArrayList<String> getSubs() {
            return subs;
        }

    }
}
