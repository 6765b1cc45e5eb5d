/*
 * Reports whether bridge script injection succeeded after a page finishes loading.
 */
package com.zenvevio.lib.zml.impl;

public interface FinishedCallBack {
    void onInjectFinished(boolean result);
}
