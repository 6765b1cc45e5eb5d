/*
 * Configures web views for the windvane framework. It tags the user agent of both the system and
 * the Tencent smtt settings, and gives a ZmlWebView a client that serves local files with a
 * GeoGebra cache shortcut plus a console client that forwards "[Zml]" messages to ZmlLog. For one
 * specific sole id it registers three bridge handlers. The remaining hooks do nothing and return
 * false.
 */
package com.dorlario.zml.windvane.impl;

import android.webkit.WebSettings;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.dorlario.windvane.core.IWebViewProvider;
import com.dorlario.windvane.definition.IWindvaneConstructor;
import com.dorlario.windvane.interfaces.IWindvaneBridgeHandler;
import com.dorlario.windvane.jsbridge.BridgeHandlerConstructor;
import com.dorlario.zml.helper.ZmlApiHelper;
import com.dorlario.zml.kit.ZmlWebView;
import com.dorlario.zml.localserver.core.ZmlLocalConfig;
import com.dorlario.zml.localserver.kit.ZmlGGBManager;
import com.dorlario.zml.localserver.kit.ZmlLocationWebClient;
import com.dorlario.zml.log.ZmlLog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ZmlWindvaneConstructorImpl implements IWindvaneConstructor {

    @Override
    public boolean handleWebSetting(int soleId, WebSettings webViewSetting) {

        // The contains check keeps the prefix from being added twice when settings are handled
        // again; for example "Mozilla/5.0 X" becomes "dorlario_zml_0.2.2;Mozilla/5.0 X".
        String userAgent = webViewSetting.getUserAgentString();
        if (!userAgent.contains("dorlario_zml_0.2.2")) {
            userAgent = "dorlario_zml_0.2.2"
                    + ";" + userAgent;
            webViewSetting.setUserAgentString(userAgent);
        }
        return false;
    }

    @Override
    public boolean handleWebSetting(int soleId, com.tencent.smtt.sdk.WebSettings webViewSetting) {

        // Same prefixing as above, applied to the Tencent smtt settings type.
        String userAgent = webViewSetting.getUserAgentString();
        if (!userAgent.contains("dorlario_zml_0.2.2")) {
            userAgent = "dorlario_zml_0.2.2"
                    + ";" + userAgent;
            webViewSetting.setUserAgentString(userAgent);
        }
        return false;
    }

    /**
     * override handleClient
     *
     * @param soleId 唯一 id
     * @return boolean
     */
    @Override
    public boolean handleClient(int soleId, WebView webView) {
        // Only a ZmlWebView supplies the provider the local client needs, so any other web view is
        // left untouched and false is returned.
        if (!(webView instanceof ZmlWebView)) {
            return false;
        }

        final ZmlWebView zmlWebView = (ZmlWebView) webView;
        // The local client is built from this provider, the local server port turned into text,
        // and the local engine's root and unzip directories.
        IWebViewProvider webViewProvider = zmlWebView.getWebViewProvider();
        //创建缓存拦截器
        ZmlLocationWebClient zmlLocationWebClient = new ZmlLocationWebClient(webViewProvider,
                ZmlLocalConfig.INSTANCE.getPort() + "",
                ZmlApiHelper.INSTANCE.localEngine().getRootDic(),
                ZmlApiHelper.INSTANCE.localEngine().getUnZipDic()
        ) {
            // Checks the GeoGebra cache first and only then delegates to the base interception.
            @Override
            public InputStream customerIntercept(String url) {
                String name = url.substring(url.lastIndexOf("/") + 1);
                //geogebra缓存拦截，仅在路径中的版本与当前版本一致时命中
                Map<?, ?> ggbCaches = ZmlGGBManager.getGgbcacheNames();
                if (ggbCaches.containsKey(name)) {
                    try {
                        int index = url.indexOf("geogebra");
                        int start = url.indexOf("/", index);
                        int end = url.indexOf("/", start + 1);
                        // A missing second slash makes end -1; then no version is read and the
                        // URL falls through to the base class below.
                        String v = end == -1 ? null : url.substring(start + 1, end);
                        if (v != null && v.equals(ZmlGGBManager.version)) {
                            // The cached map value is cast to a file path; a missing file is
                            // printed and the URL falls through to the base class.
                            return new FileInputStream((String) ggbCaches.get(name));
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return super.customerIntercept(url);
            }
        };
        //本地文件拦截
        zmlWebView.setWebViewClient(zmlLocationWebClient);
        //转发带 [Zml] 前缀的 JS 控制台日志
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Only messages starting with "[Zml]" are logged under ZML_JS, and super is still
                // called so default console handling is kept.
                if (consoleMessage.message().startsWith("[Zml]")){
                    ZmlLog.log("ZML_JS",consoleMessage.message());
                }
                return super.onConsoleMessage(consoleMessage);
            }
        };
        zmlWebView.setWebChromeClient(webChromeClient);
        // True is returned only after both clients have been installed.
        return true;
    }

    @Override
    public Map<String, IWindvaneBridgeHandler> registerHandler(int soleId) {
        Map<String, IWindvaneBridgeHandler> result = new HashMap<>();
        // Handlers are added only for this sole id; any other id gets an empty map, never null.
        if (131073 == soleId) {
            result.put("getActionData", BridgeHandlerConstructor.generateBridgeHandler(soleId, "getActionData"));
            result.put("jsbMessage", BridgeHandlerConstructor.generateBridgeHandler(soleId, "jsbMessage"));
            result.put("log", BridgeHandlerConstructor.generateBridgeHandler(soleId, "log"));
        }
        return result;
    }

    /**
     * The system WebView variant installs no clients.
     */
    @Override
    public boolean handleClient(int soleId, android.webkit.WebView webView) {
        return false;
    }

    /**
     * Neither handleWebView overload changes the view.
     */
    @Override
    public boolean handleWebView(int soleId, android.webkit.WebView webView) {
        return false;
    }

    @Override
    public boolean handleWebView(int soleId, WebView webView) {
        return false;
    }
}
