/*
 * Manages one socket.io connection for an AI lesson. It builds a query string and a device-info
 * map from Builder values, then creates a SocketManager whose BaseListener turns connection states
 * into status text for SocketCallBack. On ready, it registers handlers for whiteboard, lesson and
 * chat events. Whiteboard payloads are parsed through DealSocketUtil and passed to
 * callBack.onWhiteBordData on the main thread, while chat payloads go to EventBusHelper. Each
 * connect event times a ping and then sends a "send device" report. Handlers and send methods
 * share socketManager, which close() sets to null, and currentLoad, which prefixes every page id
 * sent.
 */
package com.zenvevio.course.am.ai

import android.os.Build
import com.io.socket.build.AckCallBack
import com.io.socket.build.BaseListener
import com.io.socket.build.SocketDns
import com.io.socket.build.SocketErrorCodeBean
import com.io.socket.build.SocketManager
import io.socket.client.Socket
import io.socket.emitter.Emitter
import com.cyvozo.lib.basic.EventBusHelper
import com.cyvozo.lib.basic.basecomponents.BaseBean
import com.cyvozo.lib.basic.log.LogUtils
import com.cyvozo.lib.basic.utils.DeviceUtils
import com.cyvozo.lib.basic.utils.FileSizeUtil
import com.cyvozo.lib.basic.utils.GsonUtil
import com.cyvozo.lib.basic.utils.PackageUtils
import com.cyvozo.media.ZMMediaEngine
import com.zm.http.okhttp.OkHttpClientManager
import com.zenvevio.course.am.ai.callback.SocketCallBack
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib
import com.zenvevio.course.am.application.ChannelHelper
import com.zenvevio.course.am.bean.UploadPPTBean
import com.zenvevio.course.am.bean.chat.ChatMessageBean
import com.zenvevio.course.am.constants.FullLinkPointConstant
import com.zenvevio.course.am.currentlesson.socket.ClassSocketManager
import com.zenvevio.lib.analyes.DealSocketUtil
import com.zenvevio.lib.analyes.SocketMsgBean
import com.zenvevio.lib.analyes.course.SaveCoursewareData
import com.cyvozo.lib.basic.utils.ListUtils
import com.cyvozo.lib.basic.utils.PostMainThread
import com.cyvozo.lib.basic.utils.StringUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.Arrays
import java.util.HashMap
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * AI online 课堂socket初始化和收发消息
 */
class AISocketTool(builder: Builder) {

    /**
     * Event names passed to addOnEvent/removeOnEvent and to send(). connect() and close() must
     * pair each name with the same listener object, so these values are used in both places.
     */
    val WHITE_BOARD_CURRENT_DATA = "whiteboard current data"
    val WHITE_BOARD_DATA = "whiteboard data"
    val WHITE_BOARD_PAGE = "whiteboard page"
    val LESSON_START = "lesson download"
    val LESSON_END = "lesson end"
    val CHAT_MESSAGE = "chat message"
    val CHAT_MESSAGE_CATCH_UP_EVENTS = "chat message catch up events"

    /**
     * Filled once in the first init block and read only by uploadDevice(). A value is null when
     * the matching Builder setter was given null.
     */
    private val map = HashMap<String, String?>()
    /**
     * Set when the ping starts in uploadDeviceInfo(). The ping's onComplete subtracts it from the
     * current time to get pingtime in milliseconds.
     */
    private var socketbegintime: Long = 0//系统当前时间

    // 连接耗时
    private var pingtime = 0L

    /**
     * Null until ready() or the second init assigns it, and null again after close(). Every send
     * and query method checks it and does nothing, or returns null/false, while it is null.
     */
    var socketManager: SocketManager? = null
    /**
     * Kept so newSocketManager() can rebuild against the same url and resolve its IP.
     */
    private var url: String? = ""
    /**
     * Built once in the first init block and reused unchanged by every rebuild.
     */
    private var query: String = ""
    /**
     * Handlers read this field only inside their posted blocks, so each block checks it for null
     * at the time it runs.
     */
    internal var callBack: SocketCallBack? = null//设备自助调试课事件回调

    //重连次数设置为 3 次
    private val reconnectionAttempts = 3

