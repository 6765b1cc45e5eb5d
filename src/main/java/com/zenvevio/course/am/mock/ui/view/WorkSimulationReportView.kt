/*
 * Report callbacks: success passes a nullable report DTO plus an extra nullable string, and
 * failure passes a message.
 */
package com.zenvevio.course.am.mock.ui.view

import com.zenvevio.course.am.mock.bean.ExamPaperReportDTO

interface WorkSimulationReportView {
    fun onGetReportSuccess(dto: ExamPaperReportDTO?, jsbMsg: String?)
    fun onGetReportFailed(msg: String?)
}
