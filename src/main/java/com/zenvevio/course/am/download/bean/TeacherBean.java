/*
 * Holds the teacher's id, name and mobile as sent with a lesson, all read through getters only.
 */
package com.zenvevio.course.am.download.bean;

/**
 * The lesson's teacher as sent with a lesson (stored as JSON in LESSON_INFO_BEAN.TEACHER); the
 * mobile is RSA-encrypted when needRSAMobile is true.
 */
public class TeacherBean {

    private String id;
    private String name;
    private String mobile;
    /**
     * Defaults to false when never set, in which case mobile is taken as stored.
     */
    private boolean needRSAMobile;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isNeedRSAMobile() {
        return needRSAMobile;
    }
}
