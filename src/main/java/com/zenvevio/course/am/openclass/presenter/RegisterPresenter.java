/*
 * Declares registering for a lesson with an int status value.
 */
package com.zenvevio.course.am.openclass.presenter;

public interface RegisterPresenter {
    void register(int satatus, int lesId);
}
