/*
 * Process-wide settings read by OkHttpClientManager and CommonHeaderInterceptor. The timeouts,
 * hostname verifier and interceptor lists are used once, when the shared client is built, so init
 * and the add*Interceptor calls belong before its first use. The three header maps are
 * copy-on-write: each synchronized writer replaces a volatile reference with a fresh copy. The
 * interceptor can therefore iterate whatever snapshot it read without locking.
 */
package com.zm.http.okhttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;

public class OkHttpConfig {

    private int connectTimeOut = OkHttpClientManager.DEFAULT_CONNECT_TIMEOUT;
    private int writeTimeOut = OkHttpClientManager.DEFAULT_WRITE_TIMEOUT;
    private int readTimeOut = OkHttpClientManager.DEFAULT_READ_TIMEOUT;

    private HostnameVerifier hostnameVerifier;

    /**
     * Never mutated after publication; writers swap in a new map via copyPut.
     */
    private volatile HashMap<String, String> normalHeaderMap;
    private volatile HashMap<String, ValueProvider> valueProviderMap;
    private volatile HashMap<String, HeaderAdder> headerAdderMap;

    private List<Interceptor> netWorkInterceptors;
    private List<Interceptor> appInterceptors;

    /**
     * Fallback used by init when no verifier is given; it delegates each check to the platform's
     * default HTTPS verifier.
     */
    private static HostnameVerifier sDefaultVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    };

    private OkHttpConfig() {
        this.normalHeaderMap = new HashMap<>();
        this.valueProviderMap = new HashMap<>();
        this.headerAdderMap = new HashMap<>();
        this.netWorkInterceptors = new ArrayList<>();
        this.appInterceptors = new ArrayList<>();
    }

    private static class OkHttpConfigHolder {
        private static final OkHttpConfig sInstance = new OkHttpConfig();
    }

    public static OkHttpConfig getInstance() {
        return OkHttpConfigHolder.sInstance;
    }

    /**
     * Non-positive timeouts keep the current value; for example, init(0, 60, -1, null) changes
     * only the write timeout, to 60, and installs the default verifier.
     */
    public void init(int connectTimeOut, int writeTimeOut, int readTimeOut, HostnameVerifier hostnameVerifier) {
        if (connectTimeOut > 0) {
            this.connectTimeOut = connectTimeOut;
        }
        if (writeTimeOut > 0) {
            this.writeTimeOut = writeTimeOut;
        }
        if (readTimeOut > 0) {
            this.readTimeOut = readTimeOut;
        }
        this.hostnameVerifier = hostnameVerifier != null ? hostnameVerifier : sDefaultVerifier;
    }

    /**
     * Putting an existing key replaces its value; an empty value later makes the interceptor
     * remove that header.
     */
    public synchronized void addHeader(String key, String value) {
        normalHeaderMap = copyPut(normalHeaderMap, key, value);
    }

    public synchronized void addHeader(String key, ValueProvider valueProvider) {
        valueProviderMap = copyPut(valueProviderMap, key, valueProvider);
    }

    private static <V> HashMap<String, V> copyPut(HashMap<String, V> map, String key, V value) {
        // Copying costs one map allocation per write, which keeps readers free of locks.
        HashMap<String, V> copy = new HashMap<>(map);
        copy.put(key, value);
        return copy;
    }

    public synchronized void addHeader(String key, HeaderAdder headerAdder) {
        headerAdderMap = copyPut(headerAdderMap, key, headerAdder);
    }


    /**
     * Interceptors run in the order they are added, after CommonHeaderInterceptor.
     */
    public void addInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        appInterceptors.add(interceptor);
    }

    public void addNetworkInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        netWorkInterceptors.add(interceptor);
    }

    /**
     * Stores null under the key in all three maps rather than deleting it, so the interceptor then
     * actively strips that header. The static and provider steps call removeHeader, and the adder
     * step skips the entry.
     */
    public synchronized void removeHeader(String key) {
        normalHeaderMap = copyPut(normalHeaderMap, key, (String) null);
        valueProviderMap = copyPut(valueProviderMap, key, (ValueProvider) null);
        headerAdderMap = copyPut(headerAdderMap, key, (HeaderAdder) null);
    }

    int getConnectTimeOut() {
        return connectTimeOut;
    }

    int getWriteTimeOut() {
        return writeTimeOut;
    }

    int getReadTimeOut() {
        return readTimeOut;
    }

    HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    HashMap<String, String> getNormalHeaderMap() {
        return normalHeaderMap;
    }

    HashMap<String, ValueProvider> getValueProviderMap() {
        return valueProviderMap;
    }

    HashMap<String, HeaderAdder> getHeaderAdderList() {
        return headerAdderMap;
    }

    List<Interceptor> getAppInterceptors() {
        return appInterceptors;
    }

    List<Interceptor> getNetWorkInterceptors() {
        return netWorkInterceptors;
    }

}
