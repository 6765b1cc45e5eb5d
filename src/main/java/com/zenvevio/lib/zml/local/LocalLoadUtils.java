/*
 * Configures a BridgeWebView for local courseware and exchanges messages with the page through the
 * jsbMessage and jsbReceiveMsg handlers. The constructor applies settings and installs the given
 * clients. init or receiveData then stores an OnZmlHandleListener and registers jsbMessage. On
 * gameReady the handler pushes user, lesson and page-URL data taken from ZmlParams, so setParams
 * must happen before that message arrives. Other methods forward lifecycle and bridge calls to the
 * wrapped view when it is not null.
 */
package com.zenvevio.lib.zml.local;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.BridgeWebViewClient;
import com.zenvevio.lib.zml.CallBackFunction;
import com.zenvevio.lib.zml.IWebViewListener;
import com.zenvevio.lib.zml.OnZmlHandleListener;
import com.zenvevio.lib.zml.Utils;
import com.zenvevio.lib.zml.ZmlParams;
import com.zenvevio.lib.zml.impl.IWebView;
import com.zenvevio.lib.zml.utils.WebViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 只剩本地课件逻辑
 *
 */

public class LocalLoadUtils implements IWebViewListener {
    /**
     * While this is null, every incoming jsbMessage is dropped.
     */
    private ZmlParams params;
    //设置zml高度比例的action
    public static final String ZML_HEIGHT_RATIO = "setHeightRatio";
    //告诉上层 应用scrollToTop
    public static final String ZML_SCROLL_TOP = "scrollTop";
    //通知上层展示webView
    public static final String ZML_SHOW_PAGE = "showPage";
    private static final String TAG = "ZmlUtils";
    /**
     * Set by init, receiveData or setHandlerLister; while it is null, incoming messages are
     * ignored.
     */
    private OnZmlHandleListener mListener;
    private BridgeWebView webZml;

    public LocalLoadUtils(BridgeWebView webZml,BridgeWebViewClient webBridgeWebViewClient,WebChromeClient webBridgeWebChromeClient){
        // debug defaults to true, so this constructor enables WebView content debugging.
        this(webZml,webBridgeWebViewClient,webBridgeWebChromeClient,true);
    }

