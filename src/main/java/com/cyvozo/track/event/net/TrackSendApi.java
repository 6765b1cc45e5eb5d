/*
 * Retrofit upload endpoints relative to the base URL: record for one event, recordBatch for
 * several, each with a JSON body and a total header.
 */
package com.cyvozo.track.event.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 类说明：埋点服务器访问接口定义 <br>
 */
public interface TrackSendApi {

    @POST("record")
    Call<ResponseBody> sendEvent(@Body RequestBody data, @Header("total") String header);

    @POST("recordBatch")
    Call<ResponseBody> sendMultiEvent(@Body RequestBody data, @Header("total") String header);
}
