/*
 * Retrofit interface for the gateway request that returns the client IP; the relative path is
 * resolved against the IP client's base URL.
 */
package com.cyvozo.tracker2.am.base.model;

import retrofit2.Call;
import retrofit2.http.GET;

public interface TrackerRetrofitIPApi {

    @GET("zmGateway/client/ip")
    Call<TrackerResponseOfDeviceIP> getDeviceIP();

}
