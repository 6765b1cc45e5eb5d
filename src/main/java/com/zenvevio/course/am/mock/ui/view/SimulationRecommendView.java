/*
 * Callbacks for two separate requests: a list of hot simulation entries and a single
 * recommendation bean. Each request has its own failure method that takes a message.
 */
package com.zenvevio.course.am.mock.ui.view;

import com.zenvevio.course.am.mock.bean.SimulationHotBean;
import com.zenvevio.course.am.mock.bean.SimulationRecommendBean;

import java.util.List;

public interface SimulationRecommendView {
    void getSimulationHotSuccess(List<SimulationHotBean> data);

    void getSimulationHotFailed(String message);

    void getSimulationRecommendSuccess(SimulationRecommendBean data);

    void getSimulationRecommendFailed(String message);
}
