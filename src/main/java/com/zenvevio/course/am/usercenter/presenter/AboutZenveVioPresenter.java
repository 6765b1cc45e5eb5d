/*
 * Fetches the about page's phone data through BasePresenter's addSubscription and hands the bean
 * to IAboutZmView.onSuccessView.
 */
package com.zenvevio.course.am.usercenter.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.usercenter.bean.AboutZMLPhoneDataBean;
import com.zenvevio.course.am.usercenter.view.IAboutZmView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the service hotline shown on the about page; a failure leaves the page as it is.
 */
public class AboutZenveVioPresenter extends BasePresenter<IAboutZmView> {

    public AboutZenveVioPresenter(IAboutZmView view) {
        super(view);
    }

    /**
     * Each call starts a new request; nothing is cached, so a second call fetches again.
     */
    public void loadPhone() {
        // The request carries only the common parameters, added to an empty map.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(new HashMap<>());
        addSubscription(mobileApiService.getAboutZMLPhone(params), new ApiCallBack<AboutZMLPhoneDataBean>() {
            @Override
            public void onSuccess(AboutZMLPhoneDataBean res, String message) {
                // The check skips the update when the presenter holds no view.
                if (view != null) {
                    view.onSuccessView(res);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
