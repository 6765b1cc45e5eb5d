/*
 * Callbacks for share-data results, each called directly by GetSharePresenterImp, with no progress
 * methods.
 */
package com.zenvevio.course.am.openclass.view;

import com.zenvevio.lib.signal.bean.find.GetShareBean;

public interface GetShareView {
    void getShareFailure(String message);

    void getShareNextErro(Throwable throwable);

    void getShareOnCompleted();
    void getShareSuccess(GetShareBean getShareBean);
}
