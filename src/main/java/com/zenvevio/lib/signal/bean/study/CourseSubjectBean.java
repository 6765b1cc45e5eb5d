package com.zenvevio.lib.signal.bean.study;

import java.util.List;

/**
 * 学科列表 (NetworkWrapper.learnsubject): the subjects the student has lessons in.
 */
public class CourseSubjectBean {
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
