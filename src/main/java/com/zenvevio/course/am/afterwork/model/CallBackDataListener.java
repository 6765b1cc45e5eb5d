/*
 * Delivers a model's outcome: the fetched bean, or a failure message.
 */
package com.zenvevio.course.am.afterwork.model;

public interface CallBackDataListener<T> {

    void getDataSuccess(T bean);

    void onFail(String msg);

}
