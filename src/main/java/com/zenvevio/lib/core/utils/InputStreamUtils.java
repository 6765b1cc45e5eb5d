/*
 * Copies a stream into one byte array, 4096 bytes at a time.
 */
package com.zenvevio.lib.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream to its end (the upload services send a compressed picture or a recording as bytes).
 */
public class InputStreamUtils {

    private static final int BUFFER_SIZE = 4096;

    public static byte[] InputStreamTOByte(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int count;
        // read returns -1 only at the end of the stream, and a short read is written as it is; the
        // stream is not closed here.
        while ((count = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
