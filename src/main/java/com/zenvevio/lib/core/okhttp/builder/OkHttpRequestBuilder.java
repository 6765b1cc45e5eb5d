/*
 * Abstract fluent builder: subclasses keep the url, tag, headers and params in the protected
 * fields, each setter returns the builder so calls can be chained, and build turns the collected
 * state into a RequestCall.
 */
package com.zenvevio.lib.core.okhttp.builder;

import com.zenvevio.lib.core.okhttp.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;



    public abstract OkHttpRequestBuilder url(String url);
    public abstract OkHttpRequestBuilder tag(Object tag);
    public abstract OkHttpRequestBuilder headers(Map<String, String> headers);
    public abstract OkHttpRequestBuilder addHeader(String key, String val);
    public abstract RequestCall build();

    public abstract OkHttpRequestBuilder params(Map<String, String> params);
    public abstract OkHttpRequestBuilder addParams(String key, String val);
}
