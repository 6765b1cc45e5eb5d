/*
 * Loads one page of a subject list for an id and reports to the listener.
 */
package com.zenvevio.course.am.find.model;

import android.content.Context;

public interface SubjectModel {
    void loadData(Context mcontext, String sid, String PageNo, final String PageSize, OnLoadSubjectListener onLoadSubjectListener);

}
