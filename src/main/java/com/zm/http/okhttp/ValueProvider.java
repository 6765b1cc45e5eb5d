/*
 * Supplies a header value fresh on each request; an empty value means remove.
 */
package com.zm.http.okhttp;

public interface ValueProvider {

    String value();
}
