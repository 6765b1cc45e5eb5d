/*
 * Holds caching rules for Retrofit service interfaces. addInterface scans each registered
 * interface once and turns every method that carries both @GET and @Cache into a CacheMethodInfo
 * keyed by its GET path. getCacheMethodInfo later finds the rule whose path occurs inside a given
 * string. One instance is created lazily by the holder class.
 */
package com.zm.http.cache;

import com.zm.http.cache.annotation.CacheAnnotationProcessor;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RetrofitCache {

    /**
     * Keyed by GET path; the same path declared in another interface overwrites the earlier entry.
     */
    private ConcurrentHashMap<String, CacheMethodInfo> mCacheMethodInfoMap;

    /**
     * Interfaces already scanned; it is read and written only inside the class-level lock.
     */
    private Set<Class> interfaceSet;

    private RetrofitCache() {
        this.mCacheMethodInfoMap = new ConcurrentHashMap<>();
        this.interfaceSet = new HashSet<>();
    }

    private static class RetrofitCacheHolder {
        private static RetrofitCache sInstance = new RetrofitCache();
    }

    public static RetrofitCache getInstance() {
        return RetrofitCacheHolder.sInstance;
    }

    public void addInterface(Class clazz) {
        if (clazz == null) {
            return;
        }
        // Classes that are not interfaces but implement some interface are ignored; interfaces,
        // and classes implementing none, are scanned.
        if (!clazz.isInterface() && clazz.getInterfaces().length > 0) {
            return;
        }
        synchronized (RetrofitCache.class) {
            if (!interfaceSet.contains(clazz)) {
                interfaceSet.add(clazz);
                parseGetMethod(clazz);
            }
        }
    }

    CacheMethodInfo getCacheMethodInfo(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        for (Map.Entry<String, CacheMethodInfo> entry : mCacheMethodInfoMap.entrySet()) {
            String key = entry.getKey();
            if (key != null && key.length() > 0) {
                // Matching is by substring, so the key "/user" matches both ".../user" and
                // ".../user/list". The first match in the map's iteration order is returned, and
                // empty keys never match.
                if (str.contains(key)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    private void parseGetMethod(Class clazz) {
        try {
            Method[] methods = clazz.getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                CacheMethodInfo info = CacheAnnotationProcessor.parse(methods[i]);
                if (info != null && info.getKey() != null) {
                    mCacheMethodInfoMap.put(info.getKey(), info);
                }
            }
        } catch (SecurityException e) {
        }
    }

}
