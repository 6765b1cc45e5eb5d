/*
 * Requests the situation of one exam paper by epId and passes the DTO or the failure message to
 * the cover view.
 */
package com.zenvevio.course.am.mock.presenter

import com.zenvevio.course.am.apiservices.ApiCallBack
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.mock.bean.ExamPaperSituationDTO
import com.zenvevio.course.am.mock.ui.view.WorkSimulationCoverView

class WorkSimulationCoverPresenter(workSimulationCoverView: WorkSimulationCoverView) : BasePresenter<WorkSimulationCoverView>(workSimulationCoverView) {

    fun getCoverSubject(epId: Int) {
        val map = HashMap<String, Any>().apply {
            put("epId", epId)
        }
        addSubscription(mobileApiService.getExamPaperSituation(map), object : ApiCallBack<ExamPaperSituationDTO>() {
            override fun onSuccess(bean: ExamPaperSituationDTO?, msg: String?) {
                // bean is nullable and is passed on unchecked, so the view must handle null.
                view.onCoverSuccess(bean)
            }

            override fun onFailure(code: String?, msg: String?) {
                // Only msg reaches the view; the error code is dropped.
                view.onCoverFailed(msg)
            }
        })
    }
}
