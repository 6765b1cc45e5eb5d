/*
 * Loads the list of simulation types using only the common request parameters and passes the list
 * or the failure message to WorkSimulationSummaryView.
 */
package com.zenvevio.course.am.mock.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.mock.bean.SimulationTypeBean;
import com.zenvevio.course.am.mock.ui.view.WorkSimulationSummaryView;

import java.util.List;

public class WorkSimulationSummaryPresenter extends BasePresenter<WorkSimulationSummaryView> {

    public WorkSimulationSummaryPresenter(WorkSimulationSummaryView view) {
        super(view);
    }
    /**
     * No arguments are taken, so every call sends the same parameters that addCommonParams
     * produces.
     */
    public void getSimulationTypeList(){
        addSubscription(mobileApiService.getSimulationTypeList(ZenveVioRequestParamsUtils.addCommonParams()), new ApiCallBack<List<SimulationTypeBean>>() {
            @Override
            public void onSuccess(List<SimulationTypeBean> simulationTypeBeans, String msg) {
                // The view is updated only while the field is non-null. Otherwise the list is
                // discarded.
                if(view!=null){
                    view.onSimulationTypeSuccess(simulationTypeBeans);
                }
            }
            // The finish hook does nothing, so completion is signalled only through the success or
            // failure callback.
            @Override
            public void onFinish() {
            }
            @Override
            public void onFailure(String code, String msg) {
                if(view!=null){
                    // The failure code is not passed on. The view sees only the message.
                    view.onSimulationTypeFailed(msg);
                }
            }
        });
    }
}
