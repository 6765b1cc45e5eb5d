/*
 * Supplies one shared BeaconApiService and caches it together with the base URL it was built for.
 * Every call checks SignalConfig's current server URL and rebuilds the Retrofit stack only when
 * that URL differs, so a server switch takes effect on the next call.
 */
package com.cyvozo.inf.an.signal.http;

import com.cyvozo.inf.an.signal.SignalConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the beacon API on SignalConfig's server URL and OkHttp client (made again when the URL changes).
 */
public class RetrofitManager {

    /**
     * volatile makes a fully built instance visible to other threads in the double-checked
     * creation below.
     */
    private static volatile RetrofitManager sInstance;

    private BeaconApiService mBeaconApiService;
    private String mBaseUrl;

    private RetrofitManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static RetrofitManager getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitManager.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * synchronized keeps the service and mBaseUrl changing together, so no caller gets a service
     * paired with a stale URL.
     */
    public synchronized BeaconApiService getBeaconApiService() {
        String baseUrl = SignalConfig.getInstance().getServerUrl();
        // The server URL must be non-null here. Only a URL change triggers a rebuild; a new OkHttp
        // client in SignalConfig is picked up only on the next rebuild.
        if (mBeaconApiService == null || !baseUrl.equals(mBaseUrl)) {
            OkHttpClient client = SignalConfig.getInstance().getOkHttpClient();
            // Without a configured client, a plain OkHttpClient with default settings is used.
            if (client == null) {
                client = new OkHttpClient();
            }
            // Retrofit rejects a base URL that does not end in "/", so the configured server URL
            // must keep that trailing slash.
            mBeaconApiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(BeaconApiService.class);
            // Stored only after a successful build, so if build throws, the next call retries.
            mBaseUrl = baseUrl;
        }
        return mBeaconApiService;
    }
}
