/*
 * Bridges WorkReportView and WorkReportModelImp: getData asks the model, which calls back into
 * this object as its CallBackDataListener, and the ReportBean or failure message is forwarded to
 * the view.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.ReportBean;
import com.zenvevio.course.am.afterwork.model.CallBackDataListener;
import com.zenvevio.course.am.afterwork.model.CommonModel;
import com.zenvevio.course.am.afterwork.model.WorkReportModelImp;
import com.zenvevio.course.am.afterwork.view.WorkReportView;

import java.util.HashMap;

public class WorkReportPresenterImp implements WorkReportPresenter, CallBackDataListener<ReportBean> {

    private WorkReportView view;
    private CommonModel model;

    public WorkReportPresenterImp(WorkReportView view) {
        this.view = view;
        model = new WorkReportModelImp();
    }

    @Override
    public void getData(Context context, HashMap<String, Object> pams) {
        // The model keeps this presenter as the listener, so the answer returns through
        // getDataSuccess or onFail below.
        model.getData(context,pams, this);
    }

    @Override
    public void getDataSuccess(ReportBean bean) {
        view.showContent(bean);
    }

    @Override
    public void onFail(String msg) {
        view.onFail(msg);

    }
}
