package com.zenvevio.lib.signal.bean.study;

/**
 * Answer envelope of adding or editing a student paper (studentpaper); code "1" is success.
 */
public class StudentPaperBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
