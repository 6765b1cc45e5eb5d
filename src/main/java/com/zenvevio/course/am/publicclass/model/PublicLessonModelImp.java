/*
 * Implements the lesson model by forwarding each call to the matching static request in
 * NetworkWrapperAppLib and adapting its ApiCallBack to the caller's listener. On success the
 * parsed bean goes to showContent or exchangeSuccess. On failure only the message is passed on,
 * and the error code is dropped. No method does anything in onFinish. The class keeps no state of
 * its own.
 */
package com.zenvevio.course.am.publicclass.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.publicclass.bean.ExchangeBean;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;
import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;
import com.zenvevio.course.am.publicclass.bean.RecordLessonBean;

import java.util.HashMap;

public class PublicLessonModelImp implements PublicLessonModel {

    @Override
    public void publicLessonData(Context context, HashMap<String, Object> map, final PublicLessonListener listener) {
        // The list and my-lesson requests share the PublicLessonBean type and the same listener
        // methods, so the callback alone does not show which request produced the data.
        NetworkWrapperAppLib.publicLessonData(context, map, new ApiCallBack<PublicLessonBean>() {


            @Override
            public void onSuccess(PublicLessonBean model, String msg) {
                listener.showContent(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.showFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void myLessonData(Context context, HashMap<String, Object> map, final PublicLessonListener listener) {
        NetworkWrapperAppLib.myLessonData(context, map, new ApiCallBack<PublicLessonBean>() {

            @Override
            public void onSuccess(PublicLessonBean model, String msg) {
                listener.showContent(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.showFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void lessonDetail(Context context, HashMap<String, Object> map, final LessonDetailListener listener) {
        // The map is passed through unchanged, and the detail request goes to the wrapper's
        // publicLessonDetail.
        NetworkWrapperAppLib.publicLessonDetail(context, map, new ApiCallBack<LessonDetailBean>() {


            @Override
            public void onSuccess(LessonDetailBean model, String msg) {
                listener.showContent(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.showFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void freeInsert(Context context, HashMap<String, Object> map) {
        // The raw ApiCallBack ignores success, failure and finish, so callers get no signal of how
        // freeAdd ended.
        NetworkWrapperAppLib.freeAdd(context, map, new ApiCallBack() {
            @Override
            public void onSuccess(Object model, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void exchangeLesson(Context context, HashMap<String, Object> map, final LessonDetailListener listener) {
        // Exchange results use the separate exchangeSuccess and exchangeFail methods, which keeps
        // them apart from the detail-load results on the same listener.
        NetworkWrapperAppLib.exchangeLesson(context, map, new ApiCallBack<ExchangeBean>() {
            @Override
            public void onSuccess(ExchangeBean model, String msg) {
                listener.exchangeSuccess(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.exchangeFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void recordPlayLesson(RecordLessonBean bean) {
        // Like freeInsert, this reports nothing back. The bean itself is the request payload
        // instead of a parameter map, and no Context is passed.
        NetworkWrapperAppLib.recordPlayLesson(bean, new ApiCallBack() {
            @Override
            public void onSuccess(Object model, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
