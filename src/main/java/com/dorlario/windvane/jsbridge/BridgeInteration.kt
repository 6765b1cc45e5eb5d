/*
 * Exposes bridgeLoad to page script. A call clears the provider's inject flag and posts
 * checkIsEvaluateJs to the main thread, so the bridge script is injected again.
 */
package com.dorlario.windvane.jsbridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import com.dorlario.windvane.core.IWebViewProvider

class BridgeInteration(provider: IWebViewProvider?) {

    private val provider: IWebViewProvider? = provider

    @JavascriptInterface
    fun bridgeLoad() {
        provider?.let {
            it.setInjectJsState(false)
            Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    BridgeHelper.checkIsEvaluateJs(provider)
                }
            })
        }
    }

}
