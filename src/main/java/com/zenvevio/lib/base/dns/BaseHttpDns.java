/*
 * Resolves a URL's host to an IP through the Alibaba HttpDns service and rewrites URLs to use that
 * IP. getHTTPDNS does the lookup, and getDnsUrl and getPPTDnsURL build on its [host, ip] result.
 * Resolved IPs are kept in a shared concurrent cache, so each host is looked up through the
 * service until a lookup gives a non-null IP. Around each lookup the service is fetched and
 * configured, then its "instance" field is set to null by reflection, and restoreUmeng is called.
 * Subclasses supply the context, account ID and hosts.
 */
package com.zenvevio.lib.base.dns;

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
    public final static String TAG = BaseHttpDns.class.getSimpleName();
    /**
     * Maps host to IP. Only non-null IPs are stored, and no shown code removes entries.
     */
    private ConcurrentHashMap<String, String> ipCach = new ConcurrentHashMap<>();
    private HttpDnsService httpdns;

    /**
     * Exceptions are only printed, so a failed setup still leaves a usable object whose cache
     * starts empty.
     */
    public BaseHttpDns() {
        try {
            setHttpDns();
            httpdns.setLogEnabled(true);
            httpdns.setPreResolveHosts(new ArrayList<>(Arrays.asList(hosts())));
            destory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setHttpDns() throws Exception {
        destory();
        httpdns = HttpDns.getService(applicationContext(),
                accountId());
        // 是否使用HTTPS请求
        httpdns.setHTTPSRequestEnabled(true);
        // 是否允许返回已过期的IP
        httpdns.setExpiredIPEnabled(true);
    }

    /**
     * Fetches the service, then sets its "instance" field to null by reflection, so the next
     * getService call goes through the library again.
     */
    private void destory() throws Exception {
        httpdns = HttpDns.getService(applicationContext(),
                accountId());
// 定义并获得instance的Field对象
        Field field = httpdns.getClass().getDeclaredField("instance");
// 设置访问是允许访问
        field.setAccessible(true);
// 设置instance字段值为null
        field.set(httpdns, null);
    }

    public abstract void restoreUmeng();

    public abstract String accountId();

    public abstract String[] hosts();

    public abstract Context applicationContext();

    /**
     * Swaps the host for the resolved IP in the URL and sends the original host in a "host"
     * header. Returns null when no IP was found.
     */
    public GlideUrl getPPTDnsURL(final String url) {
        GlideUrl glideUrl = null;
        final String[] args = getHTTPDNS(url);
        if (args.length == 2 && args[1] != null) {
            String targertUrl = url.replaceFirst(args[0], args[1]);
            glideUrl = new GlideUrl(targertUrl, new Headers() {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> mHeaders = new HashMap<>();
                    mHeaders.put("host", args[0]);
                    return mHeaders;
                }
            });
        }
        return glideUrl;
    }

    /**
     * Gives the URL with its first host match replaced by the IP, or null when there is no IP.
     */
    public String getDnsUrl(String url) {
        //获取ip
        String args[] = getHTTPDNS(url);
        //判断为null
        if (args.length == 2 && args[1] != null) {
            return url.replaceFirst(args[0], args[1]);
        }
        return null;
    }

    /**
     * Returns {host, ip}. A cache hit returns at once, and ip is null when nothing was resolved.
     */
    public String[] getHTTPDNS(String url) {
        String[] data = new String[2];
        String ip = null;

        try {
            String host = new URL(url).getHost();
            data[0] = host;
            if (ipCach.containsKey(host)) {
                ip = ipCach.get(host);
                Log.e(TAG, "缓存 getDnsUrl getHost:" + host + "  ip = " + ip);
                data[1] = ip;
                return data;
            }
            setHttpDns();
            //走域名解析
            ip = httpdns.getIpByHostAsync(host);
            // Waits 100 ms after the async call before the result is checked.
            Thread.sleep(100);
            if (ip != null) {
                ipCach.put(host, ip);
            }
            destory();
            restoreUmeng();
            Log.e(TAG, "getDnsUrl getHost:" + host + "  ip = " + ip);
        } catch (Exception e) {
            // If parsing or the lookup throws, the IP comes back as null. data[0] is also null if
            // URL parsing failed.
            ip = null;
        }
        data[1] = ip;
        return data;
    }
}
