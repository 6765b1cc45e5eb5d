package com.zenvevio.lib.signal.bean.study;

/**
 * Answer envelope of the papers of a subject (subjectpaper); code "1" is success.
 */
public class SubjectPaperBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
