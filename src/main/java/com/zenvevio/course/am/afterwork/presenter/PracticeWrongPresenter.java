/*
 * Contract for a presenter whose getData loads data from a context and a parameter map.
 */
package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

import java.util.HashMap;

public interface PracticeWrongPresenter {

    void getData(Context context, HashMap<String, Object> paramsMap);

}
