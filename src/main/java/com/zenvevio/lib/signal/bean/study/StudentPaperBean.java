package com.zenvevio.lib.signal.bean.study;

/**
 * 提交试卷 (NetworkWrapper.studentpaper): the saved paper's id.
 */
public class StudentPaperBean {
    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
