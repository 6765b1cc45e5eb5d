/*
 * Describes a request that ConnectHelper sends as a form POST: its URL, headers, form params and
 * callback. The callback is optional, and ConnectHelper also uses the object itself as the key for
 * abort.
 */
package com.cyvozo.learn.okhttp.request;

import com.cyvozo.learn.okhttp.interf.IRequestCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request for ConnectHelper: its URL, headers and form params, and who hears its result.
 */
public class Request {

    private final String url;
    /**
     * LinkedHashMap sends headers and params in the order they were added. Adding an existing name
     * replaces its value but keeps its first position.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * It may stay null, in which case ConnectHelper sends the request without reporting anything.
     */
    private IRequestCallback callback;

    public Request(String url) {
        this.url = url;
    }

    /**
     * Returns this so calls can be chained, as in new Request(url).addHeader(a, b).addParams(c,
     * d).
     */
    public Request addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Request addParams(String name, String value) {
        params.put(name, value);
        return this;
    }

    public void setCallback(IRequestCallback callback) {
        this.callback = callback;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The live map is returned, so a change made through it before sending is included in the
     * request.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public IRequestCallback getCallback() {
        return callback;
    }
}
