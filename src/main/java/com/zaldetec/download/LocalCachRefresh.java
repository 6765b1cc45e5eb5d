/*
 * Hooks a manager calls on each engine event to update locally cached items; the returned arrays
 * decide what happens next.
 */
package com.zaldetec.download;

import androidx.annotation.NonNull;

public interface LocalCachRefresh<T> {
    String[] ready(T info, Params params);

    String[] onPause(T info);

    String[] onProgress(T info, float progress, String total);

    void update(T info);

    String[] onError(T info, Throwable throwable);

    @NonNull
    String[] onCompleted(T info, String id);
}
