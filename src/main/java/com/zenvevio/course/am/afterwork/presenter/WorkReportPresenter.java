/*
 * Contract for loading work report data with request parameters.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import java.util.HashMap;

public interface WorkReportPresenter {

    void getData(Context context, HashMap<String, Object> pams);

}
