package com.zenvevio.lib.signal.bean.study;

/**
 * Answer envelope of the learning subjects (ZenveVioApiInterfaceChat.learnsubject); code "1" is success.
 */
public class CourseSubjectBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
