/*
 * Builds and configures one Windvane web view, which is either the TBS-based WindvaneWebView or
 * the platform-based WindvaneDefWebView. initWebView runs four steps in a fixed order: view flags,
 * settings, client and bridge handlers. In each step the IWindvaneConstructor implementations
 * found through ServiceLoader may take over the step. If none of them does, the built-in defaults
 * apply. A single IWebViewProvider is created lazily and cached. The JS interface, the clients and
 * the handler registration all share that one instance, and destroy tears it down together with
 * the clients.
 */
package com.dorlario.windvane.provider

import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension
import com.tencent.smtt.sdk.WebSettings
import com.dorlario.windvane.core.IWebViewProvider
import com.dorlario.windvane.definition.IWindvaneConstructor
import com.dorlario.windvane.interfaces.IWindvaneBridgeHandler
import com.dorlario.windvane.jsbridge.BridgeInteration
import com.dorlario.windvane.webkit.WindvaneClient
import com.dorlario.windvane.webkit.WindvaneDefClient
import com.dorlario.windvane.webkit.WindvaneDefWebView
import com.dorlario.windvane.webkit.WindvaneWebView

import java.util.ArrayList
import java.util.HashMap
import java.util.ServiceLoader

class WebViewConstructor {

    /**
     * Passed to each custom constructor's registerHandler, while the other steps pass the view's
     * own getSoleId().
     */
    private var soleId = 0
    private var winWebView: WindvaneWebView? = null
    private var defWebView: WindvaneDefWebView? = null
    private var winClient: WindvaneClient? = null
    private var defClient: WindvaneDefClient? = null

    private var customConstructor :ArrayList<IWindvaneConstructor> = arrayListOf()
    /**
     * Filled only by generateWebViewProvider and reused for the rest of this object's life.
     */
    private var provider : IWebViewProvider ?= null

    // 业务层自定义构建对象
    init {
        // The init block runs before either secondary constructor body, so the list is already
        // filled when a view is assigned. Each WebViewConstructor loads fresh instances of every
        // implementation listed in the service configuration.
        val iterators = ServiceLoader.load(IWindvaneConstructor::class.java).iterator()
        if (iterators!=null){
            while (iterators.hasNext()){
                customConstructor?.add(iterators.next())
            }
        }
    }


    /**
     * Each constructor sets only one of the two views, so every let block below acts on just one
     * view type.
     */
    constructor(soleId: Int, webView: WindvaneDefWebView?) {
        this.soleId = soleId
        this.defWebView = webView
    }
    constructor(soleId: Int, webView: WindvaneWebView?) {
        this.soleId = soleId
        this.winWebView = webView
    }

    /**
     * The order matters. handleWebView already creates the shared provider through
     * webViewProvider(), and handleClient and registerHandler then reuse that cached instance.
     */
    fun initWebView(){
        handleWebView()
        handleWebSetting()
        handleClient()
        registerHandler()
    }

    private fun handleWebView(){
        winWebView?.let {
            it.isVerticalScrollBarEnabled = false
            it.isHorizontalScrollBarEnabled = false
        }
        defWebView?.let {
            it.isVerticalScrollBarEnabled = false
            it.isHorizontalScrollBarEnabled = false
        }

        // 可用于业务层自定义设置
        var isConsume = false
        // Every custom constructor is called, with no early exit. If any one returns true, the
        // defaults are skipped. With no implementations found, the defaults always apply.
        customConstructor?.forEach {
            var consume = false
            winWebView?.let { view->
                consume = it.handleWebView(view.getSoleId(),winWebView)
            }
            defWebView?.let { view->
                consume = it.handleWebView(view.getSoleId(),defWebView)
            }
            if (consume) isConsume = true
        }
        if (!isConsume){
            winWebView?.let {
                // Exposes a BridgeInteration bound to the shared provider to page scripts under
                // the name AndroidWebView.
                it.addJavascriptInterface(BridgeInteration(webViewProvider()), "AndroidWebView")
                unableWndFunc(it )
                com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(false)
            }
            defWebView?.let {
                it.addJavascriptInterface(BridgeInteration(webViewProvider()), "AndroidWebView")
                // The static debugging switch exists on the platform WebView only from API 19, so
                // older devices skip it.
                if (Build.VERSION.SDK_INT >= 19) {
                    WebView.setWebContentsDebuggingEnabled(false)
                }
            }
        }
    }

