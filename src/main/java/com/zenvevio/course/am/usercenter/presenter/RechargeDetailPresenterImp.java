/*
 * Fetches recharge detail data. The caller's map goes through
 * ZenveVioRequestParamsUtils.addCommonParams and is sent with mobileApiService.rechargeDetail,
 * registered through addSubscription. A RechargeDetailDataBean goes to showSuccess, or only the
 * error message goes to showFail; both calls are skipped when view is null.
 */
package com.zenvevio.course.am.usercenter.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;
import com.zenvevio.course.am.usercenter.view.RechargeDetailView;

import java.util.HashMap;
import java.util.Map;

public class RechargeDetailPresenterImp extends BasePresenter<RechargeDetailView> {

    public RechargeDetailPresenterImp(RechargeDetailView view) {
        super(view);
    }

    /**
     * The caller builds the map, so it decides which query fields are sent; this method adds no
     * fields of its own.
     */
    public void rechargeDetail(HashMap<String,Object> map) {

        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);

        addSubscription(mobileApiService.rechargeDetail(params),new ApiCallBack<RechargeDetailDataBean>() {

            @Override
            public void onSuccess(RechargeDetailDataBean res, String message) {
                if (view != null){
                    view.showSuccess(res);
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (view != null){
                    view.showFail(errorMsg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
