/*
 * Callback contract through which a downloader reports each stage of a task, identified by its
 * uid, from start through progress to completion, error or cancellation.
 */
package com.zenvevio.course.am.download.loader;

import androidx.annotation.NonNull;

public interface CustomDownloadListener {
    void start(@NonNull String uid);

    void ready(@NonNull String uid, long progress, long total);

    void progress(@NonNull String uid, long progress, long total);

    void completed(@NonNull String uid);

    /**
     * errorCode may be null when no cause is available.
     */
    void error(@NonNull String uid, String errorCode);

    void cancel(@NonNull String uid);

}
