/*
 * A presenter passes one page of learning-history list entries, or a failure message, to its view
 * through these callbacks.
 */
package com.zenvevio.course.am.mock.ui.view;

import com.zenvevio.course.am.mock.bean.LearnDataBean;

import java.util.List;

public interface LearnDataHistoryView {
    void getDataSuccess(List<LearnDataBean.StudyInfoVOPageBean.ListBean> data);

    void getDataFail(String message);
}
