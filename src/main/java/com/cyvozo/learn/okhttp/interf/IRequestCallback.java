/*
 * Defines the three results ConnectHelper reports for a request.
 */
package com.cyvozo.learn.okhttp.interf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.learn.okhttp.request.Request;

/**
 * What a request sent by ConnectHelper reports: its start, its answer, or its failure.
 */
public interface IRequestCallback {

    void startRequest(@NonNull Request request);

    /**
     * Called only for 2xx answers; the response parses the saved body on demand.
     */
    void requestFinish(@NonNull Request request, IResponse response);

    /**
     * ConnectHelper always passes a non-null exception: OkHttp's IOException, or one carrying the
     * HTTP status.
     */
    void requestError(@NonNull Request request, @Nullable Exception e);
}
