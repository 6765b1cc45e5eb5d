/*
 * Passes recommendation requests from a view to a GetDetailModelImp created per presenter. The
 * model's four listener callbacks go to the view unchanged. It never calls showProgress or
 * closeProgress, even though GetRecommendView declares both, so any progress display is up to the
 * view. The lesson id, p and n are forwarded exactly as received.
 */
package com.zenvevio.course.am.openclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.openclass.model.GetDetailModelImp;
import com.zenvevio.course.am.openclass.model.GetRecommendListener;
import com.zenvevio.course.am.openclass.view.GetRecommendView;
import com.zenvevio.lib.signal.bean.find.OpenClassRecommendBean;

public class GetRecommendPresenterImp implements GetRecommendPresenter,GetRecommendListener {

    private final Context nContext;
    private final GetRecommendView mGetRecommendView;
    private final GetDetailModelImp mGetDetailModelImp;

    public GetRecommendPresenterImp(Context context, GetRecommendView recommendView) {
        this.nContext = context;
        this.mGetRecommendView = recommendView;
        mGetDetailModelImp = new GetDetailModelImp(context);
    }

    @Override
    public void getRecommend(int lesId, int p, int n) {
        // This presenter registers itself as the listener, so results return only through the
        // callbacks below.
        mGetDetailModelImp.getRecommend(lesId,p,n ,this);
    }
    @Override
    public void getCommendSuccess(OpenClassRecommendBean classCommendBean) {
        mGetRecommendView.getCommendSuccess(classCommendBean);
    }

    @Override
    public void getRecommendFailure(String msg) {
        mGetRecommendView.getRecommendFailure(msg);
    }

    @Override
    public void nextErro(Throwable throwable) {
        mGetRecommendView.nextErro(throwable);
    }

    @Override
    public void onCompleted() {
        mGetRecommendView.onCompleted();
    }

}
