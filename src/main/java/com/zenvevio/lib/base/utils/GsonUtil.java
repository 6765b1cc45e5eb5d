/*
 * Shared Gson helpers: serialize any object, and parse either a JSON list or a BaseBean envelope
 * whose element type is given at run time.
 */
package com.zenvevio.lib.base.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvevio.lib.base.net.BaseBean;

import java.util.ArrayList;

/**
 * Gson helpers of the base module: the OKHttpServer envelope and the greenDAO list converters.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String beanToString(Object object) {
        return GSON.toJson(object);
    }

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> toArrayList(String json, Class<T> clazz) {
        // getParameterized builds the full generic type, so each element becomes a clazz instance
        // instead of one of Gson's generic maps; the cast only restores the compile-time type.
        return (ArrayList<T>) GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }

    /**
     * Parses a {code, message, data} envelope whose data is of type clazz.
     */
    @SuppressWarnings("unchecked")
    public static <T> BaseBean<T> toBasebean(String json, Class<T> clazz) {
        return (BaseBean<T>) GSON.fromJson(json, TypeToken.getParameterized(BaseBean.class, clazz).getType());
    }
}
