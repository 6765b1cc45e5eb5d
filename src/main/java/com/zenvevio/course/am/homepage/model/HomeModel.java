/*
 * Requests the home screen makes of its data layer; each takes a Context, and all but
 * indexTestReport take a HomeDataListener that receives the result through its callbacks.
 */
package com.zenvevio.course.am.homepage.model;

import android.content.Context;

import java.util.HashMap;

public interface HomeModel {
    void loadIndex(Context mContext, HomeDataListener mListener);

    void loadInvite(Context mContext, HomeDataListener mListener);

    void makeAppointment(Context mContext, HashMap<String, Object> map, HomeDataListener mListener);

    void sign(Context mContext, HomeDataListener mListener);

    void msgCount(Context mContext, HomeDataListener mListener);

    /**
     * No listener is taken, so callers get nothing back from this request.
     */
    void indexTestReport(Context mContext, String lessonId);

    void activeGet(Context mContext, int activeId, HomeDataListener listener);
}
