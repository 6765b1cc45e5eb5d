/*
 * Two public fields hold the cancel result; toString prints both, with the message in single
 * quotes.
 */
package com.zenvevio.lib.signal.bean.lesson;

/**
 * Answer of cancelling a lesson (NetworkWrapper.WithDrawBean): code 0 is done, otherwise message
 * says why not.
 */
public class WithdrawBean {

    public int code;
    public String message;

    @Override
    public String toString() {
        return "WithdrawBean{code=" + code + ", message='" + message + "'}";
    }
}
