/*
 * Models the parsed home page answer as a tree: BaseBean is typed with DataBean, whose banner,
 * icon and column lists each hold small beans, and each column holds its own list of items. Apart
 * from four setters on the column items, every field is only read through getters, so the values
 * come from whatever builds the object from the response. A list that is never filled stays null
 * and an unset sign_num stays 0, because nothing here gives defaults.
 */
package com.zenvevio.course.am.homepage.bean;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.List;

/**
 * Answer of the old home page request: banners, icon buttons, the sign-up count and the columns below.
 */
public class HomePageBean extends BaseBean<HomePageBean.DataBean> {
    public static class DataBean {
        private List<BannersBean> banners;
        private List<IconsBean> icons;
        /**
         * Kept as an int, so an instance that never received a count reads 0 rather than null.
         */
        private int sign_num;
        private List<BottomColumnListBean> bottomColumnList;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<IconsBean> getIcons() {
            return icons;
        }

        public int getSign_num() {
            return sign_num;
        }

        public List<BottomColumnListBean> getBottomColumnList() {
            return bottomColumnList;
        }

        /**
         * A banner is only a picture and the link it leads to; IconsBean adds a label to the same
         * pair.
         */
        public static class BannersBean {
            private String picUrl;
            private String linkUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }

        public static class IconsBean {
            private String picUrl;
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
         * One column of the home page: a heading made of id, name and right-hand text, a display
         * mode in showPicCount, and the items under it.
         */
        public static class BottomColumnListBean {
            private String columnId;
            private String columnName;
            private String columnRightText;
            /** "2": the column's pictures scroll sideways, two at a time */
            private String showPicCount;
            /**
             * Returned as is by getColumnList, so callers get this same list object, or null when
             * none was set.
             */
            private List<ColumnListBean> columnList;

            public String getColumnId() {
                return columnId;
            }

            public String getColumnName() {
                return columnName;
            }

            public String getColumnRightText() {
                return columnRightText;
            }

            public String getShowPicCount() {
                return showPicCount;
            }

            public List<ColumnListBean> getColumnList() {
                return columnList;
            }

            /**
             * One item of a column: its own id, title, picture and link, plus copies of column
             * fields and a sort key.
             */
            public static class ColumnListBean {
                private String id;
                private String title;
                private String picUrl;
                private String linkUrl;
                /**
                 * Unlike the read-only fields above, this and the next two have setters, so code
                 * can copy the enclosing column's id, name and right-hand text onto each item
                 * after parsing.
                 */
                private String columnId;
                private String columnName;
                private String columnRightText;
                /**
                 * Kept as a String, so any ordering by it compares text: "10" comes before "9"
                 * unless it is parsed to a number first.
                 */
                private String sortOrder;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public String getColumnName() {
                    return columnName;
                }

                public String getColumnRightText() {
                    return columnRightText;
                }

                public void setColumnId(String columnId) {
                    this.columnId = columnId;
                }

                public void setColumnName(String columnName) {
                    this.columnName = columnName;
                }

                public void setColumnRightText(String columnRightText) {
                    this.columnRightText = columnRightText;
                }

                public String getSortOrder() {
                    return sortOrder;
                }

                public void setSortOrder(String sortOrder) {
                    this.sortOrder = sortOrder;
                }
            }
        }
    }
}
