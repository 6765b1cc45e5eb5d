/*
 * Logs each windvane lifecycle callback as JSON under one tag. Every method builds a
 * WindvaneLifecycleEvent carrying the sole id, a fixed action name and that callback's data, then
 * serializes it with a new Gson and passes it to ZmlLog. The class keeps no state, so the
 * callbacks may arrive in any order.
 */
package com.dorlario.zml.windvane.impl;

import com.google.gson.Gson;
import com.dorlario.windvane.definition.IWindvaneLifecycle;
import com.dorlario.windvane.event.WindvaneLifecycleEvent;
import com.dorlario.zml.log.ZmlLog;

public class ZmlWindvaneLifecycleImpl implements IWindvaneLifecycle {


    private static final String TAG = "ZmlWindvaneLifecycle";

    @Override
    public void shouldOverrideUrlLoading(int soleId, String url, boolean override) {
        // The override decision is recorded alongside the URL, so the log shows whether loading
        // was intercepted.
        WindvaneLifecycleEvent event = new WindvaneLifecycleEvent().setSoleId(soleId)
                .setAction("should_override_url_loading")
                .setData("url",url)
                .setData("override",override);
        ZmlLog.log(TAG,new Gson().toJson(event));
    }

    @Override
    public void onPageStarted(int soleId, String url) {
        WindvaneLifecycleEvent event = new WindvaneLifecycleEvent().setSoleId(soleId)
                .setAction("page_started")
                .setData("url",url);
        ZmlLog.log(TAG,new Gson().toJson(event));
    }

    @Override
    public void onPageFinished(int soleId, String url) {
        WindvaneLifecycleEvent event = new WindvaneLifecycleEvent().setSoleId(soleId)
                .setAction("page_finished")
                .setData("url",url);
        ZmlLog.log(TAG,new Gson().toJson(event));
    }

    @Override
    public void onPageTimeOut(int soleId, String url) {
        WindvaneLifecycleEvent event = new WindvaneLifecycleEvent().setSoleId(soleId)
                .setAction("url_load_time_out")
                .setData("url",url);
        ZmlLog.log(TAG,new Gson().toJson(event));
    }

    @Override
    public void onPageDemotion(int soleId, int index, boolean lastUrl) {
        // A demotion is logged by its level index and last-URL flag only; no URL is included.
        WindvaneLifecycleEvent event = new WindvaneLifecycleEvent().setSoleId(soleId)
                .setAction("url_demotion")
                .setData("level",index)
                .setData("last",lastUrl);
        ZmlLog.log(TAG,new Gson().toJson(event));
    }

    @Override
    public void onCoursewareTimeOut(int soleId, String url) {
        WindvaneLifecycleEvent event = new WindvaneLifecycleEvent().setSoleId(soleId)
                .setAction("courseware_load_time_out")
                .setData("url",url);
        ZmlLog.log(TAG,new Gson().toJson(event));
    }

    @Override
    public void onLoadError(int soleId, int errorCode, String description, String failingUrl, boolean isForMainFrame) {
        // The isForMainFrame flag is stored under the key "isMainThread", so log readers must look
        // for that key.
        WindvaneLifecycleEvent event = new WindvaneLifecycleEvent().setSoleId(soleId)
                .setAction("load_error")
                .setData("code",errorCode)
                .setData("errorMsg",description)
                .setData("url",failingUrl)
                .setData("isMainThread",isForMainFrame)
                ;
        ZmlLog.log(TAG,new Gson().toJson(event));
    }

    @Override
    public void onInjectFinished(int soleId, boolean status) {
        // The inject status is stored under the key "finished".
        WindvaneLifecycleEvent event = new WindvaneLifecycleEvent().setSoleId(soleId)
                .setAction("inject_finished")
                .setData("finished",status)
                ;
        ZmlLog.log(TAG,new Gson().toJson(event));
    }
}
