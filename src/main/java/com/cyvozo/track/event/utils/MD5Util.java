/*
 * Builds an uppercase hexadecimal MD5 digest of a string. The four-argument overload joins
 * timestamp, salt, app id and secret as "123|7|a|b" and hashes that string with the one-argument
 * overload.
 */
package com.cyvozo.track.event.utils;

import java.security.MessageDigest;

/**
 * MD5工具类
 */
public class MD5Util {

    public static String encrypt(long timestamp,int salt,String appId, String appSecret) {
        String str = timestamp + "|" + salt +  "|" + appId+  "|" + appSecret;
        return encrypt(str);
    }

    /**
     * 把一个字符串加密为一个32位的由数字和大写字母组成的字符串
     */
    public static String encrypt(String str) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8','9', 'A', 'B', 'C', 'D', 'E', 'F'};
        String result = null;
        try {
            byte[] strTemp = str.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();

            int j = md.length;
            char strChar[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte becomes two hex chars, high nibble first. The mask keeps indices in
                // 0..15 even for negative bytes, so 16 digest bytes give 32 chars.
                strChar[k++] = hexDigits[byte0 >>> 4 & 0xf];
                strChar[k++] = hexDigits[byte0 & 0xf];
            }

            result = new String(strChar);
        } catch (Exception e) {
        }
        // Any failure leaves result null, so callers get "" and never null.
        return result==null?"":result;

    }



}
