/*
 * Loads a question list for a phase subject through SubjectListModelImp and passes it to a
 * SubjectListView, showing a loading message while the request runs. The four filter values reach
 * the model unchanged. The presenter keeps no paging state, so the caller supplies lastPageId on
 * each call.
 */
package com.zenvevio.course.am.qusetionBank.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.qusetionBank.bean.TKSubjectListBean;
import com.zenvevio.course.am.qusetionBank.model.SubjectListListener;
import com.zenvevio.course.am.qusetionBank.model.imp.SubjectListModelImp;
import com.zenvevio.course.am.qusetionBank.presenter.SubjectListPresenter;
import com.zenvevio.course.am.qusetionBank.view.SubjectListView;

public class SubjectListPresenterlImp implements SubjectListPresenter,SubjectListListener {
    private Context mContext;

    private SubjectListView mView;
    private final SubjectListModelImp mModelImp;

    public SubjectListPresenterlImp(Context context, SubjectListView view){
        mContext = context;
        mView = view;
        mModelImp = new SubjectListModelImp();
    }

    @Override
    public void getSubjectList(int phaseSubjectId, int phaseSubjectType, int questionType, int lastPageId) {
        mModelImp.getSubjectList(mContext,this,phaseSubjectId,phaseSubjectType,questionType,lastPageId);
        // Unlike the other presenters this one passes a non-empty message, and it is shown after
        // the request is issued.
        mView.showProgress("题目加载中...");
    }

    @Override
    public void subjectListSuccess(TKSubjectListBean tkSubjectListBean) {
        mView.subjectListSuccess(tkSubjectListBean);
    }

    @Override
    public void subjectListFailure(String string) {
        mView.subjectListFailure(string);
    }

    @Override
    public void onNextErro(Throwable string) {
        mView.onNextErro(string);
        // Progress closes only here and in onCompleted.
        mView.closeProgress();
    }

    @Override
    public void onCompleted() {
        mView.onCompleted();
        mView.closeProgress();
    }
}
