package com.zenvevio.lib.signal.bean.study;

/**
 * Answer envelope of the textbook versions of a subject (getbookversion); code "1" is success.
 */
public class GetBookVersionBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
