/*
 * Fetches share data for a lesson through its own GetDetailModelImp. Each of the four listener
 * results goes to the view unchanged, with no progress handling. sharecourse is a separate path:
 * it hands the given context straight to the model with no listener, so nothing from it reaches
 * the view through this presenter.
 */
package com.zenvevio.course.am.openclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.openclass.model.GetDetailModelImp;
import com.zenvevio.course.am.openclass.model.GetShareListener;
import com.zenvevio.course.am.openclass.view.GetShareView;
import com.zenvevio.lib.signal.bean.find.GetShareBean;

public class GetSharePresenterImp implements GetSharePresenter, GetShareListener {

    private Context mContext;
    private GetShareView mView;
    private final GetDetailModelImp mGetDetailModelImp;

    public GetSharePresenterImp(Context context, GetShareView view) {
        this.mContext = context;
        this.mView = view;
        mGetDetailModelImp = new GetDetailModelImp(mContext);
    }

    @Override
    public void getShare(String lesId) {
        mGetDetailModelImp.getShare(lesId, this);
    }
    @Override
    public void getShareSuccess(GetShareBean getShareBean) {
        mView.getShareSuccess(getShareBean);
    }

    @Override
    public void getShareFailure(String message) {
        mView.getShareFailure(message);
    }

    @Override
    public void getShareNextErro(Throwable throwable) {
        mView.getShareNextErro(throwable);
    }

    @Override
    public void getShareOnCompleted() {
        mView.getShareOnCompleted();
    }

    @Override
    public void sharecourse(Context mcontext) {
        // Uses the caller's context, not the one stored at construction.
        mGetDetailModelImp.sharecourse(mcontext);
    }
}