    private fun handleWebSetting(){
        // 可用于业务层自定义设置
        var isConsume = false
        customConstructor?.forEach {
            var consume = false
            winWebView?.let { view->
                consume = it.handleWebSetting(view.getSoleId(),view.settings)
            }
            defWebView?.let { view->
                consume = it.handleWebSetting(view.getSoleId(),view.settings)
            }
            if (consume) isConsume = true
        }
        // Runs only when no custom constructor claimed the settings step. The TBS and platform
        // branches set nearly the same options but use different layout algorithms.
        if (!isConsume){
            // TBS Webview Setting
            winWebView?.let {
                it.settings.defaultTextEncodingName = "UTF-8"
                //设置自适应屏幕，追焦距和屏幕大小显示 p
                it.settings.layoutAlgorithm = com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                // 缩放操作
                it.settings.setSupportZoom(false)  //不支持缩放
                it.settings.builtInZoomControls = false  //隐藏原生的缩放控件
                it.settings.setSupportMultipleWindows(true)
                //设置可以被显示的屏幕控制
                it.settings.useWideViewPort = true
                // 开启DOM storage
                it.settings.domStorageEnabled = true
                // 开启jacascript
                it.settings.javaScriptEnabled = true
                it.settings.cacheMode = WebSettings.LOAD_DEFAULT
                it.settings.loadWithOverviewMode = true

                it.settings.javaScriptCanOpenWindowsAutomatically = true//是否自动打开窗口

                it.settings.mediaPlaybackRequiresUserGesture = false//声音是否需要手势触发  --默认允许
                it.settings.setGeolocationEnabled(true)

                it.settings.loadWithOverviewMode = true

                //设置文件权限
                it.settings.allowFileAccess = true // 允许访问文件
                // 设置 可以访问文件
                if (Build.VERSION.SDK_INT >= 16) {
                    // File access stays enabled, while file URLs are still kept from reaching
                    // other files or other origins.
                    it.settings.allowFileAccess = true
                    it.settings.setAllowFileAccessFromFileURLs(false) // 设置 可以访问文件
                    it.settings.setAllowUniversalAccessFromFileURLs(false) //设置 可以访问文件
                }

                // This applies only above API 21. The platform branch below uses LOLLIPOP (21)
                // inclusively.
                if (Build.VERSION.SDK_INT > 21) {
                    //android 5.0以后http和https混合的问题
                    it.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

                }
            }

            // Android WebView Setting
            defWebView?.let {
                it.settings.defaultTextEncodingName = "UTF-8"
                //设置自适应屏幕，追焦距和屏幕大小显示 p
                it.settings.layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                // 缩放操作
                it.settings.setSupportZoom(false)  //不支持缩放
                it.settings.builtInZoomControls = false  //隐藏原生的缩放控件
                it.settings.setSupportMultipleWindows(true)
                //设置可以被显示的屏幕控制
                it.settings.useWideViewPort = true
                // 开启DOM storage
                it.settings.domStorageEnabled = true
                // 开启jacascript
                it.settings.javaScriptEnabled = true
                it.settings.cacheMode = WebSettings.LOAD_DEFAULT

                it.settings.javaScriptCanOpenWindowsAutomatically = true//是否自动打开窗口
                it.settings.mediaPlaybackRequiresUserGesture = false//声音是否需要手势触发  --默认允许

                //设置文件权限
                it.settings.allowFileAccess = true // 允许访问文件
                // 设置 可以访问文件
                if (Build.VERSION.SDK_INT >= 16) {
                    it.settings.allowFileAccess = true
                    it.settings.allowFileAccessFromFileURLs = false // 设置 可以访问文件
                    it.settings.allowUniversalAccessFromFileURLs = false //设置 可以访问文件
                }

                it.settings.setGeolocationEnabled(true)

                it.settings.loadWithOverviewMode = true

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //android 5.0以后http和https混合的问题
                    it.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
            }
        }
    }

