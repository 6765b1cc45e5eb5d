/*
 * Bridges the subject time API call to a SubjectTimeListener. getSubjectTime hands
 * NetworkWrapperAppLib an ApiCallBack that passes a successful list on unchanged. On failure it
 * forwards only the message and drops the code. onFinish does nothing, so any cleanup has to
 * happen in the listener callbacks.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.usercenter.bean.SubjectTimeBean;

import java.util.ArrayList;

public class SubjectTimeModelImp {

    public void getSubjectTime(Context context, final SubjectTimeListener listener) {
        NetworkWrapperAppLib.subjectTime(context, new ApiCallBack<ArrayList<SubjectTimeBean>>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(ArrayList<SubjectTimeBean> model,String msg) {
                listener.subjectTimeSuccess(model);
            }

            @Override
            public void onFailure(String code,String msg) {
                listener.subjectTimeFail(msg);
            }
        });
    }
}
