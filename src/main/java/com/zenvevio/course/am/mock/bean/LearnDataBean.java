/*
 * Holds a page of study books together with the themes used to filter them. The books are nested
 * inside studyInfoVOPage. Callers reach them through getStudyInfoVOPage().getList() and must check
 * both for null. Only themes have setters, so a screen can build a theme entry itself instead of
 * only receiving one.
 */
package com.zenvevio.course.am.mock.bean;

import java.util.List;

/**
 * Study materials: one page of books and the thematic filter.
 */
public class LearnDataBean {
    private StudyInfoVOPageBean studyInfoVOPage;
    private List<ThematicVOListBean> thematicVOList;

    public StudyInfoVOPageBean getStudyInfoVOPage() {
        return studyInfoVOPage;
    }

    public List<ThematicVOListBean> getThematicVOList() {
        return thematicVOList;
    }

    /**
     * One page of books.
     */
    public static class StudyInfoVOPageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A book.
         */
        public static class ListBean {
            /**
             * bookDetailUrl and learnDocUrl are two separate targets for the same book. Nothing
             * here chooses between them.
             */
            private String bookName;
            private String cover;
            private String bookDetailUrl;
            private String learnDocUrl;

            public String getBookName() {
                return bookName;
            }

            public String getCover() {
                return cover;
            }

            public String getBookDetailUrl() {
                return bookDetailUrl;
            }

            public String getLearnDocUrl() {
                return learnDocUrl;
            }

        }
    }

    /**
     * A theme ("" = all).
     */
    public static class ThematicVOListBean {
        private String thematicId;
        private String thematicName;

        public String getThematicId() {
            return thematicId;
        }

        /**
         * The setters let a theme be created or changed on the client, not only parsed from a
         * reply.
         */
        public void setThematicId(String thematicId) {
            this.thematicId = thematicId;
        }

        public String getThematicName() {
            return thematicName;
        }

        public void setThematicName(String thematicName) {
            this.thematicName = thematicName;
        }

    }
}
