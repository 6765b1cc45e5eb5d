/*
 * Wraps the system AudioManager, fetched once from the app context on first use, to read and
 * change the music and voice-call stream volumes. Getters return a stream's current, minimum or
 * maximum index. Setters either jump to an absolute index or step one unit up or down. Music
 * changes show the system volume panel, steps also play a feedback sound, and setCallVolume
 * changes the call stream silently.
 */
package com.zenvevio.course.am.ai

import android.content.Context
import android.media.AudioManager

import com.cyvozo.lib.basic.utils.Utils

/**
 * @description: 音量管理类
 */
object AudioManagerUtil {
    private val audioManager = Utils.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @JvmStatic
    fun getMusicMaxVolume(): Int {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    @JvmStatic
    fun getMusicMinVolume(): Int {
        // getStreamMinVolume requires API level 28 or higher.
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
    }

    @JvmStatic
    fun getMusicCurVolume(): Int {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    @JvmStatic
    fun setMusicVolume(value: Int) {
        // value is an index on the same scale as getMusicMaxVolume, not a percentage; with a
        // maximum of 15, passing 7 sets roughly half volume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_ALLOW_RINGER_MODES)
    }

    @JvmStatic
    fun setUpMusicVolume() {
        audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_PLAY_SOUND or AudioManager.FLAG_SHOW_UI
        )
    }

    @JvmStatic
    fun setDownMusicVolume() {
        audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_PLAY_SOUND or AudioManager.FLAG_SHOW_UI
        )
    }

    @JvmStatic
    fun getCallMaxVolume(): Int {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
    }

    @JvmStatic
    fun getCallMinVolume(): Int {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_VOICE_CALL)
    }

    @JvmStatic
    fun getCallCurVolume(): Int {
        return audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
    }

    @JvmStatic
    fun setUpCallVolume() {

        audioManager.adjustStreamVolume(
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.ADJUST_RAISE,
                AudioManager.FLAG_PLAY_SOUND or AudioManager.FLAG_SHOW_UI
        )
    }

    @JvmStatic
    fun setDownCallVolume() {
        audioManager.adjustStreamVolume(
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_PLAY_SOUND or AudioManager.FLAG_SHOW_UI
        )
    }

    @JvmStatic
    fun setCallVolume(value: Int) {
        // Flags of 0 change the call volume with no panel or sound.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, value, 0)
    }
}
