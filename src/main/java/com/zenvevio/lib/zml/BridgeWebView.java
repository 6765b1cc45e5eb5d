/*
 * Callback contract for one bridge handler: it gets incoming string data and a callback for
 * replying.
 */
package com.zenvevio.lib.zml;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.impl.CommonWebView;
import com.zenvevio.lib.zml.impl.IWebView;
import com.zenvevio.lib.zml.listener.JsNativeInfoInterface;
import com.zenvevio.lib.zml.utils.NetUtils;

import java.util.List;
import java.util.Set;

/**
 * A com.tencent.smtt.sdk WebView set up for a JavaScript bridge. Each constructor calls init,
 * which turns off scrollbars, enables JavaScript, tags the user agent, enables remote debugging on
 * debuggable builds, and installs the client from generateBridgeWebViewClient. Nearly every
 * IWebView method only forwards to one CommonWebView built around this view, so the handler
 * registry, message queue, load state and inject state all live in that object. Only
 * evaluateJavascript and the all-ready flag are handled here.
 */
public class BridgeWebView extends WebView implements IWebView {

	/**
	 * Initialised after the super constructor returns and before init runs, so the delegate
	 * already exists when init executes; it holds a reference back to this view.
	 */
	private CommonWebView commonWebView = new CommonWebView(this);

	public BridgeWebView(Context context) {
		super(context);
		init();
	}

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		this.setVerticalScrollBarEnabled(false);
		this.setHorizontalScrollBarEnabled(false);
		WebSettings settings = this.getSettings();
		settings.setJavaScriptEnabled(true);
		String defaultUserAgent = getSettings().getUserAgentString();
		// The marker check stops the common suffix from being added twice. For example, if the
		// default agent already contains "Android Zenvevio NetType", it is left as it is.
		if (defaultUserAgent != null && !defaultUserAgent.contains("Android Zenvevio NetType")) {
			settings.setUserAgentString(defaultUserAgent + NetUtils.addCommonUA(getContext()));
		}
		// Remote debugging is turned on only when both conditions hold: API 19 or higher, and the
		// FLAG_DEBUGGABLE bit set in the app's flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		this.setWebViewClient(generateBridgeWebViewClient());
	}

	/**
	 * Factory hook that subclasses can override to install a different client. It is called from
	 * init during construction, so an override runs before the subclass's own field initialisers.
	 */
	protected BridgeWebViewClient generateBridgeWebViewClient() {
		return new BridgeWebViewClient(this);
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

	/**
	 * Wraps the caller's ValueCallbackCompat in the SDK's ValueCallback and forwards the script
	 * result string to it unchanged.
	 */
	@Override
	public void evaluateJavascript(String script, final ValueCallbackCompat resultCallback) {
		super.evaluateJavascript(script, new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String value) {
				resultCallback.onReceiveValue(value);
			}
		});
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

	/**
	 * Kept on this view rather than in the delegate. It starts false and changes only through
	 * setAllReady.
	 */
	private boolean isAllReady;

	public boolean isAllReady() {
		return isAllReady;
	}

	public void setAllReady(boolean allReady) {
		isAllReady = allReady;
	}

	@Override
	public void flushMessageQueue19() {
		commonWebView.flushMessageQueue19();
	}

	@Override
	public void destroy() {
		// The delegate's cleanup runs first, while the underlying view has not yet been destroyed.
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
