/*
 * Pings the host of a URL and keeps the average round-trip time; any failure returns the previous
 * value.
 */
package com.cyvozo.track.event.apm.performance;

import com.cyvozo.track.event.utils.SystemUtil;

import java.net.URI;

public class NetworkInfo {
    private int mLatestRtt;

    int samplingNetwork(String url) {
        try {
            String host = URI.create(url).getHost();
            mLatestRtt = SystemUtil.pingAvgRtt(host);
        } catch (Throwable t) {
            // ignore
        }
        return mLatestRtt;
    }

}
