/*
 * Static entry points for the Windvane web layer: preloading and checking the TBS core through
 * TBSManager, and creating either web view type with a given soleId.
 */
package com.dorlario.windvane.provider

import android.content.Context

import com.dorlario.windvane.tbs.ITBSListener
import com.dorlario.windvane.tbs.TBSManager
import com.dorlario.windvane.webkit.WindvaneDefWebView
import com.dorlario.windvane.webkit.WindvaneWebView

class WindvaneProvider {
    // 创建TBS内核，预加载内核
    companion object {
        fun initWindvane(context: Context?){
            TBSManager.prestrainTBS(context)
        }

        /**
         * Returns whatever TBSManager.detectionX5Core reports, and the listener is handed through
         * unchanged.
         */
        fun detectionWindvane(context: Context,listener: ITBSListener): Boolean{
            return TBSManager.detectionX5Core(context,listener)
        }

        @JvmStatic
        fun generateWindvaneWebView(soleId: Int,context: Context?): WindvaneWebView{
            return WindvaneWebView(soleId,context)
        }

        @JvmStatic
        fun generateWindvaneDefWebView(soleId: Int,context: Context?): WindvaneDefWebView{
            return WindvaneDefWebView(soleId,context)
        }
    }
}
