/*
 * Loads preview courseware for a lesson and reports the page the learner has reached.
 * getCourseware sends the lesson id, UID and lesson type, then hands the possibly null response,
 * or the error code and message, to PreviewCoursewareView. updateCoursewarePage posts a
 * PreCoursePage and ignores the reply.
 */
package com.zenvevio.course.am.mycourses.presenter

import com.cyvozo.lib.basic.basecomponents.BaseBean
import com.zenvevio.course.am.apiservices.ApiCallBack
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils
import com.zenvevio.course.am.mycourses.bean.PreCoursePage
import com.zenvevio.course.am.mycourses.bean.PreviewCoursewareBean
import com.zenvevio.course.am.mycourses.view.PreviewCoursewareView

class PreviewCoursewarePresenter(view: PreviewCoursewareView?) : BasePresenter<PreviewCoursewareView>(view) {

    /**
     * 获取预习课件信息
     * @param lessonId 课程Id
     * @param lessonUid 课程UID
     * @param isTest 是否为评估课
     */
    fun getCourseware(lessonId: String, lessonUid: String, isTest: Boolean) {
        val map = hashMapOf<String, Any?>()
        map["lessonId"] = lessonId
        map["lessonUid"] = lessonUid
        // The flag picks the lessonType string: true sends "test-lesson" and false sends
        // "regular-lesson".
        map["lessonType"] = if (isTest) "test-lesson" else "regular-lesson"
        addSubscription(mobileApiService.getPreviewCourseware(ZenveVioRequestParamsUtils.addCommonParams(map)),
                object : ApiCallBack<PreviewCoursewareBean?>() {
                    override fun onSuccess(bean: PreviewCoursewareBean?, msg: String?) {
                        view?.getPreviewCoursewareSuccess(bean)
                    }

                    override fun onFailure(code: String, msg: String) {
                        view?.getPreviewCoursewareFail(code, msg)
                    }
                })
    }

    /**
     * Unlike getCourseware, the bean is sent as is, without the common parameters added to
     * map-based requests.
     */
    fun updateCoursewarePage(bean: PreCoursePage) {
        addSubscription(mobileApiService.updateCoursewarePage(bean),
                object : ApiCallBack<BaseBean<*>?>() {
                    // Both callbacks are empty, so a failed page update is silent and nothing
                    // reaches the view.
                    override fun onFailure(code: String, msg: String) {
                    }

                    override fun onSuccess(bean: BaseBean<*>?, msg: String?) {
                    }

                })
    }
}
