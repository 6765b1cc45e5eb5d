/*
 * Delivers socket traffic either as raw text or as parsed whiteboard message beans.
 */
package com.zenvevio.course.am.ai.callback

import com.zenvevio.lib.analyes.SocketMsgBean

interface SocketCallBack {
    fun onMessage(message: String)
    fun onWhiteBordData(socketMsgBean: SocketMsgBean<Any>)
}
