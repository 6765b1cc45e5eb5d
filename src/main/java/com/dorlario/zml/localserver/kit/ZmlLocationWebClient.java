/*
 * Serves requests aimed at the local player server straight from disk inside the web view.
 * shouldInterceptRequest passes every non-empty URL to customerIntercept, and a non-null stream
 * becomes the response, with a MIME type from getMimeType and UTF-8 as its encoding. A null stream
 * lets the parent client handle the request unchanged. The port and directories are fixed at
 * construction and only read afterwards.
 */
package com.dorlario.zml.localserver.kit;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.dorlario.windvane.core.IWebViewProvider;
import com.dorlario.windvane.webkit.WindvaneClient;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Windvane client of the ZML web view that answers requests for the local player server from its
 * files on disk, the way ZmlLocalServer serves them: the last path segment is read from the
 * directory that holds index.html. Subclasses add their own cache through
 * {@link #customerIntercept(String)}.
 */
public class ZmlLocationWebClient extends WindvaneClient {

    private final String port;
    private final String rootDic;
    private final String unZipDic;

    /**
     * @param port     the local server's port
     * @param rootDic  the directory the player zip is unpacked into
     * @param unZipDic the directory that holds the player's index.html
     */
    public ZmlLocationWebClient(IWebViewProvider provider, String port, String rootDic, String unZipDic) {
        super(provider);
        this.port = port;
        this.rootDic = rootDic;
        this.unZipDic = unZipDic;
    }

    /**
     * The request overload of the X5 client hands its URL to this one.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            InputStream stream = customerIntercept(url);
            if (stream != null) {
                return new WebResourceResponse(getMimeType(url), "UTF-8", stream);
            }
        }
        return super.shouldInterceptRequest(webView, url);
    }

    /**
     * A local stream for this URL, or null when the web view should load it. URLs of the local
     * server (":port/") are read from the player directory.
     */
    public InputStream customerIntercept(String url) {
        // Only URLs containing ':' + port + '/' are handled: with port 8080, '...:8080/js/app.js'
        // matches but '...:80801/x' does not. An empty port turns interception off entirely.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(port) || !url.contains(":" + port + "/")) {
            return null;
        }
        // unZipDic wins when set; rootDic is the fallback.
        String dir = !TextUtils.isEmpty(unZipDic) ? unZipDic : rootDic;
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // Directories in the URL are ignored and only the last segment is looked up, so
        // ':8080/js/app.js?v=2' reads dir/app.js once the query is cut. Any path containing
        // '/index.html' maps to index.html, and a URL ending in '/' falls back to it too.
        String fileName = path.contains("/index.html") ? "index.html" : path.substring(path.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(fileName)) {
            fileName = "index.html";
        }
        File file = new File(dir, fileName);
        // A missing file or a directory gives null, so the request goes to the web view's normal
        // loading.
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getMimeType(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        // Checked by hand before MimeTypeMap so .js always gets application/javascript; an
        // extension the map does not know, or no extension, is served as text/html.
        if ("js".equalsIgnoreCase(extension)) {
            return "application/javascript";
        }
        String mime = TextUtils.isEmpty(extension) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return mime != null ? mime : "text/html";
    }
}
