/*
 * Encrypts and decrypts strings with AES-128 in CBC mode under a fixed key and IV, and stores the
 * cipher text as Base64. Both directions return null instead of throwing.
 */
package com.cyvozo.lib.basic.utils.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) of values the app keeps on the device, such as the saved password,
 * as Base64 text.
 */
public class AES {

    /**
     * Each is 16 bytes: that key length selects AES-128, and the IV matches the 16-byte AES block.
     */
    private static final byte[] KEY = "zenvevio2020key!".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "zenvevio2020iv!!".getBytes(StandardCharsets.UTF_8);
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * The encrypted text; null for null or when it fails.
     */
    public static String getEncryptStr(String data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            // PKCS5 padding fills a whole block: "abc" (3 bytes) encrypts to 16 bytes, which is 24
            // Base64 characters, all on one line because of NO_WRAP.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The plain text of getEncryptStr's result; null for null or when it fails.
     */
    public static String getDecryptStr(String data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            // DEFAULT decoding also accepts Base64 with line breaks. Text not made with this key
            // and IV usually fails the padding check and gives null, and so does malformed Base64.
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
