/*
 * Adapts two NetworkWrapperAppLib calls to AnswerSubjectListener by wrapping each in an RxJava
 * Subscriber. Stream completion and errors go to the matching listener hooks. Each emitted bean
 * becomes a success or failure callback. The two requests use separate hook sets, so one listener
 * can tell their outcomes apart.
 */
package com.zenvevio.course.am.qusetionBank.model.imp;

import android.content.Context;

import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.qusetionBank.bean.AnswerSubjectBean;
import com.zenvevio.course.am.qusetionBank.bean.WrongRemoveBean;
import com.zenvevio.course.am.qusetionBank.model.AnswerSubjectListener;
import com.zenvevio.course.am.qusetionBank.model.AnswerSubjectModel;

import rx.Subscriber;

public class AnswerSubjectModelImp implements AnswerSubjectModel {
    @Override
    public void answerSubject(Context mContext, String phaseSubjectId, int subjectId, int subjectState, String imgUrl,AnswerSubjectListener listener) {
        // The arguments are passed through in order, so the caller's positions decide what the
        // network call receives.
        NetworkWrapperAppLib.answerSubject(mContext, phaseSubjectId, subjectId, subjectState, imgUrl, new Subscriber<AnswerSubjectBean>() {
            @Override
            public void onCompleted() {
                listener.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                listener.onNextErro(e);
            }

            // Every emitted bean goes straight to answerSubjectSuccess with no null or code check,
            // unlike removeWrong.
            @Override
            public void onNext(AnswerSubjectBean answerSubjectBean) {
                listener.answerSubjectSuccess(answerSubjectBean);

            }
        });
    }

    @Override
    public void removeWrong( Context mContext, String phaseSubjectId,int subjectState,AnswerSubjectListener listener) {
        // Under the RxJava contract the stream ends with either onCompleted or onError, so only
        // one of the two remove-terminal hooks fires per request.
        NetworkWrapperAppLib.wrongRemove(mContext, phaseSubjectId, subjectState, new Subscriber<WrongRemoveBean>() {
            @Override
            public void onCompleted() {
                listener.removeWrongonCompleted();
            }

            @Override
            public void onError(Throwable e) {
                listener.removeWrongonNextErro(e);
            }

            @Override
            public void onNext(WrongRemoveBean wrongRemoveBean) {
                // A null bean produces no success or failure callback; only the terminal hook
                // follows.
                if (wrongRemoveBean != null) {
                    // Code 1 counts as success. Any other code passes the server's message to
                    // removeWrongFailure.
                    if (wrongRemoveBean.getCode() == 1) {
                        listener.removeWrongSuccess(wrongRemoveBean);
                    } else {
                        listener.removeWrongFailure(wrongRemoveBean.getMessage());
                    }
                }
            }
        });
    }
}
