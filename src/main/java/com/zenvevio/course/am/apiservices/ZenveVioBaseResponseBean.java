/*
 * A plain holder filled by deserialization, with getters only. msg is an array, so it can carry
 * several messages, and the type of data comes from each API's generic argument.
 */
package com.zenvevio.course.am.apiservices;

/**
 * Envelope of the older API answers: code 0 is success, msg holds the server's messages and data
 * the payload (ZenveVioResponseParamsUtils.processResponseCommonParams reads them).
 */
public class ZenveVioBaseResponseBean<T> {

    private int code;
    private String[] msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String[] getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
