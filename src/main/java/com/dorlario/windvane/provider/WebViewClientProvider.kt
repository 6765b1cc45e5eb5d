/*
 * Routes a web view's client callbacks to an IWebViewProvider and intercepts bridge URLs on the
 * way. shouldOverrideUrlLoading decodes the URL and checks it against the bridge prefixes. A match
 * triggers the provider's return-value call or queue flush, and the outcome is always reported to
 * the provider. Page start clears the provider's JS-injection state before BridgeHelper checks it
 * at page finish. After destroy the provider reference is null, so every callback does nothing.
 */
package com.dorlario.windvane.provider

import android.os.Build
import android.text.TextUtils

import com.dorlario.windvane.core.IWebViewClientProvider
import com.dorlario.windvane.core.IWebViewProvider
import com.dorlario.windvane.jsbridge.BridgeHelper

import java.net.URLDecoder

class WebViewClientProvider(private var provider: IWebViewProvider?) : IWebViewClientProvider {

    override fun shouldOverrideUrlLoading(url: String?): Boolean {
        // Stays false for a null or empty URL, and when decoding throws (for example on a
        // malformed percent escape), so the load goes ahead normally.
        var result = false
        // do javaScript bridge
        if (!TextUtils.isEmpty(url)) {
            try {
                var decodedUrl = URLDecoder.decode(url, "UTF-8")
                if (decodedUrl.startsWith("yy://return/")) {
                    // 获取返回值
                    provider?.callReverseCallBack(decodedUrl)
                    result = true
                } else if (decodedUrl.startsWith("yy://")) {
                    if (Build.VERSION.SDK_INT < 19) {
                        provider?.flushMessageQueue()
                    } else {
                        provider?.flushMessageQueue19()
                    }
                    result = true
                } //这个task是用来做向Android注入Javascript脚本库的
                else if (decodedUrl.startsWith("wvjbscheme://__BRIDGE_LOADED")) {
                    result = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Runs whether or not a prefix matched, passing the same decision that is returned.
        provider?.shouldOverrideUrlLoading(url, result)
        return result
    }


    override fun onPageStarted(url: String?) {
        provider?.let { webViewProvider ->
            webViewProvider.onPageStarted(url)
            webViewProvider.setInjectJsState(false)
        }
    }

    override fun onPageFinished(url: String?) {
        provider?.let { webViewProvider ->
            webViewProvider.onPageFinished(url)
            BridgeHelper.checkIsEvaluateJs(webViewProvider)
        }
    }

    override fun onLoadError(code: Int, errorMsg: String?, url: String?, isMainThread: Boolean) {
        provider?.onLoadError(code, errorMsg, url, isMainThread)
    }

    override fun destroy() {
        provider = null
    }
}
