/*
 * Presenter contract for the two lesson list requests, each taking a Context and a parameter map.
 */
package com.zenvevio.course.am.publicclass.presenter;

import android.content.Context;

import java.util.HashMap;

public interface PublicLessonPresenter {

    void publicLessonData(Context context, HashMap<String, Object> map);

    void myLessonData(Context context, HashMap<String, Object> map);

}
