/*
 * Wraps the subject info network call in an RxJava Subscriber and forwards events to
 * SubjectInfoListener. Completion and errors pass through as they are, while each emitted bean is
 * split by its code.
 */
package com.zenvevio.course.am.qusetionBank.model.imp;

import android.content.Context;

import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.qusetionBank.bean.SubjectInfoBean;
import com.zenvevio.course.am.qusetionBank.model.SubjectInfoListener;
import com.zenvevio.course.am.qusetionBank.model.SubjectInfoModel;

import rx.Subscriber;

public class SubjectInfoModelImp implements SubjectInfoModel{
    @Override
    public void getSubjectInfo(Context mContext,SubjectInfoListener listener,int subjectId) {
        NetworkWrapperAppLib.subjectInfo(mContext, subjectId, new Subscriber<SubjectInfoBean>() {
            @Override
            public void onCompleted() {
              listener.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                listener.onNextErro(e);

            }

            @Override
            public void onNext(SubjectInfoBean subjectInfoBean) {
                // The bean is read without a null check. Code 1 goes to subjectInfoSuccess, and
                // any other value sends the bean's message to subjectInfoFailure.
                if (subjectInfoBean.getCode() == 1) {
                    listener.subjectInfoSuccess(subjectInfoBean);
                } else {
                    listener.subjectInfoFailure(subjectInfoBean.getMessage());
                }
            }
        });
    }
}
