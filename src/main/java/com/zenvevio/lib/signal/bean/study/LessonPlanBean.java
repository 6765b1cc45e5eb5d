package com.zenvevio.lib.signal.bean.study;

/**
 * Answer envelope of the latest course plan (courseplan); code "1" is success.
 */
public class LessonPlanBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
