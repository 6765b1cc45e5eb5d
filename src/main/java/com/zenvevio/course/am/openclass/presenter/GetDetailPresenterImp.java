/*
 * Connects a detail view to a GetDetailModelImp that it creates itself. getDetail shows a progress
 * indicator and passes the request to the model with this object as listener. Each listener
 * callback is then forwarded to the view. The progress indicator is closed here only on failure
 * and on onNextErro. The success and completion callbacks leave closing it to the view.
 */
package com.zenvevio.course.am.openclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.openclass.model.GetDetailModelImp;
import com.zenvevio.course.am.openclass.model.GetOpenClassDetailListener;
import com.zenvevio.course.am.openclass.view.GetDetailView;
import com.zenvevio.lib.signal.bean.find.ClassDetailsBean;

public class GetDetailPresenterImp implements GetDetailPresenter, GetOpenClassDetailListener {

    private Context nContext;
    private GetDetailView mGetDetailView;
    private GetDetailModelImp mGetDetailModelImp;

    public GetDetailPresenterImp(Context context, GetDetailView view) {
        this.nContext = context;
        this.mGetDetailView = view;
        mGetDetailModelImp = new GetDetailModelImp(context);
    }

    @Override
    public void getDetail(String lesId,String uid) {
        // The indicator is shown with an empty message, and which callback arrives decides whether
        // it is closed here.
        mGetDetailView.showProgress("");
        mGetDetailModelImp.getDetail(lesId,uid, this);
    }

    @Override
    public void getDetailSuccess(ClassDetailsBean classDetailsBean) {
        mGetDetailView.getDetailSuccess(classDetailsBean);
    }

    @Override
    public void getDetailFailure(String message) {
        mGetDetailView.closeProgress();
        mGetDetailView.getDetailFailure(message);
    }

    @Override
    public void onNextErro() {
        mGetDetailView.closeProgress();
        mGetDetailView.onNextErro();
    }

    @Override
    public void onCompleted() {
        mGetDetailView.onCompleted();
    }
}
