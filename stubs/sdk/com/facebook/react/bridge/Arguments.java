// Stand-in for React Native (com.facebook.react:react-android, whose served 0.73.6 needs OkHttp 4 beside the app's
// OkHttp 3.12 and a native JS engine): turns JS values into Android ones.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.ArrayList;

public class Arguments {

    /**
     * A JS object as a Bundle: numbers as doubles, objects as nested Bundles, arrays as ArrayLists
     * of the same kinds of values; null stays null.
     */
    public static Bundle toBundle(ReadableMap map) {
        if (map == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator keys = map.keySetIterator();
        while (keys.hasNextKey()) {
            String key = keys.nextKey();
            switch (map.getType(key)) {
                case Null:
                    bundle.putString(key, null);
                    break;
                case Boolean:
                    bundle.putBoolean(key, map.getBoolean(key));
                    break;
                case Number:
                    bundle.putDouble(key, map.getDouble(key));
                    break;
                case String:
                    bundle.putString(key, map.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(map.getMap(key)));
                    break;
                case Array:
                    bundle.putSerializable(key, toList(map.getArray(key)));
                    break;
            }
        }
        return bundle;
    }

    private static ArrayList<Object> toList(ReadableArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<Object> list = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            switch (array.getType(i)) {
                case Null:
                    list.add(null);
                    break;
                case Boolean:
                    list.add(array.getBoolean(i));
                    break;
                case Number:
                    list.add(array.getDouble(i));
                    break;
                case String:
                    list.add(array.getString(i));
                    break;
                case Map:
                    list.add(toBundle(array.getMap(i)));
                    break;
                case Array:
                    list.add(toList(array.getArray(i)));
                    break;
            }
        }
        return list;
    }
}
