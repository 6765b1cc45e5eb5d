package com.zenvevio.course.am.react.bridge;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * ReadableMap MapConversionUtil 与 Java Util 库中的 Map 接口的转换
 */
final class ConversionUtil {

    /**
     * 查找 ReadableMap 对应的 key 所对应的 Object 对象
     * 1、readableMap 为 null 返回 null，Null 值返回 key 本身
     * 2、整数 转化为 Integer 类型，其余数字为 Double 类型
     *
     * @param readableMap ReadableMap
     * @param key         ReadableMap Key
     * @return key 所对应的 obj
     */
    public static Object toObject(@Nullable final ReadableMap readableMap, final String key) {
        if (readableMap == null) {
            return null;
        }
        ReadableType type = readableMap.getType(key);
        switch (type) {
            case Null:
                // A Null value comes back as the key string itself, not as null.
                return key;
            case Boolean:
                return readableMap.getBoolean(key);
            case Number:
                double value = readableMap.getDouble(key);
                int intV = (int) value;
                // Whole numbers come back as Integer, everything else as Double. For example, 3.0
                // gives Integer 3, and 3.5 gives Double 3.5. Values outside the int range change
                // when cast, so they stay Double.
                return value == intV ? (Object) Integer.valueOf(intV) : Double.valueOf(value);
            case String:
                return readableMap.getString(key);
            case Map:
                return toMap(readableMap.getMap(key));
            case Array:
                return toList(readableMap.getArray(key));
            default:
                throw new IllegalArgumentException("Could not convert object with key: " + key + ".");
        }
    }

    /**
     * @param readableMap ReadableMap
     * @return Java Map，空 map 返回 null
     */
    public static Map<String, Object> toMap(@Nullable final ReadableMap readableMap) {
        if (readableMap == null) return null;
        final ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        // An empty map gives null, not an empty Map, so callers must check for null.
        if (!iterator.hasNextKey()) return null;
        Map<String, Object> map = new HashMap<>();
        while (iterator.hasNextKey()) {
            final String key = iterator.nextKey();
            map.put(key, toObject(readableMap, key));
        }
        return map;
    }

    /**
     * @param readableArray ReadableArray, can be null
     *                      <ul>
     *                      <li>* Null 值会转换为字符串 '字面量 index'</li>
     *                      <li>* 数字默认转换为 Integer | Double 类型</li>
     *                      </ul>
     * @return List 或 null
     */
    public static List<Object> toList(@Nullable final ReadableArray readableArray) {
        if (readableArray == null) {
            return null;
        }
        List<Object> list = new ArrayList<>(readableArray.size());
        for (int index = 0; index < readableArray.size(); ++index) {
            ReadableType type = readableArray.getType(index);
            switch (type) {
                case Null:
                    // Null 也会转换为 String 类型
                    list.add(String.valueOf(index));
                    break;
                case Boolean:
                    list.add(readableArray.getBoolean(index));
                    break;
                case Number:
                    double value = readableArray.getDouble(index);
                    int intV = (int) value;
                    // Same rule as in toObject: 4.0 is added as Integer 4, and 4.5 stays Double.
                    if (value == intV) {
                        list.add(intV);
                    } else {
                        list.add(value);
                    }
                    break;
                case String:
                    list.add(readableArray.getString(index));
                    break;
                case Map:
                    list.add(toMap(readableArray.getMap(index)));
                    break;
                case Array:
                    list.add(toList(readableArray.getArray(index)));
                    break;
                default:
                    throw new IllegalArgumentException("Could not convert object with index: " + index + ".");
            }
        }
        return list;
    }

}
