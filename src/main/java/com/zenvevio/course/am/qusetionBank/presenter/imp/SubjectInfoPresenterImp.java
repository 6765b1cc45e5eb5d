/*
 * Fetches details for one phase subject through SubjectInfoModelImp and passes them to a
 * SubjectInfoView, with a progress indicator around the request. Progress is closed only by the
 * terminal callbacks onNextErro and onCompleted, not by success or failure.
 */
package com.zenvevio.course.am.qusetionBank.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.qusetionBank.bean.SubjectInfoBean;
import com.zenvevio.course.am.qusetionBank.model.SubjectInfoListener;
import com.zenvevio.course.am.qusetionBank.model.imp.SubjectInfoModelImp;
import com.zenvevio.course.am.qusetionBank.presenter.SubjectInfoPresenter;
import com.zenvevio.course.am.qusetionBank.view.SubjectInfoView;

public class SubjectInfoPresenterImp implements SubjectInfoPresenter,SubjectInfoListener {
    private Context mContext;
    private SubjectInfoView mView;
    private final SubjectInfoModelImp mModelImp;

    public SubjectInfoPresenterImp(Context context, SubjectInfoView view) {
        mContext = context;
        mView = view;
        mModelImp = new SubjectInfoModelImp();
    }

    @Override
    public void getSubjectInfo(int phaseSubjectId) {
        // The request is issued before progress is shown, the reverse of the order in
        // SubjectIndexPresenterImp.
        mModelImp.getSubjectInfo(mContext,this,phaseSubjectId);
        mView.showProgress("");
    }

    @Override
    public void subjectInfoSuccess(SubjectInfoBean subjectInfoBean) {
        mView.subjectInfoSuccess(subjectInfoBean);
    }

    @Override
    public void subjectInfoFailure(String string) {
        mView.subjectInfoFailure(string);
    }

    @Override
    public void onNextErro(Throwable string) {
        mView.onNextErro(string);
        // The view is told of the error first and progress closes after; onCompleted uses the same
        // order.
        mView.closeProgress();
    }

    @Override
    public void onCompleted() {
        mView.onCompleted();
        mView.closeProgress();
    }
}
