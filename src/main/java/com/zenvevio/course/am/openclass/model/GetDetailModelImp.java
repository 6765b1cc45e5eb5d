/*
 * Implements the open class network calls by passing each request to a NetworkWrapper method along
 * with an RxJava Subscriber that turns results into listener callbacks. Except in sharecourse,
 * onNext checks the response code: 1, or the string "1" for recommendations, leads to the success
 * callback with the whole bean. Any other code leads to the failure callback with the server
 * message. onCompleted and onError are forwarded separately, so a result callback is normally
 * followed by a completion callback for the same request. The context given at construction goes
 * to every request except sharecourse, which uses its own argument.
 */
package com.zenvevio.course.am.openclass.model;

import android.content.Context;

import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;
import com.zenvevio.lib.signal.bean.find.ClassDetailsBean;
import com.zenvevio.lib.signal.bean.find.GetShareBean;
import com.zenvevio.lib.signal.bean.find.OpenClassPurchaseBean;
import com.zenvevio.lib.signal.bean.find.OpenClassRecommendBean;
import com.zenvevio.lib.signal.bean.find.OpenClassRegisterBean;

import rx.Subscriber;

public class GetDetailModelImp implements GetDetailModel {
    /**
     * Held for the model's lifetime and passed to every NetworkWrapper call.
     */
    private final Context nContext;

    public GetDetailModelImp(Context context) {
        nContext = context;
    }

    @Override
    public void getDetail(String lesId, String stuId, final GetOpenClassDetailListener listener) {
        // 查请求详情
        NetworkWrapper.GetOpenClassDetail(nContext,lesId,stuId,new Subscriber<ClassDetailsBean>() {
            @Override
            public void onCompleted() {
                listener.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is dropped here, because this listener's error callback takes no
                // argument.
                listener.onNextErro();
            }

            @Override
            public void onNext(ClassDetailsBean classDetailsBean) {
                // Success needs a code of exactly 1; any other value, including 0, sends the
                // server message to getDetailFailure.
                if (1 == classDetailsBean.getCode()) {
                    listener.getDetailSuccess(classDetailsBean);
                }else {
                    listener.getDetailFailure(classDetailsBean.getMessage());
                }
            }

        });
    }

    @Override
    public void getRecommend(int lesid, int idx, int pageNo, final GetRecommendListener listener) {
        // 推荐
        NetworkWrapper.OpenClassRecommend(nContext,lesid, idx, pageNo, new Subscriber<OpenClassRecommendBean>() {
            @Override
            public void onCompleted() {
                listener.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Unlike getDetail, this call forwards the Throwable to the listener.
                listener.nextErro(e);
            }

            @Override
            public void onNext(OpenClassRecommendBean openClassRecommendBean) {
                // Compared with the string "1" through equals, so success needs getCode to return
                // exactly that string.
                if ("1".equals(openClassRecommendBean.getCode())) {
                    listener.getCommendSuccess(openClassRecommendBean);
                } else {
                    listener.getRecommendFailure(openClassRecommendBean.getMessage());
                }
            }
        });

    }

    @Override
    public void signUpPurchase(int proId, int stuid, final SignUpPurchaseListener listener) {
        // 购买
        NetworkWrapper.OpenClassSignUpPurchase(nContext,proId, stuid, new Subscriber<OpenClassPurchaseBean>() {

            @Override
            public void onCompleted() {
                listener.purchaseOnCompleted();
            }

            @Override
            public void onError(Throwable e) {
                listener.purchaseNextErro(e);
            }

            @Override
            public void onNext(OpenClassPurchaseBean bean) {
                // On failure, the code is passed along with the message, so the listener can tell
                // different non-1 codes apart.
                int code = bean.getCode();
                if (code == 1) {
                    listener.purchaseSuccess(bean);

                } else {
                    listener.purchaseFailure(bean.getMessage(),code);
                }
            }
        });

    }

    @Override
    public void openClassRegister(int proId, int lesId, final OpenClassRegisterListener listener) {
        //报名
        NetworkWrapper.OpenClassRegister(nContext,proId, lesId, new Subscriber<OpenClassRegisterBean>() {


            @Override
            public void onCompleted() {
                listener.registerOnCompleted();
            }

            @Override
            public void onError(Throwable e) {
                listener.registerNextErro(e);
            }

            @Override
            public void onNext(OpenClassRegisterBean openClassRegisterBean) {
                // Same rule as the other calls: code 1 goes to registerSuccess, and any other code
                // goes to registerFailure with the message.
                if (openClassRegisterBean.getCode() ==1)
                    listener.registerSuccess(openClassRegisterBean);
                else
                    listener.registerFailure(openClassRegisterBean.getMessage());

            }
        });
    }

    @Override
    public void getShare(String stuid, final GetShareListener listener) {

        NetworkWrapper.getShare(nContext,stuid, new Subscriber<GetShareBean>() {
            @Override
            public void onCompleted() {
                listener.getShareOnCompleted();
            }

            @Override
            public void onError(Throwable e) {
                listener.getShareNextErro(e);
            }

            @Override
            public void onNext(GetShareBean getShareBean) {
                // A null bean produces neither a success nor a failure callback; only the
                // completion callback follows.
                if (getShareBean != null) {
                    if (getShareBean.getCode() == 1) {
                        listener.getShareSuccess(getShareBean);
                    } else {
                        listener.getShareFailure(getShareBean.getMessage());
                    }

                }
            }
        });
    }

    @Override
    public void sharecourse(Context mcontext) {
        // Uses the raw Subscriber type with NetworkWrapperAppLib rather than NetworkWrapper, and
        // sends mcontext, not nContext, with the request.
        NetworkWrapperAppLib.sharecourse(mcontext, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        });
    }
}
