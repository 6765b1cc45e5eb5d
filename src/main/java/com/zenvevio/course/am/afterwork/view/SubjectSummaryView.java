/*
 * Two-method callback: showContent receives a WorkPointsSummaryBean, and onFail receives an error
 * message instead.
 */
package com.zenvevio.course.am.afterwork.view;

import com.zenvevio.course.am.afterwork.bean.WorkPointsSummaryBean;

public interface SubjectSummaryView {
    void showContent(WorkPointsSummaryBean bean);

    void onFail(String error);
}
