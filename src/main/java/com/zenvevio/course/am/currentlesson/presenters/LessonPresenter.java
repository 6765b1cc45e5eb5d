/*
 * Operations a view calls to start the lesson requests; results reach the view through callbacks,
 * not return values.
 */
package com.zenvevio.course.am.currentlesson.presenters;

import android.content.Context;

import com.google.gson.JsonArray;

import java.util.HashMap;

public interface LessonPresenter {
     void loadData(Context contxt,String les_type,String mobile,String password);
     void addEvaluate(Context mcontext, String les_Id, String les_type, JsonArray evaluate_info,String mobile,String password);
     void getCourseType(Context context, HashMap<String, Object> map);

}
