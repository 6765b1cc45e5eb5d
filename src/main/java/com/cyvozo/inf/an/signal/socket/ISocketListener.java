/*
 * A callback that receives any number of arguments, possibly null.
 */
package com.cyvozo.inf.an.signal.socket;

import androidx.annotation.Nullable;

public interface ISocketListener {
    void call(@Nullable Object... args);
}
