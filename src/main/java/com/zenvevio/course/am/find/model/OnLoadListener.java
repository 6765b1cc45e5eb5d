/*
 * Callbacks for load results: header or content success, a failure message, and a separate
 * transport-error signal.
 */
package com.zenvevio.course.am.find.model;

import com.zenvevio.lib.signal.bean.find.FindContentBean;
import com.zenvevio.lib.signal.bean.find.HeadCommonBean;

public interface OnLoadListener {
    void onSuccess(HeadCommonBean detailBean);
    void onContentSuccess(FindContentBean contentBean);
    void OnFail(String msg);
    void onLoadError();
    void onSuccessTest(HeadCommonBean detailBean);
}
