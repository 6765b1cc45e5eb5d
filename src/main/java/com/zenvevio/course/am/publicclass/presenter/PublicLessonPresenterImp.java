package com.zenvevio.course.am.publicclass.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;
import com.zenvevio.course.am.publicclass.view.PublicLessonView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's own lesson data for the view.
 */
public class PublicLessonPresenterImp extends BasePresenter<PublicLessonView> {
    public PublicLessonPresenterImp(PublicLessonView view){
        super(view);
    }

    /**
     * The common params are merged into map before the request.
     */
    public void myLessonData(HashMap<String,Object> map){
        Map<String,Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        addSubscription(mobileApiService.myLessonData(params),
                new ApiCallBack<PublicLessonBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(PublicLessonBean publicLessonBean, String message) {
                        // The view may be gone when the response arrives.
                        if (view != null){
                            view.showSuccessData(publicLessonBean);
                        }
                    }

                    @Override
                    public void onFailure(String message, String ex) {
                        if (view != null){
                            // Passes ex to the view and ignores message.
                            view.showFailData(ex);
                        }
                    }
                });
    }
}
