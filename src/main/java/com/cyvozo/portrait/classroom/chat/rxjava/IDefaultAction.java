/*
 * Generic action: subscribe produces a value using an RxJava emitter, and onNext consumes each
 * value.
 */
package com.cyvozo.portrait.classroom.chat.rxjava;

import io.reactivex.ObservableEmitter;

public interface IDefaultAction<T> {


    T subscribe(ObservableEmitter<T> observer);

    void onNext(T t);
}
