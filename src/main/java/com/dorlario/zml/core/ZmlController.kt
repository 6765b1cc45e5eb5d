/*
 * Drives one web page player hosted in a ZmlWebView: it picks and loads the page URL, pushes
 * course and user data into the page, and tracks load success, failure and timeouts. Inbound page
 * messages arrive as EventBus bridge and lifecycle events, and all outbound page calls are queued
 * as Messages on a single Handler, which also fires the 30 s page and courseware timeouts. A load
 * runs loadUrl, then the page's "ready" and "allReady" replies, then loadZmlCourseware, then
 * "dataReady", and each step cancels the timeout armed by the step before. Load errors post a
 * demotion report, and "url_demotion" events raise zmlDomainLevel and reload until it passes 3.
 * destroy must be called to unregister from EventBus and drop queued messages.
 */
package com.dorlario.zml.core

import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.widget.Toast

import com.google.gson.Gson
import com.cyvozo.track.event.ZMTrackAgent
import com.dorlario.windvane.event.WindvaneLifecycleEvent
import com.dorlario.windvane.jsbridge.BridgeHandlerEvent
import com.dorlario.zml.event.ZmlEvent
import com.dorlario.zml.helper.ZmlPingHelper
import com.dorlario.zml.kit.ZmlWebView
import com.dorlario.zml.log.ZmlLog
import com.dorlario.zml.log.ZmlLogHelper
import com.dorlario.zml.provider.ZmlProvider
import com.dorlario.zml.trace.ZmlTrack
import com.dorlario.zml.util.ZmlUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * The web view is nullable and every use of it is null-guarded; with null the controller still
 * registers on EventBus and builds its Handler and send-data map, but never loads or builds
 * params.
 */
class ZmlController(private val mZmlWebView: ZmlWebView?) {

    /**
     * Delay for non-immediate sendDataToWeb calls; a newer payload under the same key within this
     * window replaces the queued one (see the else branch of handleMessage).
     */
    private val SEND_DATA_INTERVAL_TIME = 500L
    /**
     * Shared 30 s limit for both the page-load timeout and the courseware-data timeout.
     */
    private val ZML_LOAD_TIME_OUT = 30 * 1000L

    /**
     * Passed into getZmlUrl and overwritten by the level it returns; 0 marks a local load
     * (useLocal), and values above 3 stop reloads and are reported as the maximum demotion.
     */
    private var zmlDomainLevel = 0
    private var zmlUrl = ""
    /**
     * Shared by tracking, traceID and the log upload; room_session_id and page_id exist only after
     * the first loadUrl.
     */
    private var zmlTrackParams: MutableMap<String, Any?> = mutableMapOf()
    /**
     * Fixed at construction so the begin and end scene logs carry the same key.
     */
    private val zmlLogSceneKey = "Scene ${now()}"
    /**
     * Handler message codes; any msg.what not matching one of these is treated as a send-data key
     * from sendDataToWeb.
     */
    private val SGET_PAGES_DATA_TYPE = 0x30001
    private val JSB_RECEIVE_MSG_TYPE = 0x30002
    private val WEB_VIEWDID_FINISH_TYPE = 0x30003
    private val ZML_LOAD_TIME_OUT_TYPE = 0x30004
    private val ZML_LOAD_DEMOTION_TYPE = 0x30005
    private val ZML_COURSEWARE_TIME_OUT_TYPE = 0x30006

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs the controller and all handleMessage work runs there; it is null after
     * destroy, which turns every later post into a no-op.
     */
    private var mHandler: Handler? = null
    /**
     * Holds pending outbound payloads keyed by their hashCode, which is also the msg.what of their
     * delayed Message.
     */
    private var mZmlSendDataLruMap: ZmlSendDataLruMap<Int, ZmlSendData>? = null
    private var mZmlConstructor: ZmlConstructor? = null
    private var mZmlParams: ZmlParams? = null

    private var zmlTrack: ZmlTrack? = null

