/*
 * Loads the subject index through SubjectIndexModelImp and passes the results to a
 * SubjectIndexView, with a progress indicator around the request. subjectIndex shows progress
 * before it starts the request. Only the terminal callbacks onNextErro and onCompleted hide it
 * again.
 */
package com.zenvevio.course.am.qusetionBank.presenter.imp;

import android.content.Context;

import com.zenvevio.course.am.qusetionBank.bean.SubjectIndexBean;
import com.zenvevio.course.am.qusetionBank.model.SubjectIndexListener;
import com.zenvevio.course.am.qusetionBank.model.imp.SubjectIndexModelImp;
import com.zenvevio.course.am.qusetionBank.presenter.SubjectIndexPresenter;
import com.zenvevio.course.am.qusetionBank.view.SubjectIndexView;

public class SubjectIndexPresenterImp implements SubjectIndexPresenter,SubjectIndexListener {


    private Context mContext;
    private SubjectIndexView mView;
    private SubjectIndexModelImp mModelImp;

    public SubjectIndexPresenterImp(Context context, SubjectIndexView mindexview){
         mContext = context;
         mView = mindexview;
         mModelImp = new SubjectIndexModelImp();
    }

    @Override
    public void subjectIndex() {
        // Shown with an empty message, before the request starts.
        mView.showProgress("");
        mModelImp.subjectIndex(mContext,this);
    }

    @Override
    public void subjectIndexSuccess(SubjectIndexBean subjectIndexBean) {
        // Success and failure leave the progress visible; it closes only when the model then calls
        // onCompleted or onNextErro.
        mView.subjectIndexSuccess(subjectIndexBean);
    }

    @Override
    public void subjectIndexFailure(String string) {
        mView.subjectIndexFailure(string);
    }

    @Override
    public void onNextErro(Throwable string) {
        mView.onNextErro(string);
        mView.closeProgress();
    }

    @Override
    public void onCompleted() {
        mView.onCompleted();
        mView.closeProgress();
    }
}
