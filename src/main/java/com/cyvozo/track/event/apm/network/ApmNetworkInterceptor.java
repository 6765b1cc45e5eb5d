/*
 * Sits in the OkHttp chain and reads the ApmNetworkEvent that ApmInterceptor attached as the
 * request tag, then proceeds with the request unchanged. A failed lookup is printed and never
 * blocks the call.
 */
package com.cyvozo.track.event.apm.network;

import com.cyvozo.track.event.apm.bean.ApmNetworkEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApmNetworkInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            getApmNetwork(chain.request());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return chain.proceed(chain.request());
    }

    /**
     * Returns the tag only when it is an ApmNetworkEvent; a null request, no tag or any other tag
     * type gives null.
     */
    private ApmNetworkEvent getApmNetwork(Request request) {
        if (request != null) {
            if (request.tag() != null && request.tag() instanceof ApmNetworkEvent) {
                return (ApmNetworkEvent) request.tag();
            }
        }
        return null;
    }
}
