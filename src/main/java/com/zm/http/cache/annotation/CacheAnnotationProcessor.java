/*
 * Turns one reflected interface method into a CacheMethodInfo, or returns null when the method
 * cannot be cached.
 */
package com.zm.http.cache.annotation;

import com.zm.http.cache.CacheMethodInfo;

import java.lang.reflect.Method;

import retrofit2.http.GET;

public class CacheAnnotationProcessor {

    public static CacheMethodInfo parse(Method method) {
        if (method == null) {
            return null;
        }
        // Methods declared by Object never describe requests.
        if (method.getDeclaringClass() == Object.class) {
            return null;
        }
        GET httpMethod;
        Cache cacheInfo;
        try {
            httpMethod = method.getAnnotation(GET.class);
            cacheInfo = method.getAnnotation(Cache.class);
            // Both @GET and @Cache are required; if either is missing, or reflection throws, the
            // result is null.
            if (httpMethod == null) {
                return null;
            }
            if (cacheInfo == null) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        // The GET path becomes the lookup key; a null path becomes an empty key, which
        // RetrofitCache stores but never matches.
        String key = formatKey(httpMethod.value());
        long cacheAlive = cacheInfo.cacheAlive();
        CacheStrategy cacheStrategy = cacheInfo.cacheStrategy();
        CacheMethodInfo methodInfo = new CacheMethodInfo();
        methodInfo.setKey(key);
        methodInfo.setCacheAlive(cacheAlive);
        methodInfo.setMethodName(method.getName());
        methodInfo.setCacheStrategy(cacheStrategy);
        return methodInfo;
    }

    private static String formatKey(String str) {
        return str == null ? "" : str;
    }
}
