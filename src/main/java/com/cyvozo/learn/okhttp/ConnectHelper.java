/*
 * Turns a Request into an OkHttp form POST, sends it asynchronously and reports the start, answer
 * or failure to the request's callback. The calls map links each Request object to its in-flight
 * OkHttp Call until the call completes or abort removes it. startRequest runs on the caller's
 * thread, and requestFinish and requestError run on OkHttp's callback thread.
 */
package com.cyvozo.learn.okhttp;

import com.cyvozo.learn.okhttp.interf.IRequestCallback;
import com.cyvozo.learn.okhttp.interf.IResponse;
import com.cyvozo.learn.okhttp.request.Request;
import com.google.gson.Gson;
import com.zm.http.okhttp.OkHttpClientManager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * Sends a Request as a form POST on the app's shared OkHttp client and reports to its callback on
 * OkHttp's thread; abort cancels a request still in flight.
 */
public class ConnectHelper {

    private static final Gson GSON = new Gson();

    /**
     * Request does not override equals, so entries are matched by object identity. Sending the
     * same Request object twice replaces the earlier Call, and abort then reaches only the latest
     * one.
     */
    private final Map<Request, Call> calls = new ConcurrentHashMap<>();

    public void asyncConnect(final Request request) {
        FormBody.Builder body = new FormBody.Builder();
        // A null parameter value is sent as an empty string, so the field is still present in the
        // form body.
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            body.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl()).post(body.build());
        // Headers with a null value are left out entirely, and header replaces any earlier value
        // for the same name.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        final IRequestCallback callback = request.getCallback();
        Call call = OkHttpClientManager.getInstance().getOkHttpClient().newCall(builder.build());
        // The call is stored before it is enqueued, so abort can cancel it from the moment
        // asyncConnect returns.
        calls.put(request, call);
        if (callback != null) {
            // Runs synchronously before the network call starts, so the callback always sees start
            // before finish or error.
            callback.startRequest(request);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Removed first on every path, so the map never holds finished calls.
                calls.remove(request);
                // A cancelled call also ends here. The isCanceled check keeps an abort from being
                // reported as an error.
                if (callback != null && !call.isCanceled()) {
                    callback.requestError(request, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                calls.remove(request);
                final String text;
                try {
                    // A non-2xx status counts as an error with a message such as "HTTP 500". The
                    // return inside try still runs finally, so the response is closed.
                    if (!response.isSuccessful()) {
                        if (callback != null) {
                            callback.requestError(request, new IOException("HTTP " + response.code()));
                        }
                        return;
                    }
                    // The body is read fully into a string before close, because it cannot be read
                    // once the response is closed. A missing body becomes "".
                    text = response.body() == null ? "" : response.body().string();
                } finally {
                    response.close();
                }
                if (callback != null) {
                    callback.requestFinish(request, new IResponse() {
                        @Override
                        public <T> T getJavaBean(Class<T> clazz) {
                            // Each call parses the saved text again, so one response can be read
                            // into several bean types. Malformed JSON throws from here, in the
                            // caller's code, not from ConnectHelper.
                            return GSON.fromJson(text, clazz);
                        }
                    });
                }
            }
        });
    }

    public void abort(Request request) {
        if (request == null) {
            return;
        }
        // remove and cancel together make a second abort, or an abort after completion, do
        // nothing.
        Call call = calls.remove(request);
        if (call != null) {
            call.cancel();
        }
    }
}
