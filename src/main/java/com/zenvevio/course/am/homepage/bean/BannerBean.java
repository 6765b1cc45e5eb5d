/*
 * Holds a list of banner entries plus a holiday background image. Each BannerInfoBean carries one
 * entry's picture, jump type, label, share settings, nav-bar flag and link.
 */
package com.zenvevio.course.am.homepage.bean;

import java.util.ArrayList;

/**
 * 轮播图
 */
public class BannerBean {
    /**
     * Null until set; getBanners returns this same list object, so a caller that changes it
     * changes the bean.
     */
    private ArrayList<BannerInfoBean>  banners;

    public void setBanners(ArrayList<BannerInfoBean> banners) {
        this.banners = banners;
    }

    public ArrayList<BannerInfoBean> getBanners() {
        return banners;
    }

    /**
     * 假期背景图
     */
    private String holidayBgImg;

    public String getHolidayBgImg() {
        return holidayBgImg;
    }

    public void setHolidayBgImg(String holidayBgImg) {
        this.holidayBgImg = holidayBgImg;
    }

    /**
     * Exposes a getter for every field but a setter only for picUrl, so its other fields can't be
     * filled through its public methods.
     */
    public static class BannerInfoBean {

        private String picUrl;
        private String jumpType;
        private String label;
        private String shareDescription;
        private String shareIcon;
        private String shareUrl;
        /**
         * shareRule and hiddenNavBar read as 0 and false when never filled.
         */
        private int shareRule;
        private String openId;
        private boolean hiddenNavBar;
        private String linkUrl;

        public String getPicUrl() {
            return picUrl;
        }


        public String getLinkUrl() {

            return linkUrl;
        }
        public String getJumpType() {
            return jumpType;
        }

        public String getLabel() {
            return label;
        }

        public String getShareDescription() {
            return shareDescription;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getShareRule() {
            return shareRule;
        }

        public String getOpenId() {
            return openId;
        }

        public boolean isHiddenNavBar() {
            return hiddenNavBar;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

    }
}
