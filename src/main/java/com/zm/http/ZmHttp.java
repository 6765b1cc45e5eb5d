/*
 * Central configuration point for an HTTP stack built on OkHttp and Retrofit, reached through one
 * lazily created shared instance. Callers chain setters for timeouts, hostname verifier, cache
 * settings and interceptors, then call init, which fills in cache defaults, builds a disk cache
 * provider when caching is open and passes the timeouts and verifier to OkHttpConfig. Headers and
 * interceptors go straight to OkHttpConfig when set, not at init. getService builds a Retrofit
 * service for a base URL and, when caching is open, first registers the interface with
 * RetrofitCache.
 */
package com.zm.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.zm.http.cache.DiskCacheProvider;
import com.zm.http.cache.HttpCacheManager;
import com.zm.http.cache.RetrofitCache;
import com.zm.http.okhttp.HeaderAdder;
import com.zm.http.okhttp.OkHttpConfig;
import com.zm.http.okhttp.ValueProvider;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Interceptor;

public class ZmHttp {
    public final static String TAG = "ZmHttp";
    private Context mContext;
    private boolean mDebug;
    /**
     * Static so the static getService can read it; openCache sets it only while init has not yet
     * run.
     */
    private static boolean mOpenCache;
    private String mPathName;
    private int mAppVersion;
    private long mMaxSize;

    private int mConnectTimeOut;
    private int mWriteTimeOut;
    private int mReadTimeOut;
    private HostnameVerifier mHostnameVerifier;

    //配置信息是否已经初始化
    private volatile boolean isInit;

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialisation makes that creation thread-safe.
     */
    private static class ZmHttpHolder {
        private static ZmHttp sInstance = new ZmHttp();
    }

    public static ZmHttp getInstance() {
        return ZmHttpHolder.sInstance;
    }

    private ZmHttp() {
    }

    public static <T> T getService(String baseUrl, Class<T> clazz) {
        if (mOpenCache) {
            RetrofitCache.getInstance().addInterface(clazz);
        }
        return RetrofitManager.getInstance().getRetrofit(baseUrl).create(clazz);
    }

    public void addHeader(String key, String value) {
        OkHttpConfig.getInstance().addHeader(key, value);
    }

    public void addHeader(String key, ValueProvider valueProvider) {
        OkHttpConfig.getInstance().addHeader(key, valueProvider);
    }

    public void addHeader(String key, HeaderAdder headerAdder) {
        OkHttpConfig.getInstance().addHeader(key, headerAdder);
    }

    public void removeHeader(String key) {
        OkHttpConfig.getInstance().removeHeader(key);
    }

    /**
     * A repeated call only logs and then runs again, re-applying the current settings; a null
     * context logs and leaves mContext as it was, which is null on a first call.
     */
    public synchronized void init(Context context) {
        if (isInit) {
            Log.e(TAG, "ZmHttp已经初始化，不能重复初始化");
        }
        if (context != null)
            mContext = context.getApplicationContext();
        else {
            Log.e(TAG, "传入的context为空");
        }
        // These can be non-positive only if setOkHttpTimeOut was never called, since it replaces
        // such values; they still reach OkHttpConfig unchanged.
        if (mConnectTimeOut <= 0) {
            Log.e(TAG, "connectTimeOut 应该大于0， 当前设置值为: " + mConnectTimeOut + "，将使用默认值");
        }
        if (mWriteTimeOut <= 0) {
            Log.e(TAG, "writeTimeOut 应该大于0， 当前设置值为: " + mWriteTimeOut + "，将使用默认值");
        }
        if (mReadTimeOut <= 0) {
            Log.e(TAG, "readTimeOut 应该大于0， 当前设置值为: " + mReadTimeOut + "，将使用默认值");
        }

        if (mOpenCache) {
            if (TextUtils.isEmpty(mPathName)) {
                mPathName = "netCache";
                Log.e(TAG, "缓存目录不能为空 当前设置pathName为空，将使用默认缓存目录");
            }
            // Falls back to the package versionCode, or 1 when the context is null or the lookup
            // fails.
            if (mAppVersion <= 0) {
                mAppVersion = getAppVersion(mContext);
                Log.e(TAG, "当前应用的版本号不能小于等于0");
            }

            if (mMaxSize <= 0) {
                // 1024 * 1024 * 10 = 10,485,760 bytes.
                mMaxSize = 1024 * 1024 * 10;//默认10MB
                Log.e(TAG, "网络缓存内容的最大值不能小于等于0");
            }

            DiskCacheProvider diskCacheProvider =
                    new DiskCacheProvider(mContext, mPathName, mAppVersion, mMaxSize);
            HttpCacheManager.getInstance().setCacheProvider(diskCacheProvider);
        }
        // setHostnameVerifier and openCache must be called before this, as both are ignored once
        // isInit is set below.
        OkHttpConfig.getInstance().init(mConnectTimeOut, mWriteTimeOut, mReadTimeOut, mHostnameVerifier);
        isInit = true;
    }

    private int getAppVersion(Context context) {
        int version = 1;
        try {
            if (context != null) {
                PackageInfo packInfo;
                packInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                version = packInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Each non-positive value gets its own default, e.g. (0, -5, 20) stores connect 15, write 30,
     * read 20.
     */
    public ZmHttp setOkHttpTimeOut(int connectTimeOut, int writeTimeOut, int readTimeOut) {
        if (readTimeOut <= 0) {
            readTimeOut = 30;
        }
        if (writeTimeOut <= 0) {
            writeTimeOut = 30;
        }
        if (connectTimeOut <= 0) {
            connectTimeOut = 15;
        }
        mReadTimeOut = readTimeOut;
        mWriteTimeOut = writeTimeOut;
        mConnectTimeOut = connectTimeOut;
        return this;
    }

    public ZmHttp setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        if (!isInit) {
            this.mHostnameVerifier = hostnameVerifier;
        }
        return this;
    }

    /**
     * No isInit guard, so interceptors are handed to OkHttpConfig at any time.
     */
    public ZmHttp addInterceptor(Interceptor interceptor) {
        OkHttpConfig.getInstance().addInterceptor(interceptor);
        return this;
    }

    public ZmHttp addNetworkInterceptor(Interceptor interceptor) {
        OkHttpConfig.getInstance().addNetworkInterceptor(interceptor);
        return this;
    }

    /**
     * Values are not checked here; init replaces an empty path, a non-positive version or a
     * non-positive size, and uses them only after openCache.
     */
    public ZmHttp setCache(String pathName, int appVersion, long maxSize) {
        this.mPathName = pathName;
        this.mAppVersion = appVersion;
        this.mMaxSize = maxSize;
        return this;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public boolean isOpenCache() {
        return mOpenCache;
    }

    /**
     * Only stored; read back through isDebug.
     */
    public ZmHttp debug(boolean debug) {
        this.mDebug = debug;
        return this;
    }

    public ZmHttp openCache() {
        if (!isInit) {
            mOpenCache = true;
        }
        return this;
    }

    public ZmHttp clearCache() {
        HttpCacheManager.getInstance().clear();
        return this;
    }

    public Context getContext() {
        return mContext;
    }

}
