/*
 * Presenter for a lesson detail screen that sends four independent requests. publicLessonDetail
 * and exchangeLesson add the common parameters, subscribe through addSubscription and report to
 * the view through showSuccessData/showFailData and exchangeSuccess/exchangeFail. freeInsert sends
 * its request the same way but acts on neither outcome. recordPlayLesson hands a RecordLessonBean
 * to NetworkWrapperAppLib with callbacks that do nothing. The class keeps no state between calls,
 * so nothing here fixes an order among them.
 */
package com.zenvevio.course.am.publicclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.publicclass.bean.ExchangeBean;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;
import com.zenvevio.course.am.publicclass.bean.RecordLessonBean;
import com.zenvevio.course.am.publicclass.view.PublicLessonDetailView;

import java.util.HashMap;
import java.util.Map;

public class PublicLessonDetailPresenterImp extends BasePresenter<PublicLessonDetailView> {
    public PublicLessonDetailPresenterImp(PublicLessonDetailView view) {
        super(view);
    }

    public void publicLessonDetail(Context context, HashMap<String, Object> map) {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        addSubscription(mobileApiService.publicLessonDetail(params),
                new ApiCallBack<LessonDetailBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(LessonDetailBean lessonDetailBean, String message) {
                        if (view != null) {
                            // The detail bean goes to the view as received, and nothing happens
                            // when no view is attached.
                            view.showSuccessData(lessonDetailBean);
                        }
                    }

                    @Override
                    public void onFailure(String message, String ex) {
                        if (view != null) {
                            view.showFailData(ex);
                        }
                    }
                });
    }

    public void freeInsert(Context context, HashMap<String, Object> map) {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        // The response is not typed, and all three callbacks are empty, so the view hears neither
        // success nor failure of this call.
        addSubscription(mobileApiService.freeAdd(params),
                new ApiCallBack() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Object o, String message) {

                    }

                    @Override
                    public void onFailure(String message, String ex) {

                    }
                });
    }

    //换取课程
    public void exchangeLesson(Context context, HashMap<String, Object> map) {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        //发起一个观察者
        addSubscription(mobileApiService.exchangeLesson(params),
                new ApiCallBack<ExchangeBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(ExchangeBean exchangeBean, String message) {
                        if (view != null) {
                            view.exchangeSuccess(exchangeBean);
                        }
                    }

                    @Override
                    public void onFailure(String message, String ex) {
                        if (view != null) {
                            view.exchangeFail(ex);
                        }
                    }
                });
    }

    public void recordPlayLesson(RecordLessonBean recordLessonBeanparams){
        // This call bypasses addSubscription and the common-parameter merge; the bean goes to
        // NetworkWrapperAppLib as given. Its result is not reported anywhere.
        NetworkWrapperAppLib.recordPlayLesson(recordLessonBeanparams, new ApiCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Object o, String message) {

            }

            @Override
            public void onFailure(String message, String ex) {

            }
        });
    }
}
