/*
 * Lifecycle notifications, each tagged with the soleId of the web view that produced it.
 */
package com.dorlario.windvane.definition;

/**
 * Windvane 页面生命周期方法拦截
 */
public interface IWindvaneLifecycle {

    void shouldOverrideUrlLoading(int soleId, String url, boolean isMainFrame);

    void onPageStarted(int soleId, String url);

    void onPageFinished(int soleId, String url);

    void onPageTimeOut(int soleId, String errMsg);

    /**
     * WindvaneLifecycle names the boolean parameter isLastRetry and publishes it under the key
     * last.
     */
    void onPageDemotion(int soleId, int demotionLevel, boolean isMainFrame);

    void onCoursewareTimeOut(int soleId, String errMsg);

    void onLoadError(int soleId, int errorCode, String errorMessage, String url, boolean isMainFrame);

    void onInjectFinished(int soleId, boolean isMainFrame);

}
