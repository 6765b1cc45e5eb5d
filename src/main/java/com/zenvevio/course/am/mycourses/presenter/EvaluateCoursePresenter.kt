/*
 * Fetches the test lessons for one subject and forwards the outcome to the attached
 * EvaluateCourseView, passing the list on success and a bare failure signal otherwise.
 */
package com.zenvevio.course.am.mycourses.presenter

import com.zenvevio.course.am.apiservices.ApiCallBack
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils
import com.zenvevio.course.am.mycourses.bean.TestLessonBean
import com.zenvevio.course.am.mycourses.view.EvaluateCourseView

import java.util.HashMap

/**
 * Description:评估课
 */
class EvaluateCoursePresenter(view:EvaluateCourseView) : BasePresenter<EvaluateCourseView>(view) {
    fun getTestLesson(subject:String){
        val map= HashMap<String,Any?>()
        // Common request parameters are merged into this map before the call is made.
        map["subject"] = subject
        addSubscription(mobileApiService.getTestLesson(ZenveVioRequestParamsUtils.addCommonParams(map)), object : ApiCallBack<List<TestLessonBean>>() {
            override fun onSuccess(bean: List<TestLessonBean>, msg: String) {
                // When view is null the result is discarded.
                view?.getTestLessonSuccess(bean)
            }

            override fun onFailure(code: String, msg: String) {
                // The failure code and message are dropped, so the view only learns that the
                // request failed.
                view?.getTestLessonFailed()
            }

        })
    }
}
