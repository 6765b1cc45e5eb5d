/*
 * Contract for the lesson data calls: fetch an evaluation, submit one, and fetch course types,
 * each reporting back asynchronously through the OnLoadListener passed in.
 */
package com.zenvevio.course.am.currentlesson.model;

import android.content.Context;

import com.google.gson.JsonArray;

import java.util.HashMap;

public interface LessonModel{
    void loadData(Context contxt,String les_type,String mobile,String password,OnLoadListener onLoadListener);
    void addEvaluate(Context mcontext, String les_Id, String les_type, JsonArray evaluate_info,String mobile,String password, OnLoadListener onLoadListener);
    void getCoursesType(Context context, HashMap<String, Object> map, OnLoadListener onLoadListener);
}
