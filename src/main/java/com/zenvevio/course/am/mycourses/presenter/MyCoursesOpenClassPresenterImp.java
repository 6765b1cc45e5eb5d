package com.zenvevio.course.am.mycourses.presenter;

import android.content.Context;

import com.zenvevio.course.am.mycourses.bean.GetAppMyRegisterBean;
import com.zenvevio.course.am.mycourses.bean.GetExpenseTypeBean;
import com.zenvevio.course.am.mycourses.view.MyCoursesOpenClassView;
import com.zenvevio.lib.signal.apiservices.NetworkWrapper;

import rx.Subscriber;

/**
 * "My open classes": the expense types (one tab each) and the registered classes of one type, page
 * by page. Code "1" is success; any other code goes to the failure callback with the server's
 * message.
 */
public class MyCoursesOpenClassPresenterImp {
    private static final String SUCCESS = "1";

    private final MyCoursesOpenClassView mView;
    private Subscriber<GetAppMyRegisterBean> registerSubscriber;

    public MyCoursesOpenClassPresenterImp(Context context, MyCoursesOpenClassView view) {
        this.mView = view;
    }

    public void getExpenseType() {
        NetworkWrapper.getExpenseType(new Subscriber<GetExpenseTypeBean>() {
            @Override
            public void onCompleted() {
                mView.getExpenseTypeOnCompleted();
            }

            @Override
            public void onError(Throwable e) {
                mView.getExpenseTypeOnNextErro(e);
            }

            @Override
            public void onNext(GetExpenseTypeBean bean) {
                if (SUCCESS.equals(bean.getCode()) && bean.getData() != null) {
                    mView.getExpenseTypeSuccess(bean);
                } else {
                    mView.getExpenseTypeFailure(bean.getMessage());
                }
            }
        });
    }

    public void getAppMyRegister(int pageNo, int pageSize, String ownerType) {
        // A newer request replaces the one in flight: the answers carry no page, so a late one
        // would be taken for the page asked last.
        if (registerSubscriber != null) {
            registerSubscriber.unsubscribe();
        }
        registerSubscriber = new Subscriber<GetAppMyRegisterBean>() {
            @Override
            public void onCompleted() {
                mView.GetAppMyRegisterOnCompleted();
            }

            @Override
            public void onError(Throwable e) {
                mView.GetAppMyRegisterOnNextErro(e);
            }

            @Override
            public void onNext(GetAppMyRegisterBean bean) {
                if (SUCCESS.equals(bean.getCode()) && bean.getData() != null) {
                    mView.GetAppMyRegisterSuccess(bean);
                } else {
                    mView.GetAppMyRegisterFailure(bean.getMessage());
                }
            }
        };
        NetworkWrapper.getAppMyRegister(pageNo, pageSize, ownerType, registerSubscriber);
    }
}
