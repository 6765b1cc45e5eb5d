/*
 * Fetches the user's recent learning items and passes either the list or the server's failure
 * message to LearnDataHistoryView.
 */
package com.zenvevio.course.am.mock.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.mock.bean.LearnDataBean;
import com.zenvevio.course.am.mock.ui.view.LearnDataHistoryView;

import java.util.List;
import java.util.Map;

public class LearnDataHistoryPresenter extends BasePresenter<LearnDataHistoryView> {
    public LearnDataHistoryPresenter(LearnDataHistoryView view) {
        super(view);
    }

    /**
     *获取最近学习信息
     */
    public void  getLearnData(){
        // No call-specific keys are added, so the request carries only what addCommonParams
        // returns.
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams();
        // The response is typed as a flat list of ListBean entries, not as a whole LearnDataBean
        // page.
        addSubscription(mobileApiService.getLearnDataRecent(map), new ApiCallBack<List<LearnDataBean.StudyInfoVOPageBean.ListBean>>() {
            @Override
            public void onSuccess(List<LearnDataBean.StudyInfoVOPageBean.ListBean> datas, String msg) {
                // The view is forwarded to only when the field is non-null; otherwise the result
                // is dropped.
                if(view!=null){
                    view.getDataSuccess(datas);
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                // Only msg reaches the view. The failure code is ignored.
                if(view!=null){
                    view.getDataFail(msg);
                }
            }

        });
    }
}
