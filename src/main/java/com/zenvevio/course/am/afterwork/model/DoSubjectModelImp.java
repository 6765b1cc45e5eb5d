/*
 * Fetches the subject list through NetworkWrapperAppLib.homeWorkIndex and reports the outcome
 * through CallBackDataListener. A response with code "1" delivers its data to getDataSuccess, and
 * any other code sends the server message to onFail. A transport error sends a fixed failure text
 * to onFail. A null response reaches neither callback, and onCompleted does nothing.
 */
package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import com.zenvevio.course.am.afterwork.bean.DoSubjectBean;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.cyvozo.lib.basic.basecomponents.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Subscriber;

public class DoSubjectModelImp implements CommonModel {

    @Override
    public void getData(Context context, HashMap<String, Object> map, final CallBackDataListener listener) {
        NetworkWrapperAppLib.homeWorkIndex(context, map, new Subscriber<BaseBean<ArrayList<DoSubjectBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The throwable is dropped, so the caller always gets the same fixed message for
                // any network or parse error.
                listener.onFail("请求失败,请稍后再试");
            }

            @Override
            public void onNext(BaseBean<ArrayList<DoSubjectBean>> bean) {

                // A null bean produces no callback at all, so the listener never hears back for
                // that response.
                if (bean != null) {
                    // Writing the constant first means a null code compares as false and goes to
                    // onFail instead of throwing.
                    if ("1".equals(bean.getCode())) {
                        listener.getDataSuccess(bean.getData());
                    } else {
                        listener.onFail(bean.getMessage());
                    }
                }
            }
        });

    }
}
