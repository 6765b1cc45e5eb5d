/*
 * Callback pair that delivers one page bean to a view, or a failure message.
 */
package com.zenvevio.course.am.mock.view;

import com.zenvevio.course.am.mock.bean.WorkSimulationListBean;

public interface WorkSimulationListView {
    void onFilterPageSuccess(WorkSimulationListBean bean);
    void onFilterPageFailed(String msg);
}
