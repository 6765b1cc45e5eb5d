/*
 * Carries the entry check's result in two public fields; toString prints both, listing each msg
 * item through Arrays.toString.
 */
package com.zenvevio.lib.signal.bean.lesson;

import java.util.Arrays;

/**
 * Answer of the check before entering a lesson (NetworkWrapper.BeforStart): code 0 lets the
 * student in, otherwise msg says why not.
 */
public class BeforStartBean {

    public int code;
    public String[] msg;

    @Override
    public String toString() {
        return "BeforStartBean{code=" + code + ", msg=" + Arrays.toString(msg) + '}';
    }
}
