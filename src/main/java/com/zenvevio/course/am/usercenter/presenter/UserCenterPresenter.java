/*
 * Requests the user center data. The lesson ids from SaveTestReportUtil.readTestReportLessonIds
 * are sent as lessonIds, together with the common parameters, through mobileApiService.userCenter.
 * When view is not null, the UserCenterBean result or the failure message goes to the
 * UserCenterView.
 */
package com.zenvevio.course.am.usercenter.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.db.bean.UserCenterBean;
import com.zenvevio.course.am.studyrecord.util.SaveTestReportUtil;
import com.zenvevio.course.am.usercenter.view.UserCenterView;

import java.util.HashMap;
import java.util.Map;

public class UserCenterPresenter extends BasePresenter<UserCenterView> {

    public UserCenterPresenter(UserCenterView view) {
        super(view);
    }

    //获取用户信息
    public void getUserInfo(){
        HashMap<String,Object> map = new HashMap<>();
        // The saved test report lesson ids are read at call time, so each request carries whatever
        // is stored at that moment, put into the map as returned.
        map.put("lessonIds", SaveTestReportUtil.readTestReportLessonIds());
        Map<String, Object> commonParams = ZenveVioRequestParamsUtils.addCommonParams(map);

        addSubscription(mobileApiService.userCenter(commonParams),new ApiCallBack<UserCenterBean>() {

            @Override
            public void onSuccess(UserCenterBean res, String message) {
                if (view != null) {
                    view.getUserInfoSuccess(res);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (view != null) {
                    view.getUserInfoFailed(errorMsg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
