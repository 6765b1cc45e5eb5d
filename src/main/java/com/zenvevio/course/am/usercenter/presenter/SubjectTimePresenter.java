/*
 * Declares the single subject time request that a presenter must offer.
 */
package com.zenvevio.course.am.usercenter.presenter;

public interface SubjectTimePresenter {
    void getSubjectTime();
}
