/*
 * Fetches score data through the network wrapper and hands each outcome to the caller's listener.
 */
package com.zenvevio.course.am.usercenter.myintergral.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;

import rx.Subscriber;

public class IntegralModelmp implements IntegralModel {
    @Override
    public void getScore(Context mContext, String pageNo, String type, final OnGetScoreListener listener) {
        // The subscriber turns the RxJava callbacks into listener calls, and onCompleted does
        // nothing.
        NetworkWrapperAppLib.getScorList(mContext, pageNo, type, new Subscriber<GetScoreBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any error, whatever its cause, reaches the listener as one fixed user-facing
                // message instead of the exception.
                listener.OnFail("网络出现问题,请稍后再试");
            }

            @Override
            public void onNext(GetScoreBean detailBean) {
                listener.onGetSuccess(detailBean);
            }
        });
    }

}
