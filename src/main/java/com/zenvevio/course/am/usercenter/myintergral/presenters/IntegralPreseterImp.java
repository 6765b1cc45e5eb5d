/*
 * Presenter that joins an IntegralView to an IntegralModelmp and also acts as the model's
 * listener. A request goes from getScore to the network call, and its result comes back through
 * onGetSuccess or OnFail to the view, with no adapter in between.
 */
package com.zenvevio.course.am.usercenter.myintergral.presenters;

import android.content.Context;

import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;
import com.zenvevio.course.am.usercenter.myintergral.model.IntegralModel;
import com.zenvevio.course.am.usercenter.myintergral.model.IntegralModelmp;
import com.zenvevio.course.am.usercenter.myintergral.model.OnGetScoreListener;
import com.zenvevio.course.am.usercenter.myintergral.view.IntegralView;

public class IntegralPreseterImp implements IntegralPresenter, OnGetScoreListener {

    private IntegralView mInterView;
    private IntegralModel mInterModel;

    public IntegralPreseterImp(IntegralView mView) {
        mInterView = mView;
        // The presenter always builds its own model, so the concrete model cannot be supplied from
        // outside.
        mInterModel = new IntegralModelmp();
    }

    @Override
    public void getScore(Context mContext, String pageNo, String type) {
        // The presenter passes itself as the listener, so the result arrives at onGetSuccess or
        // OnFail below.
        mInterModel.getScore(mContext, pageNo, type, this);
    }

    @Override
    public void onGetSuccess(GetScoreBean detailBean) {
        mInterView.loadedGetData(detailBean);
    }

    @Override
    public void OnFail(String msg) {
        mInterView.showMessage(msg);
    }
}