    // 收到开始和结束事件后给用户一个提示
    private val onStart = Emitter.Listener { args ->
        PostMainThread.post {
            // Logging and the callback both run inside the posted block, so the status text
            // reaches callBack on the main thread.
            LogUtils.d(tag, "onStart: " + Arrays.toString(args))
            if (callBack != null) {
                callBack!!.onMessage("开始设备自助调试课")
            }
        }
    }
    /**
     * Mirrors onStart for LESSON_END. It logs the args and sends a fixed status text; no state of
     * this class changes and the connection stays open.
     */
    private val onEnd = Emitter.Listener { args ->
        PostMainThread.post {

            LogUtils.d(tag, "onEnd" + Arrays.toString(args))
            if (callBack != null) {
                callBack!!.onMessage("结束设备自助调试课")
            }
        }
    }

    internal val sockMessageBean = SocketMsgBean<Any>()
    /**
     * Internal so the nested listener class can log under the same tag.
     */
    internal val tag = "AISocket"

    /**
     * Id of the courseware loaded by the last whiteboard current data. sendWhiteboardPage() joins
     * it with the page id, for example "docA" and "p3" give "docA.p3".
     */
    var currentLoad = ""

    /**
     * Collects the connection parameters. Each setter returns the same Builder for chaining, and
     * build() hands it to the constructor, whose init blocks read it once. A setter given null
     * stores null, which the query string then writes as the text "null".
     */
    class Builder {
        var url: String? = ""
        var name: String? = ""
        var mobile: String? = ""
        var userId: String? = ""
        var token: String? = ""
        var lessonUID: String? = ""
        var lessonId: String? = ""
        var clientVersion: String? = ""
        var muteType: String? = ""
        var callBack: SocketCallBack? = null

        fun url(url: String?): Builder {
            this.url = url
            return this
        }

        fun name(name: String?): Builder {
            this.name = name
            return this
        }

        fun mobile(mobile: String?): Builder {
            this.mobile = mobile
            return this
        }

        fun userId(userId: String?): Builder {
            this.userId = userId
            return this
        }

        fun token(token: String?): Builder {
            this.token = token
            return this
        }

        fun lessonUID(lessonUID: String?): Builder {
            this.lessonUID = lessonUID
            return this
        }

        fun lessonId(lessonId: String?): Builder {
            this.lessonId = lessonId
            return this
        }

        fun clientVersion(clientVersion: String?): Builder {
            this.clientVersion = clientVersion
            return this
        }

        fun muteType(muteType: String?): Builder {
            this.muteType = muteType
            return this
        }

        fun callBack(callBack: SocketCallBack?): Builder {
            this.callBack = callBack
            return this
        }

        /**
         * Each call creates a new AISocketTool, and that instance builds its SocketManager in its
         * second init block.
         */
        fun build(): AISocketTool {
            return AISocketTool(this)
        }
    }

    /**
     * Bridges SocketManager's connection callbacks to the tool. Each state is logged and turned
     * into a fixed status text for callBack on the main thread. ready, connect and connectError
     * also drive the tool itself.
     */
    private class AISocketListenerImp(private var callBack: SocketCallBack?, private var aiSocketTool: AISocketTool) : BaseListener {

        /**
         * Last attempt number reported by reconnecting(), compared with reconnectionAttempts in
         * connectError(). It starts at 0 for every new listener, so a rebuilt manager begins with
         * a fresh count.
         */
        private var count: Int = 0

        override fun connecting(vararg args: Any) {
            PostMainThread.post {
                LogUtils.d(aiSocketTool.tag, "connecting" + Arrays.toString(args))
                if (callBack != null) {
                    callBack!!.onMessage("正在连接教室")
                }
            }
        }

        /**
         * connect() does nothing while socketManager is null, so the manager is stored first. This
         * lets ready() register handlers even before the builder's result has been assigned to the
         * field.
         */
        override fun ready(socketManager: SocketManager?) {
            aiSocketTool.socketManager = socketManager
            aiSocketTool.connect()
        }

        override fun connect(vararg args: Any) {
            // Runs before and outside the posted block. It starts the ping whose completion sends
            // the device report.
            aiSocketTool.uploadDeviceInfo()
            PostMainThread.post {
                LogUtils.d(aiSocketTool.tag, "connect" + Arrays.toString(args))
                if (callBack != null) {
                    callBack!!.onMessage("连接教室成功")
                }
            }
        }

