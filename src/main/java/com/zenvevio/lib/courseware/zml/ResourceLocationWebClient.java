/*
 * Web view client on the bridge that offers every resource request to customerIntercept before the
 * default handling. A stream it returns becomes the response, its MIME type guessed from the URL's
 * file extension once any query string is cut off. This class itself returns null for every URL,
 * so without a subclass all requests go on to the bridge client.
 */
package com.zenvevio.lib.courseware.zml;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib.zml.BridgeWebViewClient;
import com.zenvevio.lib.zml.impl.FinishedCallBack;

import java.io.InputStream;

/**
 * Bridge client that can answer a page's resource requests from local files: a subclass returns
 * the stream for a URL from {@link #customerIntercept(String)}, or null to let the web view load
 * it (the courseware loader serves cached GeoGebra files this way).
 */
public class ResourceLocationWebClient extends BridgeWebViewClient {

    public ResourceLocationWebClient(BridgeWebView webView) {
        super(webView);
    }

    public ResourceLocationWebClient(BridgeWebView webView, FinishedCallBack finishedCallBack) {
        super(webView, finishedCallBack);
    }

    /**
     * The request overload of the X5 client hands its URL to this one.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // An empty or null URL is never offered to customerIntercept.
        if (!TextUtils.isEmpty(url)) {
            InputStream stream = customerIntercept(url);
            if (stream != null) {
                // The charset is always given as UTF-8, whatever the content.
                return new WebResourceResponse(getMimeType(url), "UTF-8", stream);
            }
        }
        return super.shouldInterceptRequest(webView, url);
    }

    /**
     * A local stream for this URL, or null when the web view should load it.
     */
    public InputStream customerIntercept(String url) {
        return null;
    }

    private static String getMimeType(String url) {
        String path = url;
        // Only the part before '?' is examined: "a/main.js?v=2" is looked up as "a/main.js".
        int end = path.indexOf('?');
        if (end >= 0) {
            path = path.substring(0, end);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        // Script files get a fixed type in any letter case, whatever the platform's table holds.
        if ("js".equalsIgnoreCase(extension)) {
            return "application/javascript";
        }
        String mime = TextUtils.isEmpty(extension) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        // A missing or unknown extension falls back to the generic binary type.
        return mime != null ? mime : "application/octet-stream";
    }
}
