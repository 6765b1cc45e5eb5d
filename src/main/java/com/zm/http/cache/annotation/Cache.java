/*
 * Marks a Retrofit method as cacheable; runtime retention lets CacheAnnotationProcessor read its
 * lifetime and strategy by reflection.
 */
package com.zm.http.cache.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD})
public @interface Cache {

    long cacheAlive() default 86400000L;

    CacheStrategy cacheStrategy() default CacheStrategy.CACHE_FIRST;
}
