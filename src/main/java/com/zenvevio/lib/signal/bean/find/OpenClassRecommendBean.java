/*
 * Response of one page of recommended classes inside a BaseBean, with the total page count for
 * paging and one read-only item per class.
 */
package com.zenvevio.lib.signal.bean.find;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.List;

/**
 * Answer of the recommended public classes request: one page of classes.
 */
public class OpenClassRecommendBean extends BaseBean<OpenClassRecommendBean.DataBean> {
    public static class DataBean {
        private int pageCount;
        private List<DataListBean> data;

        public int getPageCount() {
            return pageCount;
        }

        public List<DataListBean> getData() {
            return data;
        }

        public static class DataListBean {
            private int lesId;
            private String commodityName;
            /**
             * Start and end are kept as long values; nothing in this class fixes their unit.
             */
            private long scheduleStartTime;
            private long scheduleEndTime;
            /**
             * Kept as text, unlike the numeric ids, counts and status beside it.
             */
            private String proExpenseType;
            private int registerNum;
            private String pics;
            /**
             * A numeric status as in ClassDetailsBean; this class gives its values no meaning.
             */
            private int status;

            public int getLesId() {
                return lesId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public long getScheduleStartTime() {
                return scheduleStartTime;
            }

            public long getScheduleEndTime() {
                return scheduleEndTime;
            }

            public String getProExpenseType() {
                return proExpenseType;
            }

            public int getRegisterNum() {
                return registerNum;
            }

            public String getPics() {
                return pics;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
