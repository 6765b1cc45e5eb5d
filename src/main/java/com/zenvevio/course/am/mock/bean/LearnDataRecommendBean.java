/*
 * Holds everything the study start page needs in one reply: grades, subjects, this week's
 * recommended books, and which grade code is selected. Every field is read-only, so nothing here
 * changes after the object is built.
 */
package com.zenvevio.course.am.mock.bean;

import java.util.List;

/**
 * Study materials start page: grades (with the user's), subjects and this week's recommendations.
 */
public class LearnDataRecommendBean {
    /**
     * Should equal the code of one entry in grades. Compare it with GradesBean.getCode to find the
     * selected grade, and be ready for no entry to match.
     */
    private String selectedCode;
    private List<GradesBean> grades;
    private List<SubjectsBean> subjects;
    private WeekRecommendsBean weekRecommends;

    public String getSelectedCode() {
        return selectedCode;
    }

    public List<GradesBean> getGrades() {
        return grades;
    }

    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    public WeekRecommendsBean getWeekRecommends() {
        return weekRecommends;
    }

    /**
     * A grade.
     */
    public static class GradesBean {
        private String code;
        private String text;

        public String getCode() {
            return code;
        }

        public String getText() {
            return text;
        }

    }

    /**
     * A subject.
     */
    public static class SubjectsBean {
        /**
         * Same shape as GradesBean, a code plus display text. It is a separate class, so the two
         * lists cannot be mixed up by type.
         */
        private String code;
        private String text;

        public String getCode() {
            return code;
        }

        public String getText() {
            return text;
        }

    }

    /**
     * This week's recommendations.
     */
    public static class WeekRecommendsBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A recommended book.
         */
        public static class ListBean {
            /**
             * Unlike the book in LearnDataBean, this one has a numeric docId, and posterUrl in
             * place of cover, so the two book types cannot be swapped.
             */
            private int docId;
            private String docName;
            private String posterUrl;
            private String learnDocUrl;
            private String bookDetailUrl;

            public int getDocId() {
                return docId;
            }

            public String getDocName() {
                return docName;
            }

            public String getPosterUrl() {
                return posterUrl;
            }

            public String getLearnDocUrl() {
                return learnDocUrl;
            }

            public String getBookDetailUrl() {
                return bookDetailUrl;
            }

        }
    }
}
