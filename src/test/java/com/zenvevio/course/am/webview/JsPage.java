/*
 * Feeds the bridge a call as if the page had queued it, then reads back what the app last loaded
 * into the web view.
 */
package com.zenvevio.course.am.webview;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.lib.zml.BridgeWebView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The page's side of the JS bridge (WebViewJavascriptBridge): a call the page queues, fetched by the app as the bridge
 * script hands it over, and the app's last message to the page.
 */
final class JsPage {

    private JsPage() {
    }

    /** The page calls handler with data (a string, often JSON text) and waits for an answer under callbackId. */
    static void call(BridgeWebView web, String handler, String data, String callbackId) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handler);
        message.addProperty("data", data);
        // Without a callbackId, the message asks for no answer.
        if (callbackId != null) message.addProperty("callbackId", callbackId);
        // The fetch comes first: in the WebViewJavascriptBridge scheme it registers the
        // _fetchQueue callback that handlerReturnData then hands the array to.
        web.flushMessageQueue();
        web.handlerReturnData("yy://return/_fetchQueue/[" + message + "]");
        Idle.settle(null);
    }

    /** What the web view loaded last (a page URL, or the bridge's javascript: message to the page). */
    static String lastLoaded(BridgeWebView web) {
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    /** The last message the app sent to the page, as JSON (responseId/responseData, or handlerName/data), or null. */
    static JsonObject lastMessage(BridgeWebView web) {
        String url = lastLoaded(web);
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        // Also null right after a page load, when the last URL is the page address rather than a
        // bridge message.
        if (url == null || !url.startsWith(prefix)) return null;
        // Cuts the prefix and the closing '); and then undoes the escaping of quotes and
        // backslashes. For example, {\"responseId\":\"x\"} comes back as {"responseId":"x"}.
        String text = url.substring(prefix.length(), url.length() - "');".length())
                .replace("\\'", "'").replace("\\\"", "\"").replace("\\\\", "\\");
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
