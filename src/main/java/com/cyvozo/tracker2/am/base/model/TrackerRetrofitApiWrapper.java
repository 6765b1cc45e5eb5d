/*
 * Static entry points to the Retrofit APIs held by TrackerRetrofitManager; each call builds a new
 * Call that the caller must enqueue or execute.
 */
package com.cyvozo.tracker2.am.base.model;

import com.cyvozo.tracker2.am.base.ZMTracker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class TrackerRetrofitApiWrapper {

    private static MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

    public static Call<Void> track(String jsonString) {
        // Needs TrackerRetrofitManager.init to have run; the target URL is fetched from ZMTracker
        // on every call.
        return TrackerRetrofitManager.getInstance().getApi().track(ZMTracker.getInstance().getUrl(), RequestBody.create(mediaType, jsonString));
    }

    public static Call<TrackerResponseOfDeviceIP> getDeviceIp() {
        // Returns null instead of a Call while the manager is not yet initialised.
        if (TrackerRetrofitManager.getInstance() == null) {
            return null;
        }
        if (TrackerRetrofitManager.getInstance().getApiOfIP() == null) {
            return null;
        }
        return TrackerRetrofitManager.getInstance().getApiOfIP().getDeviceIP();
    }

}
