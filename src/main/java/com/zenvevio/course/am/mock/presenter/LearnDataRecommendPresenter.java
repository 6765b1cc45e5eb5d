/*
 * Requests one page of recommended learning materials for a phase, with a fixed page size. It
 * passes either the LearnDataRecommendBean or the failure message to LearnDataRecommendView. It
 * calls the same recommend endpoint as LearnDataPresenter.getRecommendData but reports to a
 * different view type.
 */
package com.zenvevio.course.am.mock.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;
import com.zenvevio.course.am.mock.ui.view.LearnDataRecommendView;

import java.util.HashMap;
import java.util.Map;

public class LearnDataRecommendPresenter extends BasePresenter<LearnDataRecommendView> {

    public LearnDataRecommendPresenter(LearnDataRecommendView view) {
        super(view);
    }


    /***
     * 推荐学资
     */
    public void getRecommendData(int pageNo,String phaseCode){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", pageNo);
        // The page size is fixed at ten and stored as the String "10". LearnDataPresenter sends
        // its page size to this endpoint as an int.
        paramsMap.put("pageSize","10");
        paramsMap.put("phaseCode", phaseCode);
        // Common parameters are merged in last, and the returned map is what gets sent.
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(paramsMap);
        addSubscription(mobileApiService.getLearnDataRecommend(map), new ApiCallBack<LearnDataRecommendBean>() {
            @Override
            public void onSuccess(LearnDataRecommendBean data, String msg) {
                // When view is null, both success and failure results are dropped silently.
                if(view!=null){
                    view.getRecommendDataSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Only the message is forwarded. The failure code is discarded.
                if(view!=null){
                    view.getRecommendDataFail(msg);
                }
            }
        });
    }
}
