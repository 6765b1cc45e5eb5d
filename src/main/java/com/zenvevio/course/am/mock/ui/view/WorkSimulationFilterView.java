/*
 * A presenter hands one bean of simulation filter options, or a failure message, to its view.
 */
package com.zenvevio.course.am.mock.ui.view;

import com.zenvevio.course.am.mock.bean.SimulationFilterBean;

public interface WorkSimulationFilterView {

    void onFilterListSuccess(SimulationFilterBean data);

    void onFilterListFailed (String message);

}
