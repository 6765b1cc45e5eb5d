/*
 * Runs a two-way message bridge between native code and the page inside a wrapped IWebView.
 * Outgoing calls become Message objects. These wait in startupMessage while the load status is
 * false; otherwise they are turned into JSON, escaped and delivered through a javascript: URL that
 * calls WebViewJavascriptBridge._handleMessageFromNative. Incoming batches come from _fetchQueue
 * or _fetchQueue19 and are parsed by one lazily built callback. That callback either completes a
 * pending native request from responseCallbacks, or routes the message to a registered or
 * broadcast handler and queues a reply when the page asked for one. Every WebView call is forced
 * onto the main thread.
 */
package com.zenvevio.lib.zml.impl;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.cyvozo.track.event.ZMTrackAgent;
import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.BridgeUtil;
import com.zenvevio.lib.zml.CallBackFunction;
import com.zenvevio.lib.zml.Message;
import com.zenvevio.lib.zml.Utils;
import com.zenvevio.lib.zml.js.JsAppInfoBean;
import com.zenvevio.lib.zml.js.JsOSInfoBean;
import com.zenvevio.lib.zml.js.SupportAction;
import com.zenvevio.lib.zml.js.WebJSConfig;
import com.zenvevio.lib.zml.listener.JsNativeInfoInterface;
import com.zenvevio.lib.zml.utils.LogUtil;
import com.zenvevio.lib.zml.utils.NetUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:一般webview
 */
public class CommonWebView implements IWebView {
    /**
     * The parser for incoming batches. It is built once by initCallFunction with double-checked
     * locking, and volatile makes a fully built instance visible to every thread. It stays null
     * until a flush or analysisMessage runs.
     */
    private volatile CallBackFunction mCallBackFunction;
    /**
     * Native callbacks waiting for a page response. They are keyed by a JAVA_CB_ id from doSend,
     * or by the function name passed to loadUrl with a callback. Each entry is removed when its
     * response arrives, and all of them are cleared by destroy.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new ConcurrentHashMap<String, CallBackFunction>();
    /**
     * Handlers looked up by full name for incoming messages whose name lacks the "broadcast=="
     * prefix.
     */
    private final Map<String, BridgeHandler> messageHandlers = new ConcurrentHashMap<String, BridgeHandler>();
    /**
     * The load status. It starts as true, so messages sent before any destroy or loadCoursewareUrl
     * are dispatched at once. After destroy it is false, and messages are buffered until
     * setStartupMessage.
     */
    private AtomicBoolean atomicBoolean = new AtomicBoolean(true);
    /**
     * Whether the bridge script has been injected. loadCoursewareUrl resets it to false; it is
     * otherwise only stored here for callers to set and read.
     */
    private AtomicBoolean mInjectJsState = new AtomicBoolean(false);
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private JsNativeInfoInterface jsNativeInfoInterface;
    /**
     * The reply target when an incoming message has no callbackId. Handlers can always call
     * onCallBack, and the reply is simply dropped.
     */
    private CallBackFunction mEmptyFunction = new CallBackFunction() {
        @Override
        public void onCallBack(String data) {
        }
    };
    /**
     * Keyed by the broadcast name with the "broadcast==" prefix already stripped.
     */
    private final Map<String, BridgeHandler> broadcastHandlers = new ConcurrentHashMap<String, BridgeHandler>();
    /**
     * Messages held while the load status is false. setStartupMessage replays them in insertion
     * order.
     */
    private List<Message> startupMessage = new CopyOnWriteArrayList<Message>();
    /**
     * A counter that makes each generated callback id unique within the process.
     */
    private AtomicLong mUniqueId = new AtomicLong(0);
    private IWebView mWebView;
    /**
     * The reply function of the latest sharePage request. callJSShareResult uses it once and then
     * sets it to null.
     */
    private CallBackFunction shareCallBackFunc;

    private final static String SHARE_SUC = "200", SHARE_FAIL = "500";
    private Listener mListener;

    /**
     * The game id, taken from the "gameId" query parameter or set through setGameId. When it is
     * non-empty, dispatchMessage drops outgoing messages whose JSON "id" differs from it.
     */
    private String mGameId;

    /**
     * All page loading and script evaluation goes through the wrapped view. The common handlers
     * are registered only later, by setJsNativeInfoInterface.
     */
    public CommonWebView(IWebView webView) {
        this.mWebView = webView;
    }

    @Override
    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    @Override
    public void setJsNativeInfoInterface(JsNativeInfoInterface jsNativeInfoInterface) {
        this.jsNativeInfoInterface = jsNativeInfoInterface;
        registerCommonHandler();
    }

