/*
 * Both lesson requests share one subscription path. publicLessonData and myLessonData build their
 * Observable from mobileApiService after adding the common parameters. lessonData then subscribes
 * it and routes the PublicLessonBean to showSuccessData, or the error text to showFailData, only
 * while a view is attached.
 */
package com.zenvevio.course.am.publicclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;
import com.zenvevio.course.am.publicclass.view.PublicLessonView;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the public lessons (old public class tab) and the user's own lesson data for the view.
 */
public class PublicLessonPresenterImp extends BasePresenter<PublicLessonView> implements PublicLessonPresenter {
    public PublicLessonPresenterImp(PublicLessonView view){
        super(view);
    }

    @Override
    public void publicLessonData(Context context, HashMap<String, Object> map) {
        // The common parameters are merged inline, which is the same step the HashMap overload of
        // myLessonData takes.
        lessonData(mobileApiService.publicLessonData(ZenveVioRequestParamsUtils.addCommonParams(map)));
    }

    @Override
    public void myLessonData(Context context, HashMap<String, Object> map) {
        // The call resolves to the single-argument overload because the argument lists differ, so
        // this is delegation, not recursion.
        myLessonData(map);
    }

    public void myLessonData(HashMap<String,Object> map){
        Map<String,Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        lessonData(mobileApiService.myLessonData(params));
    }

    /**
     * Both requests feed the same callbacks, so the view gets identical calls whichever request
     * produced the data. If both are in flight, results arrive in completion order and the later
     * showSuccessData call comes last.
     */
    private void lessonData(Observable<BaseBean<PublicLessonBean>> lessons) {
        addSubscription(lessons,
                new ApiCallBack<PublicLessonBean>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(PublicLessonBean publicLessonBean, String message) {
                        if (view != null){
                            view.showSuccessData(publicLessonBean);
                        }
                    }

                    @Override
                    public void onFailure(String message, String ex) {
                        if (view != null){
                            view.showFailData(ex);
                        }
                    }
                });
    }
}
