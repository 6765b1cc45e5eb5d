/*
 * Mutable holder for one method's cache settings: its name, lifetime, CacheStrategy and unique
 * key, read and written through plain getters and setters.
 */
package com.zm.http.cache;

import com.zm.http.cache.annotation.CacheStrategy;

/**
 * 注解中需要使用的参数
 */
public class CacheMethodInfo {
    private String methodName;//方法名
    private long cacheAlive;//缓存存活时间
    private CacheStrategy cacheStrategy;//缓存策略
    private String key;//唯一key

    /**
     * The text puts cacheAlive in quotes although it is a long, e.g. cacheAlive='0'.
     */
    @Override
    public String toString() {
        return "CacheMethodInfo{" +
                "methodName='" + methodName + '\'' +
                ", cacheAlive='" + cacheAlive + '\'' +
                ", cacheStrategy=" + cacheStrategy +
                ", key='" + key + '\'' +
                '}';
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public long getCacheAlive() {
        return cacheAlive;
    }

    public void setCacheAlive(long cacheAlive) {
        this.cacheAlive = cacheAlive;
    }

    public CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    public void setCacheStrategy(CacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
