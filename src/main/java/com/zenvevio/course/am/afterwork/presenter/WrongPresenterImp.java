/*
 * Loads wrong-question data in two ways: getData calls the wrong endpoint and getKnowledges calls
 * wrongKonwledges. Both add common params to the caller's map, go through addSubscription, and
 * report a WrongBean or failure message to the same showContent and showFail methods on the
 * WrongView.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.zenvevio.course.am.afterwork.view.WrongView;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.HashMap;
import java.util.Map;

public class WrongPresenterImp extends BasePresenter<WrongView> {

    public WrongPresenterImp(WrongView view) {
        super(view);
    }

    /**
     * 获取数据
     */
    public void getData(Context context,HashMap<String, Object> pams) {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(pams);
        addSubscription(mobileApiService.wrong(map), new ApiCallBack<WrongBean>() {
            @Override
            public void onSuccess(WrongBean data, String message) {
                // A null view drops the response; otherwise it goes to showContent unchanged.
                if (view != null) {
                    view.showContent(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.showFail(message);
                }
            }

            // Nothing happens on finish; the success and failure callbacks carry all results.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Because both methods call the same view methods with the same bean type, the view cannot
     * tell from the callback which request produced the data.
     */
    public void getKnowledges(Context context,HashMap<String, Object> pams) {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(pams);
        addSubscription(mobileApiService.wrongKonwledges(map), new ApiCallBack<WrongBean>() {
            @Override
            public void onSuccess(WrongBean data, String message) {
                if (view != null) {
                    view.showContent(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.showFail(message);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
