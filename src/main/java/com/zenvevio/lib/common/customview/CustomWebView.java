/*
 * A WebView subclass with only the two constructors needed for creation in code and from XML; it
 * adds no behaviour of its own.
 */
package com.zenvevio.lib.common.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the old screens (publicclass.IntroductionFragment, webview.ActiveWebActivity, afterwork report and
 * work detail): a platform WebView, made in code or from a layout.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
