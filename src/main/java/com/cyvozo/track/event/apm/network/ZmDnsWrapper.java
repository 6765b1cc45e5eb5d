/*
 * Is a Dns decorator that times each hostname lookup and writes the milliseconds into an
 * ApmNetworkEvent. wrapper installs it into an existing OkHttpClient by reflectively replacing the
 * client's private dns field, keeping the previous resolver as the delegate. If the client is
 * already wrapped, wrapper only points the existing wrapper at the new event. One wrapper holds
 * one event, so all calls through that client write their DNS time into whichever event was set
 * last.
 */
package com.cyvozo.track.event.apm.network;

import android.util.Log;

import com.cyvozo.track.event.apm.bean.ApmNetworkEvent;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class ZmDnsWrapper implements Dns {
    private static final String TAG = "ZmDnsWrapper";
    private Dns mDnsWrapper;
    private ApmNetworkEvent mApmNetwork;

    /**
     * Leaves both the delegate and the event null, so lookups use Dns.SYSTEM, and setApmNetwork
     * must be called before any time can be recorded.
     */
    public ZmDnsWrapper() {
    }

    public ZmDnsWrapper(Dns dnsWrapper, ApmNetworkEvent apmNetworkEvent) {
        mDnsWrapper = dnsWrapper;
        mApmNetwork = apmNetworkEvent;
    }

    public void setApmNetwork(ApmNetworkEvent apmNetworkEvent) {
        mApmNetwork = apmNetworkEvent;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        try {
            Log.d(TAG, "lookup: hostname = " + hostname);
            long dnsStart = System.currentTimeMillis();
            List<InetAddress> data = null;
            if (mDnsWrapper != null) {
                data = mDnsWrapper.lookup(hostname);
            } else {
                data = Dns.SYSTEM.lookup(hostname);
            }
            int useTime = (int) (System.currentTimeMillis() - dnsStart);
            mApmNetwork.setDnsTime(useTime);
            return data;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return Dns.SYSTEM.lookup(hostname);
    }

    /**
     * A null client is ignored, and reflection failures are printed, leaving the client's resolver
     * as it was.
     */
    public static void wrapper(OkHttpClient okHttpClient, ApmNetworkEvent apmNetworkEvent) {
        try {
            if (okHttpClient != null) {
                if (!(okHttpClient.dns() instanceof ZmDnsWrapper)) {
                    Field dnsField = OkHttpClient.class.getDeclaredField("dns");
                    dnsField.setAccessible(true);
                    dnsField.set(okHttpClient, new ZmDnsWrapper(okHttpClient.dns(), apmNetworkEvent));
                } else {
                    ((ZmDnsWrapper) okHttpClient.dns()).setApmNetwork(apmNetworkEvent);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
