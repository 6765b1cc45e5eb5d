/*
 * Passes page-load lifecycle callbacks, HTTP, network and SSL errors, and URL-override decisions
 * from a com.tencent.smtt WebView to an IWebViewClientProvider built from the given provider. Most
 * callbacks call the superclass first and then delegate. Error paths turn missing values into
 * placeholder text or code -99 before passing code, message, URL and a main-frame flag to
 * onLoadError. After destroy the provider field is null, so every later callback reaches only the
 * superclass through the safe calls.
 */
package com.dorlario.windvane.webkit

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build

import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.dorlario.windvane.core.IWebViewClientProvider
import com.dorlario.windvane.core.IWebViewProvider
import com.dorlario.windvane.provider.WebViewClientProvider

open class WindvaneClient(provider: IWebViewProvider?) : WebViewClient() {

    private var webViewClientProvider: IWebViewClientProvider? = WebViewClientProvider(provider)

    override fun onReceivedHttpError(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?,
        webResourceResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
        // Only errors with both a request URL and a response are reported, using the HTTP status
        // (for example 404) as the error code.
        if (webResourceRequest == null || webResourceRequest.url == null || webResourceResponse == null) {
            return
        }
        webViewClientProvider?.onLoadError(webResourceResponse.statusCode,
            "[WindvaneClient]onReceivedHttpError",
            webResourceRequest.url.toString(), webResourceRequest.isForMainFrame)
    }

    /**
     * 兼容6.0以下的方案
     */
    @SuppressLint("InlinedApi")
    override fun onReceivedError(webView: WebView?, code: Int, description: String?, url: String?) {
        super.onReceivedError(webView, code, description, url)
        // On API 23 and later this legacy overload returns early, leaving reporting to the
        // request-based overload below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return
        }
        // This overload carries no request to check, so the failure is always reported as
        // main-frame.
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
        // A null error becomes code -99 with a placeholder message; a non-null error with a null
        // description keeps its real code and gets only the placeholder message.
        if (webResourceError == null) {
            error = "errorMsg is null"
            code = -99
        } else {
            code = webResourceError.errorCode
            error = webResourceError.description?.toString() ?: "errorMsg is null"
        }
        var failingUrl: String?
        var isForMainFrame = false
        // Without a request, or with a request that has no URL, the URL becomes placeholder text,
        // and isForMainFrame stays false only when there is no request at all.
        if (webResourceRequest == null) {
            failingUrl = "url is null"
        } else {
            failingUrl = webResourceRequest.url?.toString() ?: "url is null"
            isForMainFrame = webResourceRequest.isForMainFrame
        }
        webViewClientProvider?.onLoadError(code, error, failingUrl, isForMainFrame)
    }

    override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, sslError: SslError?) {
        // Cancelling aborts the load instead of continuing past the certificate problem; it is
        // reported with code -1, as not main-frame, and with a URL that is null when sslError is
        // null.
        handler?.cancel()
        webViewClientProvider?.onLoadError(-1, "onReceivedSslError", sslError?.url, false)
    }

    /**
     * 兼容7.0以下shouldOverrideUrlLoading的处理(7.0以上走另外一种方式)
     */
    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        // Comparing with true treats a null provider, as after destroy, the same as a provider
        // that declines the URL.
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
        // Below API 24 the provider is not consulted here; the string overload above handles those
        // versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return super.shouldOverrideUrlLoading(webView, request)
        }
        if (webViewClientProvider == null || request == null) {
            return super.shouldOverrideUrlLoading(webView, request)
        }
        val url = request.url
        // A request with no URL falls through to the superclass.
        if (url != null && webViewClientProvider?.shouldOverrideUrlLoading(url.toString()) == true) {
            return true
        }
        return super.shouldOverrideUrlLoading(webView, request)
    }

    companion object {
        private const val TAG = "WindvaneClient"
    }

    override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
        super.onPageStarted(webView, url, bitmap)
        webViewClientProvider?.onPageStarted(url)
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        webViewClientProvider?.onPageFinished(url)
    }

    /**
     * Releases the provider and drops the reference; a second call does nothing because the field
     * is already null.
     */
    fun destroy() {
        webViewClientProvider?.destroy()
        webViewClientProvider = null
    }
}