    /**
     * A custom constructor that returns true must install its own client. Otherwise the view is
     * left without a client from this class.
     */
    private fun handleClient(){
        // 可用于业务层自定义设置
        var isConsume = false
        customConstructor?.forEach {
            var consume = false
            winWebView?.let { view->
                consume = it.handleClient(view.getSoleId(),view)
            }
            defWebView?.let { view->
                consume = it.handleClient(view.getSoleId(),view)
            }
            if (consume) isConsume = true
        }
        if (!isConsume){
            // The client is created once and cached, so calling this again installs the same
            // instance, which destroy later releases.
            winWebView?.setWebViewClient(generateWindvaneClient())
            defWebView?.webViewClient = generateDefClient()
        }
    }

    private fun registerHandler(){
        // Handler maps from all custom constructors are merged in list order. A name returned by
        // two constructors keeps the later one's handler. This step has no consume flag, so
        // registration always reaches the provider, even if that means an empty map.
        var customHandler = HashMap<String,IWindvaneBridgeHandler>()
        // 可用于业务层自定义设置
        customConstructor?.forEach {
            val handler = it.registerHandler(soleId)
            handler?.let {
                customHandler.putAll(handler)
            }
        }
        // register Handler
        webViewProvider()?.registerHandler(customHandler)
    }

    /**
     * Lazily creates the TBS client around the shared provider, so the field is non-null when the
     * !! runs.
     */
    private fun generateWindvaneClient(): WindvaneClient{
        if (winClient == null){
            winClient = WindvaneClient(webViewProvider())
        }
        return winClient!!
    }

    private fun generateDefClient(): WebViewClient{
        if (defClient == null){
            defClient = WindvaneDefClient(webViewProvider())
        }
        return defClient!!
    }

    /**
     * 获取 providerInterface
     */
    fun webViewProvider(): IWebViewProvider{
        // Public accessor used during setup and by callers, and it always returns the same cached
        // provider once one exists.
        if (provider == null){
            return generateWebViewProvider()
        }else{
            return provider!!
        }
    }

    // 创建统一调用接口
    private fun generateWebViewProvider(): IWebViewProvider{
        // If both views were somehow set, the winWebView provider would win because it is assigned
        // last. If neither is set, provider stays null and the !! throws a NullPointerException.
        if (provider == null){
            defWebView?.let {
                provider = WebViewProvider(it)
            }
            winWebView?.let {
                provider = WebViewProvider(it)
            }
        }
        return provider!!
    }

    // 全屏处理
    private fun unableWndFunc(webView: com.tencent.smtt.sdk.WebView?) {

        //关闭播放器的小窗功能
        if (webView != null) {
            // The extension can be null, and then the video parameters are simply not applied.
            val ex: IX5WebViewExtension? = webView.x5WebViewExtension
            if (ex != null) {
                val bundle = Bundle()
                bundle.putBoolean("standardFullScreen", true)// true表示标准全屏，false表示X5全屏；不设置默认false，

                bundle.putBoolean("supportLiteWnd", false)// false：关闭小窗；true：开启小窗；不设置默认true，

                bundle.putInt("DefaultVideoScreen", 1)// 1：以页面内开始播放，2：以全屏开始播放；不设置默认：1

                // Sends the bundled video options through the extension's generic method call,
                // keyed by the name setVideoParams.
                ex.invokeMiscMethod("setVideoParams", bundle)
            }
        }
    }

    /**
     * Clients and provider are destroyed before their references are cleared. Because both views
     * are nulled too, a later webViewProvider() call has no view to build a new provider from.
     */
    fun destroy(){
        winClient?.destroy()
        defClient?.destroy()
        provider?.destroy()
        winClient = null
        defClient = null
        provider = null
        winWebView = null
        defWebView = null
    }
}
