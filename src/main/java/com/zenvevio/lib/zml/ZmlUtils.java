/*
 * Wraps a BridgeWebView that hosts courseware pages: it configures the view's settings and routes
 * JSON messages both ways across a JS bridge. Pages send messages through the "getActionData",
 * "jsbMessage" and "log" handlers, which init registers; each message is dispatched by its
 * "action" field to mListener, mLocalListener or mLogListener. Outgoing messages are wrapped as
 * {"action","data"} JSON and sent through the page handlers "getPagesData" or "jsbReceiveMsg".
 * params must be set before page messages have any effect, because both action handlers ignore
 * everything while it is null. The view's allReady flag is cleared by loadUrl and set again when
 * the page reports that it is ready.
 */
package com.zenvevio.lib.zml;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.enums.DataStatus;
import com.zenvevio.lib.zml.impl.IWebView;
import com.zenvevio.lib.zml.utils.WebViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IWebViewListener by forwarding each call to webZml, doing nothing when the view is
 * null.
 */
public class ZmlUtils implements IWebViewListener {
    /**    @hide*/
    @Deprecated
    public static final String ZML_HEIGHT_RATIO = "setHeightRatio";
    /**    @hide*/
    @Deprecated
    public static final String ZML_SCROLL_TOP = "scrollTop";
    /**    @hide*/
    @Deprecated
    public static final String ZML_SHOW_PAGE = "showPage";

    /**
     * The wrapped view that every bridge call, setting and lifecycle call goes to.
     */
    private BridgeWebView webZml;
    /**
     * Supplies the user, lesson, watermark and track info and the data URL pushed to the page once
     * it is ready; the action handlers drop messages while this is null, so the send helpers read
     * it without their own null check.
     */
    private ZmlParams params;
    /**
     * Receives actions that arrive on the "getActionData" handler; onDestroy sets it to null, and
     * messages that arrive after that are dropped.
     */
    private OnZmlHandleListener mListener;
    /**
     * Receives actions that arrive on the "jsbMessage" handler; that handler does nothing while
     * this is null.
     */
    private OnZmlHandleListener mLocalListener;

    private static final String TAG = "ZmlUtils";

    /**
     * Receives the raw payload of every "log" message; when it is null, log messages are dropped.
     */
    private OnJsLogListener mLogListener;

    public ZmlUtils(BridgeWebView webZml, BridgeWebViewClient client, WebChromeClient chromeClient) {
        // isDebug is true only when the application carries FLAG_DEBUGGABLE, and the cache mode -1
        // is passed unchanged to setCacheMode.
        this(webZml, client, chromeClient, (webZml.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0, -1);
    }

    public ZmlUtils(BridgeWebView webZml, BridgeWebViewClient client, WebChromeClient chromeClient, boolean isDebug, int cacheMode) {
        this.webZml = webZml;
        WebSettings settings = this.webZml.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setCacheMode(cacheMode);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // The strict greater-than check skips API 21 itself, so the mixed-content mode is only set
        // from API 22.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // mixed content only in compatibility mode
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // File URLs may load, but scripts running from them cannot read other file URLs or content
        // from other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setJavaScriptEnabled(true);
        // Page scripts reach the JsInteration object under the global name "AndroidWebView".
        this.webZml.addJavascriptInterface(new JsInteration(this.webZml), "AndroidWebView");
        unableWndFunc(webZml);
        this.webZml.setWebViewClient(client);
        this.webZml.setWebChromeClient(chromeClient);
        // This is a static call on WebView, so the debugging flag is not tied to this instance.
        WebView.setWebContentsDebuggingEnabled(isDebug);
        // Injection is reset, and the load status is seeded from the view's own allReady flag, so
        // a view that was already ready starts as loaded.
        this.webZml.setInjectJsState(false);
        this.webZml.setLoadStatus(this.webZml.isAllReady());
    }

    /**
     * 不使用此方法时,必须调用 {@link #sendInitializeData(String, Object, DataStatus)} 加载课件
     * @param params 参数
     */
    public void setParams(ZmlParams params) {
        // Nothing is sent here; the values are read later, when the page reports allReady or
        // gameReady.
        this.params = params;
    }

    /**
     * Passes video options to the X5 extension through invokeMiscMethod; when
     * getX5WebViewExtension returns null, no option is set.
     */
    private void unableWndFunc(BridgeWebView webView) {
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 1);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * 初始化,必须先对WebView进行基础属性设置 {@link #ZmlUtils(BridgeWebView, BridgeWebViewClient, WebChromeClient)}
     *
     * @param listener      监听课件返回的数据
     */
    public void init(OnZmlHandleListener listener) {
        // Passes a null local listener, but the "jsbMessage" handler is still registered and
        // ignores messages until setLocalListener supplies one.
        init(listener, null);
    }

    /**
     * 初始化,使用同一H5课件
     *
     * @param listener      监听课件逻辑
     * @param localListener 监听H5课件逻辑
     */
    public void init(OnZmlHandleListener listener, OnZmlHandleListener localListener) {
        // The courseware handler, the local handler and the log handler are registered in this
        // order, each through registerHandler on the view.
        addZmlListener(listener);
        addZmgLocalListener(localListener);
        addLogHandler();
    }

    public void setLogListener(OnJsLogListener logListener) {
        mLogListener = logListener;
    }

    private void addLogHandler() {
        // mLogListener is read when each message arrives, so setLogListener works whether it is
        // called before or after init.
        registerHandler("log", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (mLogListener != null) {
                    mLogListener.onLog(data);
                }
            }
        });
    }

