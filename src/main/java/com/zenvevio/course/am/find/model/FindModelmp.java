/*
 * Runs both requests through NetworkWrapper with RxJava subscribers and turns each result into
 * listener calls. A bean whose code is "1" goes to the matching success callback. Any other code
 * passes the server message to OnFail. A transport error calls OnFail with a fixed message and
 * then onLoadError, and onCompleted does nothing.
 */
package com.zenvevio.course.am.find.model;

import android.content.Context;

import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.find.FindContentBean;
import com.zenvevio.lib.signal.bean.find.HeadCommonBean;

import rx.Subscriber;

public class FindModelmp implements FindModel {
    @Override
    public void loadData(Context contxt,boolean isFirtLoad,final OnLoadListener listener) {
        // isFirtLoad is not passed on, so first loads and later loads send the same request.
        NetworkWrapper.OpenClazz(contxt,new Subscriber<HeadCommonBean>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // OnFail runs before onLoadError, so the listener gets the message first and the
                // error signal second.
                listener.OnFail("网络出现异常，请稍后再试");
                listener.onLoadError();
            }
            @Override
            public void onNext(HeadCommonBean detailBean) {
                Log.d("Test","onnext");
                // A null bean triggers no callback at all, so the listener hears nothing for that
                // emission.
                if (detailBean!=null){
                    if ("1".equals(detailBean.getCode())) {
                        listener.onSuccess(detailBean);
                    }else {
                        listener.OnFail(detailBean.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadContent(Context contxt, String cid, int pageNo, final OnLoadListener listener) {
        NetworkWrapper.openContent(contxt,cid,pageNo, new Subscriber<FindContentBean>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                listener.OnFail("网络出现异常，请稍后再试");
                listener.onLoadError();
            }
            @Override
            public void onNext(FindContentBean detailBean) {
                Log.d("Test","onnext");
                if (detailBean!=null){
                    // Only the exact string "1" counts as success; a null code fails the equals
                    // check on the literal and goes to OnFail.
                    if ("1".equals(detailBean.getCode())) {
                        listener.onContentSuccess(detailBean);
                    }else {
                        listener.OnFail(detailBean.getMessage());
                    }
                }
            }
        });
    }


}
