/*
 * Models the older public lesson response, which comes in two shapes. One is a full page of
 * banners, grade/subject pairs and a commodity page. The other is a continuation list read after
 * lastId. BannersBean feeds PublicBannerAdapter, which loads picUrl and passes linkUrl and label
 * to its click listener. Fields are read-only, and unset lists stay null.
 */
package com.zenvevio.course.am.publicclass.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Public lessons (older list): banners, grade/subject pairs, one page of lessons; or the user's lessons after lastId.
 */
public class PublicLessonBean {
    private String subjectName;
    private ArrayList<BannersBean> banners;
    private GradesubsBean gradesubs;
    private CommoditiespageBean commoditiespage;
    /**
     * Cursor for the continuation form; the items come in list, typed as the same DataBean as the
     * paged form, so both shapes yield one item type.
     */
    private int lastId;
    private List<CommoditiespageBean.DataBean> list;

    public String getSubjectName() {
        return subjectName;
    }

    public ArrayList<BannersBean> getBanners() {
        return banners;
    }

    public GradesubsBean getGradesubs() {
        return gradesubs;
    }

    public CommoditiespageBean getCommoditiespage() {
        return commoditiespage;
    }

    public int getLastId() {
        return lastId;
    }

    public List<CommoditiespageBean.DataBean> getList() {
        return list;
    }

    /**
     * A banner: its picture, where a tap leads ("lesId://" a lesson, else a web address) and its label.
     */
    public static class BannersBean {
        /**
         * PublicBannerAdapter passes this through ImagePrexUtil.ImageUrl before loading it.
         */
        private String picUrl;
        /**
         * Handed unchanged, together with label, to the banner click listener.
         */
        private String linkUrl;
        private String label;

        public String getPicUrl() {
            return picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Grade/subject pairs.
     */
    public static class GradesubsBean {
        private ArrayList<PairsBean> pairs;

        public ArrayList<PairsBean> getPairs() {
            return pairs;
        }

        /**
         * A grade with its subjects.
         */
        public static class PairsBean {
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

    /**
     * One page of lessons.
     */
    public static class CommoditiespageBean {
        private int pageCount;
        private List<DataBean> data;

        public int getPageCount() {
            return pageCount;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A public lesson.
         */
        public static class DataBean {
            private String id;
            private String commodityName;
            private String pics;
            private String teacherName;
            /**
             * Begin and end are separate values; nothing here checks that the end follows the
             * begin.
             */
            private long liveBeginTime;
            private long liveEndTime;

            public String getId() {
                return id;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getPics() {
                return pics;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public long getLiveBeginTime() {
                return liveBeginTime;
            }

            public long getLiveEndTime() {
                return liveEndTime;
            }

        }
    }
}
