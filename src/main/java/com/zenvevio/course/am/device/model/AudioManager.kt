/*
 * Records microphone audio to an m4a file and plays it back with MediaPlayer. startRecord builds
 * the recorder on a new thread and polls its amplitude every 800 ms until hasVoice turns true;
 * stopRecord joins that thread, releases the recorder and cancels polling. The file path is a
 * companion field, so one instance can play what another recorded; startPlay creates or resumes a
 * player, stopPlay pauses it and destroyPlay releases it.
 */
package com.zenvevio.course.am.device.model

import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Handler
import com.cyvozo.lib.basic.log.LogUtils
import com.cyvozo.lib.basic.utils.Utils
import java.io.File

class AudioManager {

    companion object {
        /**
         * Set by each new recording and cleared by deleteVoiceFile; startPlay needs it set.
         */
        var mPrepareAudioFile: File? = null

        fun deleteVoiceFile() {
            mPrepareAudioFile?.deleteOnExit()
            mPrepareAudioFile = null
        }
    }

    private var mMediaRecorder: MediaRecorder? = null
    private var mMediaPlayer: MediaPlayer? = null
    private var mRecordThread: Thread? = null
    //默认
    var hasVoice = false
    private val BASE = 1
    private val SPACE: Long = 800

    /**
     * Bound to the constructing thread's looper, so the delayed polls run there.
     */
    private var mHandler = Handler()
    private val hasVoiceMonitorRunnable = object : Runnable {
        override fun run() {
            hasVoiceMonitor()
        }
    }

    private fun startRecordInternal(): Boolean {
        try {
            LogUtils.i("开始录音")
             if (Utils.getContext() == null) {
                 return false
             }
             // Each recording gets a new file in the app's external "voice" directory, named by
             // the current time in milliseconds.
             val dir = Utils.getContext().getExternalFilesDir("voice")
             val fileBasePath = dir?.absolutePath + File.separator
             val file = File(fileBasePath + System.currentTimeMillis() + ".m4a")
             mPrepareAudioFile = file
             // 创建所在目录和录音文件
             file.parentFile?.mkdirs()
             mPrepareAudioFile?.createNewFile()
            mMediaRecorder = MediaRecorder().apply {
                //从麦克风源进行录音
                setAudioSource(MediaRecorder.AudioSource.MIC)
                //保存文件为MP4格式
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                //设置采样频率, 44100Hz是可以保证在所有设备上可以使用的采样频率
                setAudioSamplingRate(44100)
                //AAC音频编码
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                //编码比特率96kbps
                setAudioEncodingBitRate(96000)
                //设置文件录音的位置
                setOutputFile(mPrepareAudioFile!!.absolutePath)

                // 准备 、开始
                prepare()
                start()
            }

            hasVoice = false
            // First poll; it reschedules itself until sound is detected.
            hasVoiceMonitor()

            return true

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun startRecord() {
        mRecordThread = Thread {
            startRecordInternal()
        }
        mRecordThread?.start()

    }

    fun stopRecord() {
        try {
            LogUtils.i("结束录音")
            // Joining ensures the recorder created on the record thread exists before it is
            // stopped.
            mRecordThread?.join()
            // 停止录音
            mMediaRecorder?.run {
                setOnErrorListener(null)
                setOnInfoListener(null)
                setPreviewDisplay(null)
                try {
                    // stop can throw when too little was recorded; the recorder is still reset and
                    // released after it.
                    stop()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                }
                reset()
                release()
            }
        } catch (e: Exception) {
            mMediaRecorder = null
        } finally {
            //删除定时器
            mHandler.removeCallbacksAndMessages(null)
            mMediaRecorder = null
        }

    }

    fun startPlay(completeFinish: () -> Unit) {
        try {
            // An existing player is only resumed, so it keeps its first file and completion
            // callback.
            if (mMediaPlayer != null) {
                mMediaPlayer!!.start()
            } else {
                mMediaPlayer = MediaPlayer().apply {
                    // Without a recording the !! throws, and the empty catch skips playback with
                    // no callback.
                    setDataSource(mPrepareAudioFile!!.absolutePath)
                    setVolume(1f, 1f)
                    isLooping = false
                    setOnCompletionListener(MediaPlayer.OnCompletionListener { completeFinish() })
                    prepare()
                    start()
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Pauses only, keeping the position for the next startPlay.
     */
    fun stopPlay() {
        try {
            mMediaPlayer?.run {
                if(isPlaying){
                    pause()
                }
            }
        } catch (e: Exception) {

        }
    }

    fun destroyPlay() {
        try {
            mMediaPlayer?.run {
                stop()
                release()
            }
        } catch (e: Exception) {
            mMediaPlayer = null
        } finally {
            // Nulled in every case so the next startPlay prepares a fresh player.
            mMediaPlayer = null
        }
    }

    /**
     * 定时轮询检测是否有声音
     */
   private fun hasVoiceMonitor(){
         var maxAmplitude = 0.0
        if(mMediaRecorder!= null){
            //获得当前音量大小 需要除以音量基数
            val ratio = mMediaRecorder?.maxAmplitude!! / BASE
            maxAmplitude = 0.0
            if(ratio > 1)
                 maxAmplitude = 20 * Math.log10(ratio.toDouble())
            //db值大于零 则是有声音的
            hasVoice = maxAmplitude > 0
            LogUtils.i("录音是否有声音" + hasVoice)
        }

        //循环调用
        if (!hasVoice) {
            // Rescheduled only while silent, so polling ends at the first detection or when
            // stopRecord clears the handler.
            mHandler.postDelayed(hasVoiceMonitorRunnable, SPACE)
        }
    }
}