    @Override
    public JsNativeInfoInterface getJsNativeInfoInterface() {
        return this.jsNativeInfoInterface;
    }

    public void setGameId(String gameId) {
        this.mGameId = gameId;
    }

    /**
     * 处理返回数据
     *
     * @param url
     */
    @Override
    public void handlerReturnData(String url) {
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if (mCallBackFunction != null) {
            mCallBackFunction.onCallBack(data);
        }
    }

    /**
     * 主动调用 不需要相应
     *
     * @param data
     */
    @Override
    public void send(String data) {
        send(data, null);
    }

    /**
     * 主动调用 需要相应
     *
     * @param data
     * @param responseCallback
     */
    @Override
    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    /**
     * Builds one Message under a lock on the class object, which all instances share. Empty data
     * and empty handler names are left unset rather than stored as empty strings.
     */
    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        synchronized (CommonWebView.class) {
            Message m = new Message();
            if (!TextUtils.isEmpty(data)) {
                m.setData(data);
            }
            if (responseCallback != null) {
                // Example: the third call on a thread that has used 1520 ms of CPU time yields
                // "JAVA_CB_3_1520". The counter alone keeps ids distinct, and the page echoes the
                // id back as responseId.
                String callbackStr = String.format("JAVA_CB_%s", mUniqueId.incrementAndGet() + "_" + SystemClock.currentThreadTimeMillis());
                responseCallbacks.put(callbackStr, responseCallback);
                m.setCallbackId(callbackStr);
            }
            if (!TextUtils.isEmpty(handlerName)) {
                m.setHandlerName(handlerName);
            }
            queueMessage(m);
        }
    }

    /**
     * Also used for replies to page requests, so those are buffered too while the load status is
     * false.
     */
    private void queueMessage(Message m) {
        if (!getLoadStatus()) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    @Override
    public void dispatchMessage(Message m) {
        // The game id filter applies only when mGameId is set and the data is a JSON object with
        // an "id". Example: with mGameId "a" and data {"id":"b"}, the listener gets
        // errorGameId("a","b") and nothing is sent. Data that cannot be parsed is logged and still
        // sent.
        if (!TextUtils.isEmpty(mGameId)) {
            if (!TextUtils.isEmpty(m.getData())) {
                try {
                    JSONObject jsonObject = new JSONObject(m.getData());
                    if (jsonObject.has("id")) {
                        String jsId = jsonObject.getString("id");
                        if (!mGameId.equals(jsId)) {
                            if (mListener != null)
                                mListener.errorGameId(mGameId, jsId);
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        String messageJson = m.toJson();
        // Escapes the JSON so that it survives as a single-quoted JavaScript string. A backslash
        // followed by any character other than u, t, r or n becomes three backslashes. Example:
        // the JSON text \" becomes \\\", which JavaScript reads back as \".
        messageJson = messageJson.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2");
        // Puts a backslash before each quote that has no backslash in front of it. Example:
        // {"a":1} becomes {\"a\":1}, which JavaScript reads back as {"a":1}.
        messageJson = messageJson.replaceAll("(?<=[^\\\\])(\")", "\\\\\"");
        // Single quotes must be escaped because the command below wraps the message in single
        // quotes.
        messageJson = messageJson.replaceAll("'", "\\\\'");
        String javascriptCommand = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');", messageJson);
        loadUrl(javascriptCommand);
    }

    @Override
    public void flushMessageQueue() {
        initCallFunction();
        loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();");
    }

    @Override
    public void flushMessageQueue19() {
        evaluateJavascript("javascript:WebViewJavascriptBridge._fetchQueue19();", new ValueCallbackCompat() {
            @Override
            public void onReceiveValue(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        // evaluateJavascript returns a JSON-encoded string, so the surrounding
                        // quotes are stripped before URL decoding. Example: "abc" becomes abc.
                        s = s.substring(1, s.length() - 1);
                        s = URLDecoder.decode(s, "UTF-8");
                        analysisMessage(s);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Follows the same path as handlerReturnData, but makes sure the parser exists first.
     */
    private void analysisMessage(String message) {
        initCallFunction();
        String data = BridgeUtil.getDataFromReturnUrl(message);
        if (mCallBackFunction != null) {
            mCallBackFunction.onCallBack(data);
        }
    }

    /**
     * 初始化回调事件
     */
    private void initCallFunction() {
        // Double-checked locking. The outer check avoids taking the class lock once the parser
        // exists, and the inner check stops two threads from both building it.
        if (mCallBackFunction == null) {
            synchronized (CommonWebView.class){
                if (mCallBackFunction == null) {
                    mCallBackFunction = new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            // Empty data, data that cannot be parsed and empty lists are all
                            // ignored without sending any reply.
                            if (TextUtils.isEmpty(data)) {
                                return;
                            }
                            List<Message> list = null;
                            try {
                                list = Message.toArrayList(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            if (list == null || list.size() == 0) {
                                return;
                            }
                            for (int i = 0; i < list.size(); i++) {
                                Message m = list.get(i);
                                String responseId = m.getResponseId();
                                // 是否是response消息
                                if (!TextUtils.isEmpty(responseId) && (responseCallbacks != null && !responseCallbacks.isEmpty())) {
                                    // This is a response to a native request: the callback waiting
                                    // under that id runs once and is then removed. If no callbacks
                                    // are pending at all, a message with a responseId goes to the
                                    // else branch and is handled as a request.
                                    CallBackFunction function = responseCallbacks.get(responseId);
                                    String responseData = m.getResponseData();
                                    if (function != null) {
                                        function.onCallBack(responseData);
                                    }
                                    responseCallbacks.remove(responseId);
                                } else {
                                    // If the page supplied a callbackId, the handler's reply goes
                                    // back as a new message whose responseId is that id. It passes
                                    // through queueMessage, so it waits while the load status is
                                    // false.
                                    CallBackFunction responseFunction = mEmptyFunction;
                                    final String callbackId = m.getCallbackId();
                                    if (!TextUtils.isEmpty(callbackId)) {
                                        responseFunction = new CallBackFunction() {
                                            @Override
                                            public void onCallBack(String data) {
                                                Message responseMsg = new Message();
                                                responseMsg.setResponseId(callbackId);
                                                responseMsg.setResponseData(data);
                                                queueMessage(responseMsg);
                                            }
                                        };
                                    }
                                    String handlerName = m.getHandlerName();
                                    if (!TextUtils.isEmpty(handlerName)) {
                                        BridgeHandler handler;
                                        // A name with the broadcast prefix is looked up by the
                                        // part after the first ACTION_BROADCAST_LENGTH characters;
                                        // any other name is looked up as a whole. An unknown name
                                        // is ignored, and the page gets no reply.
                                        if (handlerName.startsWith("broadcast==")) {
                                            String broadcastName = handlerName.substring(SupportAction.ACTION_BROADCAST_LENGTH);
                                            handler = broadcastHandlers.get(broadcastName);
                                        } else {
                                            handler = messageHandlers.get(handlerName);
                                        }
                                        if (handler != null) {
                                            handler.handler(m.getData(), responseFunction);
                                        }
                                    }
                                }
                            }
                        }
                    };
                }
            }
        }
    }

    @Override
    public void loadUrl(String jsUrl, CallBackFunction returnCallback) {
        this.loadUrl(jsUrl);
        responseCallbacks.put(BridgeUtil.parseFunctionName(jsUrl), returnCallback);
    }

    /**
     * 注册handler
     *
     * @param handlerName
     * @param handler
     */
    @Override
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 注销Handler
     *
     * @param handlerName
     */
    @Override
    public void unregisterHandler(String handlerName) {
        if (handlerName != null) {
            messageHandlers.remove(handlerName);
        }
    }

    /**
     * 调用Handler(主动调用)
     *
     * @param handlerName
     * @param data
     * @param callBack
     */
    @Override
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    /**
     * 具体实现方法
     */
    @Override
    public void loadUrl(final String jsUrl) {
        if (mWebView != null) {
            LogUtil.getInstance().e(jsUrl);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                mWebView.loadUrl(jsUrl);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(jsUrl);
                    }
                });
            }
        }
    }

    @Override
    public Context getContext() {
        return mWebView.getContext();
    }

    @Override
    public void evaluateJavascript(final String script, final ValueCallbackCompat resultCallback) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            mWebView.evaluateJavascript(script, resultCallback);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript(script, resultCallback);
                }
            });
        }
    }

    @Override
    public void loadCoursewareUrl(String gameUrl) {
        setInjectJsState(false);
        Uri uri = Uri.parse(gameUrl);
        try {
            mGameId = uri.getQueryParameter("gameId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        destroy();
        loadUrl(gameUrl);
    }

    /**
     * 获取当前页面的加载结果
     *
     * @return false表示页面加载未完成，true表示页面加载完成；
     */
    @Override
    public boolean getLoadStatus() {
        return atomicBoolean.get();
    }

    /**
     * 进行JS注入的时候，外部进行回调
     *
     * @param loadState
     */
    @Override
    public void setLoadStatus(boolean loadState) {
        atomicBoolean.getAndSet(loadState);
    }

    @Override
    public void destroy() {
        startupMessage.clear();
        responseCallbacks.clear();
        setLoadStatus(false);
        unregisterCommonHandlers();
    }

    /**
     * Answers the stored sharePage request once with "200" or "500". Later calls do nothing until
     * the page shares again.
     */
    public void callJSShareResult(boolean result) {
        if (shareCallBackFunc != null) {
            shareCallBackFunc.onCallBack(result ? SHARE_SUC : SHARE_FAIL);
            shareCallBackFunc = null;
        }
    }

    /**
     * Handlers answer page queries about the app, the OS, the network and which handlers are
     * supported. UI requests are forwarded to jsNativeInfoInterface and ignored while it is null.
     */
    public void registerCommonHandler() {
        // 获取版本号
        registerHandler("getAppVersion", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(WebJSConfig.getInstance().getAppVersion());
            }
        });
        // 获取app信息
        registerHandler("getAppInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(fetchAppIno());
            }
        });
        // 获取设备信息
        registerHandler("getCurrentOS", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(fetchOSInfo());
            }
        });
        // 设置title
        registerHandler("setTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (jsNativeInfoInterface != null) {
                    jsNativeInfoInterface.setPageTitle(data);
                }
            }
        });
        // 调出分享
        registerHandler("sharePage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // A second sharePage that arrives before the result overwrites the first reply
                // function, so only the latest request is answered.
                shareCallBackFunc = function;
                if (jsNativeInfoInterface != null) {
                    jsNativeInfoInterface.sharePage(data);
                }
            }
        });
        // 调出toast
        registerHandler("toast", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (jsNativeInfoInterface != null) {
                    jsNativeInfoInterface.showToast(data);
                }
            }
        });
        // 当前页面是否可分享
        registerHandler("pageCanShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (jsNativeInfoInterface != null) {
                    // Only the exact data "1" counts as shareable; null, empty or any other text
                    // means not shareable.
                    jsNativeInfoInterface.pageShareable(!TextUtils.isEmpty(data) && data.equalsIgnoreCase("1"));
                }
            }
        });
        // 获取网络信息
        registerHandler("getNetType", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(fetchNetType());
            }
        });
        // 判断要注册的handler是否可用
        registerHandler("isSupport", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(isSupport(data));
            }
        });
        /***
         * 给h5提供一个设置本地埋点数据的接口
         */
        registerHandler("localtrack", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                // The tracking result code is returned as text. Any exception is swallowed, and
                // then the page gets no reply.
                try {
                    ZMTrackAgent.onEventForH5(data, new ZMTrackAgent.EventForH5Callback() {
                        @Override
                        public void onResult(int code) {
                            if (function != null) {
                                function.onCallBack(String.valueOf(code));
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        // 获取所有支持的handler
        registerHandler("allSupportHandlers", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(getAllHandles());
            }
        });
    }

    /**
     * 注销基础Handler
     */
    public void unregisterCommonHandlers() {
        // Removes only the names listed in SupportAction.JS_ACTIONS, and does not touch broadcast
        // handlers.
        for (String action : SupportAction.JS_ACTIONS) {
            unregisterHandler(action);
        }
    }

    @Override
    public void registerBroadcastHandlers(String name, BridgeHandler handler) {
        if (!TextUtils.isEmpty(name) && handler != null) {
            broadcastHandlers.put(name, handler);
        }
    }

    @Override
    public void unregisterBroadcastHandlers(String name) {
        if (!TextUtils.isEmpty(name)) {
            broadcastHandlers.remove(name);
        }
    }

    @Override
    public Set<String> getHandlerNames() {
        return messageHandlers.keySet();
    }

    @Override
    public Set<String> getBroadcastHandlerNames() {
        return broadcastHandlers.keySet();
    }

    /**
     * The answer is "1" if the name is in either map and "0" otherwise.
     */
    private String isSupport(String data) {
        return messageHandlers.containsKey(data) || broadcastHandlers.containsKey(data) ? "1" : "0";
    }

    /**
     * Joins the message and broadcast handler names with commas and removes the trailing comma.
     * Example: handlers {a,b} and broadcast {c} give "a,b,c", in map order. With no names the
     * result is "".
     */
    private String getAllHandles() {
        StringBuilder sb = new StringBuilder();
        Set<String> names = getHandlerNames();
        if (names != null) {
            for (String name : names) {
                sb.append(name).append(',');
            }
        }
        names = getBroadcastHandlerNames();
        if (names != null) {
            for (String name : names) {
                sb.append(name).append(',');
            }
        }
        int length;
        if ((length = sb.length() - 1) > 0 && sb.charAt(length) == ',')
            sb.deleteCharAt(length);
        return sb.toString();
    }

    /**
     * Returns the bean's toString form. Each value is read from WebJSConfig at call time.
     */
    private String fetchAppIno() {
        JsAppInfoBean infoBean = new JsAppInfoBean();
        infoBean.setAppId(WebJSConfig.getInstance().getAppId());
        infoBean.setAppVersion(WebJSConfig.getInstance().getAppVersion());
        infoBean.setDeviceId(getDeviceId());
        infoBean.setSessionId(WebJSConfig.getInstance().getSessionId());
        infoBean.setUserId(WebJSConfig.getInstance().getUserId());
        return infoBean.toString();
    }

    /**
     * A configured device id takes precedence. An empty one falls back to an id computed from the
     * context.
     */
    private String getDeviceId() {
        if (TextUtils.isEmpty(WebJSConfig.getInstance().getDeviceId())) {
            return Utils.getDeviceUniqID(getContext());
        } else {
            return WebJSConfig.getInstance().getDeviceId();
        }
    }

    /**
     * The screen size is reported in dp, not pixels. Example: 1080x1920 px at density 3.0 gives
     * 360x640.
     */
    private String fetchOSInfo() {
        JsOSInfoBean modelBean = new JsOSInfoBean();
        Point point = getDeviceScreenDpPoint(getContext());
        modelBean.setScreenWidth(point.x);
        modelBean.setScreenHeight(point.y);
        modelBean.setOs("Android");
        modelBean.setOsLanguage(Utils.getDeviceLanguage());
        modelBean.setDeviceManufacturer(Utils.getManufacturer());
        modelBean.setOsVersion(Utils.getSDKVersionName());
        modelBean.setDeviceModel(Utils.getModel());
        return modelBean.toString();
    }

    /**
     * First fills the pixel size from the display metrics, or 0x0 on failure. On API 17 and later
     * it then overwrites that with the full physical size of the default display. Failures in the
     * second step leave the first values in place.
     */
    private void fetchDeviceScreen(JsOSInfoBean osInfoBean) {
        try {
            DisplayMetrics localDisplayMetrics = getContext().getResources().getDisplayMetrics();
            osInfoBean.setScreenHeight(localDisplayMetrics.heightPixels);
            osInfoBean.setScreenWidth(localDisplayMetrics.widthPixels);
        } catch (Exception localException) {
            localException.printStackTrace();
            osInfoBean.setScreenHeight(0);
            osInfoBean.setScreenWidth(0);
        }
        int realHeight = 0;
        int realWidth = 0;
        try {
            WindowManager wm = (WindowManager) getContext().getSystemService("window");
            if (Build.VERSION.SDK_INT >= 17) {
                Point localPoint = new Point();
                Display localDisplay = null;
                if (wm != null) {
                    localDisplay = wm.getDefaultDisplay();
                    localDisplay.getRealSize(localPoint);
                    realHeight = localPoint.y;
                    realWidth = localPoint.x;
                    osInfoBean.setScreenHeight(realHeight);
                    osInfoBean.setScreenWidth(realWidth);
                }
            }
        } catch (Exception localException1) {
        }
    }

    /**
     * A density of 0 is replaced by 1 so the division keeps pixel counts. Otherwise the quotient
     * would be infinite and Math.round would return Integer.MAX_VALUE.
     */
    private static Point getDeviceScreenDpPoint(Context paramContext) {
        Point localPoint = new Point();
        DisplayMetrics localDisplayMetrics = paramContext.getResources().getDisplayMetrics();
        float f = 1.0F;
        float density = localDisplayMetrics.density;
        if (density != 0.0F) {
            f = density;
        }
        localPoint.x = Math.round(localDisplayMetrics.widthPixels / f);
        localPoint.y = Math.round(localDisplayMetrics.heightPixels / f);
        return localPoint;
    }

    private String fetchNetType() {
        return NetUtils.fetchNetType(getContext());
    }

    @Override
    public void setInjectJsState(boolean injectjs) {
        mInjectJsState.getAndSet(injectjs);
    }

    @Override
    public boolean getInjectJsState() {
        return mInjectJsState.get();
    }

    @Override
    public void setStartupMessage() {
        setLoadStatus(true);
        List<Message> messageList = getStartupMessage();
        if (!messageList.isEmpty()) {
            for (Message m : messageList) {
                dispatchMessage(m);
            }
        }
        getStartupMessage().clear();
    }

    @Override
    public void setListener(Listener listener) {
        this.mListener = listener;
    }

}
