/*
 * CacheProvider that keeps CacheEntry values on disk through a DiskLruCacheHelper, configured with
 * a directory name, version and maximum size.
 */
package com.zm.http.cache;

import android.content.Context;

public class DiskCacheProvider implements CacheProvider<String, CacheEntry> {
    private DiskLruCacheHelper diskLruCacheHelper;

    public DiskCacheProvider(Context context, String cacheDirname, int version, long maxSize) {
        this.diskLruCacheHelper = new DiskLruCacheHelper(context, cacheDirname, version, maxSize);
    }

    @Override
    public void add(String key, CacheEntry value) {
        this.diskLruCacheHelper.put(key, value);
    }

    @Override
    public void delete(String key) {
        this.diskLruCacheHelper.remove(key);
    }

    @Override
    public void update(String key, CacheEntry value) {
        // Same put call as add, so update and add behave identically.
        this.diskLruCacheHelper.put(key, value);
    }

    @Override
    public CacheEntry get(String key) {
        // Throws ClassCastException if the object stored under this key is not a CacheEntry; a
        // null result stays null.
        return (CacheEntry) this.diskLruCacheHelper.getObjectCache(key);
    }

    @Override
    public void clear() {
        this.diskLruCacheHelper.clear();
    }

    @Override
    public void attach() {

    }

    @Override
    public void dettach() {

    }
}
