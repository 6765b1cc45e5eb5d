/*
 * Connects native code and the JavaScript in a web view. Native calls become BridgeMessage
 * objects, which are sent by loading a javascript: URL into the wrapped IWebView. Messages from
 * the page come back through the reverse callback as a JSON list. An outgoing message with a
 * callback gets a generated id stored in webviewCallBacks, and an incoming message whose
 * responseId matches resolves and removes that entry. Incoming messages with a handlerName go to
 * bridgeHandlers, or to broadcastHandlers when the name starts with the broadcast prefix. While
 * loadStatus is false, outgoing messages wait in startupMessage until startupMessage() sends them,
 * and page lifecycle events are forwarded to every ServiceLoader-discovered IWindvaneLifecycle and
 * then to a default WindvaneLifecycle.
 */
package com.dorlario.windvane.provider

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.google.gson.Gson
import com.dorlario.windvane.core.IWebView
import com.dorlario.windvane.core.IWebViewProvider
import com.dorlario.windvane.core.IWebViewValueCallback
import com.dorlario.windvane.definition.IWindvaneLifecycle
import com.dorlario.windvane.impl.WindvaneLifecycle
import com.dorlario.windvane.interfaces.IWindvaneBridgeHandler
import com.dorlario.windvane.interfaces.IWindvaneCallBack
import com.dorlario.windvane.jsbridge.BridgeHelper
import com.dorlario.windvane.jsbridge.BridgeMessage
import com.dorlario.windvane.jsbridge.BridgeMessageHelper
import com.dorlario.windvane.log.WindvaneLog
import java.net.URLDecoder
import java.util.ServiceLoader
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class WebViewProvider(webView: IWebView?) : IWebViewProvider {

    companion object {
        /**
         * Handler names starting with this prefix are looked up in broadcastHandlers by the text
         * after it; for example "broadcast==refresh" is cut at index 11 and looks up "refresh".
         */
        private const val ACTION_BROADCAST = "broadcast=="
        private const val ACTION_BROADCAST_LENGTH = ACTION_BROADCAST.length
    }

    private var webView: IWebView? = webView

    /**
     * Increasing counter placed in every generated callback id, so two ids made in the same
     * millisecond still differ.
     */
    private val uniqueId = AtomicLong(0)

    /**
     * Starts true, so messages are dispatched at once; while false, sendMessage queues them in
     * startupMessage instead, and destroy() leaves it false.
     */
    private val loadStatus = AtomicBoolean(true)
    /**
     * Last value passed to setInjectJsState, which is also the value handed to lifecycle
     * listeners.
     */
    private val injectJsState = AtomicBoolean(false)

    /**
     * Pending native callbacks keyed by callback id; filled by doSend and loadUrl(url, callBack)
     * and emptied entry by entry as matching responseIds arrive, so each callback fires at most
     * once.
     */
    private val webviewCallBacks: MutableMap<String, IWindvaneCallBack> = ConcurrentHashMap()
    private val bridgeHandlers: MutableMap<String, IWindvaneBridgeHandler> = ConcurrentHashMap()
    private val broadcastHandlers: MutableMap<String, IWindvaneBridgeHandler> = ConcurrentHashMap()

    /**
     * Copy-on-write, so startupMessage() can iterate it while other threads add messages without a
     * concurrent-modification failure.
     */
    private val startupMessage: MutableList<BridgeMessage> = CopyOnWriteArrayList()

    @Volatile
    private var reverseCallBack: IWindvaneCallBack? = null // 注意volatile

    /**
     * Always notified after the discovered listeners; set to null by destroy(), which silences it.
     */
    private var defWindvaneLifecycle: WindvaneLifecycle? = WindvaneLifecycle()

    private var windvaneLifecycle: ArrayList<IWindvaneLifecycle>? = ArrayList()

    init {
        // Each implementation registered for IWindvaneLifecycle through the service-loader
        // mechanism is created during this iteration and kept for the lifetime of the provider.
        val loader = ServiceLoader.load(IWindvaneLifecycle::class.java)
        for (lifecycle in loader) {
            windvaneLifecycle?.add(lifecycle)
        }
    }

    override fun loadUrl(url: String) {
        WindvaneLog.log(traceID(1), "[WebViewProvider.loadUrl] url:$url")
        webView?.overLoadUrl(url)
    }

    override fun loadUrl(url: String, callBack: IWindvaneCallBack) {
        loadUrl(url)
        // The callback is stored under a name parsed from the URL; if BridgeHelper yields an empty
        // name, registerCallBack drops it.
        registerCallBack(BridgeHelper.parseCallBackName(url), callBack)
    }

    override fun registerCallBack(name: String, callBack: IWindvaneCallBack) {
        WindvaneLog.log(traceID(1), "[WebViewProvider.registerCallBack] name:$name , callBack: true")
        if (!TextUtils.isEmpty(name)) {
            webviewCallBacks[name] = callBack
        }
    }

    /**
     * Creates the single reverse callback lazily; both flush methods call this first, and until it
     * exists callReverseCallBack does nothing.
     */
    override fun registerReverseCallBack() {
        if (reverseCallBack == null) {
            synchronized(WebViewProvider::class.java) {
                reverseCallBack = object : IWindvaneCallBack {
                    override fun onCallBack(data: String?) {
                        WindvaneLog.log(traceID(1), "[WebViewProvider.ReverseCallBack] data: $data")
                        if (!TextUtils.isEmpty(data)) {
                            // Nothing is parsed while both handler tables and webviewCallBacks are
                            // empty.
                            if (bridgeHandlers.size == 0 && broadcastHandlers.size == 0 && webviewCallBacks.isEmpty()) {
                                return
                            }

                            // A payload that cannot be parsed is logged and the whole batch is
                            // dropped.
                            val messages: List<BridgeMessage> = try {
                                BridgeMessageHelper.toArrayList(data)
                            } catch (ex: Exception) {
                                WindvaneLog.log(traceID(2), "[WebViewProvider.ReverseCallBack] toArrayList error: ${ex.message}")
                                return
                            }

                            if (messages.isEmpty() || messages.size == 0) {
                                return
                            }

                            // Each message is either a reply to a native call or a request from
                            // the page for a native handler.
                            for (message: BridgeMessage in messages) {
                                val responseId = message.responseId
                                WindvaneLog.log(traceID(1), "[WebViewProvider.ReverseCallBack] responseId : $responseId")
                                // A message is treated as a reply only when it carries a
                                // responseId and at least one native callback is pending;
                                // otherwise it goes down the handler path.
                                if (!TextUtils.isEmpty(responseId) && !webviewCallBacks.isNullOrEmpty()) {
                                    val callBack = webviewCallBacks[responseId]
                                    val responseData = message.responseData
                                    WindvaneLog.log(traceID(1), "[WebViewProvider.ReverseCallBack] CallBack responseData : ${Gson().toJson(responseData)}")
                                    callBack?.onCallBack(responseData)
                                    // Removed after use, so a repeated responseId finds nothing
                                    // and is ignored.
                                    webviewCallBacks.remove(responseId)
                                } else {
                                    val callbackId = message.callbackId
                                    WindvaneLog.log(traceID(1), "[WebViewProvider.ReverseCallBack] CallBack callbackId : $callbackId")
                                    // When the page supplied a callbackId, the handler gets a
                                    // callback that wraps its result in a new message carrying
                                    // that id and passes it to sendMessage, so it is queued or
                                    // dispatched according to loadStatus; without an id the
                                    // handler receives null.
                                    val callBack = if (!TextUtils.isEmpty(callbackId)) object : IWindvaneCallBack {
                                        override fun onCallBack(data: String?) {
                                            val callbackResponse = BridgeMessage()
                                            callbackResponse.callbackId = callbackId
                                            callbackResponse.responseData = data
                                            sendMessage(callbackResponse)
                                            WindvaneLog.log(traceID(1), "[WebViewProvider.ReverseCallBack] CallBack sendMessage : ${Gson().toJson(callbackResponse)}")
                                        }
                                    } else null
                                    val handlerName = message.handlerName
                                    WindvaneLog.log(traceID(1), "[WebViewProvider.ReverseCallBack] CallBack handlerName : $handlerName")
                                    if (!TextUtils.isEmpty(handlerName)) {
                                        // For example, "broadcast==refresh" selects
                                        // broadcastHandlers["refresh"], while "getUser" selects
                                        // bridgeHandlers["getUser"].
                                        val bridgeHandler = if (handlerName!!.startsWith(ACTION_BROADCAST)) {
                                            val subName = handlerName.substring(ACTION_BROADCAST_LENGTH)
                                            broadcastHandlers[subName]
                                        } else {
                                            bridgeHandlers[handlerName]
                                        }
                                        WindvaneLog.log(traceID(1), "[WebViewProvider.ReverseCallBack] CallBack bridgeHandler : ${Gson().toJson(message.data)}")
                                        // When no handler is registered under the name, the
                                        // message is dropped without any reply.
                                        bridgeHandler?.handleBridge(message.data, callBack)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun callReverseCallBack(url: String?) {
        WindvaneLog.log(traceID(1), "[WebViewProvider.callReverseCallBack] url:$url")
        if (url != null) {
            // BridgeHelper extracts the message payload from the returned URL before it is handed
            // to the reverse callback.
            reverseCallBack?.onCallBack(BridgeHelper.getDataFromReturnUrl(url))
        }
    }

    override fun registerHandler(name: String, handler: IWindvaneBridgeHandler) {
        WindvaneLog.log(traceID(1), "[WebViewProvider.registerCallBack] name:$name , handler: true")
        if (!TextUtils.isEmpty(name)) {
            bridgeHandlers[name] = handler
        }
    }

    override fun registerHandler(handlers: Map<String, IWindvaneBridgeHandler>) {
        WindvaneLog.log(traceID(1), "[WebViewProvider.registerCallBack] name:${Gson().toJson(handlers.keys)}")
        // Entries with an existing name replace the old handler, and unlike the single-name
        // overload, empty names are not filtered.
        bridgeHandlers.putAll(handlers)
    }

    override fun unregisterHandler(name: String) {
        WindvaneLog.log(traceID(1), "[WebViewProvider.unregisterHandler] name:$name")
        if (!TextUtils.isEmpty(name)) {
            bridgeHandlers.remove(name)
        }
    }

    override fun callHandler(handlerName: String, data: String, callBack: IWindvaneCallBack) {
        WindvaneLog.log(traceID(1), "[WebViewProvider.callHandler] handlerName:$handlerName , data:$data")
        doSend(handlerName, data, callBack)
    }

    /**
     * Returns the live key view of the concurrent map, so it reflects later registrations, and
     * removing a name from it removes that handler.
     */
    override fun getHandlerNames(): MutableSet<String> = bridgeHandlers.keys

    override fun startupMessage() {
        // Set first so that sends made from now on are dispatched directly rather than added to
        // the queue being drained.
        setLoadStatus(true)

        val collection = getStartupMessage()
        WindvaneLog.log(traceID(1), "[WebViewProvider.startupMessage] ${collection.isNullOrEmpty()}")
        if (!collection.isNullOrEmpty()) {
            for (message in collection) {
                dispatchMessage(message)
            }
        }
        // Cleared only after every queued message has been dispatched.
        getStartupMessage().clear()
    }

    override fun getStartupMessage(): MutableList<BridgeMessage> = startupMessage

    override fun dispatchMessage(message: BridgeMessage) {
        val messageJson = BridgeMessageHelper.toJson(message)
        // The JSON is placed inside a single-quoted JavaScript string. A backslash followed by any
        // character other than u, t, r or n becomes three backslashes, so an escaped quote \"
        // turns into \\\" and the literal reads back as \". Unescaped double quotes get one
        // backslash, and single quotes are escaped so they cannot end the literal.
        val jsCmd = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');",
                messageJson.replace("(\\\\)([^utrn])".toRegex(), "\\\\\\\\$1$2")
                        .replace("(?<=[^\\\\])(\")".toRegex(), "\\\\\"")
                        .replace("'".toRegex(), "\\\\'"))
        WindvaneLog.log(traceID(1), "[WebViewProvider.dispatchMessage] command: $jsCmd")
        loadUrl(jsCmd)
    }

    override fun flushMessageQueue() {
        WindvaneLog.log(traceID(0), "[WebViewProvider.flushMessageQueue]")
        registerReverseCallBack()

        // Registering the reverse callback first means the queue contents that later reach
        // callReverseCallBack can be handled.
        loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();")
    }

    override fun flushMessageQueue19() {
        WindvaneLog.log(traceID(0), "[WebViewProvider.flushMessageQueue19]")
        registerReverseCallBack()

        evaluateJavascript("javascript:WebViewJavascriptBridge._fetchQueue19();", object : IWebViewValueCallback {
            override fun onReceiveValue(value: String?) {
                if (!TextUtils.isEmpty(value)) {
                    // The value arrives wrapped in one pair of quote characters; stripping the
                    // first and last characters and URL-decoding gives the payload, so a quoted
                    // %5B%5D becomes [].
                    val json = value?.substring(1, value.length - 1)
                    callReverseCallBack(URLDecoder.decode(json, "UTF-8"))
                }
            }
        })
    }

    override fun setInjectJsState(isJsFinish: Boolean) {
        WindvaneLog.log(traceID(0), "[WebViewProvider.setInjectJsState] isJsFinish:$isJsFinish")
        // Listeners are then told the value just stored, each with the web view's sole id.
        injectJsState.getAndSet(isJsFinish)

        if (!windvaneLifecycle.isNullOrEmpty()) {
            for (lifecycle: IWindvaneLifecycle in windvaneLifecycle!!) {
                webView?.let { lifecycle.onInjectFinished(it.getSoleId(), injectJsState.get()) }
            }
        }
        webView?.let { defWindvaneLifecycle?.onInjectFinished(it.getSoleId(), injectJsState.get()) }
    }

    override fun getInjectJsState(): Boolean = injectJsState.get()

    override fun registerBroadcastHandlers(name: String, handler: IWindvaneBridgeHandler) {
        WindvaneLog.log(traceID(1), "[WebViewProvider.registerBroadcastHandlers] name:$name , handler: true")
        if (!TextUtils.isEmpty(name)) {
            broadcastHandlers[name] = handler
        }
    }

    override fun unregisterBroadcastHandlers(name: String) {
        WindvaneLog.log(traceID(1), "[WebViewProvider.unregisterBroadcastHandlers] name:$name")
        if (!TextUtils.isEmpty(name)) {
            broadcastHandlers.remove(name)
        }
    }

    /**
     * Live key view of the broadcast table, like getHandlerNames.
     */
    override fun getBroadcastHandlerNames(): MutableSet<String>? = broadcastHandlers.keys

    override fun setLoadStatus(status: Boolean) {
        WindvaneLog.log(traceID(1), "[WebViewProvider.setLoadStatus] loadStatus:$loadStatus")
        loadStatus.getAndSet(status)
    }

    override fun getLoadStatus(): Boolean = loadStatus.get()

    override fun evaluateJavascript(script: String?, callback: IWebViewValueCallback) {
        WindvaneLog.log(traceID(1), "[WebViewProvider.evaluateJavascript] script:${TextUtils.isEmpty(script)} , callback:${callback == null}")
        webView?.overEvaluateJavascript(script, callback)
    }

    override fun getContext(): Context? = webView?.getWebViewContext()

    /**
     * After this, webView is null, so loads and lifecycle forwarding do nothing, and loadStatus is
     * false, so later sends only queue into startupMessage.
     */
    override fun destroy() {
        webviewCallBacks.clear()
        startupMessage.clear()
        webviewCallBacks.clear()
        bridgeHandlers.clear()
        windvaneLifecycle?.clear()
        defWindvaneLifecycle = null
        webView = null

        // Goes through setLoadStatus, so the change is also logged.
        setLoadStatus(false)
    }

    override fun send(data: String) {
        WindvaneLog.log(traceID(0), "[WebViewProvider.send] 1")
        send(data, null)
    }

    override fun send(data: String?, callback: IWindvaneCallBack?) {
        WindvaneLog.log(traceID(0), "[WebViewProvider.send] 2")
        doSend(null, data, callback)
    }

    /**
     * Locks on the class object, so id generation, callback registration and sending are
     * serialized across all provider instances.
     */
    private fun doSend(handlerName: String?, data: String?, callBack: IWindvaneCallBack?) {
        synchronized(WebViewProvider::class.java) {
            val message = BridgeMessage()
            // Empty data and an empty handler name leave those fields unset on the message rather
            // than set to empty strings.
            if (!TextUtils.isEmpty(data)) {
                message.data = data
            }
            if (callBack != null) {
                // The id combines the counter with the thread's CPU time in milliseconds, giving
                // for example "JAVA_CB_5_1234" for the fifth call at 1234 ms.
                val callbackId = String.format("JAVA_CB_%s", "${uniqueId.incrementAndGet()}_${SystemClock.currentThreadTimeMillis()}")
                webviewCallBacks[callbackId] = callBack
                message.callbackId = callbackId
            }
            if (!TextUtils.isEmpty(handlerName)) {
                message.handlerName = handlerName
            }
            WindvaneLog.log(traceID(1), "[WebViewProvider.doSend] message:${Gson().toJson(message)}")
            // A reply to this message comes back with responseId equal to this callbackId and is
            // matched in the reverse callback.
            sendMessage(message)
        }
    }

    private fun sendMessage(message: BridgeMessage) {
        WindvaneLog.log(traceID(0), "[WebViewProvider.sendMessage] loadStatus: $loadStatus, message: ${Gson().toJson(message)}")
        // While the page is not ready, messages are kept in arrival order and sent later by
        // startupMessage().
        if (!loadStatus.get()) {
            startupMessage.add(message)
        } else {
            dispatchMessage(message)
        }
    }

    override fun shouldOverrideUrlLoading(url: String?, override: Boolean) {
        WindvaneLog.log(traceID(0), "[WebViewProvider.shouldOverrideUrlLoading] url: $url , override: $override")
        // Like every lifecycle event below, this notifies the discovered listeners first and then
        // the default one, each with the web view's sole id; nothing is sent once webView is null.
        if (!windvaneLifecycle.isNullOrEmpty()) {
            for (lifecycle: IWindvaneLifecycle in windvaneLifecycle!!) {
                webView?.let { lifecycle.shouldOverrideUrlLoading(it.getSoleId(), url, override) }
            }
        }
        webView?.let { defWindvaneLifecycle?.shouldOverrideUrlLoading(it.getSoleId(), url, override) }
    }

    override fun onPageStarted(url: String?) {
        WindvaneLog.log(traceID(1), "[WebViewProvider.onPageStarted] url: $url")
        if (!windvaneLifecycle.isNullOrEmpty()) {
            for (lifecycle: IWindvaneLifecycle in windvaneLifecycle!!) {
                webView?.let { lifecycle.onPageStarted(it.getSoleId(), url) }
            }
        }
        webView?.let { defWindvaneLifecycle?.onPageStarted(it.getSoleId(), url) }
    }

    override fun onPageFinished(url: String?) {
        WindvaneLog.log(traceID(1), "[WebViewProvider.onPageFinished] url: $url")
        if (!windvaneLifecycle.isNullOrEmpty()) {
            for (lifecycle: IWindvaneLifecycle in windvaneLifecycle!!) {
                webView?.let { lifecycle.onPageFinished(it.getSoleId(), url) }
            }
        }
        webView?.let { defWindvaneLifecycle?.onPageFinished(it.getSoleId(), url) }
    }

    override fun onLoadError(code: Int, errorMsg: String?, url: String?, isMainThread: Boolean) {
        // Error-type events such as this one, demotion and timeouts log at level 2, while normal
        // page events log at level 1.
        WindvaneLog.log(traceID(2), "[WebViewProvider.onLoadError] code: $code , url: $url , isMainThread: $isMainThread , errorMsg: $errorMsg")
        if (!windvaneLifecycle.isNullOrEmpty()) {
            for (lifecycle: IWindvaneLifecycle in windvaneLifecycle!!) {
                webView?.let { lifecycle.onLoadError(it.getSoleId(), code, errorMsg, url, isMainThread) }
            }
        }
        webView?.let { defWindvaneLifecycle?.onLoadError(it.getSoleId(), code, errorMsg, url, isMainThread) }
    }

    override fun onPageDemotion(level: Int, last: Boolean) {
        WindvaneLog.log(traceID(2), "[WebViewProvider.onPageDemotion] level: $level , last: $last ")
        if (!windvaneLifecycle.isNullOrEmpty()) {
            for (lifecycle: IWindvaneLifecycle in windvaneLifecycle!!) {
                webView?.let { lifecycle.onPageDemotion(it.getSoleId(), level, last) }
            }
        }
        webView?.let { defWindvaneLifecycle?.onPageDemotion(it.getSoleId(), level, last) }
    }

    override fun onPageTimeOut(url: String?) {
        WindvaneLog.log(traceID(2), "[WebViewProvider.onPageTimeOut] url: $url")
        if (!windvaneLifecycle.isNullOrEmpty()) {
            for (lifecycle: IWindvaneLifecycle in windvaneLifecycle!!) {
                webView?.let { lifecycle.onPageTimeOut(it.getSoleId(), url) }
            }
        }
        webView?.let { defWindvaneLifecycle?.onPageTimeOut(it.getSoleId(), url) }
    }

    override fun onCoursewareTimeOut(url: String?) {
        WindvaneLog.log(traceID(2), "[WebViewProvider.onCoursewareTimeOut] url: $url")
        if (!windvaneLifecycle.isNullOrEmpty()) {
            for (lifecycle: IWindvaneLifecycle in windvaneLifecycle!!) {
                webView?.let { lifecycle.onCoursewareTimeOut(it.getSoleId(), url) }
            }
        }
        webView?.let { defWindvaneLifecycle?.onCoursewareTimeOut(it.getSoleId(), url) }
    }

    /**
     * Builds a JSON string such as {"trace":"TraceID 7","level":1}; while no web view is set, the
     * trace falls back to "TraceID -1".
     */
    private fun traceID(level: Int): String {
        val trace = mutableMapOf<String, Any>("trace" to "TraceID -1", "level" to level)
        if (webView != null) {
            trace["trace"] = "TraceID ${webView?.getSoleId()}"
        }
        return Gson().toJson(trace)
    }

}