    init {
        ZmlLog.log("ZmlControllerScene", "[begin] : $zmlLogSceneKey")
        // Tracking event
        run {
            // Reports one SDK-use event per controller, tagged with the web view's soleId.
            val eventMap: HashMap<String, String> = HashMap()
            eventMap["message"] = Gson().toJson(mutableMapOf(
                    "soleId" to mZmlWebView?.getSoleId()
            ))
            eventMap["code"] = "zml_sdk_use_code"
            ZMTrackAgent.onEventImme("ZMC_CSW_SPARK_ZML", "zml_sdk_use_code", eventMap)
        }
        // Required for the three @Subscribe methods to receive events; destroy unregisters.
        EventBus.getDefault().register(this)
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                val logLevel: Int
                val text: String

                when (msg.what) {
                    SGET_PAGES_DATA_TYPE -> {
                        text = "SGET_PAGES_DATA_TYPE , getPagesData , ${msg.obj}"
                        logLevel = 1
                        // Delivers the JSON string to the page's getPagesData handler; the page's
                        // reply callback is ignored.
                        mZmlWebView?.callHandler("getPagesData", msg.obj.toString()) { }
                    }
                    JSB_RECEIVE_MSG_TYPE -> {
                        text = "JSB_RECEIVE_MSG_TYPE , jsbReceiveMsg , ${msg.obj}"
                        logLevel = 1
                        mZmlWebView?.callHandler("jsbReceiveMsg", msg.obj.toString()) { }
                    }
                    WEB_VIEWDID_FINISH_TYPE -> {
                        val data = msg.obj?.toString()
                        // A null or empty payload falls back to ZmlUtils.device, so the page
                        // always receives some finish data.
                        val finishData = if (TextUtils.isEmpty(data)) ZmlUtils.device else data
                        text = "WEB_VIEWDID_FINISH_TYPE , WebViewdidFinish , $finishData"
                        logLevel = 1
                        mZmlWebView?.callHandler("WebViewdidFinish", finishData) { }
                    }
                    ZML_LOAD_TIME_OUT_TYPE -> {
                        text = "ZML_LOAD_TIME_OUT_TYPE , ${msg.obj}"
                        logLevel = 2
                        // Fires only if no "allReady" reply removed it within 30 s of loadUrl;
                        // msg.obj is the URL that was being loaded.
                        mZmlWebView?.getWebViewProvider()?.onPageTimeOut(msg.obj.toString())
                        // Tracking event
                        run {
                            val eventMap: HashMap<String, String> = HashMap()
                            eventMap["message"] = Gson().toJson(mutableMapOf(
                                    "soleId" to mZmlWebView?.getSoleId()
                            ))
                            eventMap["code"] = "zml_sdk_load_url_timeout"
                            ZMTrackAgent.onEventImme("ZMC_CSW_SPARK_ZML", "zml_sdk_load_url_timeout", eventMap)
                        }
                    }
                    ZML_COURSEWARE_TIME_OUT_TYPE -> {
                        text = "ZML_COURSEWARE_TIME_OUT_TYPE , ${msg.obj}"
                        logLevel = 2
                        mZmlWebView?.getWebViewProvider()?.onCoursewareTimeOut(msg.obj.toString())
                        // Tracking event
                        run {
                            val eventMap: HashMap<String, String> = HashMap()
                            eventMap["message"] = Gson().toJson(mutableMapOf(
                                    "soleId" to mZmlWebView?.getSoleId()
                            ))
                            eventMap["code"] = "zml_sdk_load_json_timeout"
                            ZMTrackAgent.onEventImme("ZMC_CSW_SPARK_ZML", "zml_sdk_load_json_timeout", eventMap)
                        }
                    }
                    ZML_LOAD_DEMOTION_TYPE -> {
                        // page_id is the URL stored by the last loadUrl.
                        val zmlUrl = zmlTrackParams["page_id"] as String
                        // Levels 1 to 3 report a normal demotion; e.g. after four url_demotion
                        // events the level is 4 and the "_max" code is sent.
                        val code = if (zmlDomainLevel > 3)
                            "zml_sdk_load_url_demotion_max"
                        else
                            "zml_sdk_load_url_demotion"

                        // Copied so the background thread reports the level as it was when this
                        // message was handled, even if a later event changes the field.
                        val level = zmlDomainLevel
                        // Tracking event
                        Thread {
                            val eventMap: HashMap<String, String> = HashMap()
                            val messageMap = mutableMapOf<String, Any?>(
                                    "level" to level
                            )
                            if (!TextUtils.isEmpty(zmlUrl)) {
                                messageMap["url"] = zmlUrl
                                messageMap["status"] = ZmlPingHelper.pingZmlURL(zmlUrl)
                            }

                            eventMap["message"] = Gson().toJson(messageMap)
                            eventMap["code"] = code
                            ZMTrackAgent.onEventImme("ZMC_CSW_SPARK_ZML", code, eventMap)
                        }.start()

                        text = "ZML_LOAD_DEMOTION_TYPE , $zmlDomainLevel , ${zmlDomainLevel > 3}"
                        logLevel = 2
                        // Passes the level and whether the maximum was exceeded, matching the
                        // tracking code chosen above.
                        mZmlWebView?.getWebViewProvider()?.onPageDemotion(zmlDomainLevel, (zmlDomainLevel > 3))
                    }
                    else -> {
                        // Sends only if the key still maps to a payload with that hashCode and its
                        // time equals the time carried in msg.obj. E.g. two sends under one key
                        // with times 100 then 200: the map keeps 200, the first Message (obj 100)
                        // is skipped as "normal" and only the second goes out, so each key emits
                        // its latest payload.
                        val mLruMap = mZmlSendDataLruMap
                        if (null != mLruMap) {
                            val data = mLruMap[msg.what]
                            if (null != data && msg.what == data.hashCode()) {
                                val time = data.time
                                if (msg.obj is Long && time == msg.obj) {
                                    data.dispose = true
                                    text = "ZML_SEND_DATA , ${data.action} , ${data.data}"
                                    // Goes back through callHandler, so the payload reaches the
                                    // page 10 ms later as a getPagesData call.
                                    callHandler(generateData(data.action, data.data))
                                } else {
                                    text = "normal"
                                }
                            } else {
                                text = "normal"
                            }
                        } else {
                            text = "normal"
                        }
                        logLevel = 0
                    }
                }

                // Every handled message is logged with the current trace ID and the level chosen
                // in its branch.
                ZmlLog.log(traceID(logLevel), "ZmlController Handle Message : $text")
            }
        }

        mZmlWebView?.let { webView ->
            // X5内核
            val hasX5Core = null != webView.x5WebViewExtension
            toast("X5 内核 $hasX5Core")
            ZmlLog.log(traceID(0), "ZmlWebView X5 Core : $hasX5Core")
        }

        // Created after the Handler, but only sendDataToWeb and the Handler's else branch use it,
        // so the order inside init does not matter for it.
        mZmlSendDataLruMap = ZmlSendDataLruMap(50)
        mZmlConstructor = ZmlConstructor()
        // Builds the initial params once; each getter that returns null leaves that builder field
        // unset.
        mZmlConstructor?.let { constructor ->
            mZmlWebView?.let { webView ->
                val builder = ZmlParamsBuilder()

                constructor.getUserInfo(webView.getSoleId(), webView.getParams())?.let { builder.setUserInfo_2(it) }
                constructor.getAllUserArray(webView.getSoleId())?.let { builder.setAllUser(it) }
                constructor.getCourseUrl(webView.getSoleId(), webView.getParams())?.let { builder.setDataUrl_2(it) }
                constructor.getLessonInfo(webView.getSoleId(), webView.getParams())?.let { builder.setLessonInfo_2(it) }
                constructor.getTrackInfo(webView.getSoleId(), webView.getParams())?.let { builder.setTrackInfo_2(it) }
                constructor.getWaterMarkInfo(webView.getSoleId(), webView.getParams())?.let { builder.setWaterMarkInfo_2(it) }
                constructor.getType(webView.getSoleId(), webView.getParams())?.let { builder.setType_2(it) }

                // Later updates write through mZmlParams.builder rather than rebuilding this
                // object.
                mZmlParams = builder.build()
            }
        }
        mZmlWebView?.let {
            zmlTrack = ZmlTrack(it.getSoleId(), it.getParams())
        }
    }

    /**
     * Pushes new params into the constructor and refreshes only the course URL, lesson, track and
     * type fields; user, users and watermark data are not re-read, and nothing is sent to the
     * page.
     */
    fun updateParams(params: Any?) {
        ZmlLog.log(traceID(1), "ZmlController updateParams : ${Gson().toJson(params)}")
        if (null != params) {
            mZmlWebView?.let { webView ->
                mZmlConstructor?.let { constructor ->
                    constructor.updateData(webView.getSoleId(), webView.getParams(), params)
                    mZmlParams?.builder?.let { builder ->
                        constructor.getCourseUrl(webView.getSoleId(), webView.getParams())?.let { builder.setDataUrl_2(it) }
                        constructor.getLessonInfo(webView.getSoleId(), webView.getParams())?.let { builder.setLessonInfo_2(it) }
                        constructor.getTrackInfo(webView.getSoleId(), webView.getParams())?.let { builder.setTrackInfo_2(it) }
                        constructor.getType(webView.getSoleId(), webView.getParams())?.let { builder.setType_2(it) }
                    }
                }
            }
        }
    }

    /**
     * Entry point for starting the player; it only logs and delegates to loadUrl.
     */
    fun loadZmlPlayer() {
        ZmlLog.log(traceID(1), "ZmlController loadZmlPlayer")
        loadUrl()
    }

    /**
     * @description 加载webView的URL
     */
    fun loadUrl() {
        ZmlLog.log(traceID(1), "ZmlController loadUrl : ${mZmlWebView == null} , ${mZmlConstructor == null}")
        mZmlWebView?.let { webView ->
            mZmlConstructor?.let { constructor ->
                val sessionId = constructor.generateSessionId()
                val zmlUrlMap = constructor.getZmlUrl(webView.getSoleId(), zmlDomainLevel, sessionId, webView.getParams())
                // The level returned by the constructor wins over the requested one.
                zmlDomainLevel = zmlUrlMap["level"] as Int
                zmlUrl = zmlUrlMap["url"] as String
                zmlTrackParams["room_session_id"] = sessionId
                // True only at level 0.
                zmlTrackParams["useLocal"] = zmlDomainLevel == 0
                zmlTrackParams["WVCache"] = mZmlWebView?.settings?.cacheMode
                zmlTrackParams["page_id"] = zmlUrl
                // Uptime clock, so durations measured against it are unaffected by wall-clock
                // changes.
                zmlTrackParams["start_time"] = SystemClock.uptimeMillis()
                zmlTrack?.onZmlStart(zmlTrackParams)
                ZmlLog.log(traceID(1), "ZmlController loadUrl - zmlUrl:${zmlUrl} - zmlDomainLevel:${zmlDomainLevel}")
                webView.loadUrl(zmlUrl)
            }
        }
        // Re-armed on every call, even when nothing was loaded; removing first keeps at most one
        // page timeout pending, and the Message holds the URL of this attempt (or the previous one
        // if none was loaded).
        mHandler?.removeMessages(ZML_LOAD_TIME_OUT_TYPE)
        val msg = Message.obtain()
        msg.what = ZML_LOAD_TIME_OUT_TYPE
        msg.obj = zmlUrl
        mHandler?.sendMessageDelayed(msg, ZML_LOAD_TIME_OUT)
    }

    /**
     * @description 加载课件数据
     */
    fun loadZmlCourseware() {
        // Runs only after the page is all-ready and a data URL exists; it arms the courseware
        // timeout, cleared by the page's "dataReady" reply.
        mZmlWebView?.let { webView ->
            ZmlLog.log(traceID(1), "ZmlController loadZmlCourseware - isAllReady:${webView.isAllReady()}")
            if (webView.isAllReady()) {
                mZmlParams?.let { params ->
                    ZmlLog.log(traceID(1), "ZmlController loadZmlCourseware - DataUrl:${params.dataUrl} , Distributed:${params.distributed}")
                    params.dataUrl?.let {
                        mHandler?.removeMessages(ZML_COURSEWARE_TIME_OUT_TYPE)
                        val msg = Message.obtain()
                        msg.what = ZML_COURSEWARE_TIME_OUT_TYPE
                        msg.obj = params.dataUrl
                        mHandler?.sendMessageDelayed(msg, ZML_LOAD_TIME_OUT)

                        // Distributed mode sends each field as its own message; otherwise one
                        // "initialize" message carries every field with status 0.
                        if (params.distributed) {
                            distributedInitializeDate()
                        } else {
                            callHandler(generateData("initialize", generateInitializeDate(), 0))
                        }
                    }
                }
            }
        }
    }

    /**
     * @description 销毁
     */
    fun destroy() {
        // Logged before teardown so the scene key pairs with the begin log from init.
        ZmlLog.log("ZmlControllerScene", "[End] : $zmlLogSceneKey")
        EventBus.getDefault().unregister(this)
        // Drops all queued page calls, timeouts and send-data Messages; with mHandler null, later
        // callHandler and sendDataToWeb calls do nothing.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        mZmlSendDataLruMap?.clear()
        mZmlSendDataLruMap = null
        mZmlWebView?.let {
            mZmlConstructor?.destroy(it.getSoleId())
        }
        mZmlConstructor = null
        mZmlParams = null
        zmlTrackParams.clear()
    }

    /**
     * @description 发送数据给h5
     */
    fun sendDataToWeb(isImme: Boolean, sendData: ZmlSendData?) {
        // Stores the payload under its hashCode, then queues a Message whose obj is the payload's
        // time, which handleMessage compares to decide whether it is still current.
        sendData?.let {
            mZmlSendDataLruMap?.put(sendData.hashCode(), it)
            // Non-repeat sends cancel the queued Message for this key; repeat sends leave older
            // Messages queued, but those are then skipped by the time check.
            if (!it.repeat) {
                mHandler?.removeMessages(sendData.hashCode())
            }
            val msg = Message.obtain()
            msg.what = sendData.hashCode()
            msg.obj = sendData.time
            mHandler?.sendMessageDelayed(msg, if (isImme) 0L else SEND_DATA_INTERVAL_TIME)
        }
    }

    /**
     * @description 更新数据到mZmlParams和h5中
     */
    fun updateDataToWeb(action: String, updateData: Any?) {
        // Updates the constructor with {action: data}, refreshes the matching builder field, then
        // sends that field's current value to the page; a null updateData skips the update but
        // still resends the current value, and unknown actions do nothing.
        ZmlLog.log(traceID(0), "ZmlController updateDataToWeb - action:$action , updateData:${Gson().toJson(updateData)}")
        updateData?.let {
            mZmlWebView?.let { webView ->
                mZmlConstructor?.let { constructor ->
                    constructor.updateData(webView.getSoleId(), webView.getParams(), mutableMapOf(action to it))
                    mZmlParams?.builder?.let { builder ->
                        when (action) {
                            "setPagesUrl", "type" -> {
                                constructor.getCourseUrl(webView.getSoleId(), webView.getParams())?.let { builder.setDataUrl_2(it) }
                                constructor.getType(webView.getSoleId(), webView.getParams())?.let { builder.setType_2(it) }
                            }
                            "setLessonInfo" -> {
                                constructor.getLessonInfo(webView.getSoleId(), webView.getParams())?.let { builder.setLessonInfo_2(it) }
                            }
                            "setTrackData" -> {
                                constructor.getTrackInfo(webView.getSoleId(), webView.getParams())?.let { builder.setTrackInfo_2(it) }
                            }
                            "setWatermarkInfo" -> {
                                constructor.getWaterMarkInfo(webView.getSoleId(), webView.getParams())?.let { builder.setWaterMarkInfo_2(it) }
                            }
                            "setUserInfo" -> {
                                constructor.getUserInfo(webView.getSoleId(), webView.getParams())?.let { builder.setUserInfo_2(it) }
                            }
                            "setUsersInfo" -> {
                                constructor.getAllUserArray(webView.getSoleId())?.let { builder.setAllUser(it) }
                            }
                        }
                    }
                }
            }
        }
        mZmlParams?.let {
            when (action) {
                "setPagesUrl", "type" -> {
                    // The data is a JSON string of {url, type}, with either key left out when its
                    // value is null.
                    callHandler(generateData("setPagesUrl", JSONObject().apply {
                        it.dataUrl?.let { url -> put("url", url) }
                        it.type?.let { type -> put("type", type) }
                    }.toString()))
                }
                "setLessonInfo" -> {
                    it.lessonInfo?.let { info -> callHandler(generateData("setLessonInfo", info)) }
                }
                "setTrackData" -> {
                    it.trackInfo?.let { info -> callHandler(generateData("setTrackData", info)) }
                }
                "setWatermarkInfo" -> {
                    it.waterMarkInfo?.let { info -> callHandler(generateData("setWatermarkInfo", info)) }
                }
                "setUserInfo" -> {
                    it.userInfo?.let { info -> callHandler(generateData("setUserInfo", info)) }
                }
                "setUsersInfo" -> {
                    // The users array is wrapped under "students", the same shape used by
                    // initialize and the gameReady reply.
                    it.allUserInfo?.let { array -> callHandler(generateData("setUsersInfo", JSONObject().put("students", array))) }
                }
            }
        }
    }

    /**
     * @description 上报埋点参数到ZMLogan
     */
    private fun uploadZMLogan() {
        // zmlTrackParams is never null, so the upload always runs with whatever parameters are
        // collected so far.
        zmlTrackParams?.let {
            ZmlLogHelper.uploadZmlSDKZMLogan(it)
        }
    }

    /**
     * @description 通过getPagesData发送数据给h5
     */
    private fun callHandler(data: String?) {
        // Every outbound page message goes through the Handler with the same 10 ms delay, so calls
        // made in sequence reach the page in that order.
        val msg = Message.obtain()
        msg.obj = data
        msg.what = SGET_PAGES_DATA_TYPE
        mHandler?.sendMessageDelayed(msg, 10L)
    }

    /**
     * Same queueing as callHandler, but delivered to the page's jsbReceiveMsg handler.
     */
    private fun callLocalHandler(data: String?) {
        val msg = Message.obtain()
        msg.obj = data
        msg.what = JSB_RECEIVE_MSG_TYPE
        mHandler?.sendMessageDelayed(msg, 10L)
    }

    /**
     * Delivered to the page's WebViewdidFinish handler; an empty payload is replaced by device
     * data when handled.
     */
    private fun callFinishHandler(data: String?) {
        val msg = Message.obtain()
        msg.obj = data
        msg.what = WEB_VIEWDID_FINISH_TYPE
        mHandler?.sendMessageDelayed(msg, 10L)
    }

    /**
     * @description 构建回调数据
     */
    private fun generateData(action: String?, data: Any?): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("action", action)
            jsonObject.put("data", data)
        } catch (e: JSONException) {
            e.printStackTrace()
        } finally {
            return jsonObject.toString()
        }
    }

    /**
     * @description 构建回调数据
     */
    private fun generateData(action: String, data: Any?, status: Int): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("action", action)
            jsonObject.put("data", data)
            jsonObject.put("status", status)
        } catch (e: JSONException) {
            e.printStackTrace()
        } finally {
            return jsonObject.toString()
        }
    }

    /**
     * setPagesUrl is stored as a JSON string and setUsersInfo is always present, as an empty
     * object when there are no users; the other keys appear only when non-null, and a null
     * mZmlParams yields {}.
     */
    private fun generateInitializeDate(): JSONObject {
        val jsonObject = JSONObject()
        mZmlParams?.let {
            jsonObject.put("setPagesUrl", JSONObject().apply {
                it.dataUrl?.let { url -> put("url", url) }
                it.type?.let { type -> put("type", type) }
            }.toString())
            it.userInfo?.let { info ->
                jsonObject.put("setUserInfo", info)
            }
            jsonObject.put("setUsersInfo", JSONObject().apply {
                it.allUserInfo?.let { array -> put("students", array) }
            })
            it.lessonInfo?.let { info ->
                jsonObject.put("setLessonInfo", info)
            }
            it.trackInfo?.let { info ->
                jsonObject.put("setTrackData", info)
            }
            it.waterMarkInfo?.let { info ->
                jsonObject.put("setWatermarkInfo", info)
            }
        }
        return jsonObject
    }

    /**
     * Queues one message per field in this order: pages URL, user, users, watermark, lesson,
     * track; setPagesUrl is always sent, the rest only when non-null.
     */
    private fun distributedInitializeDate() {
        mZmlParams?.let {
            callHandler(generateData("setPagesUrl", JSONObject().apply {
                it.dataUrl?.let { url -> put("url", url) }
                it.type?.let { type -> put("type", type) }
            }.toString()))
            it.userInfo?.let { info ->
                callHandler(generateData("setUserInfo", info))
            }
            it.allUserInfo?.let { array ->
                callHandler(generateData("setUsersInfo", JSONObject().put("students", array)))
            }
            it.waterMarkInfo?.let { info ->
                callHandler(generateData("setWatermarkInfo", info))
            }
            it.lessonInfo?.let { info ->
                callHandler(generateData("setLessonInfo", info))
            }
            it.trackInfo?.let { info ->
                callHandler(generateData("setTrackData", info))
            }
        }
    }

    /**
     * @description 处理h5发得getActionData消息
     */
    private fun handleGetActionData(data: String?) {
        // The raw message is echoed back to the page before parsing, so unparseable input is still
        // forwarded but triggers nothing else.
        if (TextUtils.isEmpty(data)) {
            return
        }
        // 原样转发给h5
        callHandler(data)
        var jsonObject: JSONObject? = null
        try {
            jsonObject = JSONObject(data)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        jsonObject?.run {
            when (getString("action")) {
                "getHistory" -> {
                }
                "ready" -> {
                    // Only an "iframeReady" msg counts: it marks status 1, flags the provider as
                    // loaded and sends WebViewdidFinish with lessonInfo, or device data when there
                    // is none.
                    val obj = getJSONObject("data")
                    val msg = obj?.getString("msg")
                    if ("iframeReady" == msg) {
                        mZmlWebView?.updateStatus(1)
                        mZmlWebView?.getWebViewConstructor()?.webViewProvider()?.setLoadStatus(true)
                        if (null != mZmlParams && null != mZmlParams!!.lessonInfo) {
                            callFinishHandler(mZmlParams!!.lessonInfo?.toString())
                        } else {
                            callFinishHandler(ZmlUtils.device)
                        }
                    }
                }
                "allReady" -> {
                    // Cancels the page-load timeout, marks status 2, then starts courseware
                    // loading, which checks isAllReady itself.
                    mHandler?.removeMessages(ZML_LOAD_TIME_OUT_TYPE)
                    mZmlWebView?.updateStatus(2)
                    mZmlWebView?.getWebViewConstructor()?.webViewProvider()?.startupMessage()
                    loadZmlCourseware()
                }
                "scrollTop" -> {
                }
                "questionOperation" -> {
                }
                "dataReady" -> {
                    // Data has arrived, so the courseware timeout is cancelled and the load is
                    // tracked as successful.
                    mHandler?.removeMessages(ZML_COURSEWARE_TIME_OUT_TYPE)
                    mZmlWebView?.updateStatus(3)
                    zmlTrack?.onZmlSucess(zmlTrackParams)
                }
                "showPage" -> {
                }
                "setHeightRatio" -> {
                }
                "returnPageNumber" -> {
                }
                "showPageIndex" -> {
                    // Defaults to page 0 when "data" is missing or not an int; finally always
                    // replies, e.g. data 5 sends {"action":"showPage","data":5}.
                    var pageIndex = 0
                    try {
                        pageIndex = getInt("data")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } finally {
                        callHandler(generateData("showPage", pageIndex))
                    }
                }
                "gamepages" -> {
                }
            }
        }
    }

    /**
     * @description 处理h5发得jsbMessage消息
     */
    private fun handleJsbMessage(data: String?) {
        // Also echoes the raw message back through getPagesData before parsing.
        if (TextUtils.isEmpty(data)) {
            return
        }
        callHandler(data)
        var jsonObject: JSONObject? = null
        try {
            jsonObject = JSONObject(data)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        jsonObject?.run {
            when (getString("action")) {
                "gameReady" -> {
                    // For gameReady the user, users and lesson data go to the page's jsbReceiveMsg
                    // handler instead of getPagesData, each only when non-null.
                    mZmlWebView?.getWebViewConstructor()?.webViewProvider()?.startupMessage()
                    mZmlWebView?.updateStatus(2)

                    mZmlParams?.userInfo?.let {
                        callLocalHandler(generateData("setUserInfo", it))
                    }
                    mZmlParams?.allUserInfo?.let {
                        callLocalHandler(generateData("setUsersInfo", JSONObject().put("students", it)))
                    }
                    mZmlParams?.lessonInfo?.let {
                        callLocalHandler(generateData("setLessonInfo", it))
                    }
                }

            }
        }
    }

    private fun handleJsLog(data: String?) {
    }

    /**
     * Runs on the main thread; only the log-upload action is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZmlEvent(event: ZmlEvent) {
        if (TextUtils.isEmpty(event.action)) {
            return
        }
        when (event.action) {
            "zml_event_upload_zmlogan" -> {
                uploadZMLogan()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBridgeHandlerEvent(event: BridgeHandlerEvent) {
        // Only events whose soleId equals 131073 and whose action is non-empty are handled; all
        // others are dropped before logging.
        if (131073 != event.soleId || TextUtils.isEmpty(event.action)) {
            return
        }

        val logLevel: Int
        val text: String

        when (event.action) {
            "getActionData" -> {
                logLevel = 1
                handleGetActionData(event.data)
            }
            "jsbMessage" -> {
                logLevel = 0
                handleJsbMessage(event.data)
            }
            "log" -> {
                logLevel = 0
                handleJsLog(event.data)
            }
            else -> {
                logLevel = 0
            }
        }

        // Logged for every accepted event, including actions with no handler.
        text = "BridgeHandler ${Gson().toJson(event)}"

        ZmlLog.log(traceID(logLevel), text)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWindvaneLifecycleEvent(event: WindvaneLifecycleEvent) {
        // Same soleId and action filter as the bridge handler.
        if (131073 != event.getGetSoleId() || TextUtils.isEmpty(event.getGetAction())) {
            return
        }

        when (event.getGetAction()) {
            "load_error" -> {
                val logLevel: Int
                // Only failures flagged isMainThread are counted: they record the error, track the
                // failure and post the demotion report; the level itself changes only on a later
                // "url_demotion".
                if (event.getGetData()?.get("isMainThread") as Boolean) {
                    zmlTrackParams["errMsg"] = event.getGetData()?.get("errorMsg")
                    zmlTrackParams["isFrameReady"] = mZmlWebView?.isReady()
                    zmlTrack?.onZmlFail(zmlTrackParams)
                    mHandler?.sendEmptyMessage(ZML_LOAD_DEMOTION_TYPE)
                    logLevel = 2
                } else {
                    logLevel = 0
                }
                ZmlLog.log(traceID(logLevel), "WindvaneLifecycle ${Gson().toJson(event)}")
            }
            "url_demotion" -> {
                // Levels step 0, 1, 2, 3 and then keep rising by one, e.g. a fourth demotion from
                // 3 gives 4.
                when (zmlDomainLevel) {
                    0 -> {
                        zmlDomainLevel = 1
                    }
                    1 -> {
                        zmlDomainLevel = 2
                    }
                    2 -> {
                        zmlDomainLevel = 3
                    }
                    else -> {
                        zmlDomainLevel += 1
                    }
                }
                ZmlLog.log(traceID(2), "URL 降级 , zmlDomainLevel:${zmlDomainLevel}")
                // Reloads only while the level is at most 3, so past that the page stays on its
                // failed load.
                if (zmlDomainLevel <= 3) {
                    mZmlWebView?.let {
                        // Stops the current load before loadUrl requests a URL for the new level.
                        it.stopLoading()
                        loadUrl()
                    }
                }
            }
        }
    }

    /**
     * Builds JSON such as {"trace":"TraceID <session>","level":1}; before the first loadUrl the
     * placeholder trace string is used.
     */
    private fun traceID(level: Int): String {
        val traceIdMap = mutableMapOf<String, Any?>(
                "trace" to "TraceID 000000",
                "level" to level
        )
        zmlTrackParams?.let {
            it["room_session_id"]?.let { traceId ->
                traceIdMap["trace"] = "TraceID $traceId"
            }
        }
        return Gson().toJson(traceIdMap)
    }

    private fun now(): String {
        // Both branches use local time; the pre-N branch does not zero-pad, so 09:05:03.007 prints
        // as "9:5:3.7".
        val now = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date()) ?: ""
        } else {
            val calendar = Calendar.getInstance()
            StringBuilder().apply {
                append(calendar.get(Calendar.YEAR).toString())
                append("-")
                // Calendar.MONTH is zero-based
                append((calendar.get(Calendar.MONTH) + 1).toString())
                append("-")
                append(calendar.get(Calendar.DAY_OF_MONTH).toString())
                append(" ")
                append(calendar.get(Calendar.HOUR_OF_DAY).toString())
                append(":")
                append(calendar.get(Calendar.MINUTE).toString())
                append(":")
                append(calendar.get(Calendar.SECOND).toString())
                append(".")
                append(calendar.get(Calendar.MILLISECOND).toString())
            }.toString()
        }
        return now
    }

    /**
     * Shown only when ZmlProvider.switchToast is on, posted 100 ms later through the Handler, so
     * nothing shows once mHandler is null.
     */
    private fun toast(text: String) {
        mZmlWebView?.let { webView ->
            if (ZmlProvider.switchToast) {
                mHandler?.postDelayed({
                    Toast.makeText(webView.context, text, Toast.LENGTH_SHORT).show()
                }, 100L)
            }
        }
    }

}
