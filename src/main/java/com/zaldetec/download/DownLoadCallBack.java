/*
 * Receives download events, each carrying a bean of type T: progress with sizes and speed, pause,
 * ready, error and completion.
 */
package com.zaldetec.download;

public interface DownLoadCallBack<T> {
    void onProgress(final T bean, final float percent,String totalSize, String curSize,  String speed);

    void onPause(final T bean, final String message);

    void ready(final T bean, final Params param, final String message);

    void onError(final T bean, final Throwable e, final String message);

    void onCompleted(final T bean, final String url);
}
