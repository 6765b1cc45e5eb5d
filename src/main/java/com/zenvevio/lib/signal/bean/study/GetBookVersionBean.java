package com.zenvevio.lib.signal.bean.study;

import java.util.List;

/**
 * 教材版本 (NetworkWrapper.getbookversion): the textbook versions of a subject and grade.
 */
public class GetBookVersionBean {
    private String code;
    private String message;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
