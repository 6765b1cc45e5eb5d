/*
 * Fetches a page of exam papers through the base presenter's API service and passes the result or
 * error message to the attached list view.
 */
package com.zenvevio.course.am.mock.presenter

import com.zenvevio.course.am.apiservices.ApiCallBack
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.mock.bean.MyExamPaperDTO
import com.zenvevio.course.am.mock.ui.view.MyExamPaperListView
import com.zenvevio.course.am.mock.vo.FinishedState
import com.zenvevio.course.am.mock.vo.RequestType

class MyExamPaperListPresenter(myExamPaperListView: MyExamPaperListView) : BasePresenter<MyExamPaperListView>(myExamPaperListView) {

    fun getExamPaperList(pageNum: Int, pageSize: Int, finishedState: FinishedState, requestType: RequestType, gradeId: Int = 0, subjectId: Int = 0) {
        val map = HashMap<String, Any>().apply {
            put("pageNum", pageNum)
            put("pageSize", pageSize)
            // The server gets the enum's state value under the key paperState, not the enum
            // itself.
            put("paperState", finishedState.state)
            // gradeId and subjectId default to 0 and are sent even when the caller sets no filter.
            put("gradeId", gradeId)
            put("subjectId", subjectId)
        }
        addSubscription(mobileApiService.getMyExamPaperList(map), object : ApiCallBack<MyExamPaperDTO>() {
            override fun onSuccess(bean: MyExamPaperDTO?, msg: String?) {
                // requestType is never sent to the server; it only returns to the view with the
                // result.
                view?.onGetExamPaperListSuccess(bean, requestType)
            }

            override fun onFailure(code: String?, msg: String?) {
                view?.onGetExamPaperListFailed(msg)
            }
        })
    }
}
