package com.zenvevio.lib.signal.bean.study;

import java.util.List;

/**
 * 教材 (NetworkWrapper.gettextbook): the books of a textbook version.
 */
public class GetTextBookBean {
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
