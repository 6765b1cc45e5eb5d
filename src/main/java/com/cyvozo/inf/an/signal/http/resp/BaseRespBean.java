/*
 * The common envelope that each beacon answer type extends with its own payload type.
 */
package com.cyvozo.inf.an.signal.http.resp;

/**
 * Envelope of the beacon server's answers: code 0 = success, data = payload.
 */
public class BaseRespBean<T> {
    private int code;
    private String message;
    /**
     * Parsed as T, the type fixed by the subclass. It can be null on failure, so check code before
     * reading it.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
