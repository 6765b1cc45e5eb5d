/*
 * Read-only result with the same shape as AnswerSubjectBean: code, message and an untyped data
 * Object.
 */
package com.zenvevio.course.am.qusetionBank.bean;

/**
 * Answer to removing a question from the wrong-question book.
 */
public class WrongRemoveBean {
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
