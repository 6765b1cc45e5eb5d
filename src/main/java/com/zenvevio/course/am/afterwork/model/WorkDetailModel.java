/*
 * Extends the common data-loading contract with three requests that all report through
 * WorkDetailListener. They upload an answer picture as an OkHttp RequestBody, submit an
 * AnswerBean, and modify through a param map.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.AnswerBean;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface WorkDetailModel extends CommonModel {
    void answerPicUpload(Context context, HashMap<String, Object> param, RequestBody file, WorkDetailListener listener);
    void answer(Context context, AnswerBean bean, WorkDetailListener listener);
    void modify(Context context, HashMap<String, Object> param, WorkDetailListener listener);

}
