/*
 * Presenter contract for the lesson detail screen. It mirrors the model's detail, free-insert,
 * exchange and playback-record calls with the same parameter shapes, but without listeners.
 */
package com.zenvevio.course.am.publicclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.publicclass.bean.RecordLessonBean;

import java.util.HashMap;

public interface PublicLessonDetailPresenter {

    void publicLessonDetail(Context context, HashMap<String, Object> map);

    void freeInsert(Context context,HashMap<String, Object> map);

    void exchangeLesson(Context context, HashMap<String, Object> map);

    void recordPlayLesson(RecordLessonBean bean);

}
