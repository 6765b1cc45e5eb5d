/*
 * Contract for a web view wrapper that is also an IWebViewChannel. It loads URLs, evaluates
 * scripts, keeps bridge handlers registered by command name plus broadcast handlers grouped by
 * action, and takes page lifecycle notifications such as start, finish, error, timeout and
 * demotion. The Map overload of registerHandler takes the same type that
 * IWindvaneConstructor.registerHandler returns, so a constructor's handler set can be passed
 * straight in. The load and script-injection flags come as getter and setter pairs, so their
 * values are whatever a caller last set.
 */
package com.dorlario.windvane.core;

import android.content.Context;

import com.dorlario.windvane.interfaces.IWindvaneBridgeHandler;
import com.dorlario.windvane.interfaces.IWindvaneCallBack;
import com.dorlario.windvane.jsbridge.BridgeMessage;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IWebViewProvider extends IWebViewChannel {

    void destroy();

    Context getContext();

    boolean getLoadStatus();

    void setLoadStatus(boolean loadState);

    boolean getInjectJsState();

    void setInjectJsState(boolean injectState);

    /**
     * The script result comes back as a String through IWebViewValueCallback, not as a typed
     * value.
     */
    void evaluateJavascript(String script, IWebViewValueCallback callback);

    void startupMessage();

    void dispatchMessage(BridgeMessage message);

    void loadUrl(String url);

    void loadUrl(String url, IWindvaneCallBack windvaneCallBack);

    /**
     * Registers one handler under a command name; unregisterHandler takes the same name to remove
     * it.
     */
    void registerHandler(String command, IWindvaneBridgeHandler handler);

    void registerHandler(Map<String, IWindvaneBridgeHandler> handlers);

    void unregisterHandler(String command);

    /**
     * register broadcast js callback
     * @param action like: cmd
     * @param handler like: setProperty -> handler
     */
    void registerBroadcastHandlers(String action, IWindvaneBridgeHandler handler);

    /**
     * unregister broadcast js callback
     * @param action which type handlers should be unregistered
     */
    public void unregisterBroadcastHandlers(String action);

    void callHandler(String method, String data, IWindvaneCallBack callBack);

    void registerCallBack(String callBackName, IWindvaneCallBack callBack);

    void registerReverseCallBack();

    void callReverseCallBack(String data);

    void onPageFinished(String url);

    void onPageStarted(String url);

    /**
     * Carries both the error details and whether the failure hit the main frame rather than a
     * subresource.
     */
    void onLoadError(int errorCode, String description, String failingUrl,boolean isMainFrame);

    void onPageTimeOut(String url);

    void onCoursewareTimeOut(String url);

    void onPageDemotion(int level, boolean demotionEnable);

    void shouldOverrideUrlLoading(String url, boolean isMainFrame);

    List<BridgeMessage> getStartupMessage();

    void flushMessageQueue();

    void flushMessageQueue19();

    /**
     * Returns the command names of registered handlers; getBroadcastHandlerNames does the same for
     * broadcast actions.
     */
    Set<String> getHandlerNames();

    Set<String> getBroadcastHandlerNames();
}
