/*
 * A presenter hands one filtered page of simulation items as a bean, or a failure message, to its
 * view.
 */
package com.zenvevio.course.am.mock.ui.view;

import com.zenvevio.course.am.mock.bean.WorkSimulationListBean;

public interface WorkSimulationListView {
    void onFilterPageSuccess(WorkSimulationListBean data);

    void onFilterPageFailed(String message);

}
