/*
 * Connects a LessonView to a LessonModelmp: each request method forwards its arguments to the
 * model with this object as the OnLoadListener, and each listener callback passes its result
 * straight to the matching view method. The view reference is held for the presenter's lifetime
 * and used whenever a reply arrives.
 */
package com.zenvevio.course.am.currentlesson.presenters;

import android.content.Context;

import com.google.gson.JsonArray;
import com.zenvevio.course.am.currentlesson.model.LessonModel;
import com.zenvevio.course.am.currentlesson.model.LessonModelmp;
import com.zenvevio.course.am.currentlesson.model.OnLoadListener;
import com.zenvevio.course.am.currentlesson.view.LessonView;
import com.zenvevio.course.am.mycourses.bean.CoursesTypeDataBean;
import com.zenvevio.lib.signal.bean.EvaluateBean;

import java.util.HashMap;

public class LessonPreseterImp implements LessonPresenter,OnLoadListener {
    private LessonView mLessonView;
    private LessonModel mLessonModel;
    /**
     * The model is created here rather than passed in, so every presenter owns its own
     * LessonModelmp.
     */
    public LessonPreseterImp( LessonView mFindView) {
        this.mLessonView = mFindView;
        this.mLessonModel = new LessonModelmp();
    }

    @Override
    public void onShowSuccess(EvaluateBean detailBean) {
        mLessonView.loadedData( detailBean);
    }

    /**
     * Receives both the fixed network-error text and server msg entries from addEvaluate, all
     * shown through showMessage.
     */
    @Override
    public void OnFail(String msg) {
        mLessonView.showMessage( msg);
    }

    @Override
    public void onCourseSuccess(CoursesTypeDataBean model) {
        mLessonView.showCourseSuccess(model);
    }

    @Override
    public void onCourseFail(String msg) {
        mLessonView.showCourseFail(msg);
    }

    @Override
    public void loadData(Context mcontext, String les_type, String mobile, String password) {
        mLessonModel.loadData(mcontext, les_type,mobile,password,this);
    }

    @Override
    public void addEvaluate(Context mcontext,String les_Id, String les_type, JsonArray evaluate_info,String mobile,String password) {
        mLessonModel.addEvaluate(mcontext,les_Id, les_type, evaluate_info,mobile,password,this);
    }

    @Override
    public void getCourseType(Context context, HashMap<String, Object> map) {
        mLessonModel.getCoursesType(context,map,this);
    }
}
