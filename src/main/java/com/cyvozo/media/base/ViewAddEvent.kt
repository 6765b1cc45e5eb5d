package com.cyvozo.media.base

/**
 * 渲染用户事件状态
 */

data class ViewAddEvent(val uid: String, val sf: ZMSurfaceView)
