/*
 * Response for the home of the public classes: a BaseBean whose data holds banner items and
 * category items, both read-only after parsing.
 */
package com.zenvevio.lib.signal.bean.find;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.List;

/**
 * Answer of the public class home request: the banners and the categories shown as tabs.
 */
public class HeadCommonBean extends BaseBean<HeadCommonBean.DataBean> {
    public static class DataBean {
        private List<BannersBean> banners;
        private List<CategoriesBean> categories;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public static class BannersBean {
            /**
             * Picture address of the banner; where a tap leads is decided by linkUrl alone.
             */
            private String picUrl;
            /** "cid://" a series, "lesId://" a class, else a web address */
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

        public static class CategoriesBean {
            /**
             * Category id kept as text, alongside the name shown on its tab.
             */
            private String id;
            private String categoryName;

            public String getId() {
                return id;
            }

            public String getCategoryName() {
                return categoryName;
            }
        }
    }
}
