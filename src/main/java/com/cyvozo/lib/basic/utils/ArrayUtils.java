/*
 * Looks up array neighbours and positions. The generic getLast and getNext find the first element
 * equal to an item (by ObjectUtils.isEquals) and return the element before or after it, wrapping
 * around the ends when loopMode is set. The null-default and int/long overloads all delegate to
 * those two methods, while indexOf and contains do a plain linear scan of int arrays.
 */
package com.cyvozo.lib.basic.utils;

public class ArrayUtils {
    public static final int INDEX_NOT_FOUND = -1;

    public ArrayUtils() {
    }

    public static <V> boolean isEmpty(V[] source) {
        return source == null || source.length == 0;
    }

    /**
     * Returns the element just before the first match. For [a, b, c], item b gives a, and item a
     * gives c with loopMode or defaultVal without. An absent item, or a null or empty array, gives
     * defaultVal.
     */
    public static <V> V getLast(V[] source, V item, V defaultVal, boolean loopMode) {
        if (isEmpty(source)) {
            return defaultVal;
        } else {
            int index = -1;

            for(int i = 0; i < source.length; ++i) {
                if (ObjectUtils.isEquals(item, source[i])) {
                    index = i;
                    break;
                }
            }

            if (index == -1) {
                return defaultVal;
            } else if (index == 0) {
                return loopMode ? source[source.length - 1] : defaultVal;
            } else {
                return source[index - 1];
            }
        }
    }

    /**
     * Mirrors the previous-element lookup. For [a, b, c], item b gives c, and item c gives a with
     * loopMode or defaultVal without. When the item occurs more than once, only the first match
     * counts.
     */
    public static <V> V getNext(V[] source, V item, V defaultVal, boolean loopMode) {
        if (isEmpty(source)) {
            return defaultVal;
        } else {
            int index = -1;

            for(int i = 0; i < source.length; ++i) {
                if (ObjectUtils.isEquals(item, source[i])) {
                    index = i;
                    break;
                }
            }

            if (index == -1) {
                return defaultVal;
            } else if (index == source.length - 1) {
                return loopMode ? source[0] : defaultVal;
            } else {
                return source[index + 1];
            }
        }
    }

    public static <V> V getLast(V[] source, V item, boolean loopMode) {
        return getLast(source, item, null, loopMode);
    }

    public static <V> V getNext(V[] source, V item, boolean loopMode) {
        return getNext(source, item, null, loopMode);
    }

    /**
     * Unlike the generic version, an empty array throws IllegalArgumentException and a null array
     * fails on the length read. Otherwise the values are converted by
     * ObjectUtils.transformLongArray and searched by the generic method.
     */
    public static long getLast(long[] source, long item, long defaultVal, boolean loopMode) {
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        } else {
            return getLast(ObjectUtils.transformLongArray(source), item, defaultVal, loopMode);
        }
    }

    public static long getNext(long[] source, long item, long defaultVal, boolean loopMode) {
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        } else {
            return getNext(ObjectUtils.transformLongArray(source), item, defaultVal, loopMode);
        }
    }

    public static int getLast(int[] source, int item, int defaultVal, boolean loopMode) {
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        } else {
            return getLast(ObjectUtils.transformIntArray(source), item, defaultVal, loopMode);
        }
    }

    public static int getNext(int[] source, int item, int defaultVal, boolean loopMode) {
        if (source.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        } else {
            return getNext(ObjectUtils.transformIntArray(source), item, defaultVal, loopMode);
        }
    }

    public static boolean contains(int[] array, int va) {
        return indexOf(array, va) != -1;
    }

    public static int indexOf(int[] array, int valueToFind) {
        return indexOf(array, valueToFind, 0);
    }

    /**
     * A negative startIndex is treated as 0, and one at or past the end returns -1 without
     * scanning. For example, indexOf([4, 7, 4], 4, 1) returns 2.
     */
    public static int indexOf(int[] array, int valueToFind, int startIndex) {
        if (array == null) {
            return -1;
        } else {
            if (startIndex < 0) {
                startIndex = 0;
            }

            for(int i = startIndex; i < array.length; ++i) {
                if (valueToFind == array[i]) {
                    return i;
                }
            }

            return -1;
        }
    }
}
