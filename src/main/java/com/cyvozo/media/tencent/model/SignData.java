/*
 * Public mutable holder pairing a string sigstr with a long timestamp; toString prints both.
 */
package com.cyvozo.media.tencent.model;

public class SignData {
    public String sigstr;
    public long timestamp;

    public SignData() {
    }

    @Override
    public String toString() {
        return "SignData sigstr= " + sigstr + ", timestamp=" + timestamp;
    }
}
