/*
 * Runs two independent requests, one for the hot simulation list and one for the recommendation
 * bundle. Each sends only the common parameters and reports to its own pair of
 * SimulationRecommendView methods. The class keeps no fields of its own beyond what BasePresenter
 * provides, so the two calls can be made in either order or together, and each result arrives
 * separately.
 */
package com.zenvevio.course.am.mock.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.mock.bean.SimulationHotBean;
import com.zenvevio.course.am.mock.bean.SimulationRecommendBean;
import com.zenvevio.course.am.mock.ui.view.SimulationRecommendView;

import java.util.List;

public class SimulationRecommendPresenter extends BasePresenter<SimulationRecommendView> {
    public SimulationRecommendPresenter(Context context, SimulationRecommendView view) {
        super(context, view);
    }
    /**
     * Loads the hot exams as a list of SimulationHotBean.
     */
    public void getSimulationHot() {
        addSubscription(mobileApiService.getSimulationHot(ZenveVioRequestParamsUtils.addCommonParams()), new ApiCallBack<List<SimulationHotBean>>() {
            @Override
            public void onSuccess(List<SimulationHotBean> simulationHotBeans, String msg) {
                if(view!=null){
                    // The list is forwarded as received. Display text such as the answered count
                    // is added later by the SimulationHotBean getters.
                    view.getSimulationHotSuccess(simulationHotBeans);
                }
            }
            @Override
            public void onFailure(String code, String msg) {
                if(view!=null){
                    view.getSimulationHotFailed(msg);
                }
            }
            // Both requests override onFinish with an empty body, so nothing extra runs after
            // success or failure.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Loads the recommendation bundle, which holds the exam blocks and the type list together.
     */
    public void getSimulationRecommend(){
        addSubscription(mobileApiService.getSimulationRecommend(ZenveVioRequestParamsUtils.addCommonParams()), new ApiCallBack<SimulationRecommendBean>() {
            @Override
            public void onSuccess(SimulationRecommendBean recommendBeans, String msg) {
                if(view!=null){
                    view.getSimulationRecommendSuccess(recommendBeans);
                }
            }
            @Override
            public void onFailure(String code, String msg) {
                // Only the failure message reaches the view, and only while view is non-null.
                if(view!=null){
                    view.getSimulationRecommendFailed(msg);
                }
            }
            @Override
            public void onFinish() {
            }
        });
    }
}
