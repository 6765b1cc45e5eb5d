package com.cyvozo.media.base.recorder

/**
 * 语音录制和语音辨识结果回调
 */
interface ZMMediaASRCallback {

    /**
     * 异常回调
     *
     * @param code 错误码
     * @param msg 错误信息
     */
    fun onError(code: String, msg: String)

    /**
     * 开始录音前创建本地缓存
     *
     * @param path  创建的本地缓存路径
     */
    fun onCreateFile(path: String)


    /**
     * Signals that recording or recognition has begun.
     */
    fun onStarted()

    /**
     * Signals that recording or recognition has ended.
     */
    fun onStopped()

    /**
     * 录音回调
     *
     * @param buffer 音频数据内容
     * @param size 音频数据长度
     */
    fun onData(buffer: ByteArray, size: Int, volume: Double)

    /**
     * ASR识别结果返回
     *
     * @param result 识别结果
     */
    fun onResult(result: ZMMediaRecognitionResult)
}
