/*
 * Base for data tasks that subscribe RxJava observables with the shared scheduler composer. Each
 * resulting disposable is kept under its observer key, so destory can dispose every tracked
 * request at once. Subclasses add common request parameters through params.
 */
package com.cyvozo.lib.basic.apad.base;

import com.cyvozo.lib.basic.apad.common.retrofit.RxRetrofitComposer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseDataTask {

    /**
     * Created lazily on the first request; keys are the caller's observers and values are the
     * subscribed observers returned by subscribeWith.
     */
    protected HashMap<Observer, Disposable> tempDisposeMap;

    /**
     * 全局方法网络请求
     * compose 和 subscribeWith。
     */
    protected <T> Observable<T> request(Observable<T> observable, ResourceObserver<T> converser) {
        // Passes a null tag, which is the case that gets tracked for disposal.
        return request(null, observable, converser);
    }

    /**
     * 网络数据请求
     */
    protected <T> Observable<T> request(String newTag, Observable<T> observable, ResourceObserver<T> o) {

        if (tempDisposeMap == null) {
            tempDisposeMap = new HashMap<>(10);
        }
        // With a null observable or observer nothing is subscribed, and the input observable is
        // returned unchanged.
        if (observable != null && o != null) {

            ResourceObserver<T> observer = observable.compose(RxRetrofitComposer.applySchedulers())
                    .subscribeWith(o);

            // Only untagged requests are stored; a request with a tag still runs, but destory
            // cannot dispose it.
            if (newTag == null) {
                tempDisposeMap.put(o, observer);
            }

        }
        // Returns the original observable rather than the scheduler-composed one.
        return observable;
    }

    /**
     * Stops tracking an observer without disposing its subscription.
     */
    public void remove(ResourceObserver key) {
        if (tempDisposeMap != null) {
            tempDisposeMap.remove(key);
        }
    }

    /**
     * 销毁
     */
    public void destory() {
        //取消此次网络请求,活动销毁时,取消请求
        if (tempDisposeMap != null) {
            Collection<Disposable> disposables = tempDisposeMap.values();
            for (Disposable disposable : disposables) {
                disposable.dispose();
            }
            // Emptied after disposal, so a second call finds nothing to dispose.
            tempDisposeMap.clear();
        }
    }

    /**
     * desc: 添加公共请求参数,子类根据需要自己实现
     */
    protected abstract Map<String, Object> params(Map<String, Object> params);


}
