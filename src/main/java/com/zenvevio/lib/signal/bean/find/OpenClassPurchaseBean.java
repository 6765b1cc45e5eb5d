/*
 * Read-only response of a code, a message and a data field that is plain text rather than an
 * object.
 */
package com.zenvevio.lib.signal.bean.find;

/**
 * Answer of the public class purchase check before signing up: the code, the server's message and its result as text.
 */
public class OpenClassPurchaseBean {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
