/*
 * Loads wrong-answer knowledge points for practice: getData adds common params to the caller's
 * map, requests practiceWrongKonwledges through addSubscription, and delivers the
 * PracticeWrongBean or the failure message to the PracticeKnowledgeView.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.afterwork.view.PracticeKnowledgeView;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.HashMap;
import java.util.Map;

public class PracticeKnowledgePresenterImpl extends BasePresenter<PracticeKnowledgeView> {

    public PracticeKnowledgePresenterImpl(PracticeKnowledgeView view) {
        super(view);

    }

    /**
     * 获取数据
     */
    public void getData(Context context, HashMap<String, Object> pams) {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(pams);
        addSubscription(mobileApiService.practiceWrongKonwledges(map), new ApiCallBack<PracticeWrongBean>() {
            @Override
            public void onSuccess(PracticeWrongBean data, String message) {
                // Each callback checks the view first, so a null view drops the result.
                if (view != null) {
                    view.showContent(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (view != null) {
                    // Failures go to showFail, not onFail as in some sibling presenters, and carry
                    // only the message.
                    view.showFail(message);
                }
            }
        });
    }

}
