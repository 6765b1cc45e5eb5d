/*
 * Cover callbacks: a nullable ExamPaperSituationDTO on success, a nullable message on failure.
 */
package com.zenvevio.course.am.mock.ui.view

import com.zenvevio.course.am.mock.bean.ExamPaperSituationDTO

interface WorkSimulationCoverView {
    fun onCoverSuccess(dto: ExamPaperSituationDTO?)
    fun onCoverFailed(msg: String?)
}
