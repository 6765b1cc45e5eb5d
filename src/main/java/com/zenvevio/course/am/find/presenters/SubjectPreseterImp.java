/*
 * Links a SubjectView to a SubjectModelmp. loadData passes the presenter itself to the model as
 * its listener, and the success and failure callbacks are handed on unchanged to the view.
 */
package com.zenvevio.course.am.find.presenters;

import android.content.Context;

import com.zenvevio.course.am.find.model.OnLoadSubjectListener;
import com.zenvevio.course.am.find.model.SubjectModel;
import com.zenvevio.course.am.find.model.SubjectModelmp;
import com.zenvevio.course.am.find.view.SubjectView;
import com.zenvevio.lib.signal.bean.find.SubjectListBean;

public class SubjectPreseterImp implements SubjectPresenter, OnLoadSubjectListener {
    private SubjectModel mSubjectModel;
    private SubjectView mSubjectView;
    private Context context;

    public SubjectPreseterImp(Context context, SubjectView SubjectView) {
        this.context = context;
        this.mSubjectView = SubjectView;
        // The model is always built here, so no other SubjectModel can be supplied to the
        // presenter.
        mSubjectModel = new SubjectModelmp();

    }

    @Override
    public void onSuccess(SubjectListBean detailBean) {
        mSubjectView.LoadedData(detailBean);
    }

    @Override
    public void OnFail(String msg) {
        mSubjectView.LoadError(msg);
    }

    @Override
    public void loadData(Context mcontext, String sid, String pageNo, String pageSize) {
        // Passes the mcontext argument to the model, not the context stored at construction.
        mSubjectModel.loadData(mcontext, sid, pageNo, pageSize, this);
    }
}
