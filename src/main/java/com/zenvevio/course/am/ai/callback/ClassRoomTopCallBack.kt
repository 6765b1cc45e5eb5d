/*
 * Declares five parameterless events for the owner of a classroom top bar to handle.
 */
package com.zenvevio.course.am.ai.callback

interface ClassRoomTopCallBack {
    fun back()
    fun timeOut()
    fun help()
    fun onCpu()
    fun onNetwork()
}
