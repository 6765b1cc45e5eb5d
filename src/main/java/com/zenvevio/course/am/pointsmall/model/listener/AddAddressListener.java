/*
 * Callback for add and modify: the server message on success, the error text on failure.
 */
package com.zenvevio.course.am.pointsmall.model.listener;

public interface AddAddressListener {
    void onSuccess(String message);
    void onFailed(String msg);
}
