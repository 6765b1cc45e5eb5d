/*
 * Wraps a ZMMediaRecorder and turns its events into abstract hooks. audioRecorderStart stores the
 * request, creates a file and starts the recorder with an internal RecorderCallBack. That
 * callback's start, data, stop and error events call recorderStart, recorderData, recorderStopped
 * and recorderError in the subclass. Channel entries supply the debug flag and uid, and
 * onStateChangeWithParam merges them with caller pairs into tracking events.
 */
package com.cyvozo.media.base.recorder

import android.content.Context
import android.util.Pair

import com.cyvozo.media.base.Dog
import com.cyvozo.media.base.ZMMediaConst
import com.cyvozo.media.base.ZMMediaLogStore
import com.cyvozo.media.base.log.ZMMediaCoreEvent

/**
 * ASR Processor 基类
 */
abstract class BaseZMMediaASRProcessor(val context: Context, val channel: HashMap<String, String>, var callback: ZMMediaASRCallback?) {
    private var recorder: ZMMediaRecorder = ZMMediaRecorder(callback)
    var request: ZMMediaRecognitionRequest? = null

    /**
     * Only the exact string "true" counts, and a missing entry reads as "false".
     */
    val debug: Boolean
        get () {
            val debug = channel.get("debug") ?: "false"
            return debug == "true"
        }

    val uid: String
        get () {
            return channel.get("uid") ?: "default_uid"
        }

    /**
     * onStarted is dropped when no request has been stored yet.
     */
    private val innerCallback = object : RecorderCallBack {
        override fun onStarted() {
          request?.let {
              recorderStart(it)
          }
        }

        override fun onData(data: ByteArray, size: Int) {
            recorderData(data, size)
        }

        override fun onStopped() {
            recorderStopped()
        }

        override fun onError(msg: String) {
           recorderError(msg)
        }
    }

    /**
     * The recorder keeps the reference it was given at construction, so this only silences this
     * class's own callback uses.
     */
    fun clearCallback() {
        callback = null
    }

    fun stopRecorder(force: Boolean = false) {
        Dog.i("baseASRProcessor stopRecorder(force=${force})")
        // force stops even when isRunning reports false.
        if (force) {
            recorder.stop()
        } else {
            if (recorder.isRunning()) {
                recorder.stop()
            }
        }
    }

    /**
     * 语音录制开始
     */
    fun audioRecorderStart(request: ZMMediaRecognitionRequest) {
        // Stored before start so that onStarted can hand it to recorderStart.
        this.request = request
        try {
            // 录音开始
            // 生成file
            val seconds = this.getCurrentTime().toString()
            val file = context.getRecorderFile(seconds)
            // Returns early only after reporting the path; with no file or no callback, control
            // reaches the error log below.
            if (file != null) {
                recorder.start(file.absolutePath, innerCallback)
                callback?.let {
                    it.onCreateFile(file.absolutePath)
                    return
                }
            }
            Dog.e("baseASRProcessor null.start()")
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onError(ZMMediaConst.ASR_ERROR.ERROR_RECORDER_START, "audioRecorderStart error=${e.message}")
            Dog.e("baseASRProcessor audioRecorderStart error=${e.message}")
        }
    }


    /**
     * 语音录制结束
     */
    fun audioRecorderStop() {
        try {
            recorder.stop()
        } catch (e: Exception) {
            e.printStackTrace()
            Dog.e("baseASRProcessor audioRecorderStop error=${e.message}")
        }
    }

    fun audioRecorderPlayback() {
        try {
            recorder.playback()
        } catch (e: Exception) {
            e.printStackTrace()
            Dog.e("baseASRProcessor audioRecorderPlayback error=${e.message}")
        }
    }

    fun destroy() {
        Dog.i("baseASRProcessor destroy")
        // Stops recording before destroying the recorder, then drops this class's callback
        // reference.
        recorder.stop()
        recorder.destroy()
        this.callback = null
    }

    abstract fun recorderStart(request: ZMMediaRecognitionRequest)
    abstract fun recorderData(data: ByteArray, size: Int)
    abstract fun recorderStopped()
    abstract fun recorderError(msg: String)
    abstract fun queryChannelName(): String


    /**
     * Both media_id and lesson_uid take the uid from channel, falling back to default_uid.
     */
    private fun buildBaseMap(): HashMap<String, String> {
        val map = HashMap<String, String>(10)
        map.put("media_id", uid)
        map.put("lesson_uid", uid)
        map.put("channel_name", queryChannelName())
        map.put("sdk_version", "3.5.0.114")
        return map
    }

    protected open fun onStateChangeWithParam(event: ZMMediaCoreEvent, vararg args: Pair<String, String>) {
        val map = buildBaseMap()

        val sb = StringBuilder()
        for (param in args) {
            val key = param.first
            val value = param.second
            // Caller pairs are put after the base entries, so a pair named channel_name, for
            // example, overwrites the base value.
            map.put(key, value)
            // Log text looks like (k1,v1)(k2,v2).
            sb.append("(")
            sb.append(param.first)
            sb.append(",")
            sb.append(param.second)
            sb.append(")")
        }
        Dog.i("track=${event.eventId} $sb")
        ZMMediaLogStore.getInstance().trackMedia(event.eventId, map)
    }

}
