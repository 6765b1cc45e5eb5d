/*
 * Loads the subject time list. Common request parameters are built with no extra fields, sent
 * through mobileApiService.subjectTime and registered with addSubscription. When view is not null,
 * the callback passes the list of SubjectTimeBean to subjectTimeSuccess or the failure message to
 * subjectTimeFail.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.usercenter.bean.SubjectTimeBean;
import com.zenvevio.course.am.usercenter.view.SubjectTimeView;

import java.util.ArrayList;
import java.util.Map;

public class SubjectTimePresenterImp extends BasePresenter<SubjectTimeView> implements SubjectTimePresenter {

    /**
     * Unlike the other presenters in this package, this one passes a Context to the BasePresenter
     * constructor along with the view.
     */
    public SubjectTimePresenterImp(Context context, SubjectTimeView view) {
        super(context, view);
    }
    @Override

    public void getSubjectTime() {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams();
        addSubscription(mobileApiService.subjectTime(params),new ApiCallBack<ArrayList<SubjectTimeBean>>() {
            @Override
            public void onSuccess(ArrayList<SubjectTimeBean> res, String message) {
                if (view != null) {
                    view.subjectTimeSuccess(res);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (view != null) {
                    view.subjectTimeFail(errorMsg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
