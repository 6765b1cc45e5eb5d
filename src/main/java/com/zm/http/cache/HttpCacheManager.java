/*
 * Single access point to the current CacheProvider; callers such as CacheCallAdapterFactory read
 * entries here. Null keys or values are ignored rather than passed on.
 */
package com.zm.http.cache;

/**
 * Holds the cache provider that ZmHttp.init sets when the cache is open; without a provider every
 * call does nothing.
 */
public class HttpCacheManager {

    private CacheProvider<String, CacheEntry> mCacheProvider;

    private static class HttpCacheManagerHolder {
        private static final HttpCacheManager sInstance = new HttpCacheManager();
    }

    public static HttpCacheManager getInstance() {
        return HttpCacheManagerHolder.sInstance;
    }

    private HttpCacheManager() {
    }

    public void setCacheProvider(CacheProvider<String, CacheEntry> cacheProvider) {
        // The old provider is detached before the new one is attached. Passing null only detaches,
        // which turns every later call into a no-op.
        if (mCacheProvider != null) {
            mCacheProvider.dettach();
        }
        mCacheProvider = cacheProvider;
        if (mCacheProvider != null) {
            mCacheProvider.attach();
        }
    }

    public void add(String key, String value) {
        if (mCacheProvider == null || key == null || value == null) {
            return;
        }
        // The save time is stamped here, so an entry's lifetime counts from when it was added.
        mCacheProvider.add(key, new CacheEntry(value, System.currentTimeMillis()));
    }

    public CacheEntry get(String key) {
        if (mCacheProvider == null || key == null) {
            return null;
        }
        return mCacheProvider.get(key);
    }

    public void delete(String key) {
        if (mCacheProvider == null || key == null) {
            return;
        }
        mCacheProvider.delete(key);
    }

    public void clear() {
        if (mCacheProvider != null) {
            mCacheProvider.clear();
        }
    }
}
