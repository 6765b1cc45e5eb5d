/*
 * Holds the names of the video channels as strings, with @JvmStatic exposing their getters
 * directly to Java callers.
 */
package com.zenvevio.course.am.constants

/**
 * 当前app使用的视频渠道
 */
class ZMChannel{

    companion object{
        @JvmStatic
        val AGORA = "agora"
        @JvmStatic
        val TENCENT2 = "tencent2"
        @JvmStatic
        val ZEGO = "zego"
        @JvmStatic
        val ZMRTC = "zmrtc"

    }
}
