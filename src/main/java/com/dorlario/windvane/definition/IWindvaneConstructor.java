/*
 * Hooks that configure a web view for the instance given by soleId. Every step has an overload for
 * android.webkit and for com.tencent.smtt.sdk types. registerHandler returns command-to-handler
 * mappings for that instance.
 */
package com.dorlario.windvane.definition;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorlario.windvane.interfaces.IWindvaneBridgeHandler;

import java.util.Map;

/**
 * Windvane 驱动接口
 */
public interface IWindvaneConstructor {

    boolean handleWebSetting(int soleId, WebSettings settings);

    boolean handleWebSetting(int soleId, com.tencent.smtt.sdk.WebSettings settings);

    boolean handleClient(int soleId, WebView view);

    boolean handleClient(int soleId, com.tencent.smtt.sdk.WebView view);

    boolean handleWebView(int soleId, WebView webView);

    boolean handleWebView(int soleId, com.tencent.smtt.sdk.WebView webView);

    Map<String, IWindvaneBridgeHandler> registerHandler(int soleId);
}
