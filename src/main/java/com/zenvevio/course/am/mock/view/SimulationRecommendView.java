/*
 * Callback contract for a view that receives either a recommendation bean or a list of hot items,
 * each paired with a failure callback that carries a message.
 */
package com.zenvevio.course.am.mock.view;

import com.zenvevio.course.am.mock.bean.SimulationHotBean;
import com.zenvevio.course.am.mock.bean.SimulationRecommendBean;

import java.util.List;

public interface SimulationRecommendView {
    void getSimulationRecommendSuccess(SimulationRecommendBean bean);
    void getSimulationRecommendFailed(String msg);
    void getSimulationHotSuccess(List<SimulationHotBean> list);
    void getSimulationHotFailed(String msg);
}
