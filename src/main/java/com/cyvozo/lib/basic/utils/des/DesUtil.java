/*
 * Encrypts a UTF-8 string with DES in CBC mode under a fixed key and IV and returns single-line
 * Base64; failures reach the caller as exceptions.
 */
package com.cyvozo.lib.basic.utils.des;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES (CBC, PKCS5 padding) of request signs and ids, as Base64 text. The key and IV are the
 * ones the stand-in server shares.
 */
public class DesUtil {

    private static final String KEY = "zenvevio";
    /**
     * DES works on 8-byte blocks, so the IV must be exactly 8 bytes.
     */
    private static final String IV = "12345678";
    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    public static String encode(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        // PKCS5 padding rounds up to a full block, so 10 input bytes become 16 encrypted bytes and
        // 24 Base64 characters. NO_WRAP keeps line breaks out of the text.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
