/*
 * Turns each lifecycle callback into a WindvaneLifecycleEvent posted on the default EventBus.
 * Every event carries the soleId, an action string and named data entries. Subscribers on that bus
 * tell events apart only by the action string and read values by key, so renaming either breaks
 * them without a compile error. The keys do not always match the parameter names. A timeout
 * message travels under url, the main-frame flag under override, isMainThread or finished
 * depending on the action, and the demotion flag under last. Each method builds a fresh event per
 * call and keeps no state.
 */
package com.dorlario.windvane.impl;

import com.dorlario.windvane.definition.IWindvaneLifecycle;
import com.dorlario.windvane.event.WindvaneLifecycleEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Windvane 生命周期实现
 */
public class WindvaneLifecycle implements IWindvaneLifecycle {

    @Override
    public void shouldOverrideUrlLoading(int soleId, String url, boolean isMainFrame) {
        // The isMainFrame flag is published under the key override, not isMainFrame.
        EventBus.getDefault().post(new WindvaneLifecycleEvent()
                .setSoleId(soleId)
                .setAction("should_override_url_loading")
                .setData("url", url)
                .setData("override", isMainFrame));
    }

    @Override
    public void onPageStarted(int soleId, String url) {
        EventBus.getDefault().post(new WindvaneLifecycleEvent()
                .setSoleId(soleId)
                .setAction("page_started")
                .setData("url", url));
    }

    @Override
    public void onPageFinished(int soleId, String url) {
        EventBus.getDefault().post(new WindvaneLifecycleEvent()
                .setSoleId(soleId)
                .setAction("page_finished")
                .setData("url", url));
    }

    @Override
    public void onPageTimeOut(int soleId, String errMsg) {
        // errMsg is stored under the key url, so subscribers read the timeout message from url.
        EventBus.getDefault().post(new WindvaneLifecycleEvent()
                .setSoleId(soleId)
                .setAction("url_load_time_out")
                .setData("url", errMsg));
    }

    @Override
    public void onPageDemotion(int soleId, int demotionLevel, boolean isLastRetry) {
        EventBus.getDefault().post(new WindvaneLifecycleEvent()
                .setSoleId(soleId)
                .setAction("url_demotion")
                .setData("level", demotionLevel)
                .setData("last", isLastRetry));
    }

    @Override
    public void onCoursewareTimeOut(int soleId, String errMsg) {
        // Like onPageTimeOut, the message goes under url; only the action string tells a
        // courseware timeout from a page timeout.
        EventBus.getDefault().post(new WindvaneLifecycleEvent()
                .setSoleId(soleId)
                .setAction("courseware_load_time_out")
                .setData("url", errMsg));
    }

    @Override
    public void onLoadError(int soleId, int errorCode, String errorMessage, String url, boolean isMainFrame) {
        // The main-frame flag is published under the key isMainThread.
        EventBus.getDefault().post(new WindvaneLifecycleEvent()
                .setSoleId(soleId)
                .setAction("load_error")
                .setData("code", errorCode)
                .setData("errorMsg", errorMessage)
                .setData("url", url)
                .setData("isMainThread", isMainFrame));
    }

    @Override
    public void onInjectFinished(int soleId, boolean isMainFrame) {
        // The boolean is published under finished.
        EventBus.getDefault().post(new WindvaneLifecycleEvent()
                .setSoleId(soleId)
                .setAction("inject_finished")
                .setData("finished", isMainFrame));
    }
}
