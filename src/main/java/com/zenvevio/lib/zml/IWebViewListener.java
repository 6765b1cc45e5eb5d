/*
 * Interface through which outside code works with an IWebView: registering and calling bridge
 * handlers, loading URLs, setting the IWebView listener, and the usual view, lifecycle, background
 * and cache calls.
 */
package com.zenvevio.lib.zml;

import android.view.ViewGroup;

import com.zenvevio.lib.zml.impl.IWebView;

/**
 * 外部操作 IWebView 统一接口
 */

public interface IWebViewListener {

    // JSBridge

    void registerHandler(String handlerName, BridgeHandler handler);

    void unregisterHandler(String handlerName);

    void callHandler(String handlerName, String data, CallBackFunction callBack);

    void loadUrl(String url);

    // ZmlHandler

    void setWebListener(IWebView.Listener handler);

    // IWebView 接管 WebView common api

    void setVisibility(int visibility);

    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    void onResume();

    void onPause();

    void setBackgroundColor(int background);

    void clearCache(boolean includeDiskFiles);

}
