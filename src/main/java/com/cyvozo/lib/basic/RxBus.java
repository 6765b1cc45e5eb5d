/*
 * Provides one app-wide bus for RxJava 1 subscribers. Events are not stored, so a subscriber sees
 * only events sent after it subscribes.
 */
package com.cyvozo.lib.basic;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * An app-wide event bus on RxJava 1: send() hands an event to every current subscriber.
 */
public class RxBus {

    private static volatile RxBus instance;

    /**
     * SerializedSubject lets several threads call send at once while still giving subscribers one
     * event at a time. PublishSubject replays nothing to late subscribers.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void send(Object o) {
        // With no subscribers, the event is simply dropped.
        bus.onNext(o);
    }

    /**
     * Every event sent from now on.
     */
    public Observable<Object> toObserverable() {
        return bus;
    }

    /**
     * The events of one type sent from now on.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType keeps the events that are instances of eventType, subclasses included, and casts
        // them, so a subscriber to Object gets everything.
        return bus.ofType(eventType);
    }
}
