/*
 * RxJava operator that passes every event to the downstream observer unchanged. For GET requests
 * it also turns each emitted item into JSON with Gson, using the declared response type, and hands
 * that to HttpCacheManager under the request's full URL.
 */
package com.zm.http.cache;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.ObservableOperator;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

import okhttp3.Request;

public class CacheOperator<R> implements ObservableOperator<R,R> {
    private Type responseType;
    private Request request;

    public CacheOperator(Type responseType, Request request) {
        this.responseType = responseType;
        this.request = request;
    }

    @Override
    public Observer<? super R> apply(final Observer<? super R> observer) throws Exception {
        return new Observer<R>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(R value) {
                // Delivery comes first, so the GET check and caching below can never hold back or
                // change what the subscriber receives.
                observer.onNext(value);
                String key = request.url().url().toString();
                // Exact, case-sensitive match against "GET".
                if(!TextUtils.equals(request.method(),"GET")) {//GET请求才进行缓存
                    return;
                }
                Gson gson = new Gson();
                // Any serialisation or storage failure is swallowed, because the item has already
                // been delivered.
                try {
                    String cacheValue = gson.toJson(value, responseType);
                    HttpCacheManager.getInstance().add(key, cacheValue);
                }catch (Exception e){

                }
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        };
    }
}
