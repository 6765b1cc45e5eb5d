/*
 * Contract a bridge-capable WebView exposes to its client and helpers. It covers the injection and
 * load flags, the startup message list, message dispatch and queue flushing, and JavaScript
 * evaluation. It also holds two handler registries, one for named handlers and one for broadcast
 * handlers. CommonWebViewClient drives it through setInjectJsState, handlerReturnData and the two
 * flush methods as bridge URLs arrive.
 */
package com.zenvevio.lib.zml.impl;

import android.content.Context;

import com.zenvevio.lib.zml.BridgeHandler;
import com.zenvevio.lib.zml.CallBackFunction;
import com.zenvevio.lib.zml.Message;
import com.zenvevio.lib.zml.WebViewJavascriptBridge;
import com.zenvevio.lib.zml.listener.JsNativeInfoInterface;

import java.util.List;
import java.util.Set;

public interface IWebView extends WebViewJavascriptBridge {


    boolean getInjectJsState();


    List<Message> getStartupMessage();

    void setStartupMessage();


    void loadUrl(String url);


    void loadUrl(String url, CallBackFunction returnCallback);


    void setLoadStatus(boolean status);


    boolean getLoadStatus();


    void setJsNativeInfoInterface(JsNativeInfoInterface jsNativeInfoInterface);


    JsNativeInfoInterface getJsNativeInfoInterface();


    void dispatchMessage(Message m);


    void flushMessageQueue();


    /**
     * CommonWebViewClient calls this on API 19 and above, and flushMessageQueue below that level.
     */
    void flushMessageQueue19();


    /**
     * 获取webview 的context对象
     *
     * @return
     */
    Context getContext();


    /**
     * 给H5发消息
     *
     * @param message
     * @param responseCallback
     */
    void callHandler(String message, String handlerId, CallBackFunction responseCallback);


    void setInjectJsState(boolean injectJsState);

    /**
     * 加载网址时，提前注册监听
     *
     * @param handlerName
     * @param handler     注册 监听
     */
    void registerBroadcastHandlers(String handlerName, BridgeHandler handler);

    /**
     * Removes a handler added with registerBroadcastHandlers, not one added with registerHandler.
     */
    void unregisterBroadcastHandlers(String msgName);


    Set<String> getBroadcastHandlerNames();

    /**
     * 注册 监听
     *
     * @param handlerName
     * @param handler 注意：这里handler不能为内部类，不能保存外部类的强引用，极易引起内存泄露
     */
    void registerHandler(String handlerName, BridgeHandler handler);



    void unregisterHandler(String msgName);


    Set<String> getHandlerNames();

    void handlerReturnData(String url);


    void evaluateJavascript(String script, ValueCallbackCompat callback);


    void loadCoursewareUrl(String url);


    void setListener(Listener mListener);


    void destroy();


    /**
     * Callback for evaluateJavascript that receives the script's result as a string.
     */
    interface ValueCallbackCompat {
        void onReceiveValue(String value);
    }

    interface Listener {
        void errorGameId(String result, String gameId);
    }
}
