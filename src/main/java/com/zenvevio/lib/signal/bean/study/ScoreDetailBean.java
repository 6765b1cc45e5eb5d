package com.zenvevio.lib.signal.bean.study;

/**
 * Answer envelope of one paper's detail (getpaperdetail); code "1" is success.
 */
public class ScoreDetailBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
