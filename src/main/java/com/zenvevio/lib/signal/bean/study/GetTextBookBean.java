package com.zenvevio.lib.signal.bean.study;

/**
 * Answer envelope of the textbooks of a version (gettextbook); code "1" is success.
 */
public class GetTextBookBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
