/*
 * Carries one parsed server reply; it has no setters, so all three fields stay null until
 * something outside fills them.
 */
package com.cyvozo.lib.basic.basecomponents;

/**
 * The server's response envelope {code, message, data}; code "1" means success (see ApiCallBack).
 */
public class BaseBean<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
