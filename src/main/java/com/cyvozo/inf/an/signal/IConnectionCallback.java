/*
 * Receiver for connection events: a code plus optional arguments.
 */
package com.cyvozo.inf.an.signal;

import androidx.annotation.Nullable;

public interface IConnectionCallback {
    void onConnection(int code, @Nullable Object... args);
}
