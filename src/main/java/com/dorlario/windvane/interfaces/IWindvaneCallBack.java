/*
 * Interface for passing a result string back to the JavaScript caller.
 */
package com.dorlario.windvane.interfaces;

/**
 * @description js调用native能力 回调到js
 */
public interface IWindvaneCallBack {

    void onCallBack(final String callBack);
}
