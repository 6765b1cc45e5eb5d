/*
 * Builds request parameters for the study-partner screens and sends them through the inherited
 * mobileApiService with addSubscription. Each method puts its own values into a map and merges in
 * the shared parameters from ZenveVioRequestParamsUtils.addCommonParams before calling the API.
 * getFocusList delivers its outcome to the PartnerView held by the base presenter. focusPartner
 * instead passes the caller's callback straight through, so the caller handles the result.
 */
package com.zenvevio.course.am.studypartner.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.studypartner.bean.PartnerFocusListBean;
import com.zenvevio.course.am.studypartner.view.PartnerView;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.HashMap;
import java.util.Map;

public class PartnerPresenter extends BasePresenter<PartnerView> {


    public PartnerPresenter(Context context, PartnerView signView) {
        super(context, signView);
    }

    public void getFocusList(int pageNum, int pageSize, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", type);
        Map<String, Object> maps = ZenveVioRequestParamsUtils.addCommonParams(params);
        // Both callbacks check for a null view, so a response that arrives when no view is held is
        // dropped. onFinish does nothing, so cleanup on completion belongs to the view.
        addSubscription(mobileApiService.getFocusList(maps), new ApiCallBack<PartnerFocusListBean>() {
                    @Override
                    public void onSuccess(PartnerFocusListBean response, String message) {
                        if (view != null) {
                            view.getFocusListSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (view != null) {
                            view.getFocusListFail(msg);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 伙伴关注和取消
     */
    public void focusPartner(int stuIdFocus, int type, ApiCallBack<Integer> callBack) {
        // The callback is handed to addSubscription unchanged. Any null-view checks and success,
        // failure or finish handling must therefore be written by the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("stuIdFocus", stuIdFocus);
        params.put("type", type);
        Map<String, Object> maps = ZenveVioRequestParamsUtils.addCommonParams(params);
        addSubscription(mobileApiService.focusPartner(maps), callBack);
    }

}
