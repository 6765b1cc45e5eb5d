/*
 * Turns a map into lists of its keys or of its values, or finds every key that holds a value; a
 * null map always gives an empty list.
 */
package com.zenvevio.lib.core.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapUtils {

    /** The keys of the map, in its iteration order. */
    public static <K, V> List<K> mapTransitionKeyList(Map<K, V> map) {
        // A new list is built, so changing it leaves the map as it is.
        return map == null ? new ArrayList<K>() : new ArrayList<>(map.keySet());
    }

    /** The values of the map, in the same order as {@link #mapTransitionKeyList}. */
    public static <K, V> List<V> mapTransitionValueList(Map<K, V> map) {
        return map == null ? new ArrayList<V>() : new ArrayList<>(map.values());
    }

    /** Every key under which the map holds the given value. */
    public static List<String> getKeyList(Map map, Object value) {
        List<String> keys = new ArrayList<>();
        if (map == null) {
            return keys;
        }
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object v = entry.getValue();
            // The comparison treats null too: a null value matches entries holding null, and each
            // matching key is turned into text, so a null key gives "null".
            if (v == null ? value == null : v.equals(value)) {
                keys.add(String.valueOf(entry.getKey()));
            }
        }
        return keys;
    }
}
