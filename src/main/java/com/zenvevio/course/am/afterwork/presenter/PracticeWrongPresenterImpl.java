/*
 * Loads the practice wrong-question list: getData adds common params to the caller's map, calls
 * practiceWrong through addSubscription, and passes the PracticeWrongBean or the failure message
 * to the PracticeWrongView.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.afterwork.view.PracticeWrongView;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;

import java.util.HashMap;
import java.util.Map;

public class PracticeWrongPresenterImpl extends BasePresenter<PracticeWrongView> {

    public PracticeWrongPresenterImpl(PracticeWrongView view) {
        // Only the view reaches BasePresenter; no Context is given here.
        super(view);
    }

    /**
     * 获取数据
     */
    public void getData(Context context,HashMap<String, Object> pams) {
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(pams);
        addSubscription(mobileApiService.practiceWrong(map), new ApiCallBack<PracticeWrongBean>() {
            @Override
            public void onSuccess(PracticeWrongBean data, String message) {
                // A null view means the response is discarded; otherwise it is shown as received.
                if (view != null) {
                    view.showContent(data);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if (view != null) {
                    // Only the message is forwarded; errorCode is dropped.
                    view.showFail(message);
                }
            }
        });
    }

}
