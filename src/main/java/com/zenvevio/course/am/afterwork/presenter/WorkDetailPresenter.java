/*
 * Contract for a work-detail presenter. It covers four requests: loading data, uploading an answer
 * picture as an OkHttp RequestBody with a parameter map, submitting an AnswerBean, and sending a
 * modify request.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.AnswerBean;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface WorkDetailPresenter {

    void getData(Context context,HashMap<String,Object> paramsMap);

    void picUpload(Context context, HashMap<String, Object> parameter, RequestBody body);

    void answer(Context context, AnswerBean parameter);

    void modify(Context context, HashMap<String, Object> parameter);

}
