// Stand-in for the Alibaba Cloud HTTPDNS SDK (not on Maven Central): see HttpDns. Without an
// HTTPDNS server no IP is ever known, so getIpByHostAsync answers null.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.ArrayList;

class HttpDnsServiceImpl implements HttpDnsService {

    /** The service in use; the app clears it by reflection to get a fresh one. */
    private static HttpDnsServiceImpl instance;

    private final String accountId;

    private HttpDnsServiceImpl(String accountId) {
        this.accountId = accountId;
    }

    static synchronized HttpDnsServiceImpl getInstance(Context context, String accountId) {
        if (instance == null) {
            instance = new HttpDnsServiceImpl(accountId);
        }
        return instance;
    }

    /**
     * These setters ignore their arguments, where the SDK switches logging, host pre-resolution,
     * HTTPS lookups and the use of expired IPs.
     */
    @Override
    public void setLogEnabled(boolean enabled) {
    }

    @Override
    public void setPreResolveHosts(ArrayList<String> hosts) {
    }

    @Override
    public void setHTTPSRequestEnabled(boolean enabled) {
    }

    @Override
    public void setExpiredIPEnabled(boolean enabled) {
    }

    @Override
    public String getIpByHostAsync(String host) {
        return null;
    }
}
