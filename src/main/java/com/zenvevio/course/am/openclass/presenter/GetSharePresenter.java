/*
 * Declares fetching a lesson's share data and a separate share action.
 */
package com.zenvevio.course.am.openclass.presenter;

import android.content.Context;

public interface GetSharePresenter {
    void getShare(String lesId);
    void sharecourse(Context mcontext);
}
