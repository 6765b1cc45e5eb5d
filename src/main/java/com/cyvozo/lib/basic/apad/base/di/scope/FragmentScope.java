package com.cyvozo.lib.basic.apad.base.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * desction:有些module中的对象生命周期跟Fragment一致,使用此自定义注解
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
