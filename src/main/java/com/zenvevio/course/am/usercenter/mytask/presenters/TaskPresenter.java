/*
 * Contract of the sign-in calendar's presenter; TaskPreseterImp calls the server and reports to a
 * TaskView.
 */
package com.zenvevio.course.am.usercenter.mytask.presenters;

import android.content.Context;

public interface TaskPresenter {
    /**
     * The sign-in state and the days signed in of one month (month 1-12).
     */
    void loadData(Context context, String year, String month);

    void sign(Context context);
}
