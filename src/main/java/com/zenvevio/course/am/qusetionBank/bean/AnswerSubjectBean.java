/*
 * Read-only result: there are no setters, so code sees only what was filled in when the response
 * was read, and data stays an untyped Object.
 */
package com.zenvevio.course.am.qusetionBank.bean;

/**
 * Answer to a question-bank answer submission.
 */
public class AnswerSubjectBean {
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
