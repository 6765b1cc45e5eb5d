/*
 * Response for one category: a BaseBean carrying hot and free class lists of the same item type,
 * the section titles and one page of series. Only an item's type and a series' first-of-page flag
 * can be changed after parsing; everything else is read-only.
 */
package com.zenvevio.lib.signal.bean.find;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.List;

/**
 * Answer of one public class category: its hot and free classes, the section titles and a page of series.
 */
public class FindContentBean extends BaseBean<FindContentBean.DataBeanX> {
    public static class DataBeanX {
        private List<HotListBean> hotList;
        /**
         * Free classes reuse HotListBean, so both lists offer the same item fields.
         */
        private List<HotListBean> freeList;
        private List<String> titles;
        private SeriesPageBean seriesPage;

        public List<HotListBean> getHotList() {
            return hotList;
        }

        public List<HotListBean> getFreeList() {
            return freeList;
        }

        public List<String> getTitles() {
            return titles;
        }

        public SeriesPageBean getSeriesPage() {
            return seriesPage;
        }

        public static class HotListBean {
            /**
             * The one item field with a setter, so the app can change it after parsing.
             */
            private String type;
            private String lesId;
            private String commodityName;
            private String pics;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getLesId() {
                return lesId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getPics() {
                return pics;
            }
        }

        public static class SeriesPageBean {
            /**
             * idx and count describe the page as sent; nothing here checks them against the size
             * of data.
             */
            private int idx;
            private int count;
            private List<DataBean> data;

            public int getIdx() {
                return idx;
            }

            public int getCount() {
                return count;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                /**
                 * Series ids are kept as text.
                 */
                private String sid;
                private String seriesName;
                private String pics;
                /** set by the app: the first series of the page, which shows the section title */
                private boolean isfirst;

                public String getSid() {
                    return sid;
                }

                public String getSeriesName() {
                    return seriesName;
                }

                public String getPics() {
                    return pics;
                }

                /**
                 * Read through isfirst and written through setIsfirst; it starts false for every
                 * parsed series.
                 */
                public boolean isfirst() {
                    return isfirst;
                }

                public void setIsfirst(boolean isfirst) {
                    this.isfirst = isfirst;
                }
            }
        }
    }
}
