/*
 * Callbacks that report the outcome of classroom requests: opening the class, fetching a socket
 * URL, fetching cloud and media tokens, requesting assistance and checking the network.
 */
package com.zenvevio.course.am.ai.view

import com.zenvevio.course.am.ai.bean.AIOpenClassBean
import com.zenvevio.course.am.currentlesson.bean.ALiYunTokenBean
import com.zenvevio.course.am.currentlesson.bean.MediaTokenBean

interface ClassRoomView {
    fun openClassSuccess(openClassBean: AIOpenClassBean?)
    fun openClassFail(message: String?)

    fun socketUrlSuccess(socketUrl: String?)
    fun socketUrlFail(message: String?)
    fun getALiYunTokenSuccess(bean: ALiYunTokenBean?)
    /**
     * Carries a message together with an optional integer for a successful assistance request.
     */
    fun applyAssistSuccess(message: String?,time :Int?)
    fun applyAssistFail(message: String?)
   fun checkNetSuccess()
   fun checkNetFail()
   fun mediaTokenSuccess(bean: MediaTokenBean?)
   fun mediaTokenFail(msg:String?)
}
