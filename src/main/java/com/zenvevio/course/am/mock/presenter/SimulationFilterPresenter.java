/*
 * Wraps the four ids in a SimulationFilterRequestBean and sends that bean straight to
 * mobileApiService. It then passes the SimulationFilterBean or the error message to
 * WorkSimulationFilterView. Unlike the learning-data presenters, no addCommonParams map is built
 * here.
 */
package com.zenvevio.course.am.mock.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.mock.bean.SimulationFilterBean;
import com.zenvevio.course.am.mock.bean.SimulationFilterRequestBean;
import com.zenvevio.course.am.mock.ui.view.WorkSimulationFilterView;

/**
 * Loads the simulation filter options of an exam type for the current grade, subject and year selection.
 */
public class SimulationFilterPresenter extends BasePresenter<WorkSimulationFilterView> {

    /**
     * Takes a Context as well as the view and passes both to BasePresenter.
     */
    public SimulationFilterPresenter(Context context, WorkSimulationFilterView view) {
        super(context, view);
    }
    public void getFilterList(int typeId,int gradeId,int subjectId,int yearId){
        // Argument order matters: typeId, gradeId, subjectId and yearId are handed to the bean
        // constructor in that sequence.
        SimulationFilterRequestBean bean=new SimulationFilterRequestBean(typeId,gradeId,subjectId,yearId);
        addSubscription(mobileApiService.getSimulationFilterList(bean), new ApiCallBack<SimulationFilterBean>() {
            @Override
            public void onSuccess(SimulationFilterBean filterBean, String msg) {
                if(view!=null){
                    view.onFilterListSuccess(filterBean);
                }
            }
            // The finish hook has an empty body, so the view only hears about success or failure.
            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String code, String msg) {
                if(view!=null){
                    // The view gets just the message. The code argument is not used.
                    view.onFilterListFailed(msg);
                }
            }
        });
    }
}
