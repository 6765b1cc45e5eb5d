/*
 * Entry point a view calls to request one page of subjects.
 */
package com.zenvevio.course.am.find.presenters;

import android.content.Context;

public interface SubjectPresenter {
    void loadData(Context mcontext, String sid, String PageNo, final String PageSize);
}
