/*
 * Releases a web view in one call and swallows any exception, so teardown never throws back into
 * the caller's destroy code.
 */
package com.zenvevio.lib.zml.utils;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.smtt.sdk.WebView;

/**
 * Tear-down of a web view when its page goes away.
 */
public class WebViewUtils {

    /**
     * Stops loading, detaches the view from its parent and destroys it.
     */
    public static void onDestory(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            webView.stopLoading();
            webView.clearHistory();
            // The view is taken out of its parent before destroy(), so no layout still holds a
            // destroyed view; a parent that is not a ViewGroup is left alone.
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
