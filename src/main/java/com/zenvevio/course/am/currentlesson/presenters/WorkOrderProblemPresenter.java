/*
 * Sends a single request that carries only the common parameters. The list goes to
 * WorkOrderProblemView.problemSuccess and the error message to problemFail; both calls are skipped
 * once view is null.
 */
package com.zenvevio.course.am.currentlesson.presenters;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.currentlesson.bean.WorkOrderProblemBean;
import com.zenvevio.course.am.currentlesson.view.WorkOrderProblemView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Loads the online-help problem list (onlineHelp/problems) for the work-order dialog.
 */
public class WorkOrderProblemPresenter extends BasePresenter<WorkOrderProblemView> {

    public WorkOrderProblemPresenter(WorkOrderProblemView view) {
        super(view);
    }

    public void requestProblem() {
        // No request-specific keys are added, so the map holds only the common parameters.
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams();
        addSubscription(mobileApiService.onlineHelpProblems(map), new ApiCallBack<ArrayList<WorkOrderProblemBean>>() {
            @Override
            public void onSuccess(ArrayList<WorkOrderProblemBean> data, String msg) {
                // The list is passed on as received, with no null or empty check here.
                if (view != null) {
                    view.problemSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) {
                    view.problemFail(msg);
                }
            }
        });
    }
}
