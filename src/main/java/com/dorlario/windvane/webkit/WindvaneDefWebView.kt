/*
 * Implements IWebView on the platform WebView. All constructors call initWebView, which resumes
 * timers, sets the view id and creates a WebViewConstructor bound to that id and this view. URL
 * loads and scripts are posted to the main looper, and JS bridge calls go to the constructor's
 * webViewProvider. destroy tears down the constructor before clearing, detaching and destroying
 * the view.
 */
package com.dorlario.windvane.webkit

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView

import com.dorlario.windvane.core.IWebView
import com.dorlario.windvane.core.IWebViewValueCallback
import com.dorlario.windvane.interfaces.IWindvaneCallBack
import com.dorlario.windvane.provider.WebViewConstructor

class WindvaneDefWebView : WebView, IWebView {
    private var mConstructor: WebViewConstructor? = null

    constructor(context: Context?) : super(context) {
        // Uses the view's current id, which is View.NO_ID (-1) unless a layout attribute set it.
        initWebView(id)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initWebView(id)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initWebView(id)
    }

    /**
     * Lets the caller choose the sole id rather than relying on the view's default id.
     */
    constructor(soleId: Int, context: Context?) : super(context) {
        initWebView(soleId)
    }

    private fun initWebView(soleId: Int) {
        // resumeTimers applies to JavaScript timers of all WebViews in the process, not only this
        // one.
        resumeTimers()
        id = soleId
        // Assign before init so the constructor can already reach this view's constructor reference
        val constructor = WebViewConstructor(soleId, this)
        mConstructor = constructor
        constructor.initWebView()
    }

    /**
     * The sole id is simply the View id, so a later setId changes what this returns.
     */
    override fun getSoleId(): Int {
        return id
    }

    override fun getWebViewContext(): Context? {
        return context
    }

    override fun getWebViewConstructor(): WebViewConstructor? {
        return mConstructor
    }

    override fun overLoadUrl(url: String?) {
        // Null or empty URLs are ignored, so the !! below cannot throw.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Posting lets callers use this from any thread, but the load starts only later on the
        // main thread.
        Handler(Looper.getMainLooper()).post(Runnable {
            loadUrl(url!!)
        })
    }

    override fun overEvaluateJavascript(script: String?, callback: IWebViewValueCallback?) {
        // Below API 19, or for an empty script, nothing runs and the callback is never invoked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || TextUtils.isEmpty(script)) {
            return
        }
        Handler(Looper.getMainLooper()).post(Runnable {
            evaluateJavascript(script, ValueCallback<String> {
                callback?.onReceiveValue(it)
            })
        })
    }

    override fun callHandler(name: String?, data: String?, callback: IWindvaneCallBack?) {
        // Does nothing if no provider is available.
        mConstructor?.webViewProvider()?.callHandler(name, data, callback)
    }

    override fun destroy() {
        // The constructor is torn down first, while the view is still attached and intact.
        mConstructor?.destroy()
        stopLoading()
        tag = null
        clearHistory()
        removeAllViews()
        val parent = parent
        // This removes only this view from the parent, so siblings stay in place.
        if (null != parent) {
            (parent as ViewGroup).removeView(this)
        }
        // The platform destroy runs last, after the view has been detached.
        super.destroy()
    }
}
