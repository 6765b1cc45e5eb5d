/*
 * Connects a platform WebView to the shared bridge logic of BaseWebViewClient. Each callback first
 * checks that the view also implements IWebView, casts it, and hands URL checks, page starts and
 * page finishes to one CommonWebViewClient. Views without IWebView get plain WebViewClient
 * behaviour.
 */
package com.zenvevio.lib.zml;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvevio.lib.zml.impl.BaseWebViewClient;
import com.zenvevio.lib.zml.impl.CommonWebViewClient;
import com.zenvevio.lib.zml.impl.IWebView;

/**
 * Platform-webkit client of {@link WorkWebView}; the same bridge handling as
 * {@link BridgeWebViewClient}, taking the view from each callback.
 */
public class WorkWebViewClient extends WebViewClient {

    /**
     * One bridge client per WorkWebViewClient, shared by every view this client is set on.
     */
    private final BaseWebViewClient bridgeClient = new CommonWebViewClient();

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The bridge client gets the first chance to claim the URL; a null URL, or a view without
        // IWebView, goes to the default handling. The platform's WebResourceRequest overload also
        // lands here by default.
        if (url != null && view instanceof IWebView && bridgeClient.shouldOverrideUrlLoading((IWebView) view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The super call runs before the bridge sees the page start.
        super.onPageStarted(view, url, favicon);
        if (view instanceof IWebView) {
            bridgeClient.onPageStarted((IWebView) view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view instanceof IWebView) {
            IWebView bridgeView = (IWebView) view;
            // once the bridge script runs in the page, the messages queued for it go out
            bridgeClient.onPageFinished(bridgeView, url, result -> bridgeView.setStartupMessage());
        }
    }
}
