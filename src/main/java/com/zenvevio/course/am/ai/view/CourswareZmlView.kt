/*
 * Callbacks that report whether loading courseware markup produced a bean or an error message.
 */
package com.zenvevio.course.am.ai.view

import com.zenvevio.course.am.bean.zml.ZmlBean

interface CourswareZmlView {
    fun zmlSuccess(zmlBean: ZmlBean?)
    fun zmlFail(message:String?)
}
