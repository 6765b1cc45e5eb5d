/*
 * Contract for the lesson data requests. Each call takes its request parameters as a key-to-object
 * map. Four of them report through a listener, while freeInsert and recordPlayLesson report
 * nothing back.
 */
package com.zenvevio.course.am.publicclass.model;

import android.content.Context;

import com.zenvevio.course.am.publicclass.bean.RecordLessonBean;

import java.util.HashMap;

public interface PublicLessonModel {

    void publicLessonData(Context context,HashMap<String,Object> map,PublicLessonListener listener);

    void myLessonData(Context context,HashMap<String,Object> map,PublicLessonListener listener);

    void lessonDetail(Context context,HashMap<String,Object> map,LessonDetailListener listener);

    void freeInsert(Context context,HashMap<String,Object> map);

    void exchangeLesson(Context context,HashMap<String,Object> map,LessonDetailListener listener);

    void recordPlayLesson(RecordLessonBean bean);

}
