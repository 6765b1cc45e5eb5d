/*
 * Read-only response of a code and a message list; neither field has a setter, so both come from
 * parsing alone.
 */
package com.zenvevio.lib.signal.bean;

import java.util.List;

/**
 * Answer of sending a lesson evaluation (NetworkWrapper.addevaluate); code "0" is success and msg
 * holds the text to show.
 */
public class JudgeLessonBean {

    private String code;
    private List<String> msg;

    public String getCode() {
        return code;
    }

    public List<String> getMsg() {
        return msg;
    }
}
