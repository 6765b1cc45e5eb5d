/*
 * Routes WebView navigation for the JS bridge. Each URL is decoded, and the bridge-scheme URLs are
 * consumed and turned into IWebView calls instead of page loads. Page start clears the inject
 * flag, and page finish asks BridgeUtil to check injection.
 */
package com.zenvevio.lib.zml.impl;

import android.graphics.Bitmap;
import android.os.Build;

import com.zenvevio.lib.zml.BridgeUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CommonWebViewClient implements BaseWebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(IWebView view, String url) {
        try {
            // If decoding throws, the exception is printed and the undecoded url is used for the
            // prefix checks below.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (url.startsWith("yy://return/")) { // 如果是返回数据
            view.handlerReturnData(url);
            return true;
        } else if (url.startsWith("yy://")) {
            if (Build.VERSION.SDK_INT < 19) {
                view.flushMessageQueue();
            } else {
                view.flushMessageQueue19();
            }
            return true;
        }

        // Returning false lets the WebView load any other URL itself.
        return url.startsWith("wvjbscheme://__BRIDGE_LOADED");
    }

    @Override
    public void onPageStarted(IWebView view, String url, Bitmap favicon) {
        view.setInjectJsState(false);
    }

    @Override
    public void onPageFinished(IWebView view, String url) {
        onPageFinished(view, url, null);
    }

    @Override
    public void onPageFinished(IWebView view, String url, FinishedCallBack callBack) {

        //检测能不能注入
        BridgeUtil.checkIsEvaluateJs(view, callBack);
    }
}
