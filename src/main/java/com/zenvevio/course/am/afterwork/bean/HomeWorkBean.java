/*
 * Holds one page of homework with its page count, the filter's year and month, and the subject
 * names. All fields are read-only. Each entry of the nested DataListBean carries ids, names,
 * question counts, an expiry time and a viewed flag.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

/**
 * One page of corrected homework, with the year/month and subject filters.
 */
public class HomeWorkBean {
    private int pageCount;
    private int year;
    private int month;
    private String[] subjects;
    private List<DataListBean> list;

    public int getPageCount() {
        return pageCount;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public String[] getSubjects() {
        return subjects;
    }

    public List<DataListBean> getList() {
        return list;
    }

    /**
     * One homework.
     */
    public static class DataListBean {
        private String homeworkId;
        private String name;
        private String subject;
        private String teaName;
        private String typeName;
        /**
         * Two separate counts; nothing here checks answeredAmount against questionAmount.
         */
        private int questionAmount;
        private int answeredAmount;
        /**
         * Stored as a long, unlike the int year and month; its unit is not fixed here.
         */
        private long expiryDate;
        private boolean stuViewFlag;

        public String getHomeworkId() {
            return homeworkId;
        }

        public String getName() {
            return name;
        }

        public String getSubject() {
            return subject;
        }

        public String getTeaName() {
            return teaName;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getQuestionAmount() {
            return questionAmount;
        }

        public int getAnsweredAmount() {
            return answeredAmount;
        }

        public long getExpiryDate() {
            return expiryDate;
        }

        public boolean isStuViewFlag() {
            return stuViewFlag;
        }

        /**
         * The teacher's overall comment (newer review); only its presence is checked.
         */
        public static class TotalCommentDTOBean {
        }
    }
}