    /**
     * 获取webview
     *
     * @param debug 是否debug
     */
    public LocalLoadUtils(BridgeWebView webZml,BridgeWebViewClient webBridgeWebViewClient, WebChromeClient webBridgeWebChromeClient, boolean debug) {

        this.webZml = webZml;
        WebSettings settings = webZml.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //不重新调整layout
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);

        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);

        settings.setGeolocationEnabled(true);

        // LOAD_NO_CACHE stops loads from being served from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Lets page media start without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.webZml.getSettings().setAllowFileAccess(true);
            // From API 16, file URLs still load, but script in a file page cannot read other file
            // URLs or other origins.
            this.webZml.getSettings().setAllowFileAccessFromFileURLs(false);
            this.webZml.getSettings().setAllowUniversalAccessFromFileURLs(false);

        }

        // Acts only when an X5 extension object is present.
        unableWndFunc(webZml);

        this.webZml.setWebViewClient(webBridgeWebViewClient);

        this.webZml.setWebChromeClient(webBridgeWebChromeClient);

        //允许调试webview
        WebView.setWebContentsDebuggingEnabled(debug);
    }


    public void setParams(ZmlParams params) {
        this.params = params;

    }

    private void unableWndFunc(BridgeWebView mWebViewZML) {
        //针对TBS
        if (null != mWebViewZML.getX5WebViewExtension()) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);// true表示标准全屏，false表示X5全屏；不设置默认false，
            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗；不设置默认true，
            data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放；不设置默认：1
            mWebViewZML.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }

    }

    /**
     * 向zml注册接收,首次加载调用此方法，且是用自己的数据来给进行zml初始化的,因为假数据也是javaScriptBridge提供的
     *
     * @param listener 监听接口
     */
    public void init(OnZmlHandleListener listener) {
        // Unlike receiveData, this does not check params; without setParams, messages are silently
        // dropped.
        setHandlerLister(listener);
        //监听回调yy
        handlerGetActionData();
    }





    public void setHandlerLister(OnZmlHandleListener listener) {
        mListener = listener;
    }

    /**
     * didFinish数据到底要传什么?
     */
    private void didFinish(JSONObject o) {

        // Sends the object's JSON, or Utils.getDevice() when it is null, and ignores the reply.
        webZml.callHandler("WebViewdidFinish", o != null ? o.toString() : Utils.getDevice(), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }


    /**
     * 消息回调
     */
    private void handlerGetActionData() {

        webZml.registerHandler("jsbMessage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // When either is missing, the message gets no reply and the callback is never
                // called.
                if (params == null || mListener == null) {
                    return;
                }
                String action = null;
                try {
                    // Invalid JSON or a missing action field leaves action null, so the message
                    // falls through to customHandle.
                    action = new JSONObject(data).getString("action");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //H5通知做ready了,向H5发送数据
                if ("gameReady".equals(action)) {

                    /**
                     * 支持设置用户信息
                     */
                    if (params.getUserInfo() != null) {
                        // Data goes out in order: user, all users, lesson, then page URL. allReady
                        // fires only after all of it has been sent.
                        sendLocalData("setUserInfo", params.getUserInfo());
                    }

                    /**
                     * 支持设置更多用户消息
                     */
                    sendLocalAllUserInfo(params.getAllUserInfo());

                    /**
                     * 支持设置课程信息
                     */
                    JSONObject lessonInfo = params.getLessonInfo();

                    if (lessonInfo != null) {
                        sendLocalData("setLessonInfo", lessonInfo);
                    }

                    JSONObject urlObject = new JSONObject();
                    try {
                        // With type "pages" this yields {"url":...,"type":"pages"}; a null type
                        // leaves out the type key.
                        urlObject.put("url", params.getDataUrl());
                        if (params.getType() != null)
                            urlObject.put("type", params.getType());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The URL object is passed as a string, so the page receives data as JSON text
                    // inside the envelope. lessonInfo, by contrast, arrives as a nested object.
                    sendLocalData("setPagesUrl", urlObject.toString());

                    if (mListener != null) {
                        mListener.allReady();
                    }

                } else if ("getHistory".equals(action)) {
                    if (mListener != null) {
                        // Passes the whole message, not just its data field.
                        mListener.getHistory(data);
                    }

                } else {
                    if (mListener != null) {
                        mListener.customHandle(data);
                    }
                }
            }
        });
    }


    /**
     * 向Jacascript注册接收,这里只用来做假数据
     *
     * @param listener 监听接口
     */
    public void receiveData(OnZmlHandleListener listener) {
        if (params == null) {
            // Fails fast, unlike init.
            throw new IllegalArgumentException("请必须设置setParams方法传入参数");
        }
        setHandlerLister(listener);
        //监听回调yy
        handlerGetActionData();
    }


    /**
     * 在webview load前发送学生信息
     *
     * @param array 所有用户信息，用于双师课等
     */
    public void sendLocalAllUserInfo(JSONArray array) {
        if (array != null) {
            JSONObject object = new JSONObject();
            try {

                // Produces {"students":[...]}; a null array sends nothing.
                object.put("students", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendLocalData("setUsersInfo", object);
        }
    }


    /**
     * 用于切换课件
     *
     * @param url
     */
    public void switchDataUrl(String url) {
        JSONObject urlObject = new JSONObject();
        try {
            urlObject.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the gameReady path, no type is sent here.
        sendLocalData("setPagesUrl", urlObject.toString());
    }

    /**
     * 发送javaScript数据
     *
     * @param data 约定的javaScript格式数据
     */
    public void sendLocalData(String data) {
        // All outgoing data travels through this single handler, and replies are ignored.
        webZml.callHandler("jsbReceiveMsg", data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
            }
        });
    }


    /**
     * 发送javaScript数据
     *
     * @param action 约定的动作action的值，如setHeightRatio，那么对应的data就是比例值，单位预估是DP
     * @param data   要设置的data数据
     */
    public void sendLocalData(String action, Object data) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", action);
            // For example, "setLessonInfo" with an object gives
            // {"action":"setLessonInfo","data":{...}}; null data omits the data key.
            object.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLocalData(object.toString());
    }

    /**
     * webView没有默认背景
     *
     * @param color
     */
    @Override
    public void setBackgroundColor(int color) {
        if (webZml != null) {
            webZml.setBackgroundColor(color);
        }

    }

    /**
     * 加载课件
     *
     * @param url
     */
    @Override
    public void loadUrl(String url) {
        // Uses loadCoursewareUrl rather than a plain load.
        if (webZml!=null){

            webZml.loadCoursewareUrl(url);
        }
    }

    @Override
    public void onResume() {

        if (webZml!=null){
            webZml.onResume();
        }
    }


    @Override
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (webZml!=null){
            webZml.registerHandler(handlerName,handler);
        }

    }

    @Override
    public void unregisterHandler(String handlerName) {

        if (webZml!=null){
            webZml.unregisterHandler(handlerName);
        }

    }

    @Override
    public void callHandler(String handlerName, String data, CallBackFunction function) {
        if (webZml!=null){
            webZml.callHandler(handlerName,data,function);
        }

    }


    /**
     * 销毁View
     * 调用者应在对应onDestory方法完成该操作
     */
    public void onDestroy() {

        WebViewUtils.onDestory(webZml);
    }


    @Override
    public void onPause() {
        if (webZml!=null){
            webZml.onPause();
        }

    }

    @Override
    public void clearCache(boolean b) {
        if (webZml!=null){
            webZml.clearCache(b);
        }

    }

    @Override
    public void setVisibility(int visible) {
        if (webZml!=null){
            webZml.setVisibility(visible);
        }

    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (webZml!=null){
            webZml.setLayoutParams(params);
        }

    }

    public ViewGroup.LayoutParams getLayoutParams() {
        if (webZml!=null){

            return webZml.getLayoutParams();
        }
        // Returns null when there is no wrapped view.
        return null;
    }

    @Override
    public void setWebListener(IWebView.Listener mListener) {

        if (webZml!=null){
            // This IWebView.Listener is separate from the OnZmlHandleListener field with the same
            // name.
            webZml.setListener(mListener);

        }

    }
}
