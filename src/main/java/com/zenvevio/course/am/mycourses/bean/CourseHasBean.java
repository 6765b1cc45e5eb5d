/*
 * Holds course data: grade, subject, paging and tab values, seller contact, several page addresses
 * and an optional nested coupon. Most members are plain accessors. getH5Url is the one derived
 * value; it assembles an H5 address from lessonUrlNew1, the shared parameters from
 * AppConstants.commonH5Params, picUrl and linkUrl. This class and CouponInfo both implement
 * Serializable, and serialVersionUID pins the stream format of the outer class.
 */
package com.zenvevio.course.am.mycourses.bean;

import com.zenvevio.course.am.constants.AppConstants;

import java.io.Serializable;

/**
 * 官方校区已开课详情bean
 */
public class CourseHasBean implements Serializable {


    /**
     * smallPkgOrder : 0
     * lessonPage : 0
     * tabShow : 0
     * picUrl
     * linkUrl
     * lessonUrlNew : string
     * grade : string
     * subject : string
     * appointment : 0
     * hasLessons : 0
     * lessonUrlNew1 : string
     */

    private static final long serialVersionUID = 1792650239382408744L;

    /**
     * The int fields, such as smallPkgOrder, appointment and hasLessons, stay 0 until set, so a 0
     * cannot be told apart from a value that was never filled.
     */
    private int smallPkgOrder;
    private int lessonPage;
    private String grade;
    private String subject;
    private int appointment;
    private int hasLessons;
    //外呼电话是否需要添加  #ISDN_RSA
    private boolean needRSAMobile;
    private String sellerMobile;
    private String sellerName;
    private String appointmentUrl;

    private int tabShow;
    private String picUrl;
    private String linkUrl;
    private String lessonUrlNew;
    private String lessonUrlNew1;
    private String guideUrl;
    private CouponInfo couponInfo;

    /**
     * Named getNeedRSAMobile rather than isNeedRSAMobile, yet the JavaBean property is still
     * needRSAMobile. The nested CouponInfo keeps its own copy of this flag, which is set
     * separately.
     */
    public boolean getNeedRSAMobile() {
        return needRSAMobile;
    }

    public void setNeedRSAMobile(boolean needRSAMobile) {
        this.needRSAMobile = needRSAMobile;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public void setSellerMobile(String sellerMobile) {
        this.sellerMobile = sellerMobile;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public int getTabShow() {
        return tabShow;
    }

    public void setTabShow(int tabShow) {
        this.tabShow = tabShow;
    }

    public int getAppointment() {
        return appointment;
    }

    public void setAppointment(int appointment) {
        this.appointment = appointment;
    }

    public int getLessonPage() {
        return lessonPage;
    }

    public void setLessonPage(int lessonPage) {
        this.lessonPage = lessonPage;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getHasLessons() {
        return hasLessons;
    }

    public void setHasLessons(int hasLessons) {
        this.hasLessons = hasLessons;
    }

    /**
     * lessonUrlNew is exposed under the property name lessonUrl through getLessonUrl and
     * setLessonUrl. Accessor-based mapping therefore sees lessonUrl, while field-based mapping
     * sees lessonUrlNew.
     */
    public String getLessonUrl() {
        return lessonUrlNew;
    }

    public String getLessonUrlNew1() {
        return lessonUrlNew1;
    }

    public void setLessonUrlNew1(String lessonUrlNew1) {
        this.lessonUrlNew1 = lessonUrlNew1;
    }

    public int getSmallPkgOrder() {
        return smallPkgOrder;
    }

    public void setSmallPkgOrder(int smallPkgOrder) {
        this.smallPkgOrder = smallPkgOrder;
    }

    /**
     * Returns null when no coupon has been set, so callers must check it before reading coupon
     * fields.
     */
    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * Joins lessonUrlNew1, commonH5Params, then the poster and playUrl pairs; with L, P, a.jpg and
     * b.mp4 the result is LPposter=a.jpg&playUrl=b.mp4. No separator is added before poster, so
     * the text returned by commonH5Params decides how the pairs join. A null field appears as the
     * word null.
     */
    public String getH5Url() {
        return getLessonUrlNew1() + AppConstants.commonH5Params() + "poster=" + getPicUrl() + "&playUrl=" + getLinkUrl();
    }

    public void setLessonUrl(String lessonUrl) {
        this.lessonUrlNew = lessonUrl;
    }

    public String getAppointmentUrl() {
        return appointmentUrl;
    }

    public void setAppointmentUrl(String appointmentUrl) {
        this.appointmentUrl = appointmentUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }



    /**
     * Coupon details nested in the course data. It keeps its own needRSAMobile and sellerMobile,
     * independent of the outer fields with the same names.
     */
    public static class CouponInfo implements Serializable {

        private int smallPkgType;
        private String couponExpireTime;
        /**
         * amount is a float, so a decimal value such as 9.9 is held approximately.
         */
        private float amount;
        //外呼电话是否需要添加  #ISDN_RSA
        private boolean needRSAMobile=false;
        private String sellerMobile;

        public int getSmallPkgType() {
            return smallPkgType;
        }

        public void setSmallPkgType(int smallPkgType) {
            this.smallPkgType = smallPkgType;
        }

        public String getCouponExpireTime() {
            return couponExpireTime;
        }

        public void setCouponExpireTime(String couponExpireTime) {
            this.couponExpireTime = couponExpireTime;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public boolean isNeedRSAMobile() {
            return needRSAMobile;
        }

        public void setNeedRSAMobile(boolean needRSAMobile) {
            this.needRSAMobile = needRSAMobile;
        }

        public String getSellerMobile() {
            return sellerMobile;
        }

        public void setSellerMobile(String sellerMobile) {
            this.sellerMobile = sellerMobile;
        }
    }

}
