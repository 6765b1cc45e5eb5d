/*
 * Receives, on the main thread, a user's surface when they join or leave.
 */
package com.cyvozo.media.base

/**
 * 媒体用户加入/离开时，通知对应 SurfaceView 的变化
 */

interface ZMMediaSurfaceChangeListener {

    fun onUserJoin(mediaUid: String, sf: ZMSurfaceView)

    fun onUserLeave(mediaUid: String, sf: ZMSurfaceView?)
}
