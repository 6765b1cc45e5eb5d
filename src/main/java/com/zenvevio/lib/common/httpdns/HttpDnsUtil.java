/*
 * Wraps one process-wide HTTPDNS service and rewrites image URLs for Glide so that requests go to
 * a resolved IP address instead of the host name. getInstance lazily builds the single instance,
 * and its constructor configures the service. getDnsUrl and the web client in this package then
 * ask that service for each host's address.
 */
package com.zenvevio.lib.common.httpdns;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.cyvozo.lib.basic.utils.Utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HttpDnsUtil {

    private HttpDnsService httpDns;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile HttpDnsUtil instance;

    public HttpDnsUtil() {
        this.httpDns = HttpDns.getService(Utils.getContext(), "HTTPDNS_ACCOUNT_ID");
        httpDns.setHTTPSRequestEnabled(true);
        // Hosts listed here are resolved ahead of first use, so later lookups are more likely to
        // find an address ready.
        httpDns.setPreResolveHosts(new ArrayList<>(Arrays.asList("http://slides-bucket.example/",
                "https://main.example", "https://origin.example",
                "https://player.example/player")));
    }

    public static HttpDnsUtil getInstance() {
        if (instance == null) {
            synchronized (HttpDnsUtil.class) {
                if (instance == null) {
                    instance = new HttpDnsUtil();
                }
            }
        }
        return instance;
    }

    public HttpDnsService getHttpDns() {
        return httpDns;
    }

    @Nullable
    public GlideUrl getDnsUrl(final String url) {
        URL oldUrl;
        try {
            oldUrl = new URL(url);
            final String host = oldUrl.getHost();
            String ip = httpDns.getIpByHostAsync(host);
            if (ip != null) {
                // The IP replaces the first match of the host in the URL string. The original host
                // goes into a host header so the server still sees which site is being asked for.
                String newUrl = url.replaceFirst(host, ip);
                return new GlideUrl(newUrl, new Headers() {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> map = new HashMap<>();
                        map.put("host", host);
                        return map;
                    }
                });
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Null means no rewritten URL was produced, either because the URL could not be parsed or
        // because the service had no address for the host.
        return null;
    }
}
