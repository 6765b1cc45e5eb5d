/*
 * Declares the beacon server's HTTP calls as Retrofit endpoints. The paths are relative to the
 * base URL that RetrofitManager supplies, and each call returns a Call that the caller must
 * execute or enqueue.
 */
package com.cyvozo.inf.an.signal.http;

import com.cyvozo.inf.an.signal.http.resp.AccessTokenRespBean;
import com.cyvozo.inf.an.signal.http.resp.AuthorizeRespBean;
import com.cyvozo.inf.an.signal.http.resp.LoadBalanceRespBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Beacon (signal) server HTTP API: authorization, access tokens and load balancing.
 */
public interface BeaconApiService {

    @FormUrlEncoded
    @POST("api/oauth/authorize")
    Call<AuthorizeRespBean> getAuthCode(@Field("cid") String cid, @Field("scope") String scope);

    /**
     * Exchanges company credentials for a jwt. Every argument goes out as a form field named as
     * annotated.
     */
    @FormUrlEncoded
    @POST("api/oauth/company/access-token")
    Call<AccessTokenRespBean> getCompanyAccessToken(@Field("timestamp") String timestamp, @Field("accessKey") String accessKey,
                                                    @Field("channel") String channel, @Field("appId") String appId);

    /**
     * Exchanges the authorization code from getAuthCode for a jwt, so it must run after that call
     * succeeds.
     */
    @FormUrlEncoded
    @POST("api/oauth/access-token")
    Call<AccessTokenRespBean> getOpenAccessToken(@Field("timestamp") String timestamp, @Field("scope") String scope,
                                                 @Field("grant_type") String grantType, @Field("code") String code);

    /**
     * token and type travel as HTTP headers and protocol as a query parameter, for example
     * "api/load-balance?protocol=https".
     */
    @GET("api/load-balance")
    Call<LoadBalanceRespBean> loadBalance(@Header("token") String token, @Header("type") String type, @Query("protocol") String protocol);
}
