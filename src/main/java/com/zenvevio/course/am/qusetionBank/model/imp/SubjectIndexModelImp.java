/*
 * Wraps the subject index network call in an RxJava Subscriber and forwards the outcomes to
 * SubjectIndexListener. Stream completion and errors pass through unchanged, and each emitted bean
 * is sorted into success or failure by its code.
 */
package com.zenvevio.course.am.qusetionBank.model.imp;

import android.content.Context;

import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.qusetionBank.bean.SubjectIndexBean;
import com.zenvevio.course.am.qusetionBank.model.SubjectIndexListener;
import com.zenvevio.course.am.qusetionBank.model.SubjectIndexModel;

import rx.Subscriber;

public class SubjectIndexModelImp implements SubjectIndexModel {
    @Override
    public void subjectIndex(Context mContext,SubjectIndexListener listener) {
        NetworkWrapperAppLib.subjectIndex(mContext, new Subscriber<SubjectIndexBean>() {
            @Override
            public void onCompleted() {
                listener.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                listener.onNextErro(e);
            }

            @Override
            public void onNext(SubjectIndexBean subjectIndexBean) {
                // A null bean triggers neither success nor failure. Code 1 means success, and any
                // other code forwards the bean's message.
                if (subjectIndexBean!=null){
                    if (subjectIndexBean.getCode()==1){
                        listener.subjectIndexSuccess(subjectIndexBean);
                    }else {
                        listener.subjectIndexFailure(subjectIndexBean.getMessage());
                    }
                }
            }
        });

    }
}
