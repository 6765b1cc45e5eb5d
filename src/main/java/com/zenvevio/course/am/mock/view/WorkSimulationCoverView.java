/*
 * Callback pair through which a view receives a cover bean or a failure message.
 */
package com.zenvevio.course.am.mock.view;

import com.zenvevio.course.am.mock.bean.WorkSimulationCoverBean;

public interface WorkSimulationCoverView {
    void onCoverSuccess(WorkSimulationCoverBean bean);
    void onCoverFailed(String msg);
}
