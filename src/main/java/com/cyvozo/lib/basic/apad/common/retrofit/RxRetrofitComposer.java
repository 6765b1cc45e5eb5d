/*
 * Gives one transformer to pass to compose on a request Observable, so every call site gets the
 * same thread switch without repeating the two scheduler calls.
 */
package com.cyvozo.lib.basic.apad.common.retrofit;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the IO scheduler and delivers its result on the main thread.
 */
public class RxRetrofitComposer {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
