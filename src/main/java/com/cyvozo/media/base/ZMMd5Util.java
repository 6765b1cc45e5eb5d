/*
 * Hashes the bytes of a string, encoded in the given charset, with MD5 and returns the 16-byte
 * digest spelled as lower-case hex.
 */
package com.cyvozo.media.base;

import java.security.MessageDigest;

/**
 * MD5 as 32 lower-case hex digits.
 */
public class ZMMd5Util {

    public static String MD5_32(String str, String charset) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes(charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes a negative byte such as -1 print as ff, and %02x pads 10
                // to 0a, so 16 bytes always give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // A null string or an unsupported charset ends here, so callers get an empty string
            // instead of an exception.
            return "";
        }
    }
}
