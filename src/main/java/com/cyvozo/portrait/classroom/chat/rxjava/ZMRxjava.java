/*
 * Wraps one IDefaultAction in a one-shot Observable. action.subscribe runs on the io scheduler,
 * and a non-null return value is delivered to action.onNext on the Android main thread. The
 * emitter is also passed to the action, so the action can emit values itself before this code
 * completes the stream. An exception thrown by the action becomes onError, and the error consumer
 * only prints it.
 */
package com.cyvozo.portrait.classroom.chat.rxjava;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs an action's subscribe part on an io thread and its onNext on the main thread (a null result emits nothing).
 */
public class ZMRxjava {

    /**
     * The returned Disposable lets the caller cancel. Disposing before the io work finishes means
     * action.onNext is not called for values that have not been delivered yet.
     */
    public static <T> Disposable subscribeOn(final IDefaultAction<T> action) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                T result = action.subscribe(emitter);
                // RxJava 2 does not accept null from onNext: the emitter would turn it into a
                // NullPointerException error. So a null result means the action emits nothing
                // here.
                if (result != null) {
                    emitter.onNext(result);
                }
                // Completing right after the single result ends the subscription by itself, with
                // nothing left to dispose.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) {
                        action.onNext(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure is only printed, and the action gets no callback for it.
                        throwable.printStackTrace();
                    }
                });
    }
}
