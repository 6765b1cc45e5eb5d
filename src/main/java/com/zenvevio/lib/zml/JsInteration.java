package com.zenvevio.lib.zml;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.zenvevio.lib.zml.impl.FinishedCallBack;
import com.zenvevio.lib.zml.impl.IWebView;

/**
 * Js 与 Native 交互接口
 */

public class JsInteration {

    IWebView webView;

    FinishedCallBack callBack;
	
    public JsInteration(IWebView webView) {
        this.webView = webView;
    }

    /**
     * callBack stays null when the single-argument constructor is used, and that null is passed on
     * to checkIsEvaluateJs.
     */
    public JsInteration(IWebView webView, FinishedCallBack callBack) {
        this.webView = webView;
        this.callBack = callBack;
    }

    @JavascriptInterface
    public void bridgeLoad() {
        // JavascriptInterface methods are not called on the main thread, so the work is posted to
        // the main looper, where the view may be used.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    // The inject state is cleared before the check runs, so checkIsEvaluateJs sees
                    // it as false.
                    webView.setInjectJsState(false);
                    BridgeUtil.checkIsEvaluateJs(webView, callBack);
                }
            }
        });
    }
}
