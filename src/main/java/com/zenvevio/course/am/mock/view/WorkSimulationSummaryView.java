/*
 * Callback pair that delivers a list of type beans to a view, or a failure message.
 */
package com.zenvevio.course.am.mock.view;

import com.zenvevio.course.am.mock.bean.SimulationTypeBean;

import java.util.List;

public interface WorkSimulationSummaryView {
    void onSimulationTypeSuccess(List<SimulationTypeBean> list);
    void onSimulationTypeFailed(String msg);
}
