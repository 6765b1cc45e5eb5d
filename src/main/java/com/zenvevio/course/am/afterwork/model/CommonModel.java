package com.zenvevio.course.am.afterwork.model;

import android.content.Context;

import java.util.HashMap;

/**
 * Contract for a model that runs one request and reports through a listener.
 */
public interface CommonModel {
    /**
     * get data
     *
     * @param pams     request params
     * @param listener success/fail callback
     */
    void getData(Context context, HashMap<String, Object> pams, CallBackDataListener listener);

}
