/*
 * Plain data holder for one lesson's detail: the public fields hold the values and each getter
 * returns its field unchanged, with no checks, defaults or conversion.
 */
package com.zenvevio.course.am.mycourses.bean;

/**
 * One lesson's detail (CourseDetailBean's data): its teacher, the seller who looks after the
 * student, the lesson type and its time in milliseconds.
 */
public class CourseDetailDataBean {

    public String teacherId;
    public String teacherName;
    public String sellerName;
    public String sellerPhone;
    public String type;
    /**
     * startTime and endTime are not checked against each other, and if the response never sets
     * them they stay 0, as Java does for any unset long.
     */
    public long startTime;
    public long endTime;

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public String getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
