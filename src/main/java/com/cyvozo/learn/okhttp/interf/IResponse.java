package com.cyvozo.learn.okhttp.interf;

/**
 * The answer of a request: its body parsed as JSON into a bean.
 */
public interface IResponse {

    <T> T getJavaBean(Class<T> clazz);
}
