/*
 * Runs the open-class registration request. register shows a progress message saying registration
 * is under way, then calls openClassRegister on its own GetDetailModelImp with this object as
 * listener. The callbacks pass results on to OpenClassRegisterView. Only registerSuccess closes
 * the progress indicator here. Failure, error and completion are forwarded without closing it, so
 * the view must close it on those paths.
 */
package com.zenvevio.course.am.openclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.openclass.model.GetDetailModelImp;
import com.zenvevio.course.am.openclass.model.OpenClassRegisterListener;
import com.zenvevio.course.am.openclass.view.OpenClassRegisterView;
import com.zenvevio.lib.signal.bean.find.OpenClassRegisterBean;

public class RegisterPresenterImp implements RegisterPresenter, OpenClassRegisterListener {

    private Context mContext;
    private OpenClassRegisterView mOpenClassRegisterView;
    private final GetDetailModelImp mGetDetailModelImp;

    public RegisterPresenterImp(Context context, OpenClassRegisterView openClassRegisterView) {
        this.mContext = context;
        this.mOpenClassRegisterView = openClassRegisterView;
        mGetDetailModelImp = new GetDetailModelImp(mContext);
    }

    @Override
    public void register(int status, int lesId) {
        // Shown before the request starts so it covers the whole wait, and it is closed here only
        // in registerSuccess.
        mOpenClassRegisterView.showProgress("正在报名中...");
        mGetDetailModelImp.openClassRegister(status, lesId, this);
    }

    @Override
    public void registerSuccess(OpenClassRegisterBean openClassRegisterBean) {
        mOpenClassRegisterView.closeProgress();
        mOpenClassRegisterView.registerSuccess(openClassRegisterBean);
    }

    @Override
    public void registerFailure(String message) {
        mOpenClassRegisterView.registerFailure(message);
    }

    @Override
    public void registerNextErro(Throwable throwable) {
        mOpenClassRegisterView.registerNextErro(throwable);
    }

    @Override
    public void registerOnCompleted() {
        mOpenClassRegisterView.registerOnCompleted();
    }
}
