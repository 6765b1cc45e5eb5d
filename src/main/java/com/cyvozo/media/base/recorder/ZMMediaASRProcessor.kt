/*
 * Contract for a recognition engine: host lifecycle hooks, engine setUp, then starting a recording
 * with a request, stopping it and playing it back.
 */
package com.cyvozo.media.base.recorder

/**
 * 辨识引擎封装接口
 */
interface ZMMediaASRProcessor {

    fun onLifecycleStart()
    fun onLifecycleResume()
    fun onLifecyclePause()
    fun onLifecycleStop()
    fun onLifecycleDestroy()

    /**
     * 初始化引擎
     */
    fun setUp()

    /**
     * 语音录制开始
     */
    fun audioRecorderStart(request: ZMMediaRecognitionRequest)


    /**
     * 语音录制结束
     */
    fun audioRecorderStop()


    /**
     * 语音录音回放
     */
    fun audioRecorderPlayback()


}
