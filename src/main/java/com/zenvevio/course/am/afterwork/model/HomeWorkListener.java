/*
 * Callback pair reporting whether a homework modification request succeeded, or failed with a
 * message.
 */
package com.zenvevio.course.am.afterwork.model;

public interface HomeWorkListener {
    void modifySuccess();
    void modifyFail(String message);
}
