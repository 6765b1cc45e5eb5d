/*
 * Carries events from the whiteboard to the classroom: status and readiness flags, whiteboard
 * messages, page changes, taps and touches made while touch is forbidden.
 */
package com.zenvevio.course.am.ai.callback

import com.zenvevio.lib.analyes.SocketMsgBean

/**
 * 给课件传输的数据接口
 */
interface WhiteToClassCallBack {

    fun onZmlNormalStatus(status: Boolean)
    /**
     * 发送课件到课堂
     */
    fun sendWhiteBoard(socketMsgBean: SocketMsgBean<*>)

    fun sendPageBoard(page: String)

    fun onWhiteOnClick()

    fun onWhiteOnTouchOnForbid()

    /**
     * 课件准备完毕，可以接受请求
     */
    fun onKeJianReady(statu: Boolean)
}
