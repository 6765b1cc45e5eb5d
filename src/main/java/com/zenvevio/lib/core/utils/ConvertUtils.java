/*
 * Reads a stream to its end in 1024-byte chunks and decodes the collected bytes as UTF-8; null
 * input or an IOException gives null.
 */
package com.zenvevio.lib.core.utils;

import androidx.annotation.Nullable;

import com.cyvozo.lib.basic.utils.IOCloseUtils;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class ConvertUtils {

    @Nullable
    public static String inputStreamToString(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, len);
            }
            return new String(baos.toByteArray(), Charset.forName("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The caller's stream is closed here on success and on failure, so it can't be read
            // again afterwards.
            IOCloseUtils.close(inputStream);
            IOCloseUtils.close(baos);
        }
        return null;
    }
}
