package com.zenvevio.lib.signal.bean;

import java.util.ArrayList;

/**
 * A student's answers to a lesson's evaluation (ZenveVioApiInterfaceChat.queryevaluate); code "1"
 * is success. Listed by reviewlesson.CourseJudgeActivity.
 */
public class EvaluateSimpleBean {

    private String code;
    private String message;
    private ArrayList<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
