package com.cyvozo.lib.basic.apad.base.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * desction:整个应用生命周期的component注解
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
