/*
 * The DataBean is BaseBean's type argument and holds the page count and this page's classes, each
 * CommodityBean being a lesson id and a name.
 */
package com.zenvevio.lib.signal.bean.find;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.List;

/**
 * Answer of a series' classes request: one page of the series' classes.
 */
public class SubjectListBean extends BaseBean<SubjectListBean.DataBean> {
    public static class DataBean {
        private int pageCount;
        private List<CommodityBean> data;

        public int getPageCount() {
            return pageCount;
        }

        /**
         * Returns the list itself, not a copy, so a caller's changes to it show in the bean.
         */
        public List<CommodityBean> getData() {
            return data;
        }

        public static class CommodityBean {
            private String lesId;
            private String commodityName;

            public String getLesId() {
                return lesId;
            }

            public String getCommodityName() {
                return commodityName;
            }
        }
    }
}
