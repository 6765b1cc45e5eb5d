/*
 * Submits one feedback entry. The author name and content go into a map,
 * ZenveVioRequestParamsUtils.addCommonParams turns that map into the request parameters, and the
 * mobileApiService.feedback call is registered through addSubscription. The callback passes the
 * success result or the failure message to the FeedbackView, and skips the call when view is null.
 */
package com.zenvevio.course.am.usercenter.presenter;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.usercenter.view.FeedbackView;

import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    //提交意见反馈
    public void submitFeedback(String authorName, String content){
        HashMap<String,Object> map = new HashMap<>();
        map.put("authorName",authorName);
        map.put("content",content);
        Map<String, Object> commonParams = ZenveVioRequestParamsUtils.addCommonParams(map);
        addSubscription(mobileApiService.feedback(commonParams),new ApiCallBack<BaseBean>() {

            @Override
            public void onSuccess(BaseBean res, String message) {
                if (view != null){
                    view.onSubmitSuccess(res);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (view != null){
                    // Only the error message reaches the view; errorCode is dropped here.
                    view.onSubmitFailed(errorMsg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
