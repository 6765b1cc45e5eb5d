/*
 * Lifecycle contract for presenters: subscribe, unsubscribe and final teardown.
 */
package com.cyvozo.lib.basic.apad.base.presenter;

/**
 * <p>
 * Presenter接口
 */

public interface IPresenter {
    void subscribe();

    void unSubscribe();

    void onDestroy();
}
