/*
 * Loads the detail of one FAQ entry. The caller's parameters are copied, merged with the common
 * ones and sent through helpDetail under addSubscription. The single ProblemBean answer or the
 * error message goes to the view while one is held, and onDestroy detaches it.
 */
package com.zenvevio.course.am.usercenter.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;
import com.zenvevio.course.am.usercenter.view.CustomerProblemDetailView;

import java.util.HashMap;
import java.util.Map;

public class CustomerProblemDetailPresenterImpl extends BasePresenter<CustomerProblemDetailView> implements CustomerProblemDetailPresenter {

    public CustomerProblemDetailPresenterImpl(CustomerProblemDetailView view) {
        super(view);
    }

    @Override
    public void getProblemDetail(Context context, Map<String, Object> map) {
        // The copy means addCommonParams never receives the caller's own map.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(new HashMap<>(map));
        // The answer is typed as the nested ProblemBean, not the whole CustomerFeedBackBean the
        // list request uses.
        addSubscription(mobileApiService.helpDetail(params), new ApiCallBack<CustomerFeedBackBean.ProblemBean>() {
            @Override
            public void onSuccess(CustomerFeedBackBean.ProblemBean res, String message) {
                if (view != null) {
                    view.getProblemDetailSuccess(res);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (view != null) {
                    view.getProblemDetailFailure(errorMsg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onDestroy() {
        detachView();
    }
}
