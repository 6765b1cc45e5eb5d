/*
 * Holds the display data for one purchased course: a payment flag, an image URL, the teacher's
 * name and mobile, an attendance flag, the phone-created flag and cyvozoUrl. Each field is read
 * and written through a plain getter and setter with no checks, and has no default beyond Java's
 * own.
 */
package com.zenvevio.course.am.homepage.bean;

/**
 * Plain data holder for a purchased-course entry. toString leaves out isTel and cyvozoUrl, so
 * log output does not show those two fields.
 */
public class PurchaseCourseBean {

    private boolean hasPaid;
    private String imgUrl;
    private String teacherName;
    private String mobile;
    private boolean hasAttendanceRecord;
    /**
     * Its accessors are isTel and setTel, so JavaBeans-style lookup names the property tel rather
     * than isTel.
     */
    private boolean isTel;//是否是电话二次创建的老师


    public String getCyvozoUrl() {
        return cyvozoUrl;
    }

    public void setCyvozoUrl(String cyvozoUrl) {
        this.cyvozoUrl = cyvozoUrl;
    }

    /**
     * It has no initializer, so it stays null until setCyvozoUrl is called; declaring it after its
     * accessors changes nothing.
     */
    private String cyvozoUrl;

    public boolean isHasPaid() {
        return hasPaid;
    }

    public void setHasPaid(boolean hasPaid) {
        this.hasPaid = hasPaid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isHasAttendanceRecord() {
        return hasAttendanceRecord;
    }

    public void setHasAttendanceRecord(boolean hasAttendanceRecord) {
        this.hasAttendanceRecord = hasAttendanceRecord;
    }

    public boolean isTel() {
        return isTel;
    }

    public void setTel(boolean tel) {
        isTel = tel;
    }

    @Override
    public String toString() {
        // Strings are concatenated directly, so a null field prints as the text null.
        return "PurchaseCourseBean{" +
                "hasPaid=" + hasPaid +
                ", imgUrl='" + imgUrl + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", hasAttendanceRecord=" + hasAttendanceRecord +
                '}';
    }
}
