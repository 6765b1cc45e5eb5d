/*
 * Keeps one lazily built PortraitNetApi for the process: a holder-class singleton supplies the
 * manager, init records the host, and getPortraitNetApi builds the service from that host on its
 * first call.
 */
package com.cyvozo.portrait.classroom.network;

import com.zm.http.ZmHttp;

public class PortraitRetrofitManager {
    private String host;
    private volatile PortraitNetApi portraitNetApi;

    private PortraitRetrofitManager() {
    }

    public static PortraitRetrofitManager getInstance() {
        return RetrofitManagerHolder.sInstance;
    }

    private static class RetrofitManagerHolder {
        private static final PortraitRetrofitManager sInstance = new PortraitRetrofitManager();
    }

    public void init(String url) {
        this.host = url;
    }

    //获取所有接口类
    public PortraitNetApi getPortraitNetApi() {
        // Double-checked locking on the volatile field; host is read only here, so init must run
        // before the first call, and later init calls do not rebuild the service.
        if (portraitNetApi == null) {
            synchronized (this) {
                if (portraitNetApi == null) {
                    portraitNetApi = ZmHttp.getService(host, PortraitNetApi.class);
                }
            }
        }
        return portraitNetApi;
    }
}
