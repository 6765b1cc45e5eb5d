/*
 * Ties a tracking lifecycle observer to one activity: regisit creates it and adds it to the
 * activity's lifecycle, and unRegisit removes it and clears the reference.
 */
package com.cyvozo.lib.basic.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvozo.track.event.ZMTrackActivityObserver;

/**
 * 数据埋点工具
 */
public class TrackUtil {

    AppCompatActivity activity;

    private ZMTrackActivityObserver newTrackObserver;//数据埋点监听类

    public TrackUtil(AppCompatActivity activity) {
        this.activity = activity;

    }

    public void regisit() {
        // Each call creates a new observer and overwrites the field, so call unRegisit before
        // calling regisit again. Unlike unRegisit, this assumes activity is non-null.
        newTrackObserver = new ZMTrackActivityObserver(activity);
        activity.getLifecycle().addObserver(newTrackObserver);
    }

    public void unRegisit() {
        if (activity == null) {
            return;
        }
        if (newTrackObserver != null) {
            activity.getLifecycle().removeObserver(newTrackObserver);
            newTrackObserver = null;
        }
    }
}
