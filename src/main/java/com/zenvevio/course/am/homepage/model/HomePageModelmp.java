/*
 * Requests home page data through the network wrapper and turns the subscriber callbacks into
 * OnLoadListener calls. A transport error becomes OnFail with an empty message, and each delivered
 * bean is routed by its code field.
 */
package com.zenvevio.course.am.homepage.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.homepage.bean.HomePageBean;
import com.zenvevio.lib.core.log.Log;

import rx.Subscriber;

public class HomePageModelmp implements HomePageModel {
    @Override
    public void loadData(Context contxt, boolean isFirstLoad, final OnLoadListener listener) {
        NetworkWrapperAppLib.homepage(contxt, new Subscriber<HomePageBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.OnFail("");
            }

            @Override
            public void onNext(HomePageBean detailBean) {
                Log.d("Test", "onnext");
                if (detailBean != null) {
                    // A code of "0" counts as failure and passes the server message on. Any other
                    // code, including null, counts as success. A null bean triggers neither
                    // callback.
                    if ("0".equals(detailBean.getCode())) {
                        listener.OnFail(detailBean.getMessage());
                    } else {
                        listener.onSuccess(detailBean);
                    }
                }
            }
        });
    }

}
