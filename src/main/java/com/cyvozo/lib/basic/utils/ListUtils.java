package com.cyvozo.lib.basic.utils;

import java.util.Collection;

public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * 0 for null.
     */
    public static int getSize(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
