/*
 * Response of the registered open classes: BaseBean supplies code, message and data, and data is a
 * DataBeanX that holds pageCount and the page's classes.
 */
package com.zenvevio.course.am.mycourses.bean;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.List;

/**
 * One page of the open classes the user registered for, of one expense type
 * (NetworkWrapper.getAppMyRegister); code "1" is success.
 */
public class GetAppMyRegisterBean extends BaseBean<GetAppMyRegisterBean.DataBeanX> {
    public static class DataBeanX {
        /**
         * Total number of pages; the class list of a page may be shorter than the page size.
         */
        private int pageCount;
        private List<DataBean> data;

        public int getPageCount() {
            return pageCount;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * lesId is a long here, while the lesson ids in the other beans are Strings.
             */
            private long lesId;
            private String commodityName;
            /**
             * Image address that MyOpenSubjectHolder passes to Glide for the cover.
             */
            private String pics;
            private long scheduleStartTime;
            private long scheduleEndTime;

            public long getLesId() {
                return lesId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getPics() {
                return pics;
            }

            public long getScheduleStartTime() {
                return scheduleStartTime;
            }

            public long getScheduleEndTime() {
                return scheduleEndTime;
            }
        }
    }
}
