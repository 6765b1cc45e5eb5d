/*
 * Requests the courseware file address for one lesson and reports the outcome to the attached
 * ImagePageView. getCourseWare puts lessonId and lessonUid into a map and lets
 * ZenveVioRequestParamsUtils add the shared request parameters. It then hands the getFileUrl call
 * and its callback to addSubscription. The callback forwards either the CourseWareBean or the
 * failure message to the view.
 */
package com.zenvevio.course.am.reviewlesson.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.download.bean.CourseWareBean;
import com.zenvevio.course.am.reviewlesson.view.ImagePageView;

import java.util.HashMap;
import java.util.Map;

public class ImagePagePresenter extends BasePresenter<ImagePageView> {
    public ImagePagePresenter(ImagePageView view) {
        super(view);
    }

    public void getCourseWare(String lessonId, String lessonUid) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("lessonId", lessonId);
        paramsMap.put("lessonUid", lessonUid);
        // The two lesson keys are added before the common parameters, so the map handed to
        // getFileUrl carries both kinds.
        Map<String, Object> stringObjectMap = ZenveVioRequestParamsUtils.addCommonParams(paramsMap);
        addSubscription(mobileApiService.getFileUrl(stringObjectMap), new ApiCallBack<CourseWareBean>() {
            @Override
            public void onSuccess(CourseWareBean courseWareBean, String msg) {
                // A response that arrives while no view is attached is dropped instead of throwing
                // a NullPointerException; onFailure uses the same guard.
                if (view != null) {
                    view.getCourseWareSuccess(courseWareBean);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) {
                    view.getCourseWareFail(msg);
                }
            }
        });
    }
}
