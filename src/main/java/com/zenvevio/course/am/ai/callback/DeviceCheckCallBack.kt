/*
 * Reports device-check progress and three boolean states, and asks for a technical-support prompt.
 */
package com.zenvevio.course.am.ai.callback

interface DeviceCheckCallBack {
    fun setProgress(progress: Int)
    fun setVoiceState(voiceState: Boolean)
    fun setHearState(hearState: Boolean)
    fun setMediaState(mediaState: Boolean)
    fun showTechnialSupport()
}
