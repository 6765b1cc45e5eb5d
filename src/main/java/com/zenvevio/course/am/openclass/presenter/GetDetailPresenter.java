/*
 * Declares the one request that fetches a lesson's detail for a user.
 */
package com.zenvevio.course.am.openclass.presenter;

public interface GetDetailPresenter {
    void getDetail(String lesId,String uid);
}
