/*
 * Routes a WebView's GET resources through HTTPDNS. Each HTTP or HTTPS GET is fetched by hand
 * against a resolved IP, with the Host header and certificate check kept on the original host
 * name, and the reply is handed back as a WebResourceResponse. shouldInterceptRequest reads the
 * request, recursiveRequest opens the connection and follows redirects itself, and getMime,
 * getCharset and isBinaryRes decide whether the reply's content type can be served. Each case it
 * does not handle goes to the parent client. Address lookups go through the shared HttpDnsUtil
 * instance.
 */
package com.zenvevio.lib.common.httpdns;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.zenvevio.lib.base.web.ResourceLocationWebClient;
import com.zenvevio.lib.zml.BridgeWebView;
import com.zenvevio.lib_local.LocalZmlConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class ZmlDnsClient extends ResourceLocationWebClient {

    /**
     * The parent receives the local port from LocalZmlConfig as a string, along with the given
     * path.
     */
    public ZmlDnsClient(BridgeWebView webView, String path) {
        super(webView, String.valueOf(LocalZmlConfig.INSTANCE.getPort()), path);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        if (!webResourceRequest.isForMainFrame()) {
            return;
        }
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        return super.shouldInterceptRequest(webView, s);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String scheme = webResourceRequest.getUrl().getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
        scheme = scheme.trim();

        String method = webResourceRequest.getMethod();
        Map<String, String> headerFields = webResourceRequest.getRequestHeaders();

        String url = webResourceRequest.getUrl().toString();
        // Only GET over HTTP or HTTPS is fetched here; other methods and schemes reach the parent
        // at the end.
        if ((scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) && method.equalsIgnoreCase("get")) {
            try {
                // The WebView's request headers are sent as given. A null connection means no
                // address was found, a redirect was not followed, or the request failed, so the
                // parent handles it.
                URLConnection urlConnection = recursiveRequest(url, headerFields, null);
                if (urlConnection == null) {
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }
                String contentType = urlConnection.getContentType();
                String mimeType = getMime(contentType);
                String encoding = getCharset(contentType);
                // recursiveRequest has already sent the request and read the status, so these
                // calls read the reply that is already there.
                int statusCode = ((HttpURLConnection) urlConnection).getResponseCode();
                String reasonPhrase = ((HttpURLConnection) urlConnection).getResponseMessage();
                Map<String, List<String>> responseHeaders = ((HttpURLConnection) urlConnection).getHeaderFields();
                Set<String> headerKey = responseHeaders.keySet();
                // The code builds no response without a MIME type, or without a charset for a type
                // that is not image, audio or video. For example, 'text/css' with no charset falls
                // back to the parent, while 'image/png' does not.
                if (TextUtils.isEmpty(mimeType)) {
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }
                if (TextUtils.isEmpty(encoding) && !isBinaryRes(mimeType)) {
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }
                // The body stream is passed on unread and is read by the WebView through the
                // response.
                WebResourceResponse response = new WebResourceResponse(mimeType, encoding,
                        ((HttpURLConnection) urlConnection).getInputStream());
                response.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase);
                Map<String, String> headers = new HashMap();
                // Multi-valued headers collapse to one value, because getHeaderField returns only
                // the last value for a name.
                for (String k : headerKey) {
                    headers.put(k, ((HttpURLConnection) urlConnection).getHeaderField(k));
                }
                response.setResponseHeaders(headers);
                return response;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    //获取文件的MIME
    private String getMime(String contentType) {
        if (contentType == null) {
            return null;
        }
        // The MIME type is the part before the first semicolon, untrimmed. For example,
        // 'text/html; charset=utf-8' gives 'text/html', and a value with no semicolon is returned
        // whole.
        String[] splits = contentType.split(";");
        return splits[0];
    }

    //获取文件的Encoding
    private String getCharset(String contentType) {
        if (contentType == null) {
            return null;
        }
        String[] splits = contentType.split(";");

        // Only the second semicolon-separated part is read, and everything after its first '=' is
        // returned. For example, 'text/html; charset=utf-8' gives 'utf-8', while 'text/html' alone
        // gives null.
        if (splits.length > 1) {
            String charset = splits[1];
            if (charset.contains("=")) {
                return charset.substring(charset.indexOf("=") + 1);
            }
        }
        return null;
    }

    //文件是否为二进制(不需要设置编码格式的)
    private boolean isBinaryRes(String mimetype) {
        // Image, audio and video types count as binary, so they are served without a charset.
        if (mimetype == null) {
            return false;
        } else if (mimetype.startsWith("image")) {
            return true;
        } else if (mimetype.startsWith("audio")) {
            return true;
        } else if (mimetype.startsWith("video")) {
            return true;
        }
        return false;
    }

    /**
     * Matches keys that contain 'Cookie' in that exact case, so 'Cookie' and 'Set-Cookie' match
     * but 'cookie' does not.
     */
    private boolean containCookie(Map<String, String> headers) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey().contains("Cookie")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a connection to the resolved IP for urlStr and returns it once a non-3xx status
     * arrives. Redirects are followed by calling itself with the current URL as refererHeader. It
     * returns null when no IP is known, when a redirect is not followed, or when any exception
     * occurs.
     */
    public URLConnection recursiveRequest(String urlStr, Map<String, String> headers, String refererHeader) {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection remoteConnection = (HttpURLConnection) (url.openConnection());
            String ip = HttpDnsUtil.getInstance().getHttpDns().getIpByHostAsync(url.getHost());
            if (ip == null) {
                return null;
            }
            // The request goes to the IP, while the Host header set below names the original host
            // so the server can still pick the right site.
            String newUrl = urlStr.replaceFirst(url.getHost(), ip);
            URL u = new URL(newUrl);
            remoteConnection = (HttpURLConnection) (u.openConnection());
            // 设置相应的 request header
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    remoteConnection.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            remoteConnection.setRequestProperty("Host", url.getHost());
            remoteConnection.setConnectTimeout(30 * 1000);
            remoteConnection.setReadTimeout(30 * 1000);
            // Redirects are handled below instead of by the connection, so each hop is also
            // resolved through HTTPDNS and keeps its own Host header.
            remoteConnection.setInstanceFollowRedirects(false);
            final HttpURLConnection httpsURLConnection = remoteConnection;
            // For HTTPS, the socket factory is built from this connection. The hostname verifier
            // checks the certificate against the Host header rather than the IP in the URL, and
            // uses the URL's host only if that header is absent.
            if (remoteConnection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) httpsURLConnection).setSSLSocketFactory(new WebViewTlsSniSocketFactory((HttpsURLConnection) remoteConnection));
                ((HttpsURLConnection) httpsURLConnection).setHostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        String host = httpsURLConnection.getRequestProperty("Host");
                        if (null == host) {
                            host = httpsURLConnection.getURL().getHost();
                        }
                        return HttpsURLConnection.getDefaultHostnameVerifier()
                                .verify(host, session);
                    }
                });
            }
            // This call sends the request. Any status outside 300 to 399, including errors such as
            // 404, returns the connection as it is.
            int statusCode = remoteConnection.getResponseCode();
            if (!needRedirect(statusCode)) {
                return remoteConnection;
            }
            // Redirects are followed only when the sent headers have no cookie key; otherwise null
            // is returned.
            if (!containCookie(headers)) {
                String location = remoteConnection.getHeaderField("Location");
                if (location == null) {
                    location = remoteConnection.getHeaderField("location");
                }
                if (location != null) {
                    // A Location given as a bare path such as '/next' gets the original scheme,
                    // '://' and the original host put in front of it.
                    if (!(location.startsWith("http://") || location
                            .startsWith("https://"))) {
                        // 某些时候会省略 host，只返回后面的 path.
                        URL origUrl = new URL(urlStr);
                        location = origUrl.getProtocol() + "://"
                                + origUrl.getHost() + location;
                    }
                    // A redirect back to the current or previous URL is not followed.
                    if (location.equals(urlStr) || location.equals(refererHeader)) {
                        // Stops the recursion when the target is the URL just requested or the one
                        // before it.
                        return null;
                    }
                    return recursiveRequest(location, headers, urlStr);
                }
            }
            return null;
        } catch (Exception e) {
            // Any failure, such as a bad URL or an I/O error, yields null, which sends the request
            // back to the parent.
            return null;
        }
    }

    //需要进行重定向的HTTP Code
    private boolean needRedirect(int code) {
        // Treats every 3xx code, including 304, as a redirect.
        return code >= 300 && code < 400;
    }

}
