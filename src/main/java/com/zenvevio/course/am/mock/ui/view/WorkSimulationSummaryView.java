/*
 * WorkSimulationSummaryFragment implements these callbacks to receive the list of simulation
 * types, or a failure message, from its presenter.
 */
package com.zenvevio.course.am.mock.ui.view;

import com.zenvevio.course.am.mock.bean.SimulationTypeBean;

import java.util.List;

public interface WorkSimulationSummaryView {
    void onSimulationTypeSuccess(List<SimulationTypeBean> data);

    void onSimulationTypeFailed(String message);
}
