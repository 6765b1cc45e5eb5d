/*
 * A WebView from android.webkit set up for a JavaScript bridge. Each constructor builds the
 * CommonWebView delegate and then calls init, which turns off scrollbars, enables JavaScript, tags
 * the user agent, enables remote debugging on debuggable builds, and installs the client from
 * generateBridgeWebViewClient. Nearly every IWebView method only forwards to that delegate, which
 * holds the handler registry, message queue, load state and inject state. evaluateJavascript is
 * the one method handled here.
 */
package com.zenvevio.lib.zml;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenvevio.lib.zml.impl.CommonWebView;
import com.zenvevio.lib.zml.impl.IWebView;
import com.zenvevio.lib.zml.listener.JsNativeInfoInterface;
import com.zenvevio.lib.zml.utils.NetUtils;

import java.util.List;
import java.util.Set;

public class WorkWebView extends WebView implements IWebView {

	/**
	 * Assigned in each constructor right after super and before init, so it is non-null by the
	 * time init and any later call run.
	 */
	private CommonWebView commonWebView;

	public WorkWebView(Context context) {
		super(context);
		commonWebView = new CommonWebView(this);
		init();
	}

	public WorkWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		commonWebView = new CommonWebView(this);
		init();
	}

	public WorkWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		commonWebView = new CommonWebView(this);
		init();
	}

	private void init() {
		this.setVerticalScrollBarEnabled(false);
		this.setHorizontalScrollBarEnabled(false);

		WebSettings settings = this.getSettings();
		settings.setJavaScriptEnabled(true);

		String defaultUserAgent = getSettings().getUserAgentString();
		// The marker check stops the common suffix from being added twice when the agent already
		// carries "Android Zenvevio NetType".
		if (defaultUserAgent != null && !defaultUserAgent.contains("Android Zenvevio NetType")) {
			settings.setUserAgentString(defaultUserAgent + NetUtils.addCommonUA(getContext()));
		}

		// Remote debugging is turned on only on API 19 or higher, and only when the
		// FLAG_DEBUGGABLE bit is set in the app's flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}

		this.setWebViewClient(generateBridgeWebViewClient());
	}

	/**
	 * Factory hook that subclasses can override. It is called from init during construction,
	 * before any subclass field initialisers run. Unlike the other bridge view, the client here is
	 * created without a reference to this view.
	 */
	protected WorkWebViewClient generateBridgeWebViewClient() {
		return new WorkWebViewClient();
	}

	@Override
	public List<Message> getStartupMessage() {
		return commonWebView.getStartupMessage();
	}

	@Override
	public void handlerReturnData(String url) {
		commonWebView.handlerReturnData(url);
	}

	@Override
	public void flushMessageQueue() {
		commonWebView.flushMessageQueue();
	}

	@Override
	public void loadUrl(String jsUrl, CallBackFunction returnCallback) {
		commonWebView.loadUrl(jsUrl, returnCallback);
	}

	@Override
	public void registerHandler(String handlerName, BridgeHandler handler) {
		commonWebView.registerHandler(handlerName, handler);
	}

	@Override
	public void unregisterHandler(String handlerName) {
		commonWebView.unregisterHandler(handlerName);
	}

	@Override
	public void callHandler(String handlerName, String data, CallBackFunction callBack) {
		commonWebView.callHandler(handlerName, data, callBack);
	}

	@Override
	public void send(String data) {
		commonWebView.send(data);
	}

	@Override
	public void send(String data, CallBackFunction responseCallback) {
		commonWebView.send(data, responseCallback);
	}

	@Override
	public void dispatchMessage(Message m) {
		commonWebView.dispatchMessage(m);
	}

	@Override
	public void evaluateJavascript(String script, final ValueCallbackCompat resultCallback) {
		// Below API 19 nothing is evaluated and resultCallback is never called. On API 19 and up,
		// the platform result string is passed straight to the wrapped callback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			super.evaluateJavascript(script, new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
					resultCallback.onReceiveValue(value);
				}
			});
		}
	}

	@Override
	public void loadCoursewareUrl(String baseUrl) {
		commonWebView.loadCoursewareUrl(baseUrl);
	}

	@Override
	public boolean getLoadStatus() {
		return commonWebView.getLoadStatus();
	}

	@Override
	public void setLoadStatus(boolean loadStatus) {
		commonWebView.setLoadStatus(loadStatus);
	}

	@Override
	public void flushMessageQueue19() {
		commonWebView.flushMessageQueue19();
	}

	@Override
	public void destroy() {
		// The delegate is cleaned up first, before the platform view is destroyed.
		commonWebView.destroy();
		super.destroy();
	}

	@Override
	public void setInjectJsState(boolean injectJsState) {
		commonWebView.setInjectJsState(injectJsState);
	}

	@Override
	public boolean getInjectJsState() {
		return commonWebView.getInjectJsState();
	}

	@Override
	public void setStartupMessage() {
		commonWebView.setStartupMessage();
	}

	@Override
	public void setListener(Listener listener) {
		commonWebView.setListener(listener);
	}

	@Override
	public void setJsNativeInfoInterface(JsNativeInfoInterface handler) {
		commonWebView.setJsNativeInfoInterface(handler);
	}

	@Override
	public JsNativeInfoInterface getJsNativeInfoInterface() {
		return commonWebView.getJsNativeInfoInterface();
	}

	@Override
	public void registerBroadcastHandlers(String messages, BridgeHandler broadcastHandler) {
		commonWebView.registerBroadcastHandlers(messages, broadcastHandler);
	}

	@Override
	public void unregisterBroadcastHandlers(String messages) {
		commonWebView.unregisterBroadcastHandlers(messages);
	}

	@Override
	public Set<String> getHandlerNames() {
		return commonWebView.getHandlerNames();
	}

	@Override
	public Set<String> getBroadcastHandlerNames() {
		return commonWebView.getBroadcastHandlerNames();
	}

}
