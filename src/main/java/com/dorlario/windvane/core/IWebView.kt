/*
 * Declares the web view operations the rest of the code relies on: sending data to a named
 * JavaScript handler with a callback, loading URLs, evaluating script, and exposing its context,
 * constructor and integer id.
 */
package com.dorlario.windvane.core

import android.content.Context

import com.dorlario.windvane.interfaces.IWindvaneCallBack
import com.dorlario.windvane.provider.WebViewConstructor

interface IWebView {

    fun callHandler(handlerName: String?, data: String?, callBackFunction: IWindvaneCallBack?)

    fun overLoadUrl(url: String?);

    fun overEvaluateJavascript(url: String?, callback: IWebViewValueCallback?);

    fun getWebViewContext(): Context?


    fun getWebViewConstructor(): WebViewConstructor?

    fun getSoleId(): Int

}
