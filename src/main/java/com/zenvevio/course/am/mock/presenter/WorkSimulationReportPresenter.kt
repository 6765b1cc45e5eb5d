/*
 * Loads the report for one exam paper and forwards it, along with an optional caller-supplied
 * string, to the report view.
 */
package com.zenvevio.course.am.mock.presenter

import com.zenvevio.course.am.apiservices.ApiCallBack
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.mock.bean.ExamPaperReportDTO
import com.zenvevio.course.am.mock.ui.view.WorkSimulationReportView

class WorkSimulationReportPresenter(workSimulationReportView: WorkSimulationReportView) : BasePresenter<WorkSimulationReportView>(workSimulationReportView) {

    fun getReport(epId: Int, jsbMesg: String? = null) {
        val map = HashMap<String, Any>().apply {
            // The id goes under the key saEpId, not epId as in the cover request.
            put("saEpId", epId)
        }
        addSubscription(mobileApiService.getMyExamPaperReport(map), object : ApiCallBack<ExamPaperReportDTO>() {
            override fun onSuccess(bean: ExamPaperReportDTO?, msg: String?) {
                // jsbMesg is never sent to the server; it returns to the view unchanged, null by
                // default.
                view.onGetReportSuccess(bean, jsbMesg)
            }

            override fun onFailure(code: String?, msg: String?) {
                view.onGetReportFailed(msg)
            }
        })
    }
}
