// Stand-in for the Alibaba Cloud HTTPDNS SDK (not on Maven Central): see HttpDns.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public interface HttpDnsService {

    void setLogEnabled(boolean enabled);

    void setPreResolveHosts(ArrayList<String> hosts);

    void setHTTPSRequestEnabled(boolean enabled);

    void setExpiredIPEnabled(boolean enabled);

    /**
     * The IP known for the host, or null while none is known.
     */
    String getIpByHostAsync(String host);
}
