/*
 * Does the same job as the com.tencent.smtt client, but for the platform android.webkit WebView,
 * with extra API-level guards. Request and response objects are read only on API 21 and later, and
 * error objects only on API 23 and later. Each callback calls the superclass first, except the SSL
 * callback, which cancels. It then hands code, message, URL and main-frame flag, or a URL
 * decision, to the shared IWebViewClientProvider. destroy releases that provider, after which
 * callbacks reach only the superclass.
 */
package com.dorlario.windvane.webkit

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dorlario.windvane.core.IWebViewClientProvider
import com.dorlario.windvane.core.IWebViewProvider
import com.dorlario.windvane.provider.WebViewClientProvider

class WindvaneDefClient(provider: IWebViewProvider?) : WebViewClient() {

    private var webViewClientProvider: IWebViewClientProvider? = WebViewClientProvider(provider)

    override fun onReceivedHttpError(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?,
        webResourceResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
        // Below API 21 nothing is reported, so the request and response getters are never reached
        // on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        // Both the request URL and the response must be present; otherwise the HTTP error is
        // dropped.
        if (webResourceRequest == null || webResourceRequest.url == null || webResourceResponse == null) {
            return
        }

        webViewClientProvider?.onLoadError(webResourceResponse.statusCode,
            "[WindvaneDefClient]onReceivedHttpError",
            webResourceRequest.url.toString(), webResourceRequest.isForMainFrame)
    }

    /**
     * 兼容6.0以下的方案
     */
    @SuppressLint("InlinedApi")
    override fun onReceivedError(webView: WebView?, code: Int, description: String?, url: String?) {
        super.onReceivedError(webView, code, description, url)
        // On API 23 and later, failures are reported by the request-based overload, so this one
        // returns early.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return
        }
        // The legacy callback has no request object, so the flag is fixed at true.
        webViewClientProvider?.onLoadError(code, description, url, true)
    }

    @SuppressLint("InlinedApi")
    override fun onReceivedError(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?,
        webResourceError: WebResourceError?
    ) {
        super.onReceivedError(webView, webResourceRequest, webResourceError)
        var error: String?
        var code: Int
        // Below API 23 the error object is ignored even when present, so every error there is
        // reported as code -99 with the placeholder message.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M||webResourceError == null) {
            error = "errorMsg is null"
            code = -99
        } else {
            code = webResourceError.errorCode
            error = webResourceError.description?.toString() ?: "errorMsg is null"
        }
        var failingUrl: String?
        var isForMainFrame = false
        // Below API 21 the request is not read: the URL is placeholder text and isForMainFrame
        // stays false. On newer versions a request without a URL still keeps its real main-frame
        // flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP||webResourceRequest == null) {
            failingUrl = "url is null"
        } else {
            failingUrl = webResourceRequest.url?.toString() ?: "url is null"
            isForMainFrame = webResourceRequest.isForMainFrame
        }
        webViewClientProvider?.onLoadError(code, error, failingUrl, isForMainFrame)
    }

    override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, sslError: SslError?) {
        // The load is cancelled and reported as code -1, as not main-frame, and with a URL that is
        // null when sslError is null.
        handler?.cancel()
        webViewClientProvider?.onLoadError(-1, "onReceivedSslError", sslError?.url, false)
    }

    /**
     * 兼容7.0以下shouldOverrideUrlLoading的处理(7.0以上走另外一种方式)
     */
    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        // A null provider makes this comparison false, so after destroy the superclass always
        // decides.
        if (webViewClientProvider?.shouldOverrideUrlLoading(url) == true) {
            return true
        }
        return super.shouldOverrideUrlLoading(webView, url)
    }

    /**
     * 兼容7.0及以上shouldOverrideUrlLoading的处理
     */
    @SuppressLint("InlinedApi")
    override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
        // Below API 24 the decision goes straight to the superclass; the string overload covers
        // those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return super.shouldOverrideUrlLoading(webView, request)
        }
        if (webViewClientProvider == null || request == null) {
            return super.shouldOverrideUrlLoading(webView, request)
        }
        val url = request.url
        if (url != null && webViewClientProvider?.shouldOverrideUrlLoading(url.toString()) == true) {
            return true
        }
        return super.shouldOverrideUrlLoading(webView, request)
    }

    companion object {
        private const val TAG = "WindvaneDefClient"
    }

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)
        webViewClientProvider?.onPageStarted(url)
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        webViewClientProvider?.onPageFinished(url)
    }

    /**
     * Destroys the provider and nulls the field, so repeated calls are harmless and later
     * callbacks skip the provider.
     */
    fun destroy() {
        webViewClientProvider?.destroy()
        webViewClientProvider = null
    }
}
