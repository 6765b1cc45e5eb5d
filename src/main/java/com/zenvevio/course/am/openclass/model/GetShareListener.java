/*
 * Receives share-info results: the bean on code 1, the message otherwise, completion, or the
 * Throwable on error.
 */
package com.zenvevio.course.am.openclass.model;

import com.zenvevio.lib.signal.bean.find.GetShareBean;

public interface GetShareListener {
    void getShareSuccess(GetShareBean getShareBean);

    void getShareFailure(String message);

    void getShareOnCompleted();

    void getShareNextErro(Throwable e);

}
