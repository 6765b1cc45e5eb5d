package com.zenvevio.lib.zml;

/**
 * Two sends of string data: one with no reply, one with a response callback.
 */
public interface WebViewJavascriptBridge {

	void send(String data);

	void send(String data, CallBackFunction responseCallback);

}
