/*
 * Sends a caller-built WorkSimulationListRequestBean to the simulation filter-page endpoint and
 * passes the page result or the error message to WorkSimulationListView.
 */
package com.zenvevio.course.am.mock.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.mock.bean.WorkSimulationListBean;
import com.zenvevio.course.am.mock.bean.WorkSimulationListRequestBean;
import com.zenvevio.course.am.mock.ui.view.WorkSimulationListView;

public class WorkSimulationListPresenter extends BasePresenter<WorkSimulationListView> {
    public WorkSimulationListPresenter(WorkSimulationListView view) {
        super(view);
    }
    /**
     * The caller supplies the whole request bean, so paging and filter values are set before this
     * call. No common parameters are added here.
     */
    public void getSimulationList(WorkSimulationListRequestBean bean){
        addSubscription(mobileApiService.getSimulationFilterPage(bean), new ApiCallBack<WorkSimulationListBean>() {
            @Override
            public void onSuccess(WorkSimulationListBean data, String msg) {
                if(view!=null){
                    view.onFilterPageSuccess(data);
                }
            }
            // The empty finish hook means no work follows the success or failure callback.
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                if(view!=null){
                    // Only msg is forwarded. The error code is dropped.
                    view.onFilterPageFailed(msg);
                }
            }
        });
    }
}
