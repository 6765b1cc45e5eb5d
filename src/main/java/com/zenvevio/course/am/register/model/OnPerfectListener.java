/*
 * Callbacks for submitting profile details: no payload on success, a message on failure.
 */
package com.zenvevio.course.am.register.model;

public interface OnPerfectListener {

    void perfectSuccess();

    void perfectFail(String message);

}
