/*
 * Generic keyed store contract: add, delete, update, get, clear, attach, dettach.
 */
package com.zm.http.cache;

/**
 * Http缓存容器接口
 */
public interface CacheProvider<K, V> {
    void add(K key, V value);

    void delete(K key);

    void update(K key, V value);

    V get(K key);

    void clear();

    void attach();

    void dettach();
}
