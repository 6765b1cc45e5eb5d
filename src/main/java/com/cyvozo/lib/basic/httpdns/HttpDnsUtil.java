/*
 * Lazily builds one shared HttpDns service, set up for HTTPS and for pre-resolving the hosts
 * passed to the first getInstance call. It turns URLs into Glide URLs aimed at the resolved IP.
 * Resolution goes straight to the service with no local cache, and a null IP or a malformed URL
 * yields null.
 */
package com.cyvozo.lib.basic.httpdns;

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
    public static final String ALIYUN_HTTPDNS_ACCOUNTID = "YOUR_ACCOUNT_ID";  //请替换成您的Account ID

    public HttpDnsService getHttpDns() {
        return httpDns;
    }

    private HttpDnsService httpDns;

    private static volatile HttpDnsUtil instance;

    /**
     * Uses double-checked locking on the volatile field; host lists passed after the first call
     * that builds the instance are ignored.
     */
    public static HttpDnsUtil getInstance(String... hostList) {
        if (instance == null) {
            synchronized (HttpDnsUtil.class) {
                if (instance == null) {
                    instance = new HttpDnsUtil(hostList);
                }
            }
        }
        return instance;
    }


    /**
     * The constructor is public, so instances made directly bypass getInstance.
     */
    public HttpDnsUtil(String... hostList) {

        /***************设置httpdns服务*****************/

        //初始化httpdns
        httpDns = HttpDns.getService(Utils.getContext(), ALIYUN_HTTPDNS_ACCOUNTID);

        //设置是否启用HTTPS功能
        httpDns.setHTTPSRequestEnabled(true);

        //设置预解析域名列表，如不需要可不调用
        ArrayList hosts = new ArrayList<>(Arrays.asList(hostList));
        httpDns.setPreResolveHosts(hosts);
    }

    /**
     * @param url
     * @return 1.将rul中的host字段替换成需要请求的ip
     * 2.通过Header的形式将原来的域名（即替换前的host字段）传给服务器
     */
    @Nullable
    public GlideUrl getDnsUrl(String url) {
        /***************获取HTTPDNS服务器下发的ip*****************/

        try {
            // Only the first occurrence of the host text in the whole URL is replaced by the IP,
            // and the original name travels in the host header that Glide sends.
            URL parsedUrl = new URL(url);
            final String hostName = parsedUrl.getHost();
            String ip = httpDns.getIpByHostAsync(hostName);
            if (ip != null) {
                /*******生成新的url，用真实的IP地址来替换原来的"host"字段******************/

                String newUrl = url.replaceFirst(hostName, ip);

                /**************生成glideurl, 在headers中添加原来的host值。**************/

                GlideUrl glideUrl = new GlideUrl(newUrl, new Headers() {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("host", hostName);
                        return headers;
                    }
                });
                return glideUrl;
            }
        } catch (MalformedURLException e) {
            // Only malformed URLs are caught here; they end in the same null as an unresolved
            // host.
            e.printStackTrace();
        }
        return null;
    }
}
