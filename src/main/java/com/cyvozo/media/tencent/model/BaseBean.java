/*
 * A generic reply holder; code and data are public and also have getters, msg only a public field.
 */
package com.cyvozo.media.tencent.model;

/**
 * Envelope of the signature server: code 1 = success, data = payload, msg = messages.
 */
public class BaseBean<T> {
    public int code;
    public T data;
    public String[] msg;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
