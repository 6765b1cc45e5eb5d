/*
 * Fetches courseware data by id and hands it to the CourswareZmlView, reporting success or failure
 * to the view when one is attached.
 */
package com.zenvevio.course.am.ai.presenter

import com.zenvevio.course.am.ai.view.CourswareZmlView
import com.zenvevio.course.am.apiservices.ApiCallBack
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.bean.zml.ZmlBean
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils

class CoursewareZmlPresenter(v: CourswareZmlView) : BasePresenter<CourswareZmlView>(v) {
    fun getZml(zmlId: String?) {
        val map = ZenveVioRequestParamsUtils.addCommonParams()
        // A null id is still stored under "id", and the request is sent either way.
        map["id"] = zmlId

        addSubscription(
            mobileApiService.getAIZml(map),
            object : ApiCallBack<ZmlBean>() {
                override fun onSuccess(bean: ZmlBean?, msg: String?) {
                    view?.zmlSuccess(bean)
                }

                override fun onFailure(code: String?, msg: String?) {
                    view?.zmlFail(msg)
                }
            })
    }

}
