/*
 * Runs the evaluation and course-type requests for the presenter through NetworkWrapper and
 * NetworkWrapperAppLib, then turns each reply into calls on the supplied OnLoadListener. Nothing
 * is kept between calls; each method wraps its listener in a fresh callback, so results arrive
 * only when the network layer delivers them.
 */
package com.zenvevio.course.am.currentlesson.model;

import android.content.Context;

import com.google.gson.JsonArray;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.mycourses.bean.CoursesTypeDataBean;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.EvaluateBean;
import com.zenvevio.lib.signal.bean.JudgeLessonBean;

import java.util.HashMap;

import rx.Subscriber;

public class LessonModelmp implements LessonModel {
    public LessonModelmp(){

    }
    /**
     * The listener hears back only through onShowSuccess when the reply code is "0", or through
     * OnFail on a transport error, so any other code produces no callback at all.
     */
    @Override
    public void loadData(Context contxt,String les_type,String mobile,String password,final OnLoadListener listener) {
        NetworkWrapper.showevaluate(contxt,les_type,mobile,password,new Subscriber<EvaluateBean>() {
            @Override
            public void onCompleted() {
                Log.d("onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is only logged, and the listener always gets the same fixed
                // network-failure text rather than e's message.
                listener.OnFail("网络访问出现问题");
                Log.d("Test", e + "");
            }

            @Override
            public void onNext(EvaluateBean evaluateBean) {
                Log.d("Test", "onnext");
                String code = evaluateBean.getCode();
                if ("0".equals(code)) {
                    listener.onShowSuccess(evaluateBean);
                    }
                }
        });
    }

    /**
     * Sends evaluate_info for lesson les_Id; no branch below calls onShowSuccess, so replies reach
     * the listener only as text.
     */
    @Override
    public void addEvaluate(Context mcontext, String les_Id, String les_type, JsonArray evaluate_info,String mobile,String password, final OnLoadListener listener) {
        NetworkWrapper.addevaluate(mcontext, les_Id, les_type, evaluate_info,mobile,password,new Subscriber<JudgeLessonBean>() {
            @Override
            public void onCompleted() {
                Log.d("onCompleted()");
            }

            @Override
            public void onError(Throwable e) {
                listener.OnFail("网络访问出现问题");
                Log.d("Test", e + "");
            }

            @Override
            public void onNext(JudgeLessonBean evaluateBean) {
                Log.d("Test", "onnext");
                String code = evaluateBean.getCode();
                // Code "0" and any other code are handled alike: a reply with msg ["x"] yields
                // OnFail("x"), while a null or empty msg list ends silently.
                if ("0".equals(code)) {
                    if (evaluateBean.getMsg() != null&&evaluateBean.getMsg().size()>0) {

                        listener.OnFail(evaluateBean.getMsg().get(0));
                    }

                } else if (evaluateBean.getMsg() != null && evaluateBean.getMsg().size() > 0) {
                    listener.OnFail(evaluateBean.getMsg().get(0));
                }
            }
        });
    }

    /**
     * Failures here go to onCourseFail with the msg given by ApiCallBack instead of a fixed text,
     * and onFinish does nothing.
     */
    @Override
    public void getCoursesType(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener) {
        NetworkWrapperAppLib.getCoursesType(context, map, new ApiCallBack<CoursesTypeDataBean>() {
            @Override
            public void onSuccess(CoursesTypeDataBean model, String msg) {
                onLoadListener.onCourseSuccess(model);
            }

            @Override
            public void onFailure(String code, String msg) {
                onLoadListener.onCourseFail(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
