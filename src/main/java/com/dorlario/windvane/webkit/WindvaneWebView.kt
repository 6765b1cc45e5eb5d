/*
 * Wraps the SDK WebView so each instance carries a numeric sole id and optional params, and hands
 * setup, JS bridge calls and teardown to a WebViewConstructor built from that id. Every
 * constructor funnels into initWebView, which creates that constructor object; callHandler and
 * destroy reach it later. URL loads and script evaluation are posted to the main looper, so
 * callers on any thread may use them.
 */
package com.dorlario.windvane.webkit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import com.tencent.smtt.sdk.WebView
import com.dorlario.windvane.core.IWebView
import com.dorlario.windvane.core.IWebViewValueCallback
import com.dorlario.windvane.interfaces.IWindvaneCallBack
import com.dorlario.windvane.provider.WebViewConstructor

open class WindvaneWebView : WebView, IWebView {
    var mParams: Any? = null
    private var mConstructor: WebViewConstructor? = null

    constructor(context: Context?) : super(context) {
        initWebView(id)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initWebView(id)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initWebView(id)
    }

    /**
     * Sets the view id before initWebView so the WebViewConstructor and getSoleId both see soleId
     * rather than the default id.
     */
    constructor(soleId: Int, context: Context?) : super(context) {
        id = soleId
        initWebView(soleId)
    }

    constructor(soleId: Int, context: Context?, params: Any?) : super(context) {
        id = soleId
        mParams = params
        initWebView(soleId)
    }

    /**
     * Runs from inside the constructor chain, so an override executes before the subclass's own
     * property initializers.
     */
    protected open fun initWebView(soleId: Int) {
        resumeTimers()
        mConstructor = WebViewConstructor(soleId, this)
        mConstructor!!.initWebView()
    }

    override fun getSoleId(): Int {
        return id
    }

    override fun getWebViewContext(): Context? {
        return context
    }

    override fun getWebViewConstructor(): WebViewConstructor? {
        return mConstructor
    }

    fun getParams(): Any? {
        return mParams
    }

    override fun overLoadUrl(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            // A new main-thread Handler is made per call; null or empty URLs are dropped without a
            // post.
            Handler(Looper.getMainLooper()).post { loadUrl(url) }
        }
    }

    override fun overEvaluateJavascript(script: String?, callback: IWebViewValueCallback?) {
        if (!TextUtils.isEmpty(script)) {
            Handler(Looper.getMainLooper()).post {
                this@WindvaneWebView.evaluateJavascript(
                    script
                ) { value -> callback?.onReceiveValue(value) }
            }
        }
    }

    override fun callHandler(name: String?, data: String?, callback: IWindvaneCallBack?) {
        if (null != mConstructor) {
            val provider = mConstructor!!.webViewProvider()
            provider?.callHandler(name, data, callback)
        }
    }

    /**
     * 移除WebView
     */
    override fun destroy() {
        // Tears down the bridge first, then the page and history, detaches from the parent, and
        // calls super.destroy last once the view is out of the hierarchy.
        mConstructor?.destroy()
        stopLoading()
        tag = null
        clearHistory()
        removeAllViews()
        val parent = parent
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
        super.destroy()
    }

}
