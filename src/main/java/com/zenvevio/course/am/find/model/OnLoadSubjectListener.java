/*
 * Callback through which the subject list load reports a result or failure message.
 */
package com.zenvevio.course.am.find.model;

import com.zenvevio.lib.signal.bean.find.SubjectListBean;

public interface OnLoadSubjectListener {
    void onSuccess(SubjectListBean detailBean);

    void OnFail(String msg);
}
