/*
 * Keeps values for the whole process in one static map keyed by string. put stores or replaces a
 * value, get casts it to the caller's type or returns null for an absent key, and clear empties
 * it.
 */
package com.cyvozo.lib.basic.utils;

import java.util.HashMap;

public class CacheUtil {
    private static HashMap<String, Object> hashMap = new HashMap();

    public static <T> T get(String key, Class<T> clazz) {
        T t = null;
        if (hashMap.containsKey(key)) {
            return (T) hashMap.get(key);
        }
        return t;
    }

    public static void put(String key, Object value) {
        if (hashMap == null) {
            hashMap = new HashMap();
        }
        hashMap.put(key, value);
    }

    public static void clear() {
        if (hashMap != null) {
            hashMap.clear();
        }
    }

}
