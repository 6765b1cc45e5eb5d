/*
 * Callback contract for page events on an IWebView. toLoadJs names the WebViewJavascriptBridge
 * script whose object CommonWebView calls, and one onPageFinished overload also takes a
 * FinishedCallBack.
 */
package com.zenvevio.lib.zml.impl;

import android.graphics.Bitmap;

public interface BaseWebViewClient {

    public static final String toLoadJs = "WebViewJavascriptBridge.js";

    public boolean shouldOverrideUrlLoading(IWebView webView, String url);

    public void onPageFinished(final IWebView webView, String url);

    public void onPageFinished(IWebView webView, String url, FinishedCallBack finishedCallBack);

    public void onPageStarted(IWebView webView, String url, Bitmap favicon);
}
