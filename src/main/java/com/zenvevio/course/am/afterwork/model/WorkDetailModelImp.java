/*
 * Implements WorkDetailModel with one NetworkWrapperAppLib request per method and turns each
 * ApiCallBack into the matching listener call. getData loads a single homework as a QuestionBean
 * for the common listener, and the other methods report to WorkDetailListener. No method keeps
 * state between calls, and every onFinish is empty, so callers rely only on the success and
 * failure callbacks. answer is the only method where the response code decides which callback
 * fires.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.AnswerBean;
import com.zenvevio.course.am.afterwork.bean.QuestionBean;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

public class WorkDetailModelImp implements WorkDetailModel {

    @Override
    public void getData(Context ctx, HashMap<String, Object> param, final CallBackDataListener listener) {
        NetworkWrapperAppLib.singleHomeWork(ctx, param, new ApiCallBack<QuestionBean>() {
            @Override
            public void onSuccess(QuestionBean model, String message) {
                listener.getDataSuccess(model);
            }

            @Override
            public void onFailure(String responseCode, String message) {
                listener.onFail(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void answerPicUpload(Context context, HashMap<String, Object> param, RequestBody file, final WorkDetailListener listener) {
        // The upload result arrives as a String and goes to upLoadSuccess as the path. The param
        // map and RequestBody are passed through unchanged.
        NetworkWrapperAppLib.answerPicUpload(context, param, file, new ApiCallBack<String>() {
            @Override
            public void onSuccess(String model, String message) {
                listener.upLoadSuccess(model);
            }

            @Override
            public void onFailure(String responseCode, String message) {
                listener.upLoadFail(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void answer(Context context, AnswerBean bean, final WorkDetailListener listener) {
        NetworkWrapperAppLib.homeworkAnswer(context, bean, new ApiCallBack<ArrayList<Integer>>() {

            @Override
            public void onSuccess(ArrayList<Integer> index, String message) {
                listener.answerSuccess(index);
            }

            // A response code of exactly "2" sends the message to answerOver. Any other code goes
            // to answerFail, including null, because equals is called on the literal. For example,
            // code "2" calls answerOver and code "1" calls answerFail.
            @Override
            public void onFailure(String responseCode, String message) {
                if ("2".equals(responseCode)) {
                    listener.answerOver(message);
                } else {
                    listener.answerFail(message);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void modify(Context context, HashMap<String, Object> param, final WorkDetailListener listener) {
        NetworkWrapperAppLib.resetModify(context, param, new ApiCallBack<QuestionBean>() {
            @Override
            public void onSuccess(QuestionBean model, String message) {
                // The QuestionBean returned by resetModify is discarded, so the listener only
                // learns that the change succeeded.
                listener.modifySuccess();
            }

            @Override
            public void onFailure(String responseCode, String message) {
                listener.modifyFail(message);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