        override fun connectError(errorCode: SocketErrorCodeBean?, vararg args: Any) {
            // Rebuilds only when the latest attempt number equals reconnectionAttempts. With 3,
            // errors after attempts 1 or 2 just post status text; after attempt 3 the old manager
            // is closed and a new one is built. The status text is posted in every case.
            if (count == aiSocketTool.reconnectionAttempts) {
                LogUtils.d(aiSocketTool.tag, "count")
                aiSocketTool.newSocketManager()
            }
            PostMainThread.post {
                LogUtils.d(aiSocketTool.tag, "connectError" + Arrays.toString(args))
                if (callBack != null) {
                    callBack!!.onMessage("连接发生错误")
                }
            }
        }

        override fun connectTimeout(vararg args: Any) {
            PostMainThread.post {
                LogUtils.d(aiSocketTool.tag, "connectTimeout" + Arrays.toString(args))
                if (callBack != null) {
                    callBack!!.onMessage("连接超时")
                }
            }
        }

        override fun reconnecting(vararg args: Any) {
            // Keeps the attempt number only when the first arg is an Int; any other payload leaves
            // the previous count in place.
            if (args.isNotEmpty() && args[0] is Int) {
                count = args[0] as Int
            }
            PostMainThread.post {
                LogUtils.d(aiSocketTool.tag, "reconnecting" + Arrays.toString(args))
                if (callBack != null) {
                    callBack!!.onMessage("正在尝试重新连接教室")
                }
            }
        }

        override fun reconnect(vararg args: Any) {
            PostMainThread.post {
                LogUtils.d(aiSocketTool.tag, "reconnect" + Arrays.toString(args))
                if (callBack != null) {
                    callBack!!.onMessage("重新连接教室成功")
                }
            }
        }

        override fun reconnectError(vararg args: Any) {
            PostMainThread.post {
                LogUtils.d(aiSocketTool.tag, "reconnectError" + Arrays.toString(args))
                if (callBack != null) {
                    callBack!!.onMessage("重新连接教室发生错误")
                }
            }
        }

        override fun reconnectFail(vararg args: Any) {
            PostMainThread.post {
                LogUtils.d(aiSocketTool.tag, "reconnectFail" + Arrays.toString(args))
                if (callBack != null) {
                    callBack!!.onMessage("重新连接教室失败")
                }
            }
        }

        /**
         * Only reports status text. Nothing here closes the manager or removes handlers.
         */
        override fun disconnect(vararg args: Any) {
            PostMainThread.post {
                LogUtils.d(aiSocketTool.tag, "disconnect" + Arrays.toString(args))
                if (callBack != null) {
                    callBack!!.onMessage("连接断开")
                }
            }
        }

        override fun error(vararg args: Any) {
            PostMainThread.post {
                LogUtils.d(aiSocketTool.tag, "error" + Arrays.toString(args))
                if (callBack != null) {
                    callBack!!.onMessage("socket发生错误")
                }
            }
        }
    }

    /**
     * Runs before the handler properties declared below are initialized, so it only prepares data:
     * the query string and the device map.
     */
    init {
        callBack = builder.callBack
        url = builder.url
        // This local var shadows the field and is copied into this.query only once complete.
        var query = ""
        query += "name=" + builder.name + "&"
        query += "mobile=" + builder.mobile + "&"
        query += "userId=" + builder.userId + "&"
        query += "token=" + builder.token + "&"
        query += "lessonUID=" + builder.lessonUID + "&"
        query += "role=student" + "&"
        query += "lessonId=" + builder.lessonId + "&"
        query += "channel=agora" + "&"
        query += "sourceType=ai" + "&"
        query += "aiLessonType=1" + "&"
        // Values are concatenated exactly as given, for example clientVersion "3.2" ends the query
        // with "clientVersion=Android:3.2_s". role, channel, sourceType and aiLessonType are fixed
        // values.
        query += "clientVersion=Android:" + builder.clientVersion + "_s"
        this.query = query
        // lessondur is stored as the text "15" and parsed to 15 for the report's min. channel is
        // always agora and becomes the Setting part of the userAgent.
        map["name"] = builder.name
        map["lessondur"] = "15"
        map["lessonType"] = "ai"
        map["clientVersion"] = builder.clientVersion
        map["umengchannel"] = ChannelHelper.getChannel()
        map["channel"] = "agora"
        map["muteType"] = builder.muteType
    }

