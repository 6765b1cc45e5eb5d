/*
 * Static helpers for the JS bridge. Two wrappers hand URL parsing to BridgeHelper, and
 * checkIsEvaluateJs injects the bridge script read from assets. assetFile2Str reads that asset as
 * text with whole-line comments dropped. The web view's inject state is what stops a second
 * injection.
 */
package com.zenvevio.lib.zml;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dorlario.windvane.jsbridge.BridgeHelper;
import com.zenvevio.lib.zml.impl.BaseWebViewClient;
import com.zenvevio.lib.zml.impl.FinishedCallBack;
import com.zenvevio.lib.zml.impl.IWebView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * yy:// protocol helpers of the old bridge; the URL parsing is the windvane BridgeHelper's.
 */
public class BridgeUtil {

    public static final String JAVASCRIPT_STR = "javascript:";

    /**
     * "yy://return/_fetchQueue/[...]" gives "[...]"; "yy://return/name/data" gives "data".
     */
    public static String getDataFromReturnUrl(String url) {
        return BridgeHelper.getDataFromReturnUrl(url);
    }

    /**
     * "javascript:WebViewJavascriptBridge._fetchQueue();" gives "_fetchQueue".
     */
    public static String parseFunctionName(String jsUrl) {
        return BridgeHelper.parseCallBackName(jsUrl);
    }

    /**
     * Injects the bridge script unless the page already has it. The inject state and the callback
     * are set when the web view reports the script evaluated; the result is false when the asset
     * could not be read.
     */
    public static void checkIsEvaluateJs(final IWebView webView, final FinishedCallBack callBack) {
        // A null view or an already injected one returns at once, and callBack is then never
        // called.
        if (webView == null || webView.getInjectJsState()) {
            return;
        }
        String script = assetFile2Str(webView.getContext(), BaseWebViewClient.toLoadJs);
        // Worked out before running, so an unreadable asset still marks the page injected but
        // reports false.
        final boolean hasScript = !TextUtils.isEmpty(script);
        // Before KitKat there is no evaluateJavascript, so the state and callback are set at once
        // instead of on the result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.loadUrl(JAVASCRIPT_STR + script);
            webView.setInjectJsState(true);
            if (callBack != null) {
                callBack.onInjectFinished(hasScript);
            }
        } else {
            // The state is set only when the result arrives, so a second call before then injects
            // again.
            webView.evaluateJavascript(JAVASCRIPT_STR + script, new IWebView.ValueCallbackCompat() {
                @Override
                public void onReceiveValue(String value) {
                    webView.setInjectJsState(true);
                    if (callBack != null) {
                        callBack.onInjectFinished(hasScript);
                    }
                }
            });
        }
    }

    /**
     * Reads an asset as one string without its whole-line // comments; "" when it cannot be read.
     */
    public static String assetFile2Str(Context context, String name) {
        if (context == null || name == null) {
            return "";
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Drops lines starting with //, e.g. "  // note"; "var a = 1; // x" stays whole.
                if (!line.matches("^\\s*//.*")) {
                    // The newline goes back so kept lines do not run together.
                    sb.append(line).append('\n');
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Closes on both paths; an error while closing is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
