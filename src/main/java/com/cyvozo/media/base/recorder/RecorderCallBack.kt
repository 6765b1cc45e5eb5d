package com.cyvozo.media.base.recorder

/**
 * Implemented by the processor and handed to the recorder, which reports recording progress
 * through it.
 */
interface RecorderCallBack {
    fun onStarted() // 开始录制
    fun onData(data: ByteArray, size: Int) // 录制数据
    fun onStopped() // 录制结束
    fun onError(msg: String) // 录制异常
}
