package com.zenvevio.course.am.mycourses.bean;

import java.util.Map;

/**
 * The open-class expense types (NetworkWrapper.getExpenseType): data maps each type key to its tab
 * title; code "1" is success.
 */
public class GetExpenseTypeBean {

    private String code;
    private String message;
    private Map<String, String> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getData() {
        return data;
    }
}
