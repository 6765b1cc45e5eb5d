/*
 * Callback that adds headers for each request, based on the original request.
 */
package com.zm.http.okhttp;

import okhttp3.Request;

public interface HeaderAdder {

    void add(Request request, Request.Builder builder);
}