    /**
     * Registers all seven handlers before startConnect(), so each handler exists before its event
     * is listened for. close() removes the same seven name/listener pairs.
     */
    fun connect() {
        if (socketManager != null) {
            socketManager!!.addOnEvent(LESSON_START, onStart)
            socketManager!!.addOnEvent(LESSON_END, onEnd)
            socketManager!!.addOnEvent(WHITE_BOARD_CURRENT_DATA, onWhiteCurrentData)
            socketManager!!.addOnEvent(WHITE_BOARD_DATA, onWhiteData)
            socketManager!!.addOnEvent(WHITE_BOARD_PAGE, onWhitePage)
            socketManager!!.addOnEvent(CHAT_MESSAGE_CATCH_UP_EVENTS, getChatEvents)
            socketManager!!.addOnEvent(CHAT_MESSAGE, getChatMessage)
            socketManager!!.startConnect()
        }
    }

    /**
     * Returns null when no manager exists, for example after close() or between close() and the
     * rebuild in newSocketManager().
     */
    fun getSocket(): Socket? {
        return if (socketManager != null) {
            socketManager!!.socket
        } else null
    }

    val isConnected: Boolean
        get() = if (socketManager != null) {
            socketManager!!.isConnected
        } else false

    /**
     * 释放socket
     */
    fun close() {
        // Removes exactly the pairs added in connect() before closing the manager. It then nulls
        // the field, so every send becomes a no-op until a new manager is built.
        if (socketManager != null) {
            socketManager!!.removeOnEvent(LESSON_START, onStart)
            socketManager!!.removeOnEvent(LESSON_END, onEnd)
            socketManager!!.removeOnEvent(WHITE_BOARD_CURRENT_DATA, onWhiteCurrentData)
            socketManager!!.removeOnEvent(WHITE_BOARD_DATA, onWhiteData)
            socketManager!!.removeOnEvent(WHITE_BOARD_PAGE, onWhitePage)
            socketManager!!.removeOnEvent(CHAT_MESSAGE_CATCH_UP_EVENTS, getChatEvents)
            socketManager!!.removeOnEvent(CHAT_MESSAGE, getChatMessage)
            socketManager!!.close()
            socketManager = null
        }
    }

    /**
     * Closes the old manager first, so its handlers and socket are released. It then builds a
     * replacement with the saved url and query, an OkHttp client from getWebSocketFactory(), and a
     * new listener whose count starts at 0. Unlike the init build, it does not set
     * reconnectionAttempts.
     */
    private fun newSocketManager() {
        close()
        // The IP is resolved for the url by ClassSocketManager and handed to SocketDns in the
        // client.
        val curretIp = ClassSocketManager.getInstance().getIpByUrlString(url)
        val builder = SocketManager.Builder().connectUrl(url)
                .query(query)
        socketManager = builder
                .webSocketFactory(getWebSocketFactory(curretIp))
                .listener(AISocketListenerImp(callBack, this))
                .build()
    }


    /**
     * Derives a client from the shared one without interceptors, passing 10 for all three
     * arguments. newBuilder() copies its settings, so the SocketDns change applies only to the
     * returned client.
     */
    private fun getWebSocketFactory(ip: String): OkHttpClient {
        val builder = OkHttpClientManager.getInstance()
                .getOkHttpClientWithOutInterceptor(10, 10, 10).newBuilder()
        builder.dns(SocketDns(ip))
        return builder.build()
    }


    /**
     * Measures how long the ping request takes and sends the device report only from onComplete.
     * onNext's data is ignored, and RxJava does not call onComplete after onError, so a failed
     * ping sends no report for that connect.
     */
    private fun uploadDeviceInfo() {
        socketbegintime = System.currentTimeMillis()
        NetworkWrapperAppLib.SocketPing(object : Observer<BaseBean<*>> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(fetchBean: BaseBean<*>) {

            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {
                // Elapsed milliseconds since socketbegintime; for example, a start of 1000 and a
                // completion of 1250 give a pingtime of 250.
                pingtime = System.currentTimeMillis() - socketbegintime
                // The manager may have been closed or rebuilt while the ping was in flight, hence
                // the check.
                if (socketManager != null) {
                    socketManager!!.send(object : AckCallBack {
                                override fun call(vararg args: Any?) {

                                }
                            },
                            "send device",
                            uploadDevice(map, pingtime))
                }

            }
        })
    }

