/*
 * Retrofit interface that posts a prepared request body to a full URL given on each call and
 * discards any response body.
 */
package com.cyvozo.tracker2.am.base.model;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TrackerRetrofitApi {

    @POST
    Call<Void> track(@Url String url, @Body RequestBody item);

}