    public void setHandlerLister(OnZmlHandleListener listener) {
        mListener = listener;
    }

    public void setLocalListener(OnZmlHandleListener listener) {
        mLocalListener = listener;
    }

    /**
     * Notifies the listener, then sends "WebViewdidFinish" to the page. The payload is the given
     * JSON, or Utils.getDevice() when the JSON is null, and the page's reply is ignored.
     */
    private void didFinish(JSONObject jsonObject) {
        if (mListener != null) {
            mListener.webDidFinish();
        }
        String info = Utils.getDevice();
        if (jsonObject != null) {
            info = jsonObject.toString();
        }
        callHandler("WebViewdidFinish", info, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    private void handlerGetActionData() {
        registerHandler("getActionData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A message is dropped, with no reply, unless both params and mListener are set.
                if (params != null && mListener != null) {
                    // Every incoming message is first sent back unchanged through "getPagesData",
                    // before it is parsed.
                    sendData(data);
                    JSONObject object = null;
                    String action = null;
                    // When the data is not JSON or has no "action", action stays null and the
                    // message falls through to customHandle with the raw string.
                    try {
                        object = new JSONObject(data);
                        action = object.getString("action");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if ("ready".equals(action)) {
                        try {
                            // Only a "ready" whose data.msg is "iframeReady" has an effect; any
                            // other msg, or a missing data object, is ignored.
                            String readyMsg = object.getJSONObject("data").getString("msg");
                            if ("iframeReady".equals(readyMsg)) {
                                if (mListener != null) {
                                    mListener.iFrameReady();
                                }
                                // The load status is set before didFinish, and didFinish sends the
                                // lesson info, or device info when that is null.
                                webZml.setLoadStatus(true);
                                didFinish(params.getLessonInfo());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if ("allReady".equals(action)) {
                        // The view is marked ready and the initial data is pushed before the
                        // listener hears allReady, so the listener runs after that data has been
                        // queued.
                        sendReadyData();
                        sendInitializeDate();
                        if (mListener != null) {
                            mListener.allReady();
                        }
                    } else if ("returnPageNumber".equals(action)) {
                        // A missing or non-numeric "data" leaves the default, so the listener gets
                        // a total of 0; the ratio defaults to 1, and distance and index default to
                        // 0.
                        int total = 0;
                        try {
                            total = object.getInt("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (mListener != null) {
                            mListener.getTotalPage(total);
                        }
                    } else if (ZML_HEIGHT_RATIO.equals(action)) {
                        double per = 1;
                        try {
                            per = object.getDouble("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (mListener != null) {
                            mListener.getHeightRatio(per);
                        }
                    } else if (ZML_SCROLL_TOP.equals(action)) {
                        double distance = 0;
                        try {
                            distance = object.getDouble("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (mListener != null) {
                            mListener.scrollDistance(distance);
                        }
                    } else if ("showPageIndex".equals(action)) {
                        int index = 0;
                        try {
                            index = object.getInt("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The index is sent back as a showPage action: data 3 gives
                        // {"action":"showPage","data":3}.
                        sendData(ZML_SHOW_PAGE, index);
                    } else if ("questionOperation".equals(action)) {
                        try {
                            if (mListener != null) {
                                // Only the nested "data" object is passed; when it is missing, the
                                // exception is caught and the listener is not called.
                                mListener.questionOperation(object.getJSONObject("data"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if ("dataReady".equals(action)) {
                        if (mListener != null) {
                            mListener.dataReady();
                        }
                    } else if ("gamepages".equals(action)) {
                        if (mListener != null) {
                            // gamepages receives the whole parsed message, while getHistory and
                            // customHandle receive the raw string.
                            mListener.gamePages(object);
                        }
                    } else if ("getHistory".equals(action)) {
                        if (mListener != null) {
                            mListener.getHistory(data);
                        }
                    } else {
                        if (mListener != null) {
                            mListener.customHandle(data);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends each item as its own "getPagesData" message in this order: the pages URL, user info,
     * the students array, user info again, then watermark, lesson and track info; sendInfo skips
     * any item that is null.
     */
    private void sendInitializeDate() {
        sendPagesUrl(null);
        sendInfo(null, "setUserInfo", params.getUserInfo());
        JSONArray usersInfo = params.getAllUserInfo();
        JSONObject object = new JSONObject();
        try {
            object.put("students", usersInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData("setUsersInfo", object);
        sendInfo(null, "setUserInfo", params.getUserInfo());
        sendInfo(null, "setWatermarkInfo", params.getWaterMarkInfo());
        sendInfo(null, "setLessonInfo", params.getLessonInfo());
        sendInfo(null, "setTrackData", params.getTrackInfo());
    }

    /**
     * The URL is wrapped as a JSON string, for example {"url":"a.html"} sent as text. It is stored
     * in the given object when one is passed, or sent directly when the object is null; a null
     * data URL sends nothing.
     */
    private void sendPagesUrl(JSONObject object) {
        String dataUrl = params.getDataUrl();
        if (dataUrl != null) {
            JSONObject pagesUrl = new JSONObject();
            try {
                pagesUrl.put("url", dataUrl);
                if (object != null) {
                    object.put("setPagesUrl", pagesUrl.toString());
                } else {
                    sendData("setPagesUrl", pagesUrl.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts info under key into object when one is passed, or sends it directly when object is
     * null; null info is skipped in both cases.
     */
    private void sendInfo(JSONObject object, String key, JSONObject info) {
        if (info != null) {
            if (object == null) {
                sendData(key, info);
            } else {
                try {
                    object.put(key, info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void handlerLocalActionData() {
        registerHandler("jsbMessage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (params != null && mLocalListener != null) {
                    JSONObject object = null;
                    String action = null;
                    try {
                        object = new JSONObject(data);
                        action = object.getString("action");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // gameReady marks the view ready, then sends the user, all users and lesson
                    // info over the local channel; it sends no pages URL, watermark or track data,
                    // unlike allReady.
                    if ("gameReady".equals(action)) {
                        sendReadyData();
                        if (params.getUserInfo() != null) {
                            sendLocalData("setUserInfo", params.getUserInfo());
                        }
                        sendLocalAllUserInfo(params.getAllUserInfo());
                        JSONObject lessonInfo = params.getLessonInfo();
                        if (lessonInfo != null) {
                            sendLocalData("setLessonInfo", lessonInfo);
                        }
                        if (mLocalListener != null) {
                            mLocalListener.allReady();
                        }
                    } else if ("getHistory".equals(action)) {
                        if (mLocalListener != null) {
                            mLocalListener.getHistory(data);
                        }
                    } else if ("gamepages".equals(action)) {
                        if (mLocalListener != null) {
                            mLocalListener.gamePages(object);
                        }
                    } else {
                        if (mLocalListener != null) {
                            mLocalListener.customHandle(data);
                        }
                    }

                }
            }
        });
    }

    /**
     * Sets allReady before the startup message is produced.
     */
    private void sendReadyData() {
        webZml.setAllReady(true);
        webZml.setStartupMessage();
    }


    /**
     * 添加监听课件返回数据
     * @see #addZmlListener(OnZmlHandleListener)
     */
    @Deprecated
    public void receiveData(OnZmlHandleListener listener) {
        // Unlike addZmlListener, this throws when params has not been set yet.
        if (params == null) {
            throw new IllegalArgumentException("请必须设置setParams方法传入参数");
        } else {
            addZmlListener(listener);
        }
    }

    /**
     * 添加课件监听,可重复调用
     *
     * @param listener 课件监听
     */
    public void addZmlListener(OnZmlHandleListener listener) {
        // Each call replaces the single listener instead of adding one, and registers the
        // "getActionData" handler again.
        setHandlerLister(listener);
        handlerGetActionData();
    }

    /**
     * 添加h5监听,可重复调用
     *
     * @param listener h5监听
     */
    public void addZmgLocalListener(OnZmlHandleListener listener) {
        setLocalListener(listener);
        handlerLocalActionData();
    }

    /**
     * 发送小组信息
     *
     * @param usersInfo     全部用户信息,包含自己和所有小组成员
     */
    public void sendAllUserInfo(JSONArray usersInfo) {
        // A null array sends nothing.
        if (usersInfo != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("students", usersInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendData("setUsersInfo", object);
        }
    }

    /**
     * 切换课件
     *
     * @param pagesUrl 课件路径
     */
    public void switchDataUrl(String pagesUrl) {
        switchDataUrl(pagesUrl, null);
    }

    /**
     * 切换课件
     *
     * @param pagesUrl     课件路径
     * @param trackInfo 课件跟踪信息
     */
    public void switchDataUrl(String pagesUrl, JSONObject trackInfo) {
        // Builds, for example,
        // {"setPagesUrl":"{\"url\":\"p\",\"type\":\"t\"}","setTrackData":{...}}, where type comes
        // from params only when both are non-null, and sends it as an "initialize" action with
        // STATUS_JSON_VALUE.
        JSONObject object = new JSONObject();
        try {
            JSONObject pages = new JSONObject();
            pages.put("url", pagesUrl);
            if (params != null && params.getType() != null) {
                pages.put("type", params.getType());
            }
            object.put("setPagesUrl", pages.toString());
            if (trackInfo != null) {
                object.put("setTrackData", trackInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendInitializeData("initialize", object, DataStatus.STATUS_JSON_VALUE);
    }

    /**
     * 向WebView发送原始的字符串数据
     *
     * @param data 发送json数据
     */
    private void sendData(String data) {
        // Every courseware-bound message goes through the page handler "getPagesData", and the
        // page's reply is ignored.
        callHandler("getPagesData", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * 向WebView发送数据
     *
     * @param action 方法名称
     * @param data   数据
     */
    public void sendData(String action, Object data) {
        // For example, sendData("showPage", 2) sends {"action":"showPage","data":2}.
        JSONObject object = new JSONObject();
        try {
            object.put("action", action);
            object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData(object.toString());
    }

    /**
     * 向WebView发送初始化数据
     *
     * @param action 方法名称
     * @param data   数据
     * @param status 类型 {@link DataStatus}
     */
    public void sendInitializeData(String action, Object data, DataStatus status) {
        // Same envelope as sendData, plus the "status" value taken from the DataStatus.
        JSONObject object = new JSONObject();
        try {
            object.put("action", action);
            object.put("data", data);
            object.put("status", status.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendData(object.toString());
    }

    @Override
    public void setBackgroundColor(int color) {
        if (webZml != null) {
            webZml.setBackgroundColor(color);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (webZml != null) {
            // allReady is cleared before the new page loads, so a ready state from the previous
            // page is not carried over; "allReady" or "gameReady" from the new page sets it again.
            webZml.setAllReady(false);
            webZml.loadCoursewareUrl(url);
        }
    }

    @Override
    public void onResume() {
        if (webZml != null) {
            webZml.onResume();
        }
    }

    @Override
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (webZml != null) {
            webZml.registerHandler(handlerName, handler);
        }
    }

    @Override
    public void unregisterHandler(String handlerName) {
        if (webZml != null) {
            webZml.unregisterHandler(handlerName);
        }
    }

    @Override
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        if (webZml != null) {
            webZml.callHandler(handlerName, data, callBack);
        }
    }

    public void onDestroy() {
        // The listeners are cleared first, so bridge messages that arrive during teardown are
        // dropped by the handlers' null checks.
        setHandlerLister(null);
        setLocalListener(null);
        WebViewUtils.onDestory(webZml);
    }

    @Override
    public void onPause() {
        if (webZml != null) {
            webZml.onPause();
        }
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        if (webZml != null) {
            webZml.clearCache(includeDiskFiles);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (webZml != null) {
            webZml.setVisibility(visibility);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (webZml != null) {
            webZml.setLayoutParams(params);
        }
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        // Returns null when there is no view.
        if (webZml != null) {
            return webZml.getLayoutParams();
        }
        return null;
    }

    /**
     * Uses the same {"action","data"} envelope as sendData, but sends it to the local page handler
     * "jsbReceiveMsg".
     */
    public void sendLocalData(String action, Object data) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", action);
            object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLocalData(object.toString());
    }

    public void sendLocalData(String string) {
        // The page's reply to a local message is ignored.
        callHandler("jsbReceiveMsg", string, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    public void sendLocalAllUserInfo(JSONArray list) {
        // A null list sends nothing; otherwise it is wrapped as {"students":[...]} under
        // setUsersInfo.
        if (list != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("students", list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendLocalData("setUsersInfo", object);
        }
    }

    @Override
    public void setWebListener(IWebView.Listener listener) {
        // Hands the listener to the view's setListener; nothing is set when the view is null.
        if (webZml != null) {
            webZml.setListener(listener);
        }
    }
}
