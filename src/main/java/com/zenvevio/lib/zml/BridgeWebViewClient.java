/*
 * Passes URL loads and page start and finish to a CommonWebViewClient. It always passes the
 * BridgeWebView given at construction rather than the view in the callback. When the bridge client
 * reports the finished injection, startup messages are sent and the optional FinishedCallBack gets
 * the result. Load errors from both X5 error callbacks are folded into onLoadError, an empty hook
 * a subclass can override.
 */
package com.zenvevio.lib.zml;

import android.graphics.Bitmap;
import android.os.Build;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zenvevio.lib.zml.impl.BaseWebViewClient;
import com.zenvevio.lib.zml.impl.CommonWebViewClient;
import com.zenvevio.lib.zml.impl.FinishedCallBack;

/**
 * X5 client of {@link BridgeWebView}: takes the yy:// bridge URLs, injects the bridge script when
 * a page finishes and reports load errors through {@link #onLoadError}.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;
    /**
     * May be null; then the inject result goes nowhere.
     */
    private final FinishedCallBack finishedCallBack;
    private final BaseWebViewClient bridgeClient = new CommonWebViewClient();

    public BridgeWebViewClient(BridgeWebView webView) {
        this(webView, null);
    }

    public BridgeWebViewClient(BridgeWebView webView, FinishedCallBack finishedCallBack) {
        this.webView = webView;
        this.finishedCallBack = finishedCallBack;
    }

    /**
     * The request overload of the X5 client hands its URL to this one.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLs the bridge client takes are consumed; a null url or view, or any other URL, goes to
        // the default handling.
        if (url != null && webView != null && bridgeClient.shouldOverrideUrlLoading(webView, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // super runs first, then the bridge client, here and in onPageFinished.
        super.onPageStarted(view, url, favicon);
        if (webView != null) {
            bridgeClient.onPageStarted(webView, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Without a bridge view nothing is injected and the FinishedCallBack is never called.
        if (webView != null) {
            // once the bridge script runs in the page, the messages queued for it go out
            bridgeClient.onPageFinished(webView, url, result -> {
                webView.setStartupMessage();
                if (finishedCallBack != null) {
                    finishedCallBack.onInjectFinished(result);
                }
            });
        }
    }

    /**
     * Before 6.0 only this overload is called, and it carries no frame, so the error counts as the
     * main document's.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // From 6.0 on errors arrive through the request overload, so returning here keeps each
        // error reported once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        onLoadError(errorCode, description, failingUrl, true);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // A missing error gives code -99 and fixed texts, so onLoadError gets no null strings.
        int code = error != null ? error.getErrorCode() : -99;
        String description = error != null && error.getDescription() != null
                ? error.getDescription().toString() : "errorMsg is null";
        String failingUrl = request != null && request.getUrl() != null ? request.getUrl().toString() : "url is null";
        // A missing request counts as a subframe error.
        boolean isMainFrame = request != null && request.isForMainFrame();
        onLoadError(code, description, failingUrl, isMainFrame);
    }

    /**
     * Called for every load error; isMainDomain is true when the main document failed.
     */
    public void onLoadError(int errorCode, String description, String failingUrl, boolean isMainDomain) {
    }
}
