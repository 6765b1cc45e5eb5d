/*
 * Callback pair that delivers a filter bean to a view, or a failure message.
 */
package com.zenvevio.course.am.mock.view;

import com.zenvevio.course.am.mock.bean.SimulationFilterBean;

public interface WorkSimulationFilterView {
    void onFilterListSuccess(SimulationFilterBean bean);
    void onFilterListFailed(String msg);
}