    /**
     * Acts only when PackageUtils.isTopActivity returns true for that package name; otherwise
     * neither the tracking event nor the LESSON_END message goes out. The message carries a null
     * payload.
     */
    fun sendLessonEnd() {
        if (PackageUtils.isTopActivity("com.zenvevio.course.am")) {
            FullLinkPointConstant.onEvent("sendLessonEnd")


            if (socketManager != null) {
                socketManager!!.send(object : AckCallBack {
                    override fun call(vararg args: Any?) {

                    }
                }, LESSON_END, null)
            }
        }
    }

    /**
     * Handles the snapshot event. It records currentLoad and the courseware list, answers with the
     * current page, and forwards the parsed snapshot as "whiteboard catch up data". Parsing runs
     * on the emitter's calling thread; only the callback is posted to the main thread.
     */
    private val onWhiteCurrentData = Emitter.Listener { args ->
        LogUtils.d(tag, "onWhiteCurrentData" + Arrays.toString(args))
        if (args == null || args.size == 0) {
            return@Listener
        }
        // The first arg must be a JSONObject; any other type makes the cast throw, and nothing
        // below runs.
        val obj = args[0] as JSONObject

        // Keeps its initial value if any key is missing. currentLoad keeps its old value when its
        // own key is missing, but is already updated when a later key fails.
        var currently = ""
        try {
            currentLoad = obj.getString("currentLoad")
            val ppts = obj.getJSONArray("ppts")
            val sliderCurrentPage = obj.getJSONObject("sliderCurrentPage")
            val data = SaveCoursewareData.getInstance()
            data.coursewareArray = ppts
            // The page is looked up under the courseware id, for example currentLoad "docA" with
            // sliderCurrentPage {"docA":"p3"} gives "p3".
            currently = sliderCurrentPage.getString(currentLoad)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        /**
         * 发送whiteboard page
         */
        sendWhiteboardPage(currently)

        // The page reply above is sent even when the try block failed. The whole object is then
        // parsed again by DealSocketUtil, independently of what the try block read.
        val dataBean = DealSocketUtil.dealWhiteboardCurrentData(obj)
        if (!dataBean.isEmpty()) {
            // Each event posts its own bean, so a later event cannot change an earlier posted
            // callback's data.
            val msgBean = SocketMsgBean<Any>()
            msgBean.msgData = dataBean
            msgBean.msgType = "whiteboard catch up data"
            PostMainThread.post {
                if (callBack != null) {
                    callBack!!.onWhiteBordData(msgBean)
                }
            }
        }

    }

    /**
     * Handles incremental whiteboard actions from a JSONArray. Two action names trigger side
     * effects before the parsed bean is forwarded as WHITE_BOARD_DATA.
     */
    private val onWhiteData = Emitter.Listener { args ->
        LogUtils.d(tag, "onWhiteData" + Arrays.toString(args))
        if (args == null || args.size == 0) {
            return@Listener
        }
        val socketMsgBean = DealSocketUtil.dealWhiteBoardFromServer(args[0] as JSONArray)
        if (socketMsgBean != null) {
            /**
             * socketMsgBean.actionName
             * !load-slides 通知上传课件
             * !switch-slide 切换课件后发送当前翻页
             */
            val actionName = socketMsgBean.actionName
            if ("!load-slides" == actionName) {
                EventBusHelper.post(UploadPPTBean(true))
            }

            if ("!switch-slide" == actionName) {
                // Replies with the page only when DealSocketUtil holds both a doc id and a page
                // after parsing. The page id sent still takes currentLoad as its prefix.
                if (!StringUtils.isEmpty(DealSocketUtil.switchPPTDocID) && !StringUtils.isEmpty(DealSocketUtil.switchPPTPage)) {
                    sendWhiteboardPage(DealSocketUtil.switchPPTPage)
                }
            }

            val msgBean = SocketMsgBean<Any>()
            msgBean.msgType = WHITE_BOARD_DATA
            msgBean.msgData = socketMsgBean

            PostMainThread.post {
                if (callBack != null) {
                    callBack!!.onWhiteBordData(msgBean)
                }
            }
        }
    }

    /**
     * Handles page changes. The whole args array goes to DealSocketUtil, and a non-empty result is
     * forwarded under WHITE_BOARD_CURRENT_DATA, not WHITE_BOARD_PAGE.
     */
    private val onWhitePage = Emitter.Listener { args ->
        LogUtils.d(tag, "onWhitePage" + Arrays.toString(args))

        if (args == null || args.size == 0) {
            return@Listener
        }
        // Requires args[0] to be a JSONArray; any other type throws here before parsing starts.
        val arrgs = args[0] as JSONArray
        val dataBean = DealSocketUtil.dealWhiteboardPage(args)
        if (!dataBean.isEmpty()) {
            val msgBean = SocketMsgBean<Any>()
            msgBean.msgType = WHITE_BOARD_CURRENT_DATA
            msgBean.msgData = dataBean
            PostMainThread.post {
                if (callBack != null) {
                    callBack!!.onWhiteBordData(msgBean)
                }
            }
        }
    }

    /**
     * callback 获取到全部历史记录
     */
    private val getChatEvents = Emitter.Listener { args ->
        try {
            // Null or empty args and a null first arg are ignored. A wrong type or bad JSON throws
            // into the catch below, so nothing is posted.
            if (args != null && args.size > 0) {
                if (args[0] != null) {
                    val result = args[0] as JSONArray
                    // Gson maps each array element to one ChatMessageBean, and an empty list is
                    // not posted.
                    val chatEventsData = GsonUtil.toList<ChatMessageBean>(result.toString(), ChatMessageBean::class.java)
                    if (!ListUtils.isEmpty(chatEventsData)) {
                        PostMainThread.post {
                            EventBusHelper.post(chatEventsData)
                        }
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * listen for the next chat message 监听一条最新的历史消息
     */
    private val getChatMessage = Emitter.Listener { args ->
        try {
            if (args != null && args.size > 0) {

                if (args[0] != null) {
                    // Applies the same checks as getChatEvents, but args[0] is a single JSONObject
                    // converted to one bean.
                    val mChatEvents: ChatMessageBean? = GsonUtil.toBean<ChatMessageBean>((args[0] as JSONObject).toString(), ChatMessageBean::class.java)
                    if (mChatEvents != null) {
                        PostMainThread.post {
                            EventBusHelper.post(mChatEvents)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The manager calls ready() (and so connect(), which registers the handlers above) while it is
     * built, so it is built once they exist.
     */
    init {
        // Passes builder.callBack rather than the field; both hold the same value, since the first
        // init block copied it.
        socketManager = SocketManager.Builder()
                .connectUrl(builder.url)
                .query(query)
                .reconnectionAttempts(reconnectionAttempts)
                .listener(AISocketListenerImp(builder.callBack, this))
                .build()
    }

    /**
     * 发送消息
     *
     * @param bean socket传递操作实体类
     */
    fun sendMessage(bean: SocketMsgBean<*>) {
        // 处理需要上传服务器的数据，类似白板记录接口
        val socketMsgData = DealSocketUtil.dealSendWhiteData(bean)
        // The bean is converted before this check, so the conversion runs even when nothing is
        // sent.
        if (socketManager != null) {

            socketManager!!.send(object : AckCallBack {
                override fun call(vararg args: Any?) {

                }
            },
                    WHITE_BOARD_DATA,
                    socketMsgData)
        }
    }

    /**
     * 发送课件当前翻页
     *
     * @param currentPage 每页课件对应的字符串id
     */
    fun sendWhiteboardPage(currentPage: String) {
        // Joins the current courseware id and the page with a dot, reading currentLoad at call
        // time. The event carries the page and this id as two separate args.
        val pageId = "$currentLoad.$currentPage"
        try {
            if (socketManager != null) {
                socketManager!!.send(object : AckCallBack {
                    override fun call(vararg args: Any?) {

                    }
                },
                        WHITE_BOARD_PAGE,
                        currentPage,
                        pageId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 发送聊天数据
     *
     * @param chatMessageBean 聊天消息
     */
    fun sendChatMessage(chatMessageBean: ChatMessageBean) {
        // Serializes the bean with Gson and rebuilds it as a JSONObject so the emitter receives a
        // JSON object. If either step throws, nothing is sent.
        var chatMess: JSONObject? = null
        try {
            val data = GsonUtil.beanToString(chatMessageBean)
            chatMess = JSONObject(data)
            if (socketManager != null) {
                socketManager!!.send(object : AckCallBack {
                    override fun call(vararg args: Any?) {

                    }
                },
                        CHAT_MESSAGE,
                        chatMess)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the device report sent after each ping. Each try block is separate, so a
     * JSONException in one leaves the keys added by earlier blocks in the returned object.
     */
    private fun uploadDevice(userInfo: Map<String, *>, pingTime: Long): JSONObject {
        val deviceJson = JSONObject()
        val videoDevices = JSONObject()
        val videoDeviceArray = JSONArray()
        val deviceA = JSONObject()
        val deviceB = JSONObject()
        try {
            deviceA.put("name", "Default")
            deviceA.put("id", "")
            deviceB.put("name", "Default")
            deviceB.put("id", "")
            videoDeviceArray.put(deviceA)
            videoDeviceArray.put(deviceB)
            videoDevices.put("currentid", "")
            videoDevices.put("devices", videoDeviceArray)
            videoDevices.put("currentname", "")
            videoDevices.put("volume", "112")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The audio section lists a single device named Default.
        val audioDevices = JSONObject()
        val audioDeviceArray = JSONArray()
        val spkDeviceA = JSONObject()
        try {
            spkDeviceA.put("name", "Default")
            spkDeviceA.put("id", "")
            audioDeviceArray.put(spkDeviceA)
            audioDevices.put("currentid", "")
            audioDevices.put("devices", audioDeviceArray)
            audioDevices.put("currentname", "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            deviceJson.put("voice", audioDevices)
            deviceJson.put("video", audioDevices)
            deviceJson.put("pingtime", pingTime)
            deviceJson.put("name", userInfo["name"])
            deviceJson.put("qq", "")
            // lessondur is always "15" from init, so min is 15. The "" prefix turns the map value
            // into a String for parseInt.
            deviceJson.put("min", Integer.parseInt("" + userInfo["lessondur"]))
            val bakJson = JSONObject()
            bakJson.put("lessonType", userInfo["lessonType"])
            deviceJson.put("bak", bakJson)
            deviceJson.put("weixin", "")

            val cpuabi: String
            // API 21 and later expose SUPPORTED_ABIS, whose first entry is the most preferred ABI;
            // older versions only have CPU_ABI.
            if (Build.VERSION.SDK_INT >= 21) {
                cpuabi = Build.SUPPORTED_ABIS[0]
            } else {
                cpuabi = android.os.Build.CPU_ABI //应用程序二进制接口.描述应用程序（或其使用的库）与操作系统之间的底层接口。
            }

            // Produces a semicolon-separated line, for example clientVersion 3.2 and umengchannel
            // X begin it with " Android版本:3.2(X);android". A null map value is written as "null",
            // and the free space comes from remory with one decimal.
            val userAgent = (" Android版本:" + userInfo["clientVersion"].toString() + "("
                    + userInfo["umengchannel"].toString() + ")" + ";" + "android"
                    + DeviceUtils.getSDKVersionName() + "(" + android.os.Build.VERSION.SDK_INT + ")"
                    + ";" + "mediaSDK" + ZMMediaEngine.getInstance().sdkVersion + ";" + DeviceUtils.getManufacturer()
                    + "(" + DeviceUtils.getModel() + ")" + ";" + "cpu:" + cpuabi + ";"
                    + "MemoryFree:" + remory + "GB;Setting:" + userInfo["channel"])
            deviceJson.put("brand", DeviceUtils.getManufacturer())
            deviceJson.put("model", DeviceUtils.getModel())
            deviceJson.put("androidVersion", DeviceUtils.getSDKVersionName())
            deviceJson.put("userAgent", userAgent)
            // isok is false only when muteType is exactly "mute". A null muteType becomes the text
            // "null" and gives true.
            val muteType = "mute" != "" + userInfo["muteType"]
            if (muteType) {
                deviceJson.put("isok", true)
            } else {
                deviceJson.put("isok", false)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return deviceJson
    }

    // 获得剩余内存
    private val remory: String
        get() {
            // Free external storage in bytes divided by 2^30 gives GB as a Float, for example
            // 5905580032 bytes gives 5.5. The substring keeps one digit after the dot, so 5.678
            // becomes "5.6", truncated rather than rounded.
            var available = (FileSizeUtil.getAvailableExternalMemorySize().toFloat() / (1024 * 1024 * 1024)).toString()

            if (available.lastIndexOf(".") != -1) {
                available = available.substring(0, available.lastIndexOf(".") + 2)
            }
            return available
        }
}
