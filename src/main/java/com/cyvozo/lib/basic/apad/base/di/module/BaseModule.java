/*
 * Dagger module that hands out the BaseApplication given to its constructor as the singleton
 * Application binding.
 */
package com.cyvozo.lib.basic.apad.base.di.module;

import android.app.Application;

import com.cyvozo.lib.basic.apad.BaseApplication;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * 全局的module
 */
@dagger.Module
public final class BaseModule {

    private BaseApplication mApplication;

    public BaseModule(BaseApplication application) {
        this.mApplication = application;
    }

    @Provides
    @Singleton
    Application providesBaseApplication() {
        // A null here is rejected by the factory's null check when the binding is requested.
        return mApplication;
    }

}
