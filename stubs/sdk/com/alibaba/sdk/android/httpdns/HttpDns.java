// Stand-in for the Alibaba Cloud HTTPDNS SDK (com.aliyun.ams:alicloud-android-httpdns, not on
// Maven Central): there is no HTTPDNS server, so lookups find no IP and callers keep their host
// names (system DNS).
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {

    /**
     * The one service of the account; a new one after its "instance" field was cleared.
     */
    public static HttpDnsService getService(Context context, String accountId) {
        return HttpDnsServiceImpl.getInstance(context, accountId);
    }
}
