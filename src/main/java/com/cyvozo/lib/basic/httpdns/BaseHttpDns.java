/*
 * Resolves URL hosts to IP addresses through the Alibaba HttpDns service and rewrites URLs, either
 * as plain strings or as Glide URLs that carry the original host header. Subclasses supply the
 * account, the Context, the pre-resolve host list and a restoreUmeng hook. Resolved IPs are kept
 * in a per-instance map, so only the first lookup of a host reaches the service. Each such lookup
 * re-creates the service, waits briefly, then clears it via reflection.
 */
package com.cyvozo.lib.basic.httpdns;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseHttpDns {
    public static final String TAG = BaseHttpDns.class.getSimpleName();
    private HttpDnsService httpdns;
    /**
     * Maps each host to its IP; only non-null results are stored, and entries are never removed
     * here.
     */
    private ConcurrentHashMap<String, String> ipCach = new ConcurrentHashMap<>();

    /**
     * This calls the abstract methods, so any subclass fields they read are not yet initialised
     * when it runs; any failure is printed and swallowed.
     */
    public BaseHttpDns() {
        try {
            /*初始化httpdns。*/
            setHttpDns();
            /*输出log，正式上线时必须关闭log。*/
            httpdns.setLogEnabled(true);
            /*接口1：设置预解析域名列表，如不需要可不调用。*/
            httpdns.setPreResolveHosts(new ArrayList<>(Arrays.asList(hosts())));
            destory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHttpDns() throws Exception {
        destory();
        /*初始化httpdns。*/
        httpdns = HttpDns.getService(applicationContext(), accountId());
        /*接口2：设置是否启用HTTPS功能。*/
        httpdns.setHTTPSRequestEnabled(true);
        /*接口3：开启过期IP功能。*/
        httpdns.setExpiredIPEnabled(true);
    }

    /**
     * Fetches the service, then sets the declared field named instance on its class to null
     * through reflection; the httpdns field keeps its reference.
     */
    private void destory() throws Exception {
        /*销毁httpdns。*/
        httpdns = HttpDns.getService(applicationContext(), accountId());
        Class clazz = httpdns.getClass();
        Field staticField = clazz.getDeclaredField("instance");
        staticField.setAccessible(true);
        staticField.set(httpdns, null);
    }

    /*预解析域名集合*/
    public abstract String[] hosts();

    public abstract String accountId();

    public abstract Context applicationContext();

    public abstract void restoreUmeng();

    /**
     * Returns null when no IP was resolved. Otherwise it returns the URL with the host swapped for
     * the IP, and its headers send the original host as host.
     */
    public GlideUrl getPPTDnsURL(String url) {
        final String[] args = getHTTPDNS(url);
        GlideUrl glideUrl = null;
        if (args.length == 2 && args[1] != null) {
            String ip_path = url.replaceFirst(args[0], args[1]);
            glideUrl = new GlideUrl(ip_path, new Headers() {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> map = new HashMap<>();
                    map.put("host", args[0]);
                    return map;
                }
            });
        }
        return glideUrl;
    }

    public String getDnsUrl(String url) {
        String[] args = getHTTPDNS(url);
        String ip_path = null;
        if (args.length == 2 && args[1] != null) {
            ip_path = url.replaceFirst(args[0], args[1]);
        }
        return ip_path;
    }

    /**
     * The result always has two slots: the host, then the IP or null. A lookup failure leaves the
     * IP null, and a malformed URL leaves the host slot null too.
     */
    public String[] getHTTPDNS(String url) {
        String[] args = new String[2];
        String ip = null;
        try {
            /*调用httpdns异步方法获取IP，结果可能为null。*/
            URL parsedUrl = new URL(url);
            String host = parsedUrl.getHost();
            args[0] = host;
            if (ipCach.containsKey(host)) {
                ip = ipCach.get(host);
                args[1] = ip;
                Log.e(TAG, "缓存 getDnsUrl getHost:" + host + "  ip = " + ip);
                return args;
            } else {
                setHttpDns();
                ip = httpdns.getIpByHostAsync(host);
                // Blocks the calling thread for 100 ms on each cache miss; the asynchronous lookup
                // may already have returned null.
                Thread.sleep(100);
                if (ip != null) {
                    ipCach.put(host, ip);
                }
                destory();
                restoreUmeng();
            }
            Log.e(TAG, "getDnsUrl getHost:" + host + "  ip = " + ip);
        } catch (Exception e) {
            ip = null;
        }
        args[1] = ip;
        return args;
    }
}
