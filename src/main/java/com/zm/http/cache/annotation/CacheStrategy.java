/*
 * Strategies a @Cache method may pick; CACHE_FIRST is the default.
 */
package com.zm.http.cache.annotation;

/**
 * 请求缓存策略
 */

public enum CacheStrategy {

    CACHE_FIRST,

    NETWORK_FIRST,

    NETWORK_FIRST_CHECK_EXPIRED
}
