/*
 * Fetches the report URL for one lesson. The lesson id and type are put into a map and merged with
 * the common parameters, then sent through addSubscription. The returned bean or the failure
 * message goes to GetReportAccessView, unless the view is null.
 */
package com.zenvevio.course.am.mycourses.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.mycourses.view.GetReportAccessView;
import com.zenvevio.course.am.webview.bean.FormalCoursesReportBean;

import java.util.HashMap;
import java.util.Map;

public class GetReportAccessPresenter extends BasePresenter<GetReportAccessView> {

    public GetReportAccessPresenter(Context context, GetReportAccessView view) {
        super(context, view);
    }

    public void getReportUrl(long lessonId, int type) {
        // A raw map is used so the boxed long id and int type can be passed to addCommonParams.
        // For example, getReportUrl(15L, 1) sends lessonId=15 and lessonType=1.
        Map map = new HashMap();
        map.put("lessonId", lessonId);
        map.put("lessonType", type);
        Map<String, Object> paramsMap = ZenveVioRequestParamsUtils.addCommonParams(map);
        addSubscription(mobileApiService.lessonReportUrl(paramsMap), new ApiCallBack<FormalCoursesReportBean>() {
            @Override
            public void onSuccess(FormalCoursesReportBean bean, String msg) {
                if (view != null) {
                    view.getUrlSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) {
                    view.getUrlFailed(msg);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
