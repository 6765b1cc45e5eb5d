/*
 * Loads one homework's detail for the answer overview: getData passes the caller's params through
 * addCommonParams, sends the result to homeWorkDetail via addSubscription, and forwards the
 * SheetResultBean or the failure message to the view.
 */
package com.zenvevio.course.am.afterwork.presenter;

import com.zenvevio.course.am.afterwork.bean.SheetResultBean;
import com.zenvevio.course.am.afterwork.view.AnswerOverviewView;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.HashMap;
import java.util.Map;

public class AnswerOverviewPresenterImpl extends BasePresenter<AnswerOverviewView> {

    public AnswerOverviewPresenterImpl(AnswerOverviewView view) {
        super(view);
    }

    /**
     * 拉取作业详情
     */
    public void getData(HashMap<String, Object> pams) {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(pams);
        addSubscription(mobileApiService.homeWorkDetail(map), new ApiCallBack<SheetResultBean>() {
            @Override
            public void onSuccess(SheetResultBean data, String message) {
                // The inherited view field is checked before use in each callback, so with a null
                // view the result is silently dropped.
                if (view != null) {
                    view.showContent(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (view != null) {
                    // Only the message goes to the view; errorCode is ignored.
                    view.onFail(message);
                }
            }
        });
    }

}
