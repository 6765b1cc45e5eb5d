/*
 * Fetches one page of the subject list through NetworkWrapper and turns the response into a single
 * listener call. A transport error becomes a fixed message. A response whose code is "1" goes to
 * onSuccess, and any other code sends the server's own message to OnFail.
 */
package com.zenvevio.course.am.find.model;

import android.content.Context;

import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.find.SubjectListBean;

import rx.Subscriber;

public class SubjectModelmp implements SubjectModel {
    public SubjectModelmp() {
    }

    /**
     * 网络请求回调请求数据
     *
     * @param mcontext
     * @param sid
     * @param pageNo
     * @param pageSize
     * @param listener
     */
    @Override
    public void loadData(Context mcontext, String sid, String pageNo, String pageSize, final OnLoadSubjectListener listener) {
        NetworkWrapper.CateGoryClazzList(mcontext, sid, pageNo, pageSize, new Subscriber<SubjectListBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.OnFail("网络出现异常,请稍后再试");
            }

            @Override
            public void onNext(SubjectListBean detailBean) {

                String code = detailBean.getCode();

                // Putting the constant first keeps a null code on the failure branch instead of
                // throwing.
                if ("1".equals(code)) {
                    listener.onSuccess(detailBean);
                } else {
                    listener.OnFail(detailBean.getMessage());

                }
            }
        });
    }
}
