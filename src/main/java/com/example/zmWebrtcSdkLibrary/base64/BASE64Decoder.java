/*
 * Decodes with Android's Base64 in DEFAULT mode and rethrows its IllegalArgumentException on bad
 * input as an IOException, keeping the original as the cause.
 */
package com.example.zmWebrtcSdkLibrary.base64;

import java.io.IOException;

/**
 * Base64 decoding of the room token.
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
