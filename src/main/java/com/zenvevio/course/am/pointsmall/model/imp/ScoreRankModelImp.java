/*
 * Loads the score ranking through NetworkWrapperAppLib and maps the RxJava Subscriber callbacks
 * onto a ScoreRankListener. Unlike the other models here, it forwards stream completion and passes
 * the raw Throwable on error. A code of "1" counts as success.
 */
package com.zenvevio.course.am.pointsmall.model.imp;

import android.content.Context;

import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.pointsmall.bean.ScoreRankBean;
import com.zenvevio.course.am.pointsmall.model.ScoreRankModel;
import com.zenvevio.course.am.pointsmall.model.listener.ScoreRankListener;

import rx.Subscriber;

public class ScoreRankModelImp implements ScoreRankModel {
    @Override
    public void getScoreRank(Context context, ScoreRankListener listener) {

        NetworkWrapperAppLib.scoreRank(context, new Subscriber<ScoreRankBean>() {
            @Override
            public void onCompleted() {
                // Forwarded so the listener can end a loading state after onNext has reported the
                // result.
                listener.scoreRankOnCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The error object is passed on unchanged, leaving the message text to the
                // listener.
                listener.scoreRankNextErro(e);
            }

            @Override
            public void onNext(ScoreRankBean scoreRankBean) {
                if(scoreRankBean!=null){
                    if(scoreRankBean.getCode().equals("1")){
                        listener.scoreRankSuccess(scoreRankBean);
                    }else {
                        listener.scoreRankFailure(scoreRankBean.getMessage());
                    }
                }else{
                    // A null body is reported through the same failure callback as a server
                    // rejection, with a fixed retry text.
                    listener.scoreRankFailure("请求失败,请稍后再试");
                }

            }
        });
    }
}
