/*
 * List-load callbacks: success gets a nullable DTO and its RequestType, and failure gets only a
 * nullable message.
 */
package com.zenvevio.course.am.mock.ui.view

import com.zenvevio.course.am.mock.bean.MyExamPaperDTO
import com.zenvevio.course.am.mock.vo.RequestType

interface MyExamPaperListView {
    fun onGetExamPaperListSuccess(myExamPaperDTO: MyExamPaperDTO?, requestType: RequestType)
    fun onGetExamPaperListFailed(msg: String?)
}
