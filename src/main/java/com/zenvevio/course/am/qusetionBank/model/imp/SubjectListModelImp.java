/*
 * Wraps the paged subject list network call in an RxJava Subscriber and relays its events to
 * SubjectListListener. Completion and errors are forwarded unchanged, and each page's bean becomes
 * a success or failure callback depending on its code.
 */
package com.zenvevio.course.am.qusetionBank.model.imp;

import android.content.Context;

import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.qusetionBank.bean.TKSubjectListBean;
import com.zenvevio.course.am.qusetionBank.model.SubjectListListener;
import com.zenvevio.course.am.qusetionBank.model.SubjectListModel;

import rx.Subscriber;

public class SubjectListModelImp implements SubjectListModel {

    @Override
    public void getSubjectList(Context mContext, SubjectListListener listener, int id, int subjectType, int pagenumber, int pagesize) {
        // The id, type, page number and page size are passed on unchanged, so paging values are
        // not checked here.
        NetworkWrapperAppLib.subjectList(mContext, id, subjectType, pagenumber, pagesize, new Subscriber<TKSubjectListBean>() {
            @Override
            public void onCompleted() {
                listener.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                listener.onNextErro(e);
            }

            @Override
            public void onNext(TKSubjectListBean tkSubjectListBean) {
                // Code 1 delivers the whole page bean to subjectListSuccess. Any other code sends
                // only its message to subjectListFailure.
                if (tkSubjectListBean.getCode() == 1) {
                    listener.subjectListSuccess(tkSubjectListBean);
                } else {
                    listener.subjectListFailure(tkSubjectListBean.getMessage());
                }
            }
        });
    }
}
