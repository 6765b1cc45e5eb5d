/*
 * Loads the question list for a practice session: getData adds common params to the caller's map,
 * requests showIndex through addSubscription, and hands the TopicShowIndexBean or the error
 * message to the DoTopicView.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.TopicShowIndexBean;
import com.zenvevio.course.am.afterwork.view.DoTopicView;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.HashMap;
import java.util.Map;

public class DoTopicPresenter extends BasePresenter<DoTopicView> {

    public DoTopicPresenter(Context context, DoTopicView view) {
        // Unlike some presenters here, this one also passes a Context to the BasePresenter
        // constructor.
        super(context, view);
    }

    /**
     * 拉取试题列表
     */
    public void getData(HashMap<String, Object> pams) {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(pams);
        addSubscription(mobileApiService.showIndex(map), new ApiCallBack<TopicShowIndexBean>() {
            @Override
            public void onSuccess(TopicShowIndexBean data, String message) {
                // A null view means the result is discarded instead of delivered.
                if (view != null) {
                    view.showContent(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (view != null) {
                    view.onFail(message);
                }
            }
        });
    }

}
