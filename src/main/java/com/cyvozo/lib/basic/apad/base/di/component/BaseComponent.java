/*
 * Singleton-scoped Dagger component over BaseModule and NetModule that exposes the application and
 * an OkHttpClient configured with an HTTP cache.
 */
package com.cyvozo.lib.basic.apad.base.di.component;

import android.app.Application;

import com.cyvozo.lib.basic.apad.base.di.module.BaseModule;
import com.cyvozo.lib.basic.apad.base.di.module.NetModule;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@Singleton
@Component(modules = {BaseModule.class, NetModule.class})
public interface BaseComponent {
    Application application();

    OkHttpClient okHttpClient();
}
