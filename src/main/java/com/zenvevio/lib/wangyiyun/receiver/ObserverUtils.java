/*
 * Helpers that add or remove an observer in a list the caller owns, and deliver one value to each
 * listed observer; a null list, a null observer or an empty list is ignored without error.
 */
package com.zenvevio.lib.wangyiyun.receiver;

import java.util.ArrayList;
import java.util.List;

public  class ObserverUtils {

    public static <T> void notifyObservers(List<Observer<T>> observers, T value) {
        if (observers == null || observers.isEmpty()) {
            return;
        }
        // Iterates a copy so callbacks may register or unregister observers without disturbing
        // this loop.
        List<Observer<T>> list = new ArrayList<>(observers.size());

        list.addAll(observers);

        for (Observer<T> observer :list) {
            observer.onEvent(value);
        }
    }

    public static <T>void registerObservers(List<Observer<T>> observers, Observer<T> observer,boolean register) {
        if (observers == null || observer == null) {
            return;
        }
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }
}
