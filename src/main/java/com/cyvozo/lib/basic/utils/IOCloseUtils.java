package com.cyvozo.lib.basic.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOCloseUtils {

    /**
     * Closes each non-null stream, ignoring errors.
     */
    public static void close(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}
