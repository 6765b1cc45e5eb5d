/*
 * Wraps RSA with a single embedded public key for both directions: it encrypts text to send, and
 * it decrypts Base64 text produced with the matching private key. Both paths build a fresh Cipher,
 * load the key through getPublicKey and cut the data into blocks in doFinalInBlocks, because RSA
 * handles one block per operation. Errors of any kind come back as null.
 */
package com.cyvozo.lib.basic.utils.encrypt;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key (RSA/ECB/PKCS1Padding, Base64 text): encode() encrypts what
 * the app sends (passwords, signs); decryptByPublicKey() opens what the server encrypted with its
 * private key (phone numbers). The matching private key of the stand-in server is
 * stubs/server/rsa_private_key.pem.
 */
public class RSA {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCZHLS/yFCHCX0UIRLEjxQ93cQrMaTzuPERJ8nhuxpl1TK2e8EZhpVU8xokszR3kJKm7XGfWzWf16o8Iy3wGkwY1PY/L8TBlv3MPWubJUIkoLgv41P+X+xD83oCSJzbEvnR4fAB3IAk54Y2cqW4rEwaE5rrDpzMExxEK368T1LBpQIDAQAB";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /** 1024-bit key: at most 117 bytes of plain text per block, 128 bytes per encrypted block. */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    private static final int MAX_DECRYPT_BLOCK = 128;

    private static PublicKey getPublicKey() throws Exception {
        // The key is parsed from its X.509 encoded form on every call.
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * Encrypts the UTF-8 text with the public key; null when it fails.
     */
    public static String encode(String data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
            // Example: 300 bytes of text split into 117, 117 and 66 bytes. They give three
            // 128-byte blocks, 384 bytes in all, and 512 Base64 characters.
            byte[] out = doFinalInBlocks(cipher, data.getBytes(StandardCharsets.UTF_8), MAX_ENCRYPT_BLOCK);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Null data also ends here, through the exception thrown by getBytes.
            return null;
        }
    }

    /**
     * Decrypts Base64 text that was encrypted with the private key; null when it fails.
     */
    public static String decryptByPublicKey(String data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getPublicKey());
            // Each 128-byte block opens to its own plain part. The parts are joined before UTF-8
            // decoding, so a character split across two blocks still reads whole.
            byte[] out = doFinalInBlocks(cipher, Base64.decode(data, Base64.DEFAULT), MAX_DECRYPT_BLOCK);
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] doFinalInBlocks(Cipher cipher, byte[] input, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each block gets its own doFinal, which resets the cipher for the next one. Empty input
        // runs no block and yields an empty array, so encode("") returns an empty string.
        for (int offset = 0; offset < input.length; offset += blockSize) {
            out.write(cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset)));
        }
        return out.toByteArray();
    }
}
