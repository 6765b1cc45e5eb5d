/*
 * Base presenter holding a view reference, an optional Context, the mobile API service and a
 * CompositeDisposable of running requests. attachView stores the view and obtains the API service
 * from RetrofitManager. addSubscription runs each request on the IO scheduler, delivers results on
 * the main thread and tracks the subscription. detachView clears the view and context and disposes
 * everything tracked.
 */
package com.zenvevio.course.am.base;

import android.content.Context;

import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter基类
 **/
public class BasePresenter<V> {
    protected Context context;
    protected V view;
    protected ZenveVioApiInterfaceMobile mobileApiService;
    private CompositeDisposable compositeDisposable;


    /**
     * 绑定Activity/Context
     */
    public BasePresenter(Context context, V view) {
        this.context = context;
        attachView(view);
    }

    /**
     * 不绑定Activity
     */
    public BasePresenter(V view) {
        attachView(view);
    }


    public void attachView(V view) {
        this.view = view;
        // A new service is requested on every attach, including the one done by each constructor.
        mobileApiService = RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class);
    }

    public void detachView() {
        this.view = null;
        this.context = null;
        unSubscription();
    }


    public void addSubscription(Observable observable, DisposableObserver subscriber) {
        // Created lazily on the first request.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(subscriber));
    }

    public void unSubscription() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            // Once disposed, the composite is never recreated, so RxJava disposes any request
            // added after detachView as soon as it is added.
            compositeDisposable.dispose();
        }
    }

}
