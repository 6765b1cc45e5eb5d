/*
 * Runs the sign-up purchase request. signUpPurchase shows a progress message about requesting
 * sign-up and calls the model with this object as listener. The four callbacks then forward to
 * SignUpPurchaseView. Progress is closed on success and again on completion, but not on failure or
 * error. A success followed by completion therefore calls closeProgress twice, and the view must
 * tolerate that.
 */
package com.zenvevio.course.am.openclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.openclass.model.GetDetailModelImp;
import com.zenvevio.course.am.openclass.model.SignUpPurchaseListener;
import com.zenvevio.course.am.openclass.view.SignUpPurchaseView;
import com.zenvevio.lib.signal.bean.find.OpenClassPurchaseBean;

public class SignUpPurchasePresenterImp implements SignUpPurchasePresenter,SignUpPurchaseListener{

    private Context mContext;
    private SignUpPurchaseView mSignUpPurchaseView;
    private final GetDetailModelImp mGetDetailModelImp;

    public SignUpPurchasePresenterImp(Context context, SignUpPurchaseView signUpPurchaseView) {
        mContext = context;
        mSignUpPurchaseView = signUpPurchaseView;
        mGetDetailModelImp = new GetDetailModelImp(mContext);
    }

    @Override
    public void signUpPurchase(int status, int lesid) {
        mSignUpPurchaseView.showProgress("请求报名中...");
        mGetDetailModelImp.signUpPurchase(status, lesid, this);
    }

    @Override
    public void purchaseSuccess(OpenClassPurchaseBean openClassPurchaseBean) {
        mSignUpPurchaseView.closeProgress();
        mSignUpPurchaseView.purchaseSuccess(openClassPurchaseBean);
    }

    @Override
    public void purchaseFailure(String message, int stat) {
        // The model's extra stat value passes through untouched, so the view can branch on it.
        mSignUpPurchaseView.purchaseFailure(message, stat);
    }

    @Override
    public void purchaseNextErro(Throwable throwable) {
        mSignUpPurchaseView.purchaseNextErro(throwable);
    }

    @Override
    public void purchaseOnCompleted() {
        mSignUpPurchaseView.closeProgress();
        mSignUpPurchaseView.purchaseOnCompleted();
    }
}
