/*
 * Process-wide holder of one mobile API service. The service is created lazily through ZmHttp with
 * the mobile prefix on first request and reused afterwards.
 */
package com.zenvevio.course.am.apiservices;

import com.cyvozo.lib.basic.log.LogUtils;
import com.zm.http.ZmHttp;
import com.zenvevio.course.am.constants.ConstantsNetInterfaceMobile;

public class RetrofitManager {

    private static class RetrofitManagerHolder {
        private final static RetrofitManager sInstance = new RetrofitManager();
    }

    private RetrofitManager() {

    }

    public static RetrofitManager getInstance() {
        return RetrofitManagerHolder.sInstance;
    }

    private ZenveVioApiInterfaceMobile zenveVioApiInterfaceMobile;

    public ZenveVioApiInterfaceMobile createMobileApiService(Class<ZenveVioApiInterfaceMobile> creator) {
        // The lock makes concurrent first calls build one service. The prefix is read only then,
        // so later prefix changes are not seen.
        synchronized (this) {
            if (null == zenveVioApiInterfaceMobile) {
                zenveVioApiInterfaceMobile = ZmHttp.getService(ConstantsNetInterfaceMobile.getNetInterfacePrefix(), creator);
            }
        }
        LogUtils.d("Response from: createMobileApiService=");
        return zenveVioApiInterfaceMobile;
    }
}
